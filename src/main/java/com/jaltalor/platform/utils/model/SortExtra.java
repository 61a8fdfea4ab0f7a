/*
 * Immutable holder of a tapped list's sort type, fixed at construction.
 */
package com.jaltalor.platform.utils.model;

/**
 * Data of a tapped item: how the tapped list is sorted; 0 is the default order.
 */
public class SortExtra {
    private final int sortType;

    public SortExtra(int sortType) {
        this.sortType = sortType;
    }

    public int getSortType() {
        return sortType;
    }
}
