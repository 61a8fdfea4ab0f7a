/*
 * Event callbacks fired by the player; IAidlPlayerListener declares the same methods, each with
 * RemoteException added.
 */
package com.jaltalor.platform.player.audio.core;

import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * Events of the player.
 */
public interface PlayerListener {
    boolean onTrackStart();

    void onTrackStop();

    boolean onTrackCompletion();

    void onTrackPause();

    void onListCompletion();

    void onTrackChanged(Playable playable, boolean isResume);

    void onTrackStreamError(int what, int extra);

    void onTrackProgress(int progress, int total);

    void onTrackBuffering(int percent);
}
