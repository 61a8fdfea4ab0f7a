/*
 * Ties the text, layout and checkbox fields of OperCheckAdapter.MyViewHolder to the views of an
 * inflated row, resolving them by id from two generated R classes. Missing or mistyped views make
 * Butter Knife's required lookups throw. unbind nulls the holder reference and then each field,
 * and a second call throws because the reference is gone.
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

public class OperCheckAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public OperCheckAdapter.MyViewHolder holder;

  @UiThread
  public OperCheckAdapter$MyViewHolder_ViewBinding(OperCheckAdapter.MyViewHolder holder,
      View source) {
    this.holder = holder;

    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvName'", TextView.class);
    holder.layout = Utils.findRequiredView(source, com.tuya.ota.R.id.layout, "field 'layout'");
    holder.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperCheckAdapter.MyViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvName = null;
    holder.layout = null;
    holder.cb = null;
  }
}
