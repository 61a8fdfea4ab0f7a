/*
 * A list item that has only a height, 10 dp by default, and a fixed item type code; SpaceItemView
 * reads the height.
 */
package com.jaltalor.platform.dynamicpage.model;

import com.jaltalor.platform.ui.base.adapter.ListItem;

/**
 * Blank space of a height in dp between list rows.
 */
public class SpaceItem implements ListItem {
    public final int height;

    public SpaceItem() {
        this(10);
    }

    public SpaceItem(int height) {
        this.height = height;
    }

    @Override
    public int getItemType() {
        return 1538;
    }
}
