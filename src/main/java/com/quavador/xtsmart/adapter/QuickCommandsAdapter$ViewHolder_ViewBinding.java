/*
 * Fills a QuickCommandsAdapter.ViewHolder from its row view, with root taking the clickable view
 * as a plain View and tvCommandsItem the text view; unbind nulls both after clearing target.
 */
package com.quavador.xtsmart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuickCommandsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public QuickCommandsAdapter.ViewHolder target;

  @UiThread
  public QuickCommandsAdapter$ViewHolder_ViewBinding(QuickCommandsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, 2131363152, "field 'root'");
    target.tvCommandsItem = Utils.findRequiredViewAsType(source, 2131364046, "field 'tvCommandsItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickCommandsAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, so a double release is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tvCommandsItem = null;
  }
}
