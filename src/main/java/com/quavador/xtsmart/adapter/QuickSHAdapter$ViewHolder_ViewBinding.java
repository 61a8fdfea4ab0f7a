/*
 * Assigns the name and room text views of a QuickSHAdapter.ViewHolder from its row view; unbind
 * nulls them after clearing target and throws if called a second time.
 */
package com.quavador.xtsmart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuickSHAdapter$ViewHolder_ViewBinding implements Unbinder {
  public QuickSHAdapter.ViewHolder target;

  @UiThread
  public QuickSHAdapter$ViewHolder_ViewBinding(QuickSHAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each view must exist with the given id and be a TextView, or the lookup throws.
    target.name = Utils.findRequiredViewAsType(source, 2131363247, "field 'name'", TextView.class);
    target.room = Utils.findRequiredViewAsType(source, 2131363586, "field 'room'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickSHAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.room = null;
  }
}
