/*
 * Callback receiving the chosen Date and the View it came from.
 */
package com.jaltalor.platform.ui.widget.picker.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
