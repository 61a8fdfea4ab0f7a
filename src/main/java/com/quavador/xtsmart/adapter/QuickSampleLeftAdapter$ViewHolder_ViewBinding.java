/*
 * Fills the two view fields of a QuickSampleLeftAdapter.ViewHolder from its item view and clears
 * them again. The constructor does both lookups, and each throws if its id is missing or has the
 * wrong type. unbind() sets both fields and its own target to null, so each binding can be
 * released only once.
 */
package com.quavador.xtsmart.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuickSampleLeftAdapter$ViewHolder_ViewBinding implements Unbinder {
  public QuickSampleLeftAdapter.ViewHolder target;

  @UiThread
  public QuickSampleLeftAdapter$ViewHolder_ViewBinding(QuickSampleLeftAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSampleLeft = Utils.findRequiredViewAsType(source, 2131364239, "field 'tvSampleLeft'", TextView.class);
    target.rlQuickItem = Utils.findRequiredViewAsType(source, 2131363399, "field 'rlQuickItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickSampleLeftAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSampleLeft = null;
    target.rlQuickItem = null;
  }
}
