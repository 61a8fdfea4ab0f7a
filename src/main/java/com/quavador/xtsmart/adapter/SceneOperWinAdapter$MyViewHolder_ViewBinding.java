/*
 * Binds the five views of a SceneOperWinAdapter row (two texts, an image, a check box and a
 * progress bar) to the holder's fields, and clears them on unbind. The constructor resolves each
 * id in the row view and casts it. unbind nulls the target first, so only the first call succeeds
 * and any later call throws.
 */
package com.quavador.xtsmart.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuya.api.R;

public class SceneOperWinAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public SceneOperWinAdapter.MyViewHolder target;

  @UiThread
  public SceneOperWinAdapter$MyViewHolder_ViewBinding(SceneOperWinAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row lacks that id or holds a view of
    // another type.
    target.tvName = Utils.findRequiredViewAsType(source, 2131363247, "field 'tvName'", TextView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tvTask, "field 'tvTask'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneOperWinAdapter.MyViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTask = null;
    target.imageView = null;
    target.cb = null;
    target.progressBar = null;
  }
}
