/*
 * Attaches a ZigbeeSelectWindow to its views. It finds the RecyclerView and the cancel and OK
 * buttons under a root view, stores the list in the window, and wires each button to the window's
 * matching method through a debouncing click listener. The one-argument constructor uses the
 * window's decor view as the root. The button views are kept so that unbind can remove their
 * listeners and drop every reference, and unbind may run only once.
 */
package com.quavador.xtsmart.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.smart.map.R;

public class ZigbeeSelectWindow_ViewBinding implements Unbinder {
  public ZigbeeSelectWindow target;

  public View cancelView;

  public View okView;

  @UiThread
  public ZigbeeSelectWindow_ViewBinding(ZigbeeSelectWindow target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZigbeeSelectWindow_ViewBinding(final ZigbeeSelectWindow target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'clickCancel'");
    cancelView = view;
    // DebouncingOnClickListener ignores a quick repeat click, so a double tap reaches clickCancel
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'ok'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZigbeeSelectWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    // The listeners are removed before the views are dropped, so the buttons stop holding the
    // window through the anonymous listeners.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
