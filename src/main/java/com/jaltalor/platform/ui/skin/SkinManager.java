/*
 * Looks up colours by integer key in a static sparse array. Any key that was never set returns 0,
 * which the pages treat as keeping their own colour.
 */
package com.jaltalor.platform.ui.skin;

import android.util.SparseIntArray;

/**
 * Colours the host may set for parts of the pages, by key: 2001 the status bar, 4001 the search
 * text and icons, 4002 the search box. 0 means the page keeps its own colour.
 */
public class SkinManager {
    private static final SparseIntArray COLORS = new SparseIntArray();

    public static int getColor(int key) {
        return COLORS.get(key, 0);
    }
}
