/*
 * Butter Knife binding for FamilyAddActivity: the constructor looks up the recycler view and wires
 * the back and tv_right views to back() and save() through debouncing click listeners. It keeps
 * both clickable views in fields so that unbind can detach their listeners. unbind also clears the
 * target's recyclerView and may be called only once.
 */
package com.quavador.xtsmart.family.add;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.xtsmart.R;

public class FamilyAddActivity_ViewBinding implements Unbinder {
    public FamilyAddActivity target;

    public View view2131361980;

    public View view2131364251;

    @UiThread
    public FamilyAddActivity_ViewBinding(FamilyAddActivity target) {
        // Uses the window's decor view as the root for every lookup, so the ids are searched
        // across the whole screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FamilyAddActivity_ViewBinding(final FamilyAddActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups fail if an id is missing from the layout, naming the field or
        // method in the error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view2131361980 = view;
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
        FamilyAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw instead of touching released
        // views.
        this.target = null;

        target.recyclerView = null;

        view2131361980.setOnClickListener(null);
        view2131361980 = null;
        view2131364251.setOnClickListener(null);
        view2131364251 = null;
    }
}
