/*
 * Looks up the single text view of a QuickAddOperateAdapter.ViewHolder inside its row view and
 * assigns it to the holder's tvItem field; unbind clears that field again.
 */
package com.quavador.xtsmart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuickAddOperateAdapter$ViewHolder_ViewBinding implements Unbinder {
  public QuickAddOperateAdapter.ViewHolder target;

  @UiThread
  public QuickAddOperateAdapter$ViewHolder_ViewBinding(QuickAddOperateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvItem = Utils.findRequiredViewAsType(source, 2131364236, "field 'tvItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickAddOperateAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
  }
}
