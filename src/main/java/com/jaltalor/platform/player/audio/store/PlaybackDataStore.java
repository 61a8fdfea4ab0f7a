/*
 * Writes one Serializable object to a fixed file in the app's files directory and reads it back;
 * each save replaces the one before.
 */
package com.jaltalor.platform.player.audio.store;

import android.content.Context;

import com.jaltalor.platform.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps the data the current playlist was made from, so that it outlives the process.
 */
public class PlaybackDataStore {
    private final File file;

    public PlaybackDataStore(Context context) {
        file = new File(context.getFilesDir(), "jaltalor_playback_data");
    }

    public void save(Serializable data) {
        // Opening the output stream empties the file first; write errors are only logged.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(data);
        } catch (IOException e) {
            Logger.warn("PlaybackDataStore", "save", e);
        }
    }

    /**
     * Null when nothing readable was saved.
     */
    public Object load() {
        // A missing file, an unreadable one or an unknown class all give null, so callers cannot
        // tell these cases apart.
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Logger.warn("PlaybackDataStore", "load", e);
            return null;
        }
    }
}
