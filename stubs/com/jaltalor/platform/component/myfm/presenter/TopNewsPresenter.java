package com.jaltalor.platform.component.myfm.presenter;

import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.presenter.album.AlbumDetailPresenter;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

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
        subscriptions.addSubscription(Observable.create(new Func1<Void, List<Track>>() {
            @Override
            public List<Track> call(Void aVoid) {
                JsonObject news = Catalogue.data().getAsJsonObject("topNews");
                List<JsonObject> all = Catalogue.tracks(news.getAsJsonArray("trackIds"));
                detailPresenter.setTotalCount(all.size());
                return Catalogue.asList(Catalogue.albumTracks(Catalogue.page(all, pageNo, PAGE_SIZE)), Track.class);
            }
        }).subscribeOnMainUI(new CommonObserver<List<Track>>() {
            @Override
            public void onNext(List<Track> tracks) {
                loading = false;
                page = pageNo;
                if (pageNo == 1) {
                    callback.onFirstPage(tracks);
                } else {
                    callback.onNextPage(tracks);
                }
            }

            @Override
            public void onError(String msg) {
                loading = false;
                callback.onFailure(msg);
            }
        }));
    }

    public interface Callback {
        void onFirstPage(List<Track> list);

        void onNextPage(List<Track> list);

        void onNoMore();

        void onFailure(String errorMsg);
    }
}
