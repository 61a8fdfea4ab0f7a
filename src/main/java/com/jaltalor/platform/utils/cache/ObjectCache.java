/*
 * Persists Serializable values as one file per key in a folder of the app's cache directory, read
 * back through Java deserialization. A single process-wide instance owns the folder, and put and
 * get are synchronized on it, so reads and writes never overlap within one process. Both log I/O
 * failures and do not throw.
 */
package com.jaltalor.platform.utils.cache;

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
 * Keeps serializable objects under a key in the cache directory, so they outlive the process.
 */
public class ObjectCache {
    private static ObjectCache instance;
    private final File dir;

    private ObjectCache(Context context) {
        dir = new File(context.getCacheDir(), "jaltalor_object_cache");
    }

    public static synchronized ObjectCache getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton never holds the first caller's
            // activity.
            instance = new ObjectCache(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void put(String key, Serializable value) {
        // Recreated on every put, because the system may clear the cache directory at any time.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            Logger.warn("ObjectCache", "put", key, e);
        }
    }

    /**
     * Returns null when nothing readable is stored under the key.
     */
    public synchronized Object get(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A truncated or unreadable file, or a stored class that cannot be found, yields null,
            // just as a missing key does.
            Logger.warn("ObjectCache", "get", key, e);
            return null;
        }
    }
}
