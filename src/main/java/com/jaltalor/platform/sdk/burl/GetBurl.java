/*
 * Groups the device-type choice and the result callback of a batch play-address request.
 * BatchAudioUrlRequest sends the enum's name to the service and reports the result through the
 * callback.
 */
package com.jaltalor.platform.sdk.burl;

import com.jaltalor.platform.sdk.XmlyAudioUrl;

import java.util.List;

/**
 * Types of the batch play-address request.
 */
public class GetBurl {

    /**
     * The kind of device the addresses are for.
     */
    public enum PlayDeviceType {
        Phone
    }

    public interface BatchAudioUrlCallback {
        void onBatchAudioUrlSuccess(List<XmlyAudioUrl> urls);

        void onBatchAudioUrlFailure(Exception e);
    }
}
