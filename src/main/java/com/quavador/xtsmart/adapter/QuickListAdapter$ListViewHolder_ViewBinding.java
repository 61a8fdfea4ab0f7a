/*
 * Resolves every view field of a QuickListAdapter.ListViewHolder from one row view, including the
 * nested RecyclerView that shows the entry's commands. unbind reverses this by nulling each field,
 * and it rejects being called twice.
 */
package com.quavador.xtsmart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuickListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  public QuickListAdapter.ListViewHolder target;

  @UiThread
  public QuickListAdapter$ListViewHolder_ViewBinding(QuickListAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    target.tvQuickListTitle = Utils.findRequiredViewAsType(source, 2131364238, "field 'tvQuickListTitle'", TextView.class);
    target.ivQuickDel = Utils.findRequiredViewAsType(source, 2131362849, "field 'ivQuickDel'", ImageView.class);
    target.ivQuickArrow = Utils.findRequiredViewAsType(source, 2131362848, "field 'ivQuickArrow'", ImageView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, 2131363545, "field 'rlItem'", RelativeLayout.class);
    target.rlQuickDel = Utils.findRequiredViewAsType(source, 2131363543, "field 'rlQuickDel'", RelativeLayout.class);
    // The nested RecyclerView has to be bound here before the holder's constructor goes on,
    // because that constructor sets its layout manager right after binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131363541, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickListAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuickListTitle = null;
    target.ivQuickDel = null;
    target.ivQuickArrow = null;
    target.rlItem = null;
    target.rlQuickDel = null;
    target.recyclerView = null;
  }
}
