/*
 * Holds one int that is fixed at construction and read back unchanged through getItemIdBase.
 */
package com.jaltalor.platform.dynamicpage.entity.layout;

/**
 * Where the sort keys of a page's card rows begin.
 */
public class LayoutConfig {
    private final int itemIdBase;

    public LayoutConfig(int itemIdBase) {
        this.itemIdBase = itemIdBase;
    }

    public int getItemIdBase() {
        return itemIdBase;
    }
}
