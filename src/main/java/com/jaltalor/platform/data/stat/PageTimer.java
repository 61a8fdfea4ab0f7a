/*
 * Keeps one timer per page id in a shared map. start records the elapsed-realtime clock, and stop
 * logs the difference once and then resets to -1, so a second stop without a new start logs
 * nothing.
 */
package com.jaltalor.platform.data.stat;

import android.os.SystemClock;

import com.jaltalor.platform.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures how long each page is shown; page ids "1" to "7". Each stop logs the time since start.
 */
public class PageTimer {
    private static final Map<String, PageTimer> TIMERS = new HashMap<>();
    private final String pageId;
    private long startTime = -1;

    private PageTimer(String pageId) {
        this.pageId = pageId;
    }

    public static synchronized PageTimer get(String pageId) {
        PageTimer timer = TIMERS.get(pageId);
        if (timer == null) {
            timer = new PageTimer(pageId);
            TIMERS.put(pageId, timer);
        }
        return timer;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startTime >= 0) {
            // For example, a start at 1000 ms and a stop at 4500 ms logs 3500.
            Logger.i("PageTimer", "page", pageId, "shown ms", SystemClock.elapsedRealtime() - startTime);
            startTime = -1;
        }
    }
}
