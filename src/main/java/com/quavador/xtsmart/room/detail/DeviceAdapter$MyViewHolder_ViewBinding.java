/*
 * Connects a MyViewHolder to its item view. The constructor looks up two ImageViews and a TextView
 * by resource id and stores them on the holder, and unbind sets them back to null.
 */
package com.quavador.xtsmart.room.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuya.api.R;

public class DeviceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public DeviceAdapter.MyViewHolder target;

  @UiThread
  public DeviceAdapter$MyViewHolder_ViewBinding(DeviceAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A view that is missing from the layout, or is of the wrong type, fails here at bind time
    // instead of showing up later as a null field.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image1 = null;
    target.image2 = null;
    target.tv = null;
  }
}
