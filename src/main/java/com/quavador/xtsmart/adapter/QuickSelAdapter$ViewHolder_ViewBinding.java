/*
 * Binds the four view fields of a QuickSelAdapter.ViewHolder from one item view: the label, the
 * check image, the divider and the clickable row. unbind() releases all four. The ids come from
 * several resource classes, and each must exist in the inflated layout with the stated type, or
 * the constructor throws.
 */
package com.quavador.xtsmart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuya.api.R;

public class QuickSelAdapter$ViewHolder_ViewBinding implements Unbinder {
  public QuickSelAdapter.ViewHolder target;

  @UiThread
  public QuickSelAdapter$ViewHolder_ViewBinding(QuickSelAdapter.ViewHolder target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The divider is looked up as a plain View, since only its visibility is changed.
    target.divider = Utils.findRequiredView(source, com.tuya.ota.R.id.divider, "field 'divider'");
    target.item = Utils.findRequiredViewAsType(source, com.tuya.smart.map.R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickSelAdapter.ViewHolder target = this.target;
    // A second unbind() throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.image = null;
    target.divider = null;
    target.item = null;
  }
}
