/*
 * Connects WeatherSelActivity to its layout. It assigns the recycler view and routes taps on
 * back_view to onBackViewClicked through a debouncing listener. unbind reverses both steps and is
 * allowed only once.
 */
package com.quavador.xtsmart.quick.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.smart.scene.ext.R;

public class WeatherSelActivity_ViewBinding implements Unbinder {
  public WeatherSelActivity target;

  public View backView;

  @UiThread
  public WeatherSelActivity_ViewBinding(WeatherSelActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherSelActivity_ViewBinding(final WeatherSelActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a descriptive exception naming the field if the id is missing or has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onBackViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherSelActivity target = this.target;
    // A second unbind throws because target was already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
