/*
 * Connects NetFailActivity to its layout. The constructor finds the tip text for tipTv and
 * attaches a debounced click on the retry button that calls retry. unbind clears the field and the
 * listener, and it throws on a second call because target is already null.
 */
package com.quavador.xtsmart.device.net.wifi.config;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.ota.R;

public class NetFailActivity_ViewBinding implements Unbinder {
  public NetFailActivity target;

  public View retryView;

  @UiThread
  public NetFailActivity_ViewBinding(NetFailActivity target) {
    // Uses the window's decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetFailActivity_ViewBinding(final NetFailActivity target, View source) {
    this.target = target;

    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTv'", TextView.class);
    View view;
    // The retry button has no activity field; retryView keeps it only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'retry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTv = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
