// Stand-in for the speaker-cloud SDK's logger com.quavador.dca.log.Log (not served): forwards to
// android.util.Log. Debug, info and warning lines are written only after DcaSdk.openDebugLog().
package com.quavador.dca.log;

public final class Log {
    private static volatile boolean debug;

    private Log() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (debug) {
            android.util.Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
