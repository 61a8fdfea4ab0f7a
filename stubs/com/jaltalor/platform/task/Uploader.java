package com.jaltalor.platform.task;

import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.http.bean.upload.UploadResult;
import com.jaltalor.rxcore.common.SubscriptionEnable;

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
        Catalogue.request(subscriptions, aVoid -> {
            if (uri == null || uri.isEmpty()) {
                throw new IllegalArgumentException("no file");
            }
            return new UploadResult.Data(uri);
        }, data -> callback.onSuccess(data), msg -> callback.onFailure());
    }
}
