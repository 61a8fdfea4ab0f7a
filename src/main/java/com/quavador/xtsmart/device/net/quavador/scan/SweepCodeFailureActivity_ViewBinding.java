/*
 * Binds SweepCodeFailureActivity's back icon, failure image and retry button to its fields, and
 * routes debounced clicks on the back icon and retry button to onBackViewClicked and
 * onAgainScanViewClicked. Views are looked up by id under the given root, which for the
 * one-argument constructor is the window's decor view. unbind nulls the three fields, detaches
 * both listeners and drops its own view references, and it may run only once.
 */
package com.quavador.xtsmart.device.net.quavador.scan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.smart.config.mesh.R;

public class SweepCodeFailureActivity_ViewBinding implements Unbinder {
  public SweepCodeFailureActivity target;

  public View backView;

  public View againScanView;

  @UiThread
  public SweepCodeFailureActivity_ViewBinding(SweepCodeFailureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SweepCodeFailureActivity_ViewBinding(final SweepCodeFailureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_scan_failure_back, "field 'ivScanFailureBack' and method 'onBackViewClicked'");
    target.ivScanFailureBack = Utils.castView(view, R.id.iv_scan_failure_back, "field 'ivScanFailureBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackViewClicked();
      }
    });
    // The failure image has no click handler, so it is only looked up and stored, and is not kept
    // for unbind.
    target.ivNetworkFailure = Utils.findRequiredViewAsType(source, R.id.iv_network_failure, "field 'ivNetworkFailure'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_again_scan, "field 'btnAgainScan' and method 'onAgainScanViewClicked'");
    target.btnAgainScan = Utils.castView(view, R.id.btn_again_scan, "field 'btnAgainScan'", Button.class);
    againScanView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap on retry does not open the binding screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgainScanViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SweepCodeFailureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call throw.
    this.target = null;

    target.ivScanFailureBack = null;
    target.ivNetworkFailure = null;
    target.btnAgainScan = null;

    backView.setOnClickListener(null);
    backView = null;
    againScanView.setOnClickListener(null);
    againScanView = null;
  }
}
