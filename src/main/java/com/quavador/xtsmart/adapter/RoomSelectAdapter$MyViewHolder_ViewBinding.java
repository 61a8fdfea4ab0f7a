/*
 * Binds the name text, the clickable layout and the checkbox of a RoomSelectAdapter.MyViewHolder
 * from its item view, and clears all three in unbind(). Each lookup throws if its id is missing or
 * has the wrong type.
 */
package com.quavador.xtsmart.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuya.api.R;

public class RoomSelectAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public RoomSelectAdapter.MyViewHolder target;

  @UiThread
  public RoomSelectAdapter$MyViewHolder_ViewBinding(RoomSelectAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvName'", TextView.class);
    target.layout = Utils.findRequiredView(source, com.tuya.ota.R.id.layout, "field 'layout'");
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomSelectAdapter.MyViewHolder target = this.target;
    // Throws if unbind() runs again after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.layout = null;
    target.cb = null;
  }
}
