/*
 * Receives a count of seconds listened with a position, and track changes; the nested Default only
 * logs each record through Logger and ignores track changes.
 */
package com.jaltalor.platform.player.audio.core.config;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.utils.Logger;

/**
 * Told how long each track was listened to.
 */
public interface PlayRecordListener {
    void onPlayRecord(int playSeconds, int position);

    void onTrackChanged(Playable playable, boolean isResume);

    class Default implements PlayRecordListener {
        @Override
        public void onPlayRecord(int playSeconds, int position) {
            // Logs labels and values under a fixed tag; for example, 42 seconds at position 3
            // gives one info line.
            Logger.i("PlayRecord", "played seconds", playSeconds, "at", position);
        }

        @Override
        public void onTrackChanged(Playable playable, boolean isResume) {
        }
    }
}
