/*
 * Activity that wraps whatever content it is given in a SwipeBackLayout, so the page can be
 * dragged off from the left edge. Every setContentView overload ends in setContentView(View),
 * which creates the wrapper.
 */
package com.jaltalor.platform.ui.base.swipe;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity whose content can be closed by swiping from the left edge.
 */
public class SwipeBackActivity extends AppCompatActivity {
    private SwipeBackLayout swipeBackLayout;
    /**
     * Kept separately so that a setting made before setContentView still reaches the wrapper
     * created later.
     */
    private boolean swipeBackEnable = true;

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated without a parent, so its root is not attached and is wrapped
        // before it is set.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        swipeBackLayout = new SwipeBackLayout(this, view);
        swipeBackLayout.setSwipeEnabled(swipeBackEnable);
        super.setContentView(swipeBackLayout);
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        // Before any content has been set there is no wrapper yet; the stored value is applied
        // when one is created.
        if (swipeBackLayout != null) {
            swipeBackLayout.setSwipeEnabled(enable);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        setContentView(view);
    }
}
