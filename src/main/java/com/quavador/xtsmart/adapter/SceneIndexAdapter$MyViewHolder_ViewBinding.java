/*
 * Finds the name text, task text and icon image of a SceneIndexAdapter.MyViewHolder in its item
 * view, and unbind() drops those references. A lookup throws if its id is missing or has the wrong
 * type.
 */
package com.quavador.xtsmart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuya.api.R;

public class SceneIndexAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public SceneIndexAdapter.MyViewHolder target;

  @UiThread
  public SceneIndexAdapter$MyViewHolder_ViewBinding(SceneIndexAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneIndexAdapter.MyViewHolder target = this.target;
    // Only the first unbind() succeeds, and a repeat throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTask = null;
    target.imageView = null;
  }
}
