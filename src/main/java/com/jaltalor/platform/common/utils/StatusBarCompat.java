/*
 * Status bar helpers that depend on the Android version: getStatus answers from the API level
 * alone, and renderStatusBarTheme sets or clears the light-status-bar flag on the window's decor
 * view.
 */
package com.jaltalor.platform.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * The status bar's state and its icon colour.
 */
public class StatusBarCompat {
    /**
     * Created eagerly and holds no state, so every caller gets the same instance.
     */
    private static final StatusBarCompat INSTANCE = new StatusBarCompat();

    public static StatusBarCompat getInstance() {
        return INSTANCE;
    }

    /**
     * 1 when the pages draw under the status bar, as they do from Android 5 on.
     */
    public int getStatus() {
        // Example: API 21 or above returns 1, and API 19 returns 0.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 1 : 0;
    }

    /**
     * Dark icons for a light page, light icons for a dark one.
     */
    public static void renderStatusBarTheme(Activity activity, boolean darkIcons) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so on older devices the call does
        // nothing and the icon colour stays as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only that one bit is set or cleared; the other visibility flags already on the decor
            // view are kept.
            decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * A page that chooses the status bar's icon colour.
     */
    public interface StatusFontIcon {
        boolean isDarkTheme();
    }
}
