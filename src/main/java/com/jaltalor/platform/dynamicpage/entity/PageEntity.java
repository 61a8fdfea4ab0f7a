/*
 * The base of every page row: subclasses supply the row type code, and each row carries a sort key
 * that stays 0 until setSourceSort is called.
 */
package com.jaltalor.platform.dynamicpage.entity;

import com.jaltalor.platform.dynamicpage.model.SourceSortable;

/**
 * One row of a dynamic page; its type is the view type that shows it.
 */
public abstract class PageEntity implements SourceSortable {
    private int sourceSort;

    public abstract int getType();

    @Override
    public int getSourceSort() {
        return sourceSort;
    }

    @Override
    public void setSourceSort(int sourceSort) {
        this.sourceSort = sourceSort;
    }
}
