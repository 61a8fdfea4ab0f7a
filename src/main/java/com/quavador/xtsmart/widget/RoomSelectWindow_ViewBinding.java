/*
 * Wires the tv_room view of a RoomSelectWindow layout to clickRoom through a debounced click
 * listener, and removes that listener on unbind.
 */
package com.quavador.xtsmart.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.xtsmart.R;

public class RoomSelectWindow_ViewBinding implements Unbinder {
  public RoomSelectWindow target;

  public View roomView;

  @UiThread
  public RoomSelectWindow_ViewBinding(final RoomSelectWindow target, View source) {
    this.target = target;

    View view;
    // Throws if tv_room is missing from source, so the window cannot be built without it.
    view = Utils.findRequiredView(source, R.id.tv_room, "method 'clickRoom'");
    roomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRoom();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomSelectWindow target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    roomView.setOnClickListener(null);
    roomView = null;
  }
}
