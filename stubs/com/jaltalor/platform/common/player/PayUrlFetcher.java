package com.jaltalor.platform.common.player;

/**
 * Stands for the audio-content platform's paid-address service, which exchanges the address of a
 * bought track for one that plays. This user has bought nothing: every exchange fails.
 */
public class PayUrlFetcher {

    public static void fetch(int type, String url, PayUrlCallback callback) {
        callback.onFailure();
    }

    public interface PayUrlCallback {
        void onSuccess(String url);

        void onFailure();
    }
}
