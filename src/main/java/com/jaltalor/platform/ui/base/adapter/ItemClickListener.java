/*
 * Implemented by row views. BaseAdapter2.bindItem hands them the adapter's child-click listener
 * and the row's position, and the listener may be null.
 */
package com.jaltalor.platform.ui.base.adapter;

import android.view.View;

/**
 * A list item view whose inner views report taps, with the item's position, to its adapter.
 */
public interface ItemClickListener {
    void setItemClickListener(ChildClickListener childClickListener, int position);

    interface ChildClickListener {
        void onChildClick(View childView, int position);
    }
}
