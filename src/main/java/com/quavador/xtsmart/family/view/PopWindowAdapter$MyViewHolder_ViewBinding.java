/*
 * Fills the three view fields of a PopWindowAdapter.MyViewHolder from its item view by id, and
 * fails if any of them is absent. unbind nulls the same three fields again.
 */
package com.quavador.xtsmart.family.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuya.api.R;

public class PopWindowAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public PopWindowAdapter.MyViewHolder holder;

  @UiThread
  public PopWindowAdapter$MyViewHolder_ViewBinding(PopWindowAdapter.MyViewHolder holder,
      View source) {
    this.holder = holder;

    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvName'", TextView.class);
    // This id comes from a different R class than the other two fields, matching the holder's
    // @BindView annotation for layout.
    holder.layout = Utils.findRequiredViewAsType(source, com.tuya.ota.R.id.layout, "field 'layout'", RelativeLayout.class);
    holder.checkedImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'checkedImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopWindowAdapter.MyViewHolder holder = this.holder;
    // A second unbind throws because holder is set to null just below on the first call.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvName = null;
    holder.layout = null;
    holder.checkedImage = null;
  }
}
