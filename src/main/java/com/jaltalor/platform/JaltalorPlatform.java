package com.jaltalor.platform;

import android.content.Context;

/**
 * Facade of the audio-content platform that the host app calls.
 */
public class JaltalorPlatform {
    public static Context context;

    /**
     * Called once from the host application's init, after the user agreed to the terms.
     */
    public static void init(Context context) {
        JaltalorPlatform.context = context.getApplicationContext();
    }
}
