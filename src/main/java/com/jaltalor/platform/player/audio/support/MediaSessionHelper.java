/*
 * Creates and activates a media session whose play, pause, next, previous and stop callbacks call
 * the matching LocalPlayerManager methods. LocalPlayerManager calls setPlaying when it starts or
 * pauses, to publish the state; release ends the session.
 */
package com.jaltalor.platform.player.audio.support;

import android.content.Context;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;

import com.jaltalor.platform.player.audio.core.local.LocalPlayerManager;

/**
 * The player's media session, so headset and system controls reach it.
 */
public class MediaSessionHelper {
    private final MediaSession session;

    public MediaSessionHelper(Context context, final LocalPlayerManager player) {
        session = new MediaSession(context, "JaltalorPlayer");
        // The callbacks go through the player's own methods, so a system stop takes the same path
        // as an in-app stop.
        session.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                player.play();
            }

            @Override
            public void onPause() {
                player.pause();
            }

            @Override
            public void onSkipToNext() {
                player.playNext();
            }

            @Override
            public void onSkipToPrevious() {
                player.playPrevious();
            }

            @Override
            public void onStop() {
                player.stop();
            }
        });
        session.setActive(true);
    }

    public void setPlaying(boolean playing) {
        // Each call builds a fresh state: play/pause, next and previous are offered, the position
        // is unknown and the speed is 1.
        session.setPlaybackState(new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS)
                .setState(playing ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED, PlaybackState.PLAYBACK_POSITION_UNKNOWN, 1f)
                .build());
    }

    public void release() {
        // Deactivated before it is released; the session cannot be used afterwards.
        session.setActive(false);
        session.release();
    }
}
