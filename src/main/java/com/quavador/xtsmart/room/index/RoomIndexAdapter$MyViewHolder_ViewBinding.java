/*
 * Fills a RoomIndexAdapter row holder's seven view fields from the inflated row, failing if an id
 * is missing or a view has the wrong type, and nulls them again on unbind. It sets no listeners,
 * because the adapter wires clicks on each bind.
 */
package com.quavador.xtsmart.room.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuya.api.R;

public class RoomIndexAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public RoomIndexAdapter.MyViewHolder target;

  @UiThread
  public RoomIndexAdapter$MyViewHolder_ViewBinding(RoomIndexAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The ids come from two R classes: delete uses com.tuya.ota.R, most others com.tuya.api.R, and
    // name is looked up by a numeric id.
    target.name = Utils.findRequiredViewAsType(source, 2131363247, "field 'name'", TextView.class);
    target.roomLayout = Utils.findRequiredView(source, R.id.roomLayout, "field 'roomLayout'");
    target.roomCnt = Utils.findRequiredViewAsType(source, R.id.roomCnt, "field 'roomCnt'", TextView.class);
    target.add = Utils.findRequiredView(source, R.id.add, "field 'add'");
    target.delete = Utils.findRequiredViewAsType(source, com.tuya.ota.R.id.delete, "field 'delete'", ImageView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.drag = Utils.findRequiredViewAsType(source, R.id.drag, "field 'drag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomIndexAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.roomLayout = null;
    target.roomCnt = null;
    target.add = null;
    target.delete = null;
    target.arrow = null;
    target.drag = null;
  }
}
