/*
 * Turns player events into play/pause callbacks plus a loading flag: a track change sets loading
 * to true through onStateChanged, and start, stop or a stream error clear it before the callback
 * fires. Subclasses override onStateChanged to show loading; the default does nothing.
 */
package com.jaltalor.platform.utils.playing;

import com.jaltalor.platform.player.audio.core.PlayerListener;
import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * Reports playing and paused, and as onStateChanged whether a new track is still loading.
 */
public class PlayStateListener implements PlayerListener {
    private final Callback callback;

    public PlayStateListener(Callback callback) {
        this.callback = callback;
    }

    /**
     * True while the current track loads, false once it plays or stopped.
     */
    public void onStateChanged(boolean loading) {
    }

    @Override
    public boolean onTrackStart() {
        // Loading is cleared first, so an override sees it off before onPlay arrives.
        onStateChanged(false);
        callback.onPlay();
        return true;
    }

    @Override
    public void onTrackStop() {
        onStateChanged(false);
        callback.onPause();
    }

    @Override
    public boolean onTrackCompletion() {
        return true;
    }

    /**
     * Pause and list completion report onPause but leave the loading flag as it was.
     */
    @Override
    public void onTrackPause() {
        callback.onPause();
    }

    @Override
    public void onListCompletion() {
        callback.onPause();
    }

    @Override
    public void onTrackChanged(Playable playable, boolean isPlaying) {
        onStateChanged(true);
    }

    @Override
    public void onTrackStreamError(int what, int extra) {
        onStateChanged(false);
        callback.onPause();
    }

    @Override
    public void onTrackProgress(int progress, int total) {
    }

    @Override
    public void onTrackBuffering(int percent) {
    }

    public interface Callback {
        void onPlay();

        void onPause();
    }
}
