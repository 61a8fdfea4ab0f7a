/*
 * Callback that hands back a Playable through onSuccess; a failure is only logged unless onFailure
 * is overridden.
 */
package com.jaltalor.platform.player.audio.core;

import androidx.annotation.Keep;

import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * 可播放项回调
 */
@Keep
public abstract class PlayableCallback {

    public abstract void onSuccess(Playable playable);

    public void onFailure(Exception e) {
        Logger.error("FxPlayerManager", "PlayableCallback onFailure", e);
    }
}
