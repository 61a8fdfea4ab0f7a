package com.jaltalor.platform.loader.album.pay;

import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.model.bean.xmly.album.Album;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

/**
 * Stands for the audio-content platform's album-info loader of the pay API, from the catalogue.
 */
public class PaidAlbumLoader {
    private final SubscriptionEnable subscriptions;
    private final Callback callback;

    public PaidAlbumLoader(SubscriptionEnable subscriptions, Callback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    public void load(final String albumId) {
        subscriptions.addSubscription(Observable.create(new Func1<Void, Album>() {
            @Override
            public Album call(Void aVoid) {
                JsonObject album = Catalogue.album(albumId);
                if (album == null) {
                    throw new IllegalArgumentException("专辑不存在");
                }
                return Catalogue.as(album, Album.class);
            }
        }).subscribeOnMainUI(new CommonObserver<Album>() {
            @Override
            public void onNext(Album album) {
                callback.onPaidAlbumLoaded(album);
            }

            @Override
            public void onError(String msg) {
                callback.onPaidAlbumFailure(msg);
            }
        }));
    }

    public interface Callback {
        void onPaidAlbumLoaded(Album album);

        void onPaidAlbumFailure(String errorMsg);
    }
}
