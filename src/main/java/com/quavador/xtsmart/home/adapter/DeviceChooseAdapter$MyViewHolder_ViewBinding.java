/*
 * Fills the four view fields of a DeviceChooseAdapter.MyViewHolder from its item view and clears
 * them again on unbind. Each lookup throws if the id is absent from the view or the view found has
 * the wrong type, and the description string names the field in that error. unbind may run only
 * once; a second call throws because target was already set to null.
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

public class DeviceChooseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public DeviceChooseAdapter.MyViewHolder target;

  @UiThread
  public DeviceChooseAdapter$MyViewHolder_ViewBinding(DeviceChooseAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.room = Utils.findRequiredViewAsType(source, R.id.room, "field 'room'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.layout = Utils.findRequiredView(source, com.tuya.ota.R.id.layout, "field 'layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceChooseAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.room = null;
    target.imageView = null;
    target.layout = null;
  }
}
