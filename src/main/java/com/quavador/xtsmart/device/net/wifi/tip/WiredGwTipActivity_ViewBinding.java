/*
 * Binds WiredGwTipActivity's Next button and its next, checkChange, prev and back handlers, using
 * the same find-cast-listen pattern as the other binders. Only next becomes an activity field; the
 * checkbox, prev and back views are kept here just so unbind can detach their listeners.
 */
package com.quavador.xtsmart.device.net.wifi.tip;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.ota.R;

public final class WiredGwTipActivity_ViewBinding implements Unbinder {
  public WiredGwTipActivity target;

  /**
   * Views whose listeners unbind must remove.
   */
  public View nextView,checkBoxView,prevView,backView;

  @UiThread
  public WiredGwTipActivity_ViewBinding(WiredGwTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WiredGwTipActivity_ViewBinding(final WiredGwTipActivity target, View source) {
    // Stored so the listeners and unbind can reach the activity; unbind resets it to null.
    this.target = target;

    View view;
    // Next is found once and serves both as the field and as the click target for next().
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'next'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // The checkbox view is cast to CompoundButton to get the checked-change callback; any other
    // view type throws ClassCastException.
    view = Utils.findRequiredView(source, R.id.checkbox, "method 'checkChange'");
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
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
    // The back view calls back(), separately from the prev view.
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
  public void unbind() {
    WiredGwTipActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // next is the only activity field this binder sets, so it is the only one cleared.
    target.next = null;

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
