/*
 * Converts dp sizes to pixels with the system display density, reads screen sizes, and parses
 * numbers leniently. The parse helpers trim first and catch RuntimeException, so null text and
 * malformed text both give the fallback. getDrawable needs the context held by AppContextHolder to
 * be set.
 */
package com.jaltalor.platform.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import java.util.Collection;

/**
 * Sizes, plus the small value helpers the pages share.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The number in value, or fallback when it holds none.
     */
    public static int parseOrDefault(String value, int fallback) {
        try {
            // A null value throws at trim and is caught like a NumberFormatException; " 42 " gives
            // 42.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * A drawable of the app's resources, sized to itself as TextView compound drawables need.
     */
    public static Drawable getDrawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(AppContextHolder.getContext(), resId);
        if (drawable != null) {
            // TextView.setCompoundDrawables draws each drawable inside its bounds, so a drawable
            // without bounds would not show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    public static int toPx(int dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * That part of the screen's height, in pixels.
     */
    public static int ratioOfScreenHeight(Context context, float ratio) {
        // The cast truncates: a height of 1921 with ratio 0.5 gives 960.
        return (int) (context.getResources().getDisplayMetrics().heightPixels * ratio);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * A missing number counts as 0.
     */
    public static int normalize(Integer value) {
        // Guards the unboxing, so a null Integer gives 0 instead of throwing.
        return value == null ? 0 : value;
    }

    /**
     * A value that is not a number gives 0.
     */
    public static long toLong(String value) {
        try {
            // Null text and numbers outside the long range also give 0.
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static int toInt(String value) {
        try {
            // "3000000000" overflows int and gives 0.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the input method service is unavailable, nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
