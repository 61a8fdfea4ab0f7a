/*
 * Wires the row views of AutoAdapter.MyViewHolder to the views inside an inflated row, and
 * releases them again. The constructor looks up each view by its id under source and stores it in
 * the matching holder field. Butter Knife's required lookups throw if an id is absent or the view
 * has another type. unbind clears the holder reference first and then nulls every field, so a
 * second call finds no holder and throws.
 */
package com.quavador.xtsmart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.tuya.ota.R;

public class AutoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public AutoAdapter.MyViewHolder holder;

  @UiThread
  public AutoAdapter$MyViewHolder_ViewBinding(AutoAdapter.MyViewHolder holder, View source) {
    this.holder = holder;

    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvCnt = Utils.findRequiredViewAsType(source, R.id.tv_cnt, "field 'tvCnt'", TextView.class);
    holder.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
    holder.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    holder.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoAdapter.MyViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvName = null;
    holder.tvCnt = null;
    holder.menu = null;
    holder.layout = null;
    holder.switchBtn = null;
  }
}
