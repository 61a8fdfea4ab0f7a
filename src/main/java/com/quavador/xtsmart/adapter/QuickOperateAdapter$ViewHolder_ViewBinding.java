/*
 * Binds a QuickOperateAdapter.ViewHolder's two text views, delete icon and row layout from its row
 * view. unbind releases them after clearing target, so a second call throws.
 */
package com.quavador.xtsmart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuickOperateAdapter$ViewHolder_ViewBinding implements Unbinder {
  public QuickOperateAdapter.ViewHolder target;

  @UiThread
  public QuickOperateAdapter$ViewHolder_ViewBinding(QuickOperateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once with an exception if a required view is missing from the row.
    target.tvOp = Utils.findRequiredViewAsType(source, 2131364197, "field 'tvOp'", TextView.class);
    target.tvTypeOp = Utils.findRequiredViewAsType(source, 2131364339, "field 'tvTypeOp'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, 2131362850, "field 'ivDel'", ImageView.class);
    // The layout field must resolve to a LinearLayout; the lookup throws if the view with this id
    // has another type.
    target.layout = Utils.findRequiredViewAsType(source, 2131363152, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickOperateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOp = null;
    target.tvTypeOp = null;
    target.ivDel = null;
    target.layout = null;
  }
}
