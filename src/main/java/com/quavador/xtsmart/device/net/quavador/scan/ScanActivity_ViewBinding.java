/*
 * Connects ScanActivity's layout views to its fields and click handlers, and undoes that wiring on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each required view by id, stores it in the target's fields and attaches
 * debounced click listeners that forward to onBackViewClicked and onPhotoViewClicked. backView and
 * photoView keep the clickable views so that unbind can detach their listeners after it nulls the
 * target's fields.
 */
package com.quavador.xtsmart.device.net.quavador.scan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.smart.config.mesh.R;

public class ScanActivity_ViewBinding implements Unbinder {
  public ScanActivity target;

  public View backView;

  public View photoView;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, so the layout must contain every
    // id bound here.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_back, "field 'ivScanBack' and method 'onBackViewClicked'");
    target.ivScanBack = Utils.castView(view, R.id.iv_scan_back, "field 'ivScanBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_photo, "field 'tvScanPhoto' and method 'onPhotoViewClicked'");
    target.tvScanPhoto = Utils.castView(view, R.id.tv_scan_photo, "field 'tvScanPhoto'", TextView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // unbind works only once: a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.ivScanBack = null;
    target.tvScanPhoto = null;

    backView.setOnClickListener(null);
    backView = null;
    photoView.setOnClickListener(null);
    photoView = null;
  }
}
