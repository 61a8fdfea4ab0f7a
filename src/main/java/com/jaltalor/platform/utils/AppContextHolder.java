/*
 * Static access to the context stored in JaltalorPlatform.context. Every method reads that field
 * at call time, so before it is set getRootDir throws and the other methods return null.
 */
package com.jaltalor.platform.utils;

import android.app.Application;
import android.content.Context;

import com.jaltalor.platform.JaltalorPlatform;

import java.io.File;

/**
 * The application context that JaltalorPlatform.init received.
 */
public class AppContextHolder {

    public static Context getContext() {
        return JaltalorPlatform.context;
    }

    public static Context getAppContext() {
        return JaltalorPlatform.context;
    }

    public static Application getApplication() {
        // The cast holds only if the stored context is the Application itself.
        return (Application) JaltalorPlatform.context;
    }

    /**
     * The platform's own files directory.
     */
    public static File getRootDir() {
        // A "jaltalor" directory under the app's files dir; the directory is not created here.
        return new File(JaltalorPlatform.context.getFilesDir(), "jaltalor");
    }
}
