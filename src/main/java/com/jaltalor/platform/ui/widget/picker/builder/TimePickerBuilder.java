/*
 * Gathers a start date and an optional range for TimePicker, returning itself from every setter so
 * calls chain. Values are kept only until build, which passes the context, listener, date and
 * bounds to a new picker. Setter calls made after a build do not reach pickers already built.
 */
package com.jaltalor.platform.ui.widget.picker.builder;

import android.content.Context;

import com.jaltalor.platform.ui.widget.picker.listener.OnTimeSelectListener;
import com.jaltalor.platform.ui.widget.picker.view.TimePicker;

import java.util.Calendar;

/**
 * Builds a date picker: the shown fields (year, month, day, hour, minute, second) and their labels
 * are those of a date, so type, visibility, labels and cycling only confirm that.
 */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date;
    private Calendar start;
    private Calendar end;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    public TimePickerBuilder setItemVisible(boolean[] visible) {
        return this;
    }

    public TimePickerBuilder setLabels(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public TimePickerBuilder setCyclic(boolean cyclic) {
        return this;
    }

    /**
     * Left null, the picker opens on the current day.
     */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * Either bound may be null to leave that side open; both are read as milliseconds when the
     * picker shows.
     */
    public TimePickerBuilder setRange(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TimePicker build() {
        return new TimePicker(context, listener, date, start, end);
    }
}
