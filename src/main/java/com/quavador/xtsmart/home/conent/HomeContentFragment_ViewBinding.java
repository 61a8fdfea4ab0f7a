/*
 * Binds the fragment's grid and empty-state views by id and wires the add view's clicks to add()
 * through a debouncing listener; unbind clears all of them.
 */
package com.quavador.xtsmart.home.conent;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.api.R;

public class HomeContentFragment_ViewBinding implements Unbinder {
  public HomeContentFragment target;

  public View viewAdd;

  @UiThread
  public HomeContentFragment_ViewBinding(final HomeContentFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noDeviceLayout = Utils.findRequiredView(source, R.id.no_device_layout, "field 'noDeviceLayout'");
    // The click goes through DebouncingOnClickListener, so fast repeated taps on add do not open
    // the add screen several times.
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContentFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDeviceLayout = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
