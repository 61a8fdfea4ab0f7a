/*
 * Sends every click straight to onViewClick, so subclasses implement that method instead of
 * onClick.
 */
package com.jaltalor.platform.utils;

import android.view.View;

/**
 * A click listener whose handler is onViewClick.
 */
public abstract class OnViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
