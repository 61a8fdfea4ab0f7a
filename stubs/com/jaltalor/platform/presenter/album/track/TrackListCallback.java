package com.jaltalor.platform.presenter.album.track;

import com.jaltalor.platform.model.bean.xmly.track.Track;

import java.util.List;

/**
 * Stands for the view side of the audio-content platform's track-list presenter.
 */
public interface TrackListCallback {
    void onStart();

    void onRefreshed(List<Track> data);

    void onMoreLoaded(List<Track> data);

    void onReload();

    void onLoadFailed(String message);
}
