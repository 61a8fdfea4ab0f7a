/*
 * Connects a QuickNewsActivity to its layout by filling rlType and tvType. It also routes clicks
 * on the type row, the back view and the submit view to the activity's three handlers. The views
 * that got listeners are kept in the three view fields so that unbind can remove those listeners
 * and drop the references. unbind may be called only once.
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

import com.quavador.xtsmart.R;

public class QuickNewsActivity_ViewBinding implements Unbinder {
  public QuickNewsActivity target;

  public View view2131363572;

  public View view2131361980;

  public View view2131363018;

  @UiThread
  public QuickNewsActivity_ViewBinding(QuickNewsActivity target) {
    // With no root given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickNewsActivity_ViewBinding(final QuickNewsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onSelTypeClicked'");
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    view2131363572 = view;
    // The debouncing listener passes a click on to the activity but drops repeated clicks that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelTypeClicked();
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onBackViewClicked'");
    view2131361980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_view, "method 'onSubmitViewClicked'");
    view2131363018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlType = null;
    target.tvType = null;

    // Removing the listeners stops the views from holding the activity through the click callbacks
    // after unbind.
    view2131363572.setOnClickListener(null);
    view2131363572 = null;
    view2131361980.setOnClickListener(null);
    view2131361980 = null;
    view2131363018.setOnClickListener(null);
    view2131363018 = null;
  }
}
