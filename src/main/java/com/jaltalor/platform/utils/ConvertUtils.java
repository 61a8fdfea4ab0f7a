/*
 * Formats counts and durations for display and turns drawables into bitmaps.
 */
package com.jaltalor.platform.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Locale;

public class ConvertUtils {

    /**
     * Counts from ten thousand on are shown in 万 and from a hundred million on in 亿, with one
     * decimal: 12345 gives "1.2万".
     */
    public static String formatCount(long count) {
        // The largest unit is checked first, so 100000000 gives "1.0亿" rather than "10000.0万".
        if (count >= 100000000L) {
            return String.format(Locale.CHINA, "%.1f亿", count / 100000000.0);
        }
        if (count >= 10000L) {
            // %.1f rounds, so 99999 gives "10.0万" and does not move up to 亿.
            return String.format(Locale.CHINA, "%.1f万", count / 10000.0);
        }
        return String.valueOf(count);
    }

    public static String format(long count) {
        return formatCount(count);
    }

    /**
     * Seconds as minutes and seconds: 185 gives "03:05".
     */
    public static String formatTime(int seconds) {
        // Minutes are not capped at 59: 3725 gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The drawable's bitmap, drawn at its own size; null for a drawable without a size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the bitmap the drawable already holds rather than drawing a new one.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the whole bitmap so that draw fills it. This also changes the
        // drawable's own bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
