/*
 * Connects the retry button in a ChildrenFragment view to its retry method through a debouncing
 * listener. The constructor requires btn_retry to be present in source, and unbind removes the
 * listener; unbind may run only once.
 */
package com.quavador.companionapp.module.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.home.R;

public class ChildrenFragment_ViewBinding implements Unbinder {
  public ChildrenFragment target;

  public View retryView;

  @UiThread
  public ChildrenFragment_ViewBinding(final ChildrenFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target also marks the bound state: null means unbind already ran, so a second call throws
    // instead of touching retryView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
