/*
 * Binds the popup's fields and click handlers to views in the inflated layout, and undoes that in
 * unbind(). The constructor looks up each required view, which fails if the layout lacks one, and
 * routes the cancel and OK views through debouncing listeners to cancel() and ok(). unbind()
 * clears those fields and listeners and may run only once.
 */
package com.quavador.xtsmart.widget;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SceneValueWindow_ViewBinding implements Unbinder {
  public SceneValueWindow target;

  public View cancelView;
  public View okView;

  @UiThread
  public SceneValueWindow_ViewBinding(final SceneValueWindow target, View source) {
    this.target = target;

    target.valuePicker = Utils.findRequiredViewAsType(source, R.id.value_picker, "field 'valuePicker'", NumberPicker.class);
    target.comparePicker = Utils.findRequiredViewAsType(source, R.id.compare_picker, "field 'comparePicker'", NumberPicker.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    cancelView = Utils.findRequiredView(source, com.tuya.api.R.id.tv_cancel, "method 'cancel'");
    // Debouncing drops a click that comes right after another, so a double tap does not report
    // twice.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    okView = Utils.findRequiredView(source, R.id.tv_ok, "method 'ok'");
    okView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneValueWindow target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valuePicker = null;
    target.comparePicker = null;
    target.titleTv = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
