/*
 * LinearLayoutManager whose vertical scrolling can be switched off at runtime through
 * setScrollEnabled, making the RecyclerView ignore vertical drags while off.
 */
package com.quavador.companionapp.module.commonui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold, so a horizontal manager reports false whatever the flag is.
        return scrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
