/*
 * Implemented by PageEntity and by the header, title and divider views, each of which stores its
 * own int key.
 */
package com.jaltalor.platform.dynamicpage.model;

/**
 * A page part with a sort key: headers and items are ordered by it.
 */
public interface SourceSortable {
    int getSourceSort();

    void setSourceSort(int sort);
}
