/*
 * A callback keyed by a row's position, not by the row's data.
 */
package com.jaltalor.platform.flavor.wifi.ui.adapter;

/**
 * Plays a row of a list on the phone; true when the row now plays.
 */
public interface TrackPlayHandler {
    boolean onPlayClick(int position);
}
