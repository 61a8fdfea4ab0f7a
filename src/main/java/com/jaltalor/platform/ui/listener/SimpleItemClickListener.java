/*
 * Gives adapters a row click callback with an empty body, so a tap does nothing until a subclass
 * overrides onItemClick.
 */
package com.jaltalor.platform.ui.listener;

import android.view.View;

import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;

/**
 * A row click listener that does nothing until a subclass overrides it.
 */
public class SimpleItemClickListener implements BaseAdapter2.OnItemClickListener<Object> {
    @Override
    public void onItemClick(int position, View view, Object data) {
    }
}
