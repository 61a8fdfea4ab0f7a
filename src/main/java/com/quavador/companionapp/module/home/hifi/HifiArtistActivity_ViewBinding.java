/*
 * Connects HifiArtistActivity to its layout by looking up the tab layout, pager, header and shadow
 * under a root view and storing them in the activity's fields. It also routes taps on the back and
 * dropdown buttons to backPressed and showPopWindow. unbind undoes all of this and may be called
 * only once; the button views are kept only so their listeners can be removed later.
 */
package com.quavador.companionapp.module.home.hifi;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.home.R;
import com.google.android.material.tabs.TabLayout;

public class HifiArtistActivity_ViewBinding implements Unbinder {

    public HifiArtistActivity activity;

    public View backView;

    public View showPopWindowView;

    @UiThread
    public HifiArtistActivity_ViewBinding(HifiArtistActivity hifiArtistActivity) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity content.
        this(hifiArtistActivity, hifiArtistActivity.getWindow().getDecorView());
    }

    @UiThread
    public HifiArtistActivity_ViewBinding(final HifiArtistActivity activity, View source) {
        this.activity = activity;

        // Each required lookup throws if the id is missing or the view has the wrong type, and the
        // message names the field.
        activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        activity.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        activity.header = Utils.findRequiredViewAsType(source, R.id.id_activity_header, "field 'header'", RelativeLayout.class);
        activity.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
        backView =
                Utils.findRequiredView(source, R.id.back, "method 'backPressed'");
        // The debouncing listener drops taps that arrive too soon after an accepted one.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.backPressed();
            }
        });
        showPopWindowView =
                Utils.findRequiredView(source, R.id.show_pop_window, "method 'showPopWindow'");
        // Going through the same debounce keeps a fast double tap from opening two popups.
        showPopWindowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.showPopWindow();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HifiArtistActivity hifiArtistActivity = activity;
        // A second call finds activity already null and throws.
        if (hifiArtistActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the fields and click listeners drops the references between the views and
            // the activity.
            activity = null;
            hifiArtistActivity.tabLayout = null;
            hifiArtistActivity.viewPager = null;
            hifiArtistActivity.header = null;
            hifiArtistActivity.shadow = null;
            backView.setOnClickListener(null);
            backView = null;
            showPopWindowView.setOnClickListener(null);
            showPopWindowView = null;
        }
    }
}
