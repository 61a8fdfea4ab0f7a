package com.jaltalor.platform.analytics;

import com.jaltalor.platform.utils.Logger2;

/**
 * Usage statistics: taps with an optional label, and the pages shown. They go to the log.
 */
public class Analytics {

    public static void onEvent(String event, String label) {
        Logger2.i("Analytics", "event", event, label);
    }

    public static void onPageStart(String page) {
        Logger2.i("Analytics", "page start", page);
    }

    public static void onPageEnd(String page) {
        Logger2.i("Analytics", "page end", page);
    }
}
