/*
 * Fills AutoFragment's placeholder and list fields from the inflated view, and clears them again
 * in unbind. The constructor fails if either id is missing or the list view has the wrong type.
 * unbind works only once: it nulls target, so a second call throws IllegalStateException.
 */
package com.quavador.xtsmart.smart;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.xtsmart.R;

public class AutoFragment_ViewBinding implements Unbinder {
    public AutoFragment target;

    @UiThread
    public AutoFragment_ViewBinding(AutoFragment target, View source) {
        this.target = target;

        target.noContentView = Utils.findRequiredView(source, R.id.no_content, "field 'noContentView'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AutoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noContentView = null;
        target.recyclerView = null;
    }
}
