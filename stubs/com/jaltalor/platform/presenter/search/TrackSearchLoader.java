package com.jaltalor.platform.presenter.search;

import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.http.SearchIndex;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

import java.util.List;

/**
 * Stands for the audio-content platform's track search, a page at a time. The listener hears that
 * a load finished before the page it brought.
 */
public class TrackSearchLoader {
    private static final int PAGE_SIZE = 20;
    private final SubscriptionEnable subscriptions;
    private final TrackSearchListener listener;
    private String keyword;
    private int page = 1;

    public TrackSearchLoader(SubscriptionEnable subscriptions, TrackSearchListener listener) {
        this.subscriptions = subscriptions;
        this.listener = listener;
    }

    public TrackSearchLoader setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void load() {
        loadPage(page);
    }

    public void loadMore() {
        loadPage(page + 1);
    }

    private void loadPage(final int pageNo) {
        subscriptions.addSubscription(Observable.create(new Func1<Void, Object[]>() {
            @Override
            public Object[] call(Void aVoid) {
                List<com.google.gson.JsonObject> all = SearchIndex.tracks(keyword);
                return new Object[]{Catalogue.asList(Catalogue.page(all, pageNo, PAGE_SIZE), Track.class),
                        Catalogue.totalPage(all.size(), PAGE_SIZE)};
            }
        }).subscribeOnMainUI(new CommonObserver<Object[]>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onNext(Object[] result) {
                List<Track> tracks = (List<Track>) result[0];
                int totalPage = (Integer) result[1];
                listener.onLoadFinished();
                if (pageNo > 1 && pageNo > totalPage) {
                    listener.onNoMoreData();
                } else {
                    page = pageNo;
                    if (pageNo == 1) {
                        listener.onFirstPageLoaded(tracks);
                    } else {
                        listener.onNextPageLoaded(tracks);
                    }
                    if (pageNo >= totalPage) {
                        listener.onNoMoreData();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                listener.onLoadFailed(msg);
            }
        }));
    }
}
