package com.jaltalor.platform.loader.album.pay;

import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.model.bean.xmly.album.Album;
import com.jaltalor.rxcore.common.SubscriptionEnable;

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
        Catalogue.request(subscriptions, aVoid -> Catalogue.as(Catalogue.existing("albums", albumId, "专辑不存在"), Album.class),
                callback::onPaidAlbumLoaded, callback::onPaidAlbumFailure);
    }

    public interface Callback {
        void onPaidAlbumLoaded(Album album);

        void onPaidAlbumFailure(String errorMsg);
    }
}
