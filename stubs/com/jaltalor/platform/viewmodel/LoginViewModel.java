package com.jaltalor.platform.viewmodel;

import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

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
        subscriptions.addSubscription(Observable.create(new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void aVoid) {
                return true;
            }
        }).subscribeOnMainUI(new CommonObserver<Boolean>() {
            @Override
            public void onNext(Boolean signedIn) {
                callback.onSuccess();
            }

            @Override
            public void onError(String msg) {
                callback.onFailure(msg);
            }
        }));
    }

    public interface Callback {
        void onSuccess();

        void onFailure(String errorMsg);
    }
}
