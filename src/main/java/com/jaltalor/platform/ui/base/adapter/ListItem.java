/*
 * Implemented by adapter elements; BaseAdapter2.getItemViewType uses the value and gives other
 * elements type 0.
 */
package com.jaltalor.platform.ui.base.adapter;

/**
 * An adapter element that chooses its own view type.
 */
public interface ListItem {
    int getItemType();
}
