/*
 * Each call becomes one Logger.i line tagged Analytics: a kind word followed by the names passed,
 * so start and end lines pair up by page name.
 */
package com.jaltalor.platform.analytics;

import com.jaltalor.platform.utils.Logger;

/**
 * Usage statistics: taps with an optional label, and the pages shown. They go to the log.
 */
public class Analytics {

    public static void onEvent(String event, String label) {
        Logger.i("Analytics", "event", event, label);
    }

    public static void onPageStart(String page) {
        Logger.i("Analytics", "page start", page);
    }

    public static void onPageEnd(String page) {
        Logger.i("Analytics", "page end", page);
    }
}
