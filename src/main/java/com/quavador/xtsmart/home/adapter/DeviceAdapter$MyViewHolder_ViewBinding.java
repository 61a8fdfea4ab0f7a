/*
 * Binds the view holder's widget fields by looking each one up by resource ID in the item view,
 * and clears them again on unbind. The constructor fills every field from the given source view,
 * and `findRequiredView` fails rather than leaving a field null. `unbind` is meant to run once
 * after binding.
 */
package com.quavador.xtsmart.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuya.api.R;

public class DeviceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by `unbind`, so null here marks a binding that has already
   * been released.
   */
  public DeviceAdapter.MyViewHolder target;

  @UiThread
  public DeviceAdapter$MyViewHolder_ViewBinding(DeviceAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.room = Utils.findRequiredViewAsType(source, R.id.room, "field 'room'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.switchImage = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'switchImage'", ImageView.class);
    target.layout = Utils.findRequiredView(source, com.tuya.ota.R.id.layout, "field 'layout'");
    target.dot = Utils.findRequiredView(source, com.tuya.smart.map.R.id.dot, "field 'dot'");
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusTv'", TextView.class);
    target.dpStatusTv = Utils.findRequiredViewAsType(source, R.id.dp_status_tv, "field 'dpStatusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAdapter.MyViewHolder target = this.target;
    // A second `unbind` call finds `target` null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.room = null;
    target.imageView = null;
    target.switchImage = null;
    target.layout = null;
    target.dot = null;
    target.statusTv = null;
    target.dpStatusTv = null;
  }
}
