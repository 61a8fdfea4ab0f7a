package com.jaltalor.platform.loader.album.pay;

import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.model.bean.custom.pay.track.page.PaidTrackPage;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.Observer;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.List;

/**
 * Stands for the audio-content platform's track-page loader of the pay API: the tracks of an album
 * a page at a time, each marked free or not, from the catalogue.
 */
public class PaidTrackLoader extends Catalogue.PageLoader {
    private Callback callback;
    private String albumId;

    public PaidTrackLoader(SubscriptionEnable subscriptions, Callback callback) {
        super(subscriptions);
        this.callback = callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    @Override
    protected void loadPage(final int pageNo) {
        subscriptions.addSubscription(Observable.create(aVoid -> {
            Catalogue.existing("albums", albumId, "专辑不存在");
            List<JsonObject> all = Catalogue.tracksOf(albumId);
            List<Track> tracks = Catalogue.asList(Catalogue.albumTracks(Catalogue.page(all, pageNo, PAGE_SIZE)), Track.class);
            return new PaidTrackPage(tracks, all.size(), Catalogue.totalPage(all.size(), PAGE_SIZE), pageNo);
        }).subscribeOnMainUI(new Observer<PaidTrackPage>() {
            @Override
            public void onNext(PaidTrackPage trackPage) {
                loaded(trackPage.getCurrentPage(), trackPage.getTotalPage());
                callback.onPaidTracksLoaded(trackPage);
            }

            @Override
            public void onError(Throwable e) {
                callback.onPaidTracksFailure(e instanceof Exception ? (Exception) e : new Exception(e));
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    public interface Callback {
        void onPaidTracksLoaded(PaidTrackPage page);

        void onPaidTracksFailure(Exception e);
    }
}
