package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the logger of the ai.dui alog SDK (not served), under the name the app gives it:
 * writes to android.util.Log at the level it was given (android.util.Log's levels; -1 keeps the
 * default, VERBOSE); a console flag of 0 silences it.
 */
public class AppLog {
    public static int level = Log.VERBOSE;
    public static boolean console = true;

    public static void init(Context context) {
    }

    public static void init(Context context, int level, int consoleOpen) {
        if (level >= 0) {
            AppLog.level = level;
        }
        if (consoleOpen >= 0) {
            console = consoleOpen != 0;
        }
    }

    /**
     * Nothing is buffered: every line goes to android.util.Log at once.
     */
    public static void flush(boolean sync) {
    }

    public static void d(String tag, String msg) {
        if (console && level <= Log.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (console && level <= Log.INFO) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg) {
        if (console && level <= Log.VERBOSE) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (console) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
