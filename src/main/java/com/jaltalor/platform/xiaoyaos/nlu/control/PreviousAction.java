/*
 * Voice action that moves the shared player back to the previous item; it ignores the session and
 * the intent.
 */
package com.jaltalor.platform.xiaoyaos.nlu.control;

import com.jaltalor.platform.data.bean.nlu.result.NluIntent;
import com.jaltalor.platform.data.bean.nlu.result.NluResult;
import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;
import com.jaltalor.platform.xiaoyaos.nlu.NluAction;

public class PreviousAction implements NluAction {

    @Override
    public void setSession(Session session) {
    }

    @Override
    public boolean execute(NluIntent intent, NluResult result, NluCallback callback) {
        FxPlayerManager.getInstance().skipToPrevious();
        // Always true, so the query never ends in noResult; the callback is not used here.
        return true;
    }
}
