/*
 * Connects RoomAddActivity to its layout. It assigns the name field et and routes taps on
 * back_view to back and on tv_right to save, each through a debouncing listener. unbind clears the
 * field, detaches both listeners and drops the stored views. It throws if the bindings were
 * already cleared.
 */
package com.quavador.xtsmart.room.add;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.smart.map.R;

public class RoomAddActivity_ViewBinding implements Unbinder {
  public RoomAddActivity target;

  public View backView;

  public View saveView;

  @UiThread
  public RoomAddActivity_ViewBinding(RoomAddActivity target) {
    // The one-argument form uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomAddActivity_ViewBinding(final RoomAddActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails immediately with a message naming the field.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_view, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // The save button id comes from a different R class than the others, matching the id used in
    // the activity's @OnClick.
    view = Utils.findRequiredView(source, com.tuya.ota.R.id.tv_right, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomAddActivity target = this.target;
    // Guards against a double unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
