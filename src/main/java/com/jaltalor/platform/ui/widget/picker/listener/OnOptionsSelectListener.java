/*
 * Callback receiving three selected option indexes and the originating View.
 */
package com.jaltalor.platform.ui.widget.picker.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
