/*
 * Example: a descending list with a total of 20 numbers its first row 20.
 */
package com.jaltalor.platform.utils.item;

/**
 * A list's order: newest first numbers rows down from the total.
 */
public interface OrderItem {
    boolean isDescending();

    int getTotalCount();
}
