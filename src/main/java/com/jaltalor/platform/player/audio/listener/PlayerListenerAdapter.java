/*
 * Forwards PlayerListener events to a two-method PlayerCallback. Any start reports playing; stop,
 * pause, list end and stream error all report not playing; any track change reports a change.
 * Progress and buffering are dropped.
 */
package com.jaltalor.platform.player.audio.listener;

import com.jaltalor.platform.player.audio.core.PlayerListener;
import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * Reduces the player's events to two: the track changed, and playing started or stopped.
 */
public class PlayerListenerAdapter implements PlayerListener {
    private final PlayerCallback callback;

    public PlayerListenerAdapter(PlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTrackStart() {
        callback.onPlayStateChanged(true);
        return true;
    }

    @Override
    public void onTrackStop() {
        callback.onPlayStateChanged(false);
    }

    /**
     * The end of a single track reports nothing; the end of the list is reported by
     * onListCompletion.
     */
    @Override
    public boolean onTrackCompletion() {
        return true;
    }

    @Override
    public void onTrackPause() {
        callback.onPlayStateChanged(false);
    }

    @Override
    public void onListCompletion() {
        callback.onPlayStateChanged(false);
    }

    /**
     * The track and isResume are not passed on.
     */
    @Override
    public void onTrackChanged(Playable playable, boolean isResume) {
        callback.onTrackChanged();
    }

    @Override
    public void onTrackStreamError(int what, int extra) {
        callback.onPlayStateChanged(false);
    }

    @Override
    public void onTrackProgress(int progress, int total) {
    }

    @Override
    public void onTrackBuffering(int percent) {
    }

    public interface PlayerCallback {
        void onTrackChanged();

        void onPlayStateChanged(boolean isPlaying);
    }
}
