/*
 * Wraps DatePickerDialog. The stored date sets the opening year, month and day, and the optional
 * start and end become the picker's minimum and maximum. The listener gets the chosen day as a
 * Date.
 */
package com.jaltalor.platform.ui.widget.picker.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.jaltalor.platform.ui.widget.picker.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A dialog to pick a date within a range.
 */
public class TimePicker {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;

    public TimePicker(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end) {
        this.context = context;
        this.listener = listener;
        // With no date given, the dialog opens on the current day.
        this.date = date == null ? Calendar.getInstance() : date;
        this.start = start;
        this.end = end;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // A fresh Calendar keeps the current time of day, so the Date carries the present
                // hour, minute and second with the picked day. The month is zero-based in both
                // DatePicker and Calendar, so it passes through unchanged.
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                listener.onTimeSelect(picked.getTime(), view);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (start != null) {
            // The bounds are converted to milliseconds on each show.
            dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        }
        dialog.show();
    }
}
