/*
 * Wraps a list for TagFlowLayout, which asks for the count and then for each element and a view
 * for it.
 */
package com.jaltalor.platform.ui.widget.tag;

import android.view.View;

import java.util.List;

/**
 * The tags a TagFlowLayout shows: one view per element.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        // A null list counts as empty, so no views are made.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        // Reads the list directly, so a position must be below getCount.
        return data.get(position);
    }

    public abstract View getView(TagItem parent, int position, T item);
}
