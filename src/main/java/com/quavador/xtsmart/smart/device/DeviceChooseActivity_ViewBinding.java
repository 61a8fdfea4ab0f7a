/*
 * Connects `DeviceChooseActivity` to its layout. It assigns the tab strip and pager fields and
 * routes clicks on the back view to `back()`. `unbind` undoes all of these.
 */
package com.quavador.xtsmart.smart.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tuya.smart.config.mesh.R;

public class DeviceChooseActivity_ViewBinding implements Unbinder {

    public DeviceChooseActivity target;

    public View backView;

    @UiThread
    public DeviceChooseActivity_ViewBinding(DeviceChooseActivity target) {
        // With no root view given, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceChooseActivity_ViewBinding(final DeviceChooseActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw if the id is missing or the view has the wrong
        // type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so `back()` cannot fire twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceChooseActivity target = this.target;
        // A second `unbind` call fails here, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
