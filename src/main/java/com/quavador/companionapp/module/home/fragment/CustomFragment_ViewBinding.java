/*
 * Fills CustomFragment's empty layout, retry button and RecyclerView from the inflated view, and
 * routes retry clicks through a debouncing listener. Each lookup requires the view to exist with
 * the expected type, so a layout without content_null, btn_retry or rv_home_phonic fails here in
 * the constructor. unbind clears the three fields and the listener.
 */
package com.quavador.companionapp.module.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.home.R;

public class CustomFragment_ViewBinding implements Unbinder {
  public CustomFragment target;

  public View retryView;

  @UiThread
  public CustomFragment_ViewBinding(final CustomFragment target, View source) {
    this.target = target;

    View view;
    target.mLinearLayoutNull = Utils.findRequiredViewAsType(source, R.id.content_null, "field 'mLinearLayoutNull'", LinearLayout.class);
    // btn_retry is looked up once; the view serves as the button field and as the click target,
    // and is kept as retryView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'button' and method 'retry'");
    target.button = Utils.castView(view, R.id.btn_retry, "field 'button'", Button.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_phonic, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local before the field is nulled, so the view fields can still be
    // cleared; a second unbind throws.
    CustomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayoutNull = null;
    target.button = null;
    target.mRecyclerView = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
