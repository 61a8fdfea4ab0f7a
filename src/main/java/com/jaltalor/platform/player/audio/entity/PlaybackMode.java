/*
 * Picks how LocalPlayerManager chooses the next and previous track.
 */
package com.jaltalor.platform.player.audio.entity;

/**
 * In list order, shuffled, or the same track again.
 */
public enum PlaybackMode {
    NORMAL, SHUFFLE, SINGLE_REPEAT
}
