/*
 * Finds the text, delete icon and row layout views of a QuickClaimAdapter.ViewHolder in its row
 * view and stores them in the holder's fields; unbind nulls all three so the holder no longer
 * keeps those views.
 */
package com.quavador.xtsmart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuya.api.R;

public class QuickClaimAdapter$ViewHolder_ViewBinding implements Unbinder {
  public QuickClaimAdapter.ViewHolder target;

  @UiThread
  public QuickClaimAdapter$ViewHolder_ViewBinding(QuickClaimAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The text view is found through the R.id.tv constant while the other two use fixed numeric
    // ids; each lookup throws if the view is missing or has the wrong type.
    target.tvOp = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvOp'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, 2131362850, "field 'ivDel'", ImageView.class);
    target.item = Utils.findRequiredViewAsType(source, 2131363529, "field 'item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickClaimAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOp = null;
    target.ivDel = null;
    target.item = null;
  }
}
