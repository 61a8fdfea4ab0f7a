/*
 * Maps player events onto a start/stop callback for an animation: onStart when a track starts,
 * onStop on stop, pause, end of the list or a stream error.
 */
package com.jaltalor.platform.utils.player;

import com.jaltalor.platform.player.audio.core.PlayerListener;
import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * Starts an animation while the player plays and stops it otherwise.
 */
public class AnimationPlayerListener implements PlayerListener {
    private final Callback callback;

    public AnimationPlayerListener(Callback callback) {
        // callback must not be null, because every reported event calls it without a check.
        this.callback = callback;
    }

    @Override
    public boolean onTrackStart() {
        callback.onStart();
        return true;
    }

    @Override
    public void onTrackStop() {
        callback.onStop();
    }

    @Override
    public boolean onTrackCompletion() {
        // The end of a single track leaves the animation running; only stop, pause, list
        // completion or an error stops it.
        return true;
    }

    @Override
    public void onTrackPause() {
        callback.onStop();
    }

    @Override
    public void onListCompletion() {
        callback.onStop();
    }

    /**
     * Track changes, progress and buffering leave the animation as it is.
     */
    @Override
    public void onTrackChanged(Playable playable, boolean isResume) {
    }

    @Override
    public void onTrackStreamError(int what, int extra) {
        callback.onStop();
    }

    @Override
    public void onTrackProgress(int progress, int total) {
    }

    @Override
    public void onTrackBuffering(int percent) {
    }

    public interface Callback {
        void onStart();

        void onStop();
    }
}
