/*
 * Result of a playback check: go on with a track, or stop with an error.
 */
package com.jaltalor.platform.player.audio.core.intercept;

import com.jaltalor.platform.player.audio.entity.Playable;

public interface PlayableInterceptCallback {
    void onContinue(Playable playable);

    void onInterrupt(Exception e);
}
