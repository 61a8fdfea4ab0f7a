/*
 * Attaches debounced click listeners to SweepCodeBindingActivity's back view (iv_back) and scan
 * view (button), forwarding clicks to onBackClicked and onScanClicked. No fields of the activity
 * are set. The one-argument constructor uses the window's decor view as the lookup root. unbind
 * removes both listeners and can run only once; any later call throws.
 */
package com.quavador.xtsmart.device.net.quavador.scan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.smart.config.mesh.R;

public class SweepCodeBindingActivity_ViewBinding implements Unbinder {
  public SweepCodeBindingActivity target;

  public View backView;

  public View scanView;

  @UiThread
  public SweepCodeBindingActivity_ViewBinding(SweepCodeBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SweepCodeBindingActivity_ViewBinding(final SweepCodeBindingActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method, because no field of the target is bound to this view.
    // It appears in the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "method 'onScanClicked'");
    // Kept so that unbind can later remove this view's listener.
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SweepCodeBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
