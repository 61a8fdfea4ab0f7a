/*
 * Divider line for a vertical list, using the platform DividerItemDecoration's default divider
 * drawable.
 */
package com.jaltalor.platform.ui.base.adapter.decoration;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A line between the rows of a vertical list.
 */
public class ListItemDecoration extends DividerItemDecoration {

    public ListItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
