/*
 * Stores the context and listener and hands them to a new OptionsPicker on build; the options and
 * the start index are then set on that picker before its show.
 */
package com.jaltalor.platform.ui.widget.picker.builder;

import android.content.Context;

import com.jaltalor.platform.ui.widget.picker.listener.OnOptionsSelectListener;
import com.jaltalor.platform.ui.widget.picker.view.OptionsPicker;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPicker build() {
        // Each call returns a fresh picker that shares the same listener.
        return new OptionsPicker(context, listener);
    }
}
