/*
 * Engine-side state of the current track: the track itself, whether it is prepared, paused or
 * completed, its buffer percent and looping flag, and the playback interceptor it uses.
 */
package com.jaltalor.platform.player.audio.core.local;

import com.jaltalor.platform.player.audio.PlaybackInterceptor;
import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * The state an engine keeps about its current track.
 */
public interface PlayerState {
    Playable getCurrentPlayable();

    void setCurrentPlayable(Playable playable);

    boolean isPrepared();

    void setPrepared(boolean prepared);

    boolean isPaused();

    void setPaused(boolean paused);

    boolean isCompleted();

    void setLoopingFlag(boolean looping);

    int getBufferPercent();

    void setBufferPercent(int percent);

    void setInterceptor(PlaybackInterceptor interceptor);
}
