/*
 * Keeps an in-memory, process-wide list of tapped page items, newest first and capped at twenty.
 * The context passed to getInstance is never used.
 */
package com.jaltalor.platform.utils;

import android.content.Context;

import com.jaltalor.platform.dynamicpage.PageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last page items the user tapped, newest first, at most twenty.
 */
public class ItemTracker {
    private static ItemTracker instance;
    private final List<PageItem> items = new ArrayList<>();

    public static synchronized ItemTracker getInstance(Context context) {
        if (instance == null) {
            instance = new ItemTracker();
        }
        return instance;
    }

    public void record(PageItem item) {
        // Removing first moves a repeated tap to the front instead of listing it twice; matching
        // uses PageItem.equals.
        items.remove(item);
        items.add(0, item);
        if (items.size() > 20) {
            // An add can push the list at most one item past twenty, so dropping the last item
            // restores the cap.
            items.remove(items.size() - 1);
        }
        Logger.i("ItemTracker", "tapped", item.getType(), item.getTitle(), item.getTarget());
    }
}
