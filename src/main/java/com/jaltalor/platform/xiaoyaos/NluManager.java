/*
 * Matches understood voice queries to action classes and runs them. recognize passes the query to
 * the voice service. Its listener offers the intent name to the caller's onIntent first, then
 * looks up the registered class, makes a fresh instance, gives it a Session built from the host
 * and executes it. A missing intent, an unregistered name or an action returning false all end in
 * noResult.
 */
package com.jaltalor.platform.xiaoyaos;

import android.content.Context;

import com.jaltalor.platform.data.bean.nlu.result.NluResult;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;
import com.jaltalor.platform.sdk.xiaoyaos.XiaoyaOS;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.xiaoyaos.nlu.AlbumSubscribeAction;
import com.jaltalor.platform.xiaoyaos.nlu.NluAction;
import com.jaltalor.platform.xiaoyaos.nlu.action.AlbumPlayAction;
import com.jaltalor.platform.xiaoyaos.nlu.action.PlayRadioAction;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a text to the voice service and runs the action registered for the intent it understood.
 * Every text ends in the callback's onCompleted, or onError when the action cannot be made.
 */
public class NluManager {
    /**
     * One class per intent name; both subscribe intents share AlbumSubscribeAction, which must
     * tell them apart from the intent it is given.
     */
    private final Map<String, Class<? extends NluAction>> actions = new HashMap<>();
    private final AppBridge appBridge = new AppBridge();

    private NluManager() {
        register("album_play", AlbumPlayAction.class);
        register("play_radio", PlayRadioAction.class);
        register("album_subscribe", AlbumSubscribeAction.class);
        register("album_subscribe_delete", AlbumSubscribeAction.class);
    }

    /**
     * The instance is built when Holder is first touched, through the JVM's class initialisation.
     */
    public static class Holder {
        public static final NluManager INSTANCE = new NluManager();
    }

    /**
     * Registering a name again replaces its class.
     */
    public void register(String intentName, Class<? extends NluAction> action) {
        actions.put(intentName, action);
    }

    public AppBridge getAppBridge() {
        return appBridge;
    }

    /**
     * The host serves as both Context and SubscriptionEnable, so an activity that implements
     * SubscriptionEnable fits.
     */
    public <T extends Context & SubscriptionEnable> void recognize(final T host, final String query, final NluCallback callback) {
        XiaoyaOS.INSTANCE.understand(query, new XiaoyaOS.NluListener() {
            @Override
            public void onResult(NluResult result) {
                String intentName = result.getIntent() == null ? null : result.getIntent().getIntentName();
                // When onIntent returns true the caller has taken the intent and no action runs.
                if (intentName != null && callback.onIntent(query, intentName)) {
                    return;
                }
                Class<? extends NluAction> type = intentName == null ? null : actions.get(intentName);
                if (type == null) {
                    noResult(query, result, callback);
                    return;
                }
                NluAction action;
                try {
                    // Class.newInstance needs an accessible no-argument constructor; each result
                    // gets its own instance, so no state carries over between queries.
                    action = type.newInstance();
                } catch (Exception e) {
                    Logger.d("NluTAG", "NluManager", e);
                    callback.onError(query);
                    return;
                }
                // The session is set before execute so the action can use it.
                action.setSession(new NluAction.Session(host, host));
                if (!action.execute(result.getIntent(), result, callback)) {
                    noResult(query, result, callback);
                }
            }
        });
    }

    private static void noResult(String query, NluResult result, NluCallback callback) {
        // Reports the query with the text the service heard, then completes.
        callback.onNoResult(query, result.getVoice().getText());
        callback.onCompleted();
    }
}
