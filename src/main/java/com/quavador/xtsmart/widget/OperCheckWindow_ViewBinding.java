/*
 * Connects an OperCheckWindow to its inflated layout by assigning recyclerView and wiring the
 * cancel and confirm views to cancel and ok through debounced click listeners. unbind undoes this
 * once, clearing the listeners and the references.
 */
package com.quavador.xtsmart.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.ota.R;

public class OperCheckWindow_ViewBinding implements Unbinder {
  public OperCheckWindow target;

  public View cancelView;

  public View okView;

  @UiThread
  public OperCheckWindow_ViewBinding(final OperCheckWindow target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source, so a layout missing any of these views
    // fails during construction.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'ok'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperCheckWindow target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
