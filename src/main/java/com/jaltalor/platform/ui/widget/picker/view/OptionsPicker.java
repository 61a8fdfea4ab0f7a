/*
 * Builds an AlertDialog around one or two NumberPickers each time show runs. The first picker
 * lists the options. When sub-options are set, the second lists those of the option chosen in the
 * first and is rebuilt whenever the first changes. Options, sub-options and the start index are
 * read at show time, so they must be set before it; the positive button reports the chosen
 * indices, and the negative one closes without a call.
 */
package com.jaltalor.platform.ui.widget.picker.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.jaltalor.platform.ui.widget.picker.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog to pick one option, or an option and one of its sub-options.
 */
public class OptionsPicker {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<?> options = new ArrayList<>();
    /**
     * Holds one inner list per option, in the same order; null means only one picker is shown.
     */
    private List<? extends List<?>> subOptions;
    /**
     * Start position of the first picker; a larger value is clamped to the last option.
     */
    private int selectedIndex;

    public OptionsPicker(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setOptions(List<?> options) {
        setOptions(options, null);
    }

    public void setOptions(List<?> options, List<? extends List<?>> subOptions) {
        this.options = options;
        this.subOptions = subOptions;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Labels come from String.valueOf, so a null element shows as the text null and other objects
     * show their toString.
     */
    private static String[] labels(List<?> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        final NumberPicker first = new NumberPicker(context);
        final NumberPicker second = new NumberPicker(context);
        first.setMinValue(0);
        // Example: three options give values 0 to 2; an empty list still gives the single value 0,
        // shown as a plain number because no labels are set.
        first.setMaxValue(Math.max(0, options.size() - 1));
        if (!options.isEmpty()) {
            first.setDisplayedValues(labels(options));
        }
        // Example: a selectedIndex of 5 with three options opens on index 2.
        first.setValue(Math.min(selectedIndex, first.getMaxValue()));
        layout.addView(first, new LinearLayout.LayoutParams(0, -2, 1));
        if (subOptions != null) {
            // Fills the second picker for the starting option before the listener is attached,
            // since setValue does not fire the change listener.
            updateSecond(second, first.getValue());
            first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    updateSecond(second, newVal);
                }
            });
            layout.addView(second, new LinearLayout.LayoutParams(0, -2, 1));
        }
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The second index is 0 when there are no sub-options, the third index is
                        // always 0, and the view is null.
                        listener.onOptionsSelect(first.getValue(), subOptions == null ? 0 : second.getValue(), 0, null);
                    }
                })
                .show();
    }

    private void updateSecond(NumberPicker second, int firstIndex) {
        // subOptions needs an entry for every index of the first picker, or this lookup throws.
        List<?> items = subOptions.get(firstIndex);
        // Clears the previous labels first, so changing the range never indexes a label array
        // sized for the old range.
        second.setDisplayedValues(null);
        second.setMinValue(0);
        second.setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) {
            second.setDisplayedValues(labels(items));
        }
        // Each change in the first picker starts the second back at its first entry.
        second.setValue(0);
    }
}
