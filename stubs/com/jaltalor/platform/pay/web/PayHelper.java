package com.jaltalor.platform.pay.web;

import android.app.Activity;

import com.jaltalor.rxcore.common.SubscriptionEnable;

/**
 * Stands for the audio-content platform's payment service. It takes no payment: every purchase
 * answers unpaid.
 */
public class PayHelper {

    public static void payVip(String productId, Activity activity, int requestCode, SubscriptionEnable subscriptions, PayCallback callback) {
        callback.onFailure();
    }

    public interface PayCallback {
        void onSuccess();

        void onFailure();
    }
}
