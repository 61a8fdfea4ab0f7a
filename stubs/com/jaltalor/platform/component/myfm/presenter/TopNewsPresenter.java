/*
 * Pages the catalogue's topNews tracks locally, 20 at a time, instead of querying the platform.
 * loadPage records the total in the AlbumDetailPresenter, whose getTotalPage makes loadNextPage
 * report onNoMore, and a pending load makes loadNextPage return.
 */
package com.jaltalor.platform.component.myfm.presenter;

import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.presenter.album.AlbumDetailPresenter;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.List;

/**
 * Stands for the audio-content platform's "top news" list (page id 12692228) of the catalogue, a
 * page of tracks at a time.
 */
public class TopNewsPresenter {
    private static final int PAGE_SIZE = 20;
    private final SubscriptionEnable subscriptions;
    private final Callback callback;
    private final AlbumDetailPresenter detailPresenter = new AlbumDetailPresenter(PAGE_SIZE);
    private int page;
    private boolean loading;

    public TopNewsPresenter(SubscriptionEnable subscriptions, Callback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    public AlbumDetailPresenter getDetailPresenter() {
        return detailPresenter;
    }

    public void loadFirstPage() {
        page = 0;
        loadPage(1);
    }

    public void loadNextPage() {
        if (loading) {
            return;
        }
        if (page >= detailPresenter.getTotalPage()) {
            callback.onNoMore();
            return;
        }
        loadPage(page + 1);
    }

    private void loadPage(final int pageNo) {
        loading = true;
        Catalogue.request(subscriptions, aVoid -> {
            JsonObject news = Catalogue.data().getAsJsonObject("topNews");
            List<JsonObject> all = Catalogue.tracks(news.getAsJsonArray("trackIds"));
            detailPresenter.setTotalCount(all.size());
            return Catalogue.asList(Catalogue.albumTracks(Catalogue.page(all, pageNo, PAGE_SIZE)), Track.class);
        }, tracks -> {
            loading = false;
            page = pageNo;
            if (pageNo == 1) {
                callback.onFirstPage(tracks);
            } else {
                callback.onNextPage(tracks);
            }
        }, msg -> {
            loading = false;
            callback.onFailure(msg);
        });
    }

    public interface Callback {
        void onFirstPage(List<Track> list);

        void onNextPage(List<Track> list);

        void onNoMore();

        void onFailure(String errorMsg);
    }
}
