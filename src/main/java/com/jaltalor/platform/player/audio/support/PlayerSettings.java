/*
 * Process-wide store of player state in private shared preferences; getInstance keeps the
 * application context, so no short-lived context is held. Each setter writes one key with apply,
 * which returns before the write reaches disk.
 */
package com.jaltalor.platform.player.audio.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltalor.platform.player.audio.entity.PlaybackMode;

/**
 * The player's saved state: where in the list and in the track it stood, which track, and its
 * mode.
 */
public class PlayerSettings {
    private static PlayerSettings instance;
    private final SharedPreferences preferences;

    private PlayerSettings(Context context) {
        preferences = context.getSharedPreferences("jaltalor_player", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot build two instances.
     */
    public static synchronized PlayerSettings getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerSettings(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The settings the player is built with.
     */
    public PlayerSettings getPlayerConfig() {
        return this;
    }

    /**
     * The player shows a notification while it plays.
     */
    public static boolean isNotificationSupported() {
        return true;
    }

    public int getPlayIndex() {
        // Unset values read as 0.
        return preferences.getInt("playIndex", 0);
    }

    public void setPlayIndex(int index) {
        preferences.edit().putInt("playIndex", index).apply();
    }

    public int getPlaySeconds() {
        return preferences.getInt("playSeconds", 0);
    }

    public void setPlaySeconds(int seconds) {
        // LocalPlayerManager's progress loop calls this once a second while a track plays.
        preferences.edit().putInt("playSeconds", seconds).apply();
    }

    public void setPlayableId(String id) {
        preferences.edit().putString("playableId", id).apply();
    }

    public PlaybackMode getPlaybackMode() {
        // An unset mode reads as NORMAL; a stored string that is not a mode name makes valueOf
        // throw IllegalArgumentException, so only setPlaybackMode should write this key.
        return PlaybackMode.valueOf(preferences.getString("playbackMode", PlaybackMode.NORMAL.name()));
    }

    public void setPlaybackMode(PlaybackMode mode) {
        preferences.edit().putString("playbackMode", mode.name()).apply();
    }
}
