/*
 * Binds SceneOperWindow's recyclerView and title fields to views in its layout and routes clicks
 * on the confirm view to ok through a debounced listener. unbind clears the fields and the
 * listener.
 */
package com.quavador.xtsmart.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SceneOperWindow_ViewBinding implements Unbinder {
  public SceneOperWindow target;

  public View okView;

  @UiThread
  public SceneOperWindow_ViewBinding(final SceneOperWindow target, View source) {
    this.target = target;

    View view;
    // These assignments run during ButterKnife.bind in the window constructor, before it calls
    // title.setText.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, 2131363307, "method 'ok'");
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
    SceneOperWindow target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
