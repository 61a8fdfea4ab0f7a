/*
 * Connects the name text, clickable row layout, check box and icon of a ZigbeeSelAdapter row to
 * its holder, and releases them on unbind. Lookups throw if an id is missing or the view has the
 * wrong type. unbind nulls the stored target before the fields, so a repeated call throws instead
 * of clearing twice.
 */
package com.quavador.xtsmart.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuya.api.R;

public class ZigbeeSelAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public ZigbeeSelAdapter.MyViewHolder target;

  @UiThread
  public ZigbeeSelAdapter$MyViewHolder_ViewBinding(ZigbeeSelAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvName'", TextView.class);
    // Fetched as a plain View with no cast, since the holder declares layout as View.
    target.layout = Utils.findRequiredView(source, com.tuya.ota.R.id.layout, "field 'layout'");
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZigbeeSelAdapter.MyViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.layout = null;
    target.cb = null;
    target.imageView = null;
  }
}
