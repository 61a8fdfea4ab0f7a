package com.jaltalor.platform.viewmodel;

import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.rxcore.common.SubscriptionEnable;

/**
 * Stands for the audio-content platform's client sign-in, which precedes channel requests: a plain
 * stand-in that signs the client in.
 */
public class LoginViewModel {
    private final SubscriptionEnable subscriptions;
    private final Callback callback;

    public LoginViewModel(SubscriptionEnable subscriptions, Callback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    public void login() {
        Catalogue.request(subscriptions, aVoid -> true, signedIn -> callback.onSuccess(), msg -> callback.onFailure(msg));
    }

    public interface Callback {
        void onSuccess();

        void onFailure(String errorMsg);
    }
}
