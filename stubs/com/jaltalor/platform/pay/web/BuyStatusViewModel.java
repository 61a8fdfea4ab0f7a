package com.jaltalor.platform.pay.web;

import android.util.LongSparseArray;

import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

/**
 * Stands for the audio-content platform's buy-status API: whether the signed-in user has paid for
 * an album or for tracks, as the payment side records it.
 */
public class BuyStatusViewModel {
    private final SubscriptionEnable subscriptions;
    private final Callback callback;

    public BuyStatusViewModel(SubscriptionEnable subscriptions, Callback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    /**
     * The bought state of each of the comma-separated track ids, by id.
     */
    public static Observable<LongSparseArray<Boolean>> queryTrackBuyStatus(final String trackIds) {
        return Observable.create(new Func1<Void, LongSparseArray<Boolean>>() {
            @Override
            public LongSparseArray<Boolean> call(Void aVoid) {
                LongSparseArray<Boolean> status = new LongSparseArray<>();
                for (String id : trackIds.split(",")) {
                    if (Catalogue.track(id.trim()) != null) {
                        status.put(Long.parseLong(id.trim()), PayHelper.isPaid(id.trim()));
                    }
                }
                return status;
            }
        });
    }

    public void checkAlbum(final String albumId) {
        Catalogue.request(subscriptions, aVoid -> Catalogue.albumPaid(albumId),
                bought -> callback.onChecked(bought, bought ? "已购买" : "未购买"), callback::onError);
    }

    public interface Callback {
        void onChecked(boolean isBuySuccess, String msg);

        void onError(String msg);
    }
}
