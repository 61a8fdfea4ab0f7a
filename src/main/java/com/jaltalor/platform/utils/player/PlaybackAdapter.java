/*
 * Bridges player events to a page's play/pause control: each overridden event tells the
 * ControlCallback first, then passes the event on to PlayerBufferMonitor and returns its result.
 */
package com.jaltalor.platform.utils.player;

import com.jaltalor.platform.player.audio.core.PlayerBufferMonitor;

/**
 * A player listener for a page's controls: it tells the control callback when playing starts and
 * when it stops for any reason, and (as a PlayerBufferMonitor) when loading starts or ends.
 */
public abstract class PlaybackAdapter extends PlayerBufferMonitor {
    private final ControlCallback callback;

    public PlaybackAdapter(ControlCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTrackStart() {
        // The control updates before the buffer monitor handles the start.
        callback.onPlaying();
        return super.onTrackStart();
    }

    @Override
    public void onTrackPause() {
        callback.onPaused();
        super.onTrackPause();
    }

    @Override
    public void onTrackStop() {
        callback.onPaused();
        super.onTrackStop();
    }

    @Override
    public boolean onTrackCompletion() {
        // The end of a track counts as paused, just as stop, pause and stream errors do.
        callback.onPaused();
        return super.onTrackCompletion();
    }

    @Override
    public void onTrackStreamError(int what, int extra) {
        callback.onPaused();
        super.onTrackStreamError(what, extra);
    }

    public interface ControlCallback {
        void onPlaying();

        void onPaused();
    }
}
