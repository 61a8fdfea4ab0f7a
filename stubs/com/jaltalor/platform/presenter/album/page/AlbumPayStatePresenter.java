package com.jaltalor.platform.presenter.album.page;

import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.rxcore.common.SubscriptionEnable;

/**
 * Stands for the audio-content platform's buy-status query of an album: whether the signed-in user
 * has paid for it, as the payment side records it.
 */
public class AlbumPayStatePresenter {
    private final SubscriptionEnable subscriptions;
    private final Callback callback;

    public AlbumPayStatePresenter(SubscriptionEnable subscriptions, Callback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    public void checkPaid(final String albumId) {
        Catalogue.request(subscriptions, aVoid -> Catalogue.albumPaid(albumId),
                paid -> callback.onPayStateLoaded(paid, paid ? "已购买" : "未购买"), callback::onPayStateFailed);
    }

    public interface Callback {
        void onPayStateLoaded(boolean paid, String msg);

        void onPayStateFailed(String errMsg);
    }
}
