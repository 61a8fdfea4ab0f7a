package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the logger of the ai.dui alog SDK (not served), under the name the app gives it:
 * writes to android.util.Log once init has run with the level it was given.
 */
public class AppLog {
    public static int level = Log.VERBOSE;
    public static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static void d(String tag, String msg) {
        if (level <= Log.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (level <= Log.INFO) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg) {
        if (level <= Log.VERBOSE) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
