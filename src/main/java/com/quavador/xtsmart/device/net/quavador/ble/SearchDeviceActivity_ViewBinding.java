/*
 * Unbinder for SearchDeviceActivity. The constructor assigns the activity's nine view fields by
 * looking up each id under the source root and casting to the declared type where one is given. It
 * also attaches debouncing listeners for three clicks: search again, continue and back. The
 * clickable views are kept in this class's own fields because the back view has no activity field.
 * unbind nulls the activity's view fields, removes the three listeners, and throws if called
 * twice.
 */
package com.quavador.xtsmart.device.net.quavador.ble;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.companionapp.module.commonui.WaterRippleView;
import com.tuya.ota.R;

public class SearchDeviceActivity_ViewBinding implements Unbinder {
    public SearchDeviceActivity target;

    public View againSearchView;

    public View continueView;

    public View backView;

    @UiThread
    public SearchDeviceActivity_ViewBinding(SearchDeviceActivity target) {
        // The decor view is used as the root, so every id below must be inside the activity's
        // inflated content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchDeviceActivity_ViewBinding(final SearchDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.ctSearchDevice = Utils.findRequiredViewAsType(source, 2131362206, "field 'ctSearchDevice'", CommonTitle.class);
        target.wrvSearchDevice = Utils.findRequiredViewAsType(source, 2131364480, "field 'wrvSearchDevice'", WaterRippleView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // One lookup serves both the field and the click handler. castView then checks that the
        // view is a TextView and throws with the description if it is not.
        view = Utils.findRequiredView(source, 2131364006, "field 'tvAgainSearch' and method 'onAgainViewClicked'");
        target.tvAgainSearch = Utils.castView(view, 2131364006, "field 'tvAgainSearch'", TextView.class);
        againSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgainViewClicked();
            }
        });
        // Same pattern as above: the view is looked up once, cast to Button, and given the
        // continue handler.
        view = Utils.findRequiredView(source, 2131362039, "field 'btnContinue' and method 'onContinueViewClicked'");
        target.btnContinue = Utils.castView(view, 2131362039, "field 'btnContinue'", Button.class);
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueViewClicked();
            }
        });
        target.rlDeviceScan = Utils.findRequiredViewAsType(source, 2131363499, "field 'rlDeviceScan'", RecyclerView.class);
        target.rlSearchAp = Utils.findRequiredViewAsType(source, 2131363558, "field 'rlSearchAp'", LinearLayout.class);
        target.rlSearchDevice = Utils.findRequiredViewAsType(source, 2131363560, "field 'rlSearchDevice'", RelativeLayout.class);
        target.ivSearchIco = Utils.findRequiredViewAsType(source, 2131362875, "field 'ivSearchIco'", ImageView.class);
        // This view is bound only for its click, since the activity declares no field for it.
        view = Utils.findRequiredView(source, 2131361980, "method 'onBackViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view references releases the view tree even while the activity
        // object itself is still referenced.
        target.ctSearchDevice = null;
        target.wrvSearchDevice = null;
        target.viewLine = null;
        target.tvAgainSearch = null;
        target.btnContinue = null;
        target.rlDeviceScan = null;
        target.rlSearchAp = null;
        target.rlSearchDevice = null;
        target.ivSearchIco = null;

        // The listeners are removed so these views can no longer call back into the activity after
        // unbinding.
        againSearchView.setOnClickListener(null);
        againSearchView = null;
        continueView.setOnClickListener(null);
        continueView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
