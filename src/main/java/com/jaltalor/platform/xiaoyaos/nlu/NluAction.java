/*
 * Contract between NluManager and its actions: the manager creates an instance, calls setSession,
 * then calls execute with the intent, the full result and the caller's callback.
 */
package com.jaltalor.platform.xiaoyaos.nlu;

import android.content.Context;

import com.jaltalor.platform.data.bean.nlu.result.NluIntent;
import com.jaltalor.platform.data.bean.nlu.result.NluResult;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;
import com.jaltalor.rxcore.common.SubscriptionEnable;

/**
 * What is done for one understood intent. execute returns false when the result holds nothing
 * the action can use.
 */
public interface NluAction {

    void setSession(Session session);

    /**
     * Returning false makes NluManager report no result for the query.
     */
    boolean execute(NluIntent intent, NluResult result, NluCallback callback);

    /**
     * The page the utterance came from: its context, and the host its requests are bound to.
     */
    class Session {
        /**
         * NluManager passes the same host object as both context and host.
         */
        public final Context context;
        public final SubscriptionEnable host;

        public Session(Context context, SubscriptionEnable host) {
            this.context = context;
            this.host = host;
        }
    }
}
