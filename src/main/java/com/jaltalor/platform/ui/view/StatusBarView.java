/*
 * Measures itself either to the status bar's height or to 0, depending on its status and show
 * flag. It also paints its background and can switch the status bar icon theme of the hosting
 * activity.
 */
package com.jaltalor.platform.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jaltalor.platform.common.utils.StatusBarCompat;
import com.jaltalor.platform.ui.view.utils.ScreenUtils;

/**
 * A band as high as the status bar, for pages drawn under it; it shows only when enabled and
 * the status is 1.
 */
public class StatusBarView extends View {
    private int status;
    private boolean enableShow = true;

    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(int status) {
        this.status = status;
        // Requests a layout, because the height is worked out in onMeasure; a redraw alone would
        // not resize the band.
        requestLayout();
    }

    public void setEnableShow(boolean enableShow) {
        this.enableShow = enableShow;
        requestLayout();
    }

    public void setStatusBarColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * On a light colour the status bar's icons turn dark.
     */
    public void setContrastMode(boolean contrast) {
        // Only an activity context can reach the status bar theme, so for any other context this
        // call does nothing.
        if (getContext() instanceof Activity) {
            StatusBarCompat.renderStatusBarTheme((Activity) getContext(), contrast);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec; the height is either the status bar's height or 0,
        // so a hidden band takes up no space.
        int height = enableShow && status == 1 ? ScreenUtils.getStatusBarHeight(getContext()) : 0;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
