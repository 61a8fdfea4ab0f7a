package com.jaltalor.platform.utils;

import android.util.Log;

/**
 * Short-named twin of Logger2 with the same argument rules.
 */
public class Logger {

    public static void v(Object... args) {
        Log.v(Logger2.tag(args), Logger2.message(args));
    }

    public static void i(Object... args) {
        Log.i(Logger2.tag(args), Logger2.message(args));
    }

    public static void debug(Object... args) {
        Log.d(Logger2.tag(args), Logger2.message(args));
    }

    public static void w(Object... args) {
        Log.w(Logger2.tag(args), Logger2.message(args));
    }

    public static void warn(Object... args) {
        w(args);
    }

    public static void e(Object... args) {
        Log.e(Logger2.tag(args), Logger2.message(args));
    }

    public static void error(Object... args) {
        e(args);
    }
}
