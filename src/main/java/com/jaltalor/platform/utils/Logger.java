/*
 * Forwards to android.util.Log at five levels, with named aliases that call the short forms. tag
 * and message split the argument array by the same test, so a leading string is the tag only when
 * at least one more argument follows it.
 */
package com.jaltalor.platform.utils;

import android.util.Log;

/**
 * The platform's logger. With more than one argument a leading string is the tag; the rest are
 * joined with spaces.
 */
public class Logger {
    private static final String TAG = "Jaltalor";

    static String tag(Object[] args) {
        // A lone string is logged as the message under the default tag. ("hi") logs "hi" as
        // Jaltalor, while ("AppConfig", "x") logs "x" under AppConfig.
        return args.length > 1 && args[0] instanceof String ? (String) args[0] : TAG;
    }

    static String message(Object[] args) {
        StringBuilder sb = new StringBuilder();
        // Starts after the tag, using the same test as tag, so the tag never appears in the
        // message as well.
        for (int i = args.length > 1 && args[0] instanceof String ? 1 : 0; i < args.length; i++) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            Object arg = args[i];
            // A Throwable prints its full stack trace, and null prints "null".
            sb.append(arg instanceof Throwable ? Log.getStackTraceString((Throwable) arg) : String.valueOf(arg));
        }
        return sb.toString();
    }

    public static void v(Object... args) {
        Log.v(tag(args), message(args));
    }

    public static void d(Object... args) {
        Log.d(tag(args), message(args));
    }

    public static void debug(Object... args) {
        // args is passed on as the same array rather than wrapped in a new one, so the tag rule
        // still applies.
        d(args);
    }

    public static void trace(Object... args) {
        v(args);
    }

    public static void log(Object... args) {
        d(args);
    }

    public static void i(Object... args) {
        Log.i(tag(args), message(args));
    }

    public static void info(Object... args) {
        i(args);
    }

    public static void logInfo(Object... args) {
        i(args);
    }

    public static void w(Object... args) {
        Log.w(tag(args), message(args));
    }

    public static void warn(Object... args) {
        w(args);
    }

    public static void e(Object... args) {
        Log.e(tag(args), message(args));
    }

    public static void error(Object... args) {
        e(args);
    }
}
