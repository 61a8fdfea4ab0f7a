package com.jaltalor.platform.presenter.album.page;

import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.pay.web.PayHelper;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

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
        subscriptions.addSubscription(Observable.create(new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void aVoid) {
                if (Catalogue.album(albumId) == null) {
                    throw new IllegalArgumentException("专辑不存在");
                }
                return PayHelper.isPaid(albumId);
            }
        }).subscribeOnMainUI(new CommonObserver<Boolean>() {
            @Override
            public void onNext(Boolean paid) {
                callback.onPayStateLoaded(paid, paid ? "已购买" : "未购买");
            }

            @Override
            public void onError(String msg) {
                callback.onPayStateFailed(msg);
            }
        }));
    }

    public interface Callback {
        void onPayStateLoaded(boolean paid, String msg);

        void onPayStateFailed(String errMsg);
    }
}
