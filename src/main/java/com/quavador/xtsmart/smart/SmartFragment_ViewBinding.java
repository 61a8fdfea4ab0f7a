/*
 * Fills SmartFragment's tab strip and pager fields from the inflated view, checking that each has
 * the expected type, and nulls both in unbind. unbind may run only once: it clears target first,
 * so a second call throws IllegalStateException instead of silently doing nothing.
 */
package com.quavador.xtsmart.smart;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tuya.smart.config.mesh.R;

public class SmartFragment_ViewBinding implements Unbinder {
    public SmartFragment target;

    @UiThread
    public SmartFragment_ViewBinding(SmartFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
