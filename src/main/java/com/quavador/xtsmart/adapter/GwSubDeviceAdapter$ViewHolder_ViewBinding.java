/*
 * Fills the name, layout and image fields of GwSubDeviceAdapter.ViewHolder from an inflated row,
 * looking each view up by id under source. Butter Knife's required lookups throw if a view is
 * absent or of another type. unbind clears the holder reference before nulling the fields, so a
 * repeated call throws instead of running twice.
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

public class GwSubDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GwSubDeviceAdapter.ViewHolder holder;

  @UiThread
  public GwSubDeviceAdapter$ViewHolder_ViewBinding(GwSubDeviceAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    holder.imageView = Utils.findRequiredViewAsType(source, com.tuya.api.R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GwSubDeviceAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvName = null;
    holder.layout = null;
    holder.imageView = null;
  }
}
