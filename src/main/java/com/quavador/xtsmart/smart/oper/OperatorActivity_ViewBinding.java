/*
 * Binds OperatorActivity's recycler view field and routes clicks on two views to its back and save
 * methods through debouncing listeners. Those two views are kept so unbind can later detach the
 * listeners. unbind clears the field and the kept views and may run only once; a second call
 * throws IllegalStateException.
 */
package com.quavador.xtsmart.smart.oper;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.ota.R;

public class OperatorActivity_ViewBinding implements Unbinder {
  public OperatorActivity target;

  public View backView;

  public View saveView;

  @UiThread
  public OperatorActivity_ViewBinding(OperatorActivity target) {
    // Searches from the decor view, so the activity's layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperatorActivity_ViewBinding(final OperatorActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131363419, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131361980, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorActivity target = this.target;
    // The first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Detaching the listeners releases their reference to the activity before the views are
    // dropped.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
