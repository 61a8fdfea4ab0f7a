package com.jaltalor.platform.common.player;

import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.pay.web.PayHelper;

/**
 * Stands for the audio-content platform's paid-address service, which exchanges the address of a
 * bought track for one that plays. Only a track that the signed-in user has bought (itself or its
 * album, as the payment side records it) is exchanged; any other address fails.
 */
public class PayUrlFetcher {

    public static void fetch(int type, String url, PayUrlCallback callback) {
        if (url != null) {
            for (JsonObject track : Catalogue.list("tracks")) {
                if (url.equals(Catalogue.mediaUrl(track.has("playUrl") ? track.get("playUrl").getAsString() : null))
                        && (PayHelper.isPaid(track.get("id").getAsString()) || PayHelper.isPaid(track.get("albumId").getAsString()))) {
                    callback.onSuccess(url);
                    return;
                }
            }
        }
        callback.onFailure();
    }

    public interface PayUrlCallback {
        void onSuccess(String url);

        void onFailure();
    }
}
