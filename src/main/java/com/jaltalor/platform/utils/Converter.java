/*
 * Converts one value in one direction; ListConverter applies it to each element of a list.
 */
package com.jaltalor.platform.utils;

public interface Converter<F, T> {
    T convert(F from);
}
