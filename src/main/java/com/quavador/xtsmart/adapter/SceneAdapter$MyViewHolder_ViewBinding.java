/*
 * Binds the name text, count text, menu icon and card layout of a SceneAdapter.MyViewHolder from
 * its item view, and sets all four to null in unbind(). Each required lookup throws if the layout
 * lacks the id or the view has another type.
 */
package com.quavador.xtsmart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuya.ota.R;

public class SceneAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public SceneAdapter.MyViewHolder target;

  @UiThread
  public SceneAdapter$MyViewHolder_ViewBinding(SceneAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCnt = Utils.findRequiredViewAsType(source, R.id.tv_cnt, "field 'tvCnt'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageView.class);
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneAdapter.MyViewHolder target = this.target;
    // A second unbind() throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCnt = null;
    target.menu = null;
    target.layout = null;
  }
}
