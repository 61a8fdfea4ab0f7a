package com.jaltalor.platform.presenter.search;

import com.jaltalor.platform.model.bean.xmly.track.Track;

import java.util.List;

/**
 * Stands for the callback of the audio-content platform's track search.
 */
public interface TrackSearchListener {
    void onFirstPageLoaded(List<Track> tracks);

    void onNextPageLoaded(List<Track> tracks);

    void onNoMoreData();

    void onLoadFailed(String msg);

    void onLoadFinished();
}
