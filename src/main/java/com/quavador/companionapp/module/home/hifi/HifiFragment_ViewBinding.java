/*
 * Fills HifiFragment's two view fields from the views with ids swipe_refresh_ly and recycler_view
 * under the given root, failing if either is missing or has the wrong type; unbind sets both
 * fields back to null.
 */
package com.quavador.companionapp.module.home.hifi;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.home.R;

public class HifiFragment_ViewBinding implements Unbinder {
  private HifiFragment target;

  @UiThread
  public HifiFragment_ViewBinding(HifiFragment target, View source) {
    this.target = target;

    target.swipeRefreshLy = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_ly, "field 'swipeRefreshLy'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HifiFragment target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLy = null;
    target.recyclerView = null;
  }
}
