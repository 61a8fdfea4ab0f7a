package com.jaltalor.platform.task;

import com.jaltalor.platform.http.bean.upload.UploadResult;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

/**
 * Stands for the audio-content platform's file upload: the file stays on the device and its
 * address is the one the server hands back.
 */
public class Uploader {
    private final SubscriptionEnable subscriptions;
    private final UploadCallback callback;

    public Uploader(SubscriptionEnable subscriptions, UploadCallback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    public void upload(final String uri) {
        subscriptions.addSubscription(Observable.create(new Func1<Void, UploadResult.Data>() {
            @Override
            public UploadResult.Data call(Void aVoid) {
                if (uri == null || uri.isEmpty()) {
                    throw new IllegalArgumentException("no file");
                }
                return new UploadResult.Data(uri);
            }
        }).subscribeOnMainUI(new CommonObserver<UploadResult.Data>() {
            @Override
            public void onNext(UploadResult.Data data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                callback.onFailure();
            }
        }));
    }
}
