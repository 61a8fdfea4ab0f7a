/*
 * Binds the audio picker's list into the activity's recyclerView field and routes back icon clicks
 * to onBackViewClicked. unbind reverses both and may run only once.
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

public class AudioSelActivity_ViewBinding implements Unbinder {
  public AudioSelActivity target;

  public View backView;

  @UiThread
  public AudioSelActivity_ViewBinding(AudioSelActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioSelActivity_ViewBinding(final AudioSelActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView, so the field is never left
    // null by a successful bind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon, "method 'onBackViewClicked'");
    backView = view;
    // The debouncing listener ignores clicks that come too close together, so the screen is not
    // finished twice by a double tap.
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
    AudioSelActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's list field is cleared as well, so code running after unbind must not use
    // recyclerView.
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
