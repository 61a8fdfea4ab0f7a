/*
 * Butter Knife binding for RoomAddActivity: the constructor finds the et field and routes clicks
 * on the back and tv_right views to back() and save() through debouncing listeners. It keeps both
 * clickable views in fields so that unbind can remove their listeners, and unbind also nulls et
 * and the target. A second unbind call throws because target is already cleared.
 */
package com.quavador.xtsmart.family.add;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.xtsmart.R;

public class RoomAddActivity_ViewBinding implements Unbinder {
    public RoomAddActivity target;

    public View view2131361980;

    public View view2131364251;

    @UiThread
    public RoomAddActivity_ViewBinding(RoomAddActivity target) {
        // The decor view serves as the root, so the ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomAddActivity_ViewBinding(final RoomAddActivity target, View source) {
        this.target = target;

        View view;
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view2131361980 = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a fast
        // double tap does not call back or save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'save'");
        view2131364251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.save();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et = null;

        view2131361980.setOnClickListener(null);
        view2131361980 = null;
        view2131364251.setOnClickListener(null);
        view2131364251 = null;
    }
}
