/*
 * Wires the three views of a SceneOperAdapter row into its view holder and later clears them. The
 * constructor looks each view up by id in the row view and assigns it to the holder's public
 * fields. unbind drops the holder reference and nulls those fields, and only the first unbind call
 * succeeds.
 */
package com.quavador.xtsmart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuya.api.R;

public class SceneOperAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public SceneOperAdapter.MyViewHolder target;

  @UiThread
  public SceneOperAdapter$MyViewHolder_ViewBinding(SceneOperAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row lacks this id or the view is not a TextView, and
    // the quoted field name appears in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvName'", TextView.class);
    target.layout = Utils.findRequiredView(source, com.tuya.ota.R.id.layout, "field 'layout'");
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneOperAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.layout = null;
    target.status = null;
  }
}
