/*
 * Measures one view's position relative to another by subtracting their locations in the window.
 */
package com.jaltalor.platform.utils;

import android.graphics.Rect;
import android.view.View;

/**
 * View geometry helpers.
 */
public class ViewUtils {

    /**
     * The bounds of view in the coordinates of its ancestor parent.
     */
    public static Rect getRelativeBounds(View parent, View view) {
        int[] parentLocation = new int[2];
        int[] viewLocation = new int[2];
        parent.getLocationInWindow(parentLocation);
        view.getLocationInWindow(viewLocation);
        // Example: parent at (0,100) and a 50 by 30 view at (20,160) give Rect(20,60,70,90); a
        // view not yet laid out reports zero width and height.
        int left = viewLocation[0] - parentLocation[0];
        int top = viewLocation[1] - parentLocation[1];
        return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
