/*
 * Connects RoomSetActivity to its layout. The constructor looks up the list and the skip text,
 * stores them in the activity's fields, and attaches debounced click listeners that call jump and
 * back. unbind reverses this by clearing the fields and listeners, and it may run only once per
 * binding.
 */
package com.quavador.xtsmart.device.net.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.ota.R;

public class RoomSetActivity_ViewBinding implements Unbinder {
  public RoomSetActivity target;

  public View jumpView;

  public View backView;

  @UiThread
  public RoomSetActivity_ViewBinding(RoomSetActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomSetActivity_ViewBinding(final RoomSetActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // One view serves both as the jumpTxt field and as the jump click target. The quoted
    // description is used in the error if the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'jumpTxt' and method 'jump'");
    target.jumpTxt = Utils.castView(view, R.id.tv_right, "field 'jumpTxt'", TextView.class);
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
    // The back control has no activity field; backView keeps it only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomSetActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.jumpTxt = null;

    // Removing the listeners drops the anonymous handlers that hold a reference to the activity.
    jumpView.setOnClickListener(null);
    jumpView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
