/*
 * Binds HifiCategoryActivity's refresh layout, list and header, and routes taps on the back view
 * to backPressed. The one-argument constructor searches from the window's decor view. unbind
 * clears the fields and the back view's click listener; a second call throws because target is
 * already null.
 */
package com.quavador.companionapp.module.home.hifi;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.home.R;

public class HifiCategoryActivity_ViewBinding implements Unbinder {
  public HifiCategoryActivity target;

  public View backView;

  @UiThread
  public HifiCategoryActivity_ViewBinding(HifiCategoryActivity target) {
    // Delegates with the activity's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HifiCategoryActivity_ViewBinding(final HifiCategoryActivity target, View source) {
    this.target = target;

    target.swipeRefreshLy = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_ly, "field 'swipeRefreshLy'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.id_activity_header, "field 'header'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'backPressed'");
    // Kept so unbind can detach the listener later.
    backView = view;
    // The debouncing listener collapses rapid repeat taps into a single backPressed call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HifiCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLy = null;
    target.recyclerView = null;
    target.header = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous class.
    backView.setOnClickListener(null);
    backView = null;
  }
}
