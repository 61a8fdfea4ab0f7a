/*
 * Callback for a selection, passed the item's data and position.
 */
package com.jaltalor.platform.ui.widget.listener;

public interface OnItemSelectListener {
    void onItemSelect(Object itemData, int position);
}
