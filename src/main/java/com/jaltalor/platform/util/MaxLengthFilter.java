/*
 * An InputFilter that keeps a field's text to at most max characters.
 */
package com.jaltalor.platform.util;

import android.text.InputFilter;

/**
 * Keeps a text to at most max characters.
 */
public class MaxLengthFilter extends InputFilter.LengthFilter {

    public MaxLengthFilter(int max) {
        super(max);
    }
}
