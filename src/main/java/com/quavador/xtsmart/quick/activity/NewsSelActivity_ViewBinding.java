/*
 * Binds the news picker's list into the activity's recyclerView field and routes back icon clicks
 * to onBackViewClicked. unbind reverses both and may run only once.
 */
package com.quavador.xtsmart.quick.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.smart.scene.ext.R;

public class NewsSelActivity_ViewBinding implements Unbinder {
  public NewsSelActivity target;

  public View backView;

  @UiThread
  public NewsSelActivity_ViewBinding(NewsSelActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsSelActivity_ViewBinding(final NewsSelActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView, so a successful bind always
    // sets the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon, "method 'onBackViewClicked'");
    backView = view;
    // The debouncing listener ignores clicks that come too close together, so a double tap calls
    // finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSelActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's list field is cleared as well and must not be used after unbind.
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
