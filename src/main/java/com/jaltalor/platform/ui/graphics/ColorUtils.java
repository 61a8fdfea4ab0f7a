/*
 * Colour helpers; the only one limits a colour's HSV brightness and leaves its hue, saturation and
 * alpha alone.
 */
package com.jaltalor.platform.ui.graphics;

import android.graphics.Color;

/**
 * Colours picked from covers, made fit for a background under white text.
 */
public class ColorUtils {

    /**
     * The colour with its brightness held to at most 60 %, alpha kept.
     */
    public static int adjustColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the value channel changes: 0.9 becomes 0.6, and 0.4 stays 0.4.
        hsv[2] = Math.min(hsv[2], 0.6f);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
