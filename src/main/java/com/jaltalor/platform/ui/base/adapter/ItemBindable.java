/*
 * Implemented by row views so that BaseAdapter2.bindItem can hand them their element and position.
 */
package com.jaltalor.platform.ui.base.adapter;

/**
 * A list item view that shows one element of its adapter.
 */
public interface ItemBindable<T> {
    void bindData(int position, T data);
}
