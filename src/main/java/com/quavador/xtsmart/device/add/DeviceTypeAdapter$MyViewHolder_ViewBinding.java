/*
 * Binds a DeviceTypeAdapter.MyViewHolder to its item view with ButterKnife. The constructor finds
 * tv_type and recyclerview in source and assigns them to the holder, and unbind clears them.
 */
package com.quavador.xtsmart.device.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuya.api.R;

public class DeviceTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public DeviceTypeAdapter.MyViewHolder target;

  @UiThread
  public DeviceTypeAdapter$MyViewHolder_ViewBinding(DeviceTypeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is cleared first, a second unbind throws instead of silently doing nothing.
    // The holder's view fields are then set to null.
    DeviceTypeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.recyclerView = null;
  }
}
