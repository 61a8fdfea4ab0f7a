/*
 * Tells list rows the id of the track now playing and whether playback runs.
 */
package com.jaltalor.platform.utils.playing;

/**
 * Which track of a list plays now, if any, and whether it is playing.
 */
public interface PlayingItem {
    String getPlayingId();

    boolean isPlaying();
}
