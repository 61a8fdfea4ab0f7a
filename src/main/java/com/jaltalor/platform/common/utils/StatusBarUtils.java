/*
 * Makes an activity's window draw its content beneath a transparent status bar, and reports that
 * bar's height by passing the call straight to ScreenUtils.getStatusBarHeight.
 */
package com.jaltalor.platform.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.jaltalor.platform.ui.view.utils.ScreenUtils;

public class StatusBarUtils {

    /**
     * Lets the page draw under a transparent status bar.
     */
    public static void setFullScreen(Activity activity) {
        // Below Lollipop nothing changes. From Lollipop on, the translucent flag is cleared
        // because it would overlay the bar, and the system-bar flag is added because
        // setStatusBarColor only takes effect with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }
}
