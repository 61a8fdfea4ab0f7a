/*
 * A track is handed to the check with a callback that receives its go-on or stop result.
 */
package com.jaltalor.platform.player.audio.core.intercept;

import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * The app's check of a track before it plays, for example of a paid track's rights.
 */
public interface PlaybackEngine {
    void interceptPlayable(Playable playable, PlayableInterceptCallback callback);
}
