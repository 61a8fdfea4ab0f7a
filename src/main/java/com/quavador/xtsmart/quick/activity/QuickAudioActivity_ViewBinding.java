/*
 * Connects a QuickAudioActivity to its layout by id. rlType doubles as the click target for
 * onSelTypeClicked, tvType is only looked up, and two further views forward clicks to
 * onBackViewClicked and onSubmitViewClicked through debounced listeners. unbind reverses this
 * once, clearing the activity's fields and each listener.
 */
package com.quavador.xtsmart.quick.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuickAudioActivity_ViewBinding implements Unbinder {
  public QuickAudioActivity target;

  /**
   * Kept only so unbind can detach the listener from the same view that is stored in rlType.
   */
  public View view2131363572;

  public View view2131361980;

  public View view2131363018;

  @UiThread
  public QuickAudioActivity_ViewBinding(QuickAudioActivity target) {
    // The decor view is the root of the activity's window, so every id in the layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickAudioActivity_ViewBinding(final QuickAudioActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the id is missing, so the rlType field
    // and its click handler fail together.
    view = Utils.findRequiredView(source, 2131363572, "field 'rlType' and method 'onSelTypeClicked'");
    target.rlType = Utils.castView(view, 2131363572, "field 'rlType'", RelativeLayout.class);
    view2131363572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelTypeClicked();
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, 2131364338, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, 2131361980, "method 'onBackViewClicked'");
    view2131361980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackViewClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363018, "method 'onSubmitViewClicked'");
    view2131363018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickAudioActivity target = this.target;
    // Guards against a second unbind; the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlType = null;
    target.tvType = null;

    view2131363572.setOnClickListener(null);
    view2131363572 = null;
    view2131361980.setOnClickListener(null);
    view2131361980 = null;
    view2131363018.setOnClickListener(null);
    view2131363018 = null;
  }
}
