package com.jaltalor.platform.presenter.search;

import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.http.SearchIndex;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.List;

/**
 * Stands for the audio-content platform's track search, a page at a time. The listener hears that
 * a load finished before the page it brought.
 */
public class TrackSearchLoader extends SearchPager<Track> {
    private final TrackSearchListener listener;
    private String keyword;

    public TrackSearchLoader(SubscriptionEnable subscriptions, TrackSearchListener listener) {
        super(subscriptions, Track.class);
        this.listener = listener;
    }

    public TrackSearchLoader setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    @Override
    List<JsonObject> results() {
        return SearchIndex.tracks(keyword);
    }

    @Override
    Catalogue.PageListener<Track> listener(final int pageNo) {
        return new Catalogue.PageListener<Track>() {
            @Override
            public void onFinished(boolean pastEnd) {
                listener.onLoadFinished();
            }

            @Override
            public void onPage(List<Track> tracks) {
                page = pageNo;
                if (pageNo == 1) {
                    listener.onFirstPageLoaded(tracks);
                } else {
                    listener.onNextPageLoaded(tracks);
                }
            }

            @Override
            public void onNoMore() {
                listener.onNoMoreData();
            }

            @Override
            public void onError(String msg) {
                listener.onLoadFailed(msg);
            }
        };
    }
}
