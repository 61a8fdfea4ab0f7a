/*
 * Fills SceneFragment's placeholder and grid fields from the inflated view, and nulls them in
 * unbind. The constructor fails if either id is missing or the grid is not a RecyclerView. A
 * second unbind throws IllegalStateException because target has already been cleared.
 */
package com.quavador.xtsmart.smart;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.xtsmart.R;

public class SceneFragment_ViewBinding implements Unbinder {
    public SceneFragment target;

    @UiThread
    public SceneFragment_ViewBinding(SceneFragment target, View source) {
        this.target = target;

        target.noContentView = Utils.findRequiredView(source, R.id.no_content, "field 'noContentView'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SceneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noContentView = null;
        target.recyclerView = null;
    }
}
