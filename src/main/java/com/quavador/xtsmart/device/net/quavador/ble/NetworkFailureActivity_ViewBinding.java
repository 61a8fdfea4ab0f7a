/*
 * Unbinder for NetworkFailureActivity. The constructor finds the required view under the given
 * root and attaches a debouncing click listener that calls onViewClicked. It keeps that view in a
 * field so unbind can detach the listener, and unbind may run only once.
 */
package com.quavador.xtsmart.device.net.quavador.ble;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NetworkFailureActivity_ViewBinding implements Unbinder {
    public NetworkFailureActivity target;

    public View clickView;

    @UiThread
    public NetworkFailureActivity_ViewBinding(NetworkFailureActivity target) {
        // The one-argument form searches the activity window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NetworkFailureActivity_ViewBinding(final NetworkFailureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the
        // handler in that error.
        view = Utils.findRequiredView(source, 2131362028, "method 'onViewClicked'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NetworkFailureActivity target = this.target;
        // The first call nulls target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
