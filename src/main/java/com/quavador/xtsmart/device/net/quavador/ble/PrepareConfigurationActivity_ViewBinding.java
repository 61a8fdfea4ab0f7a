/*
 * Unbinder that wires PrepareConfigurationActivity's two click handlers. For each, the constructor
 * looks up the required view under the source root, keeps it in a field and sets a debouncing
 * listener that forwards to the matching activity method. unbind removes both listeners, nulls
 * both fields, and works only once.
 */
package com.quavador.xtsmart.device.net.quavador.ble;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.smart.config.mesh.R;

public class PrepareConfigurationActivity_ViewBinding implements Unbinder {
    public PrepareConfigurationActivity target;

    public View closeView;

    public View startView;

    @UiThread
    public PrepareConfigurationActivity_ViewBinding(PrepareConfigurationActivity target) {
        // The decor view is used as the lookup root, so it needs the activity's content already
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrepareConfigurationActivity_ViewBinding(final PrepareConfigurationActivity target,
                                                    View source) {
        this.target = target;

        View view;
        // The close view's id comes from the imported R class, while the start view uses a numeric
        // id. Both must exist in the inflated layout, or findRequiredView throws.
        view = Utils.findRequiredView(source, R.id.iv_prepare_close, "method 'onCloseViewClicked'");
        closeView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap runs the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseViewClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131362066, "method 'onStartViewClicked'");
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrepareConfigurationActivity target = this.target;
        // target is nulled right after this check, so calling unbind twice throws instead of
        // dereferencing null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        closeView.setOnClickListener(null);
        closeView = null;
        startView.setOnClickListener(null);
        startView = null;
    }
}
