/*
 * Fetches play addresses for several tracks in one service call and reports them to a
 * BatchAudioUrlCallback. request adds the call's subscription to this instance's
 * SimpleSubscriptionEnable, and cancel removes it from there.
 */
package com.jaltalor.platform.sdk.impl;

import com.jaltalor.platform.http.api.ApiProvider;
import com.jaltalor.platform.sdk.XmlyAudioUrl;
import com.jaltalor.platform.sdk.XmlyRequest;
import com.jaltalor.platform.sdk.burl.GetBurl;
import com.jaltalor.platform.sdk.exception.JaltalorException;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SimpleSubscriptionEnable;

import java.util.List;

/**
 * Fetches the play addresses of a batch of tracks for the host.
 */
public class BatchAudioUrlRequest implements XmlyRequest {
    private final GetBurl.BatchAudioUrlCallback callback;
    private final SimpleSubscriptionEnable subscription = new SimpleSubscriptionEnable();

    public BatchAudioUrlRequest(GetBurl.BatchAudioUrlCallback callback) {
        this.callback = callback;
    }

    @Override
    public void cancel() {
        subscription.removeSubscription();
    }

    public XmlyRequest request(String[] trackIds, boolean isPaid, GetBurl.PlayDeviceType deviceType, String deviceId, String pid) {
        // The device type is sent as its enum name, so Phone goes as the string "Phone".
        subscription.addSubscription(ApiProvider.getService().getPlayUrls(trackIds, isPaid, deviceType.name())
                .subscribeOnMainUI(new CommonObserver<List<XmlyAudioUrl>>() {
                    @Override
                    public void onNext(List<XmlyAudioUrl> urls) {
                        callback.onBatchAudioUrlSuccess(urls);
                    }

                    @Override
                    public void onError(String msg) {
                        // The error arrives only as a message, so it is wrapped in a
                        // JaltalorException to fit the callback.
                        callback.onBatchAudioUrlFailure(new JaltalorException(msg));
                    }
                }));
        // Returning this gives the caller the handle whose cancel removes the subscription.
        return this;
    }
}
