/*
 * Lets AlbumRequest hand a list the PlayingItem that its rows consult.
 */
package com.jaltalor.platform.utils.playing;

/**
 * A list that marks the row the player is playing.
 */
public interface PlayingItemHolder {
    void setPlayingItem(PlayingItem item);
}
