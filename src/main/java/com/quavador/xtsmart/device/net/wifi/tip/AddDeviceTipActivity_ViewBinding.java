/*
 * Binds AddDeviceTipActivity's image view and Next button. It attaches debouncing click listeners
 * for next, prev and back, and a checked-change listener for the checkbox. unbind clears the two
 * fields, detaches every listener and throws if called twice.
 */
package com.quavador.xtsmart.device.net.wifi.tip;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.ota.R;

public class AddDeviceTipActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings were already released.
   */
  public AddDeviceTipActivity target;

  /**
   * Kept so unbind can detach the listeners; only next also has an activity field.
   */
  public View nextView,checkBoxView,prevView,backView;

  @UiThread
  public AddDeviceTipActivity_ViewBinding(AddDeviceTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceTipActivity_ViewBinding(final AddDeviceTipActivity target, View source) {
    this.target = target;

    View view;
    // The binder assigns imageView here, and initAnimation later looks it up again by the same id.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.status_light_imageview, "field 'imageView'", ImageView.class);
    // Next is looked up once and used both as the next field and as the view that calls next().
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // The checkbox is found as a plain View and cast to CompoundButton. A view of another type
    // under this id throws ClassCastException.
    view = Utils.findRequiredView(source, R.id.checkbox, "method 'checkChange'");
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Each checked-state change is forwarded with its new value, which checkChange uses to
        // enable or disable Next.
        target.checkChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.prev, "method 'prev'");
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prev();
      }
    });
    // back and prev both just finish the activity, so the two buttons behave the same.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceTipActivity target = this.target;
    // Calling unbind again after the bindings are cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.next = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    nextView.setOnClickListener(null);
    nextView = null;
    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    checkBoxView = null;
    prevView.setOnClickListener(null);
    prevView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
