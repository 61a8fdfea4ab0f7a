/*
 * Connects a QuickAddOperationActivity to its layout. The constructor looks up each required view
 * by id, stores the typed ones in the activity's fields, and attaches debounced click listeners
 * that forward to onSampleViewClicked, onBackViewClicked and onSaveViewClicked. The clicked views
 * are also kept here so that unbind can detach their listeners later. unbind may run at most once
 * after the constructor, and it clears both the activity's fields and the listeners.
 */
package com.quavador.xtsmart.quick.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.companionapp.module.commonui.EmojiEditText;

public class QuickAddOperationActivity_ViewBinding implements Unbinder {
  public QuickAddOperationActivity target;

  /**
   * Held only so unbind can remove the click listener; the same view is also stored in
   * tvQuickAddSample.
   */
  public View view2131364237;

  public View view2131361980;

  public View view2131363018;

  @UiThread
  public QuickAddOperationActivity_ViewBinding(QuickAddOperationActivity target) {
    // Binding against the window's decor view lets the id lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickAddOperationActivity_ViewBinding(final QuickAddOperationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException, quoting its description string, when
    // the id is missing or the view has another type, so a layout mismatch fails at bind time
    // rather than on first use.
    target.ctQuickAdd = Utils.findRequiredViewAsType(source, 2131362202, "field 'ctQuickAdd'", CommonTitle.class);
    target.eetQuickAdd = Utils.findRequiredViewAsType(source, 2131362300, "field 'eetQuickAdd'", EmojiEditText.class);
    target.rlQuickAdd = Utils.findRequiredViewAsType(source, 2131363539, "field 'rlQuickAdd'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131364237, "field 'tvQuickAddSample' and method 'onSampleViewClicked'");
    target.tvQuickAddSample = Utils.castView(view, 2131364237, "field 'tvQuickAddSample'", TextView.class);
    view2131364237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSampleViewClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131361980, "method 'onBackViewClicked'");
    view2131361980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackViewClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363018, "method 'onSaveViewClicked'");
    view2131363018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickAddOperationActivity target = this.target;
    // A second unbind stops here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctQuickAdd = null;
    target.eetQuickAdd = null;
    target.rlQuickAdd = null;
    target.tvQuickAddSample = null;

    view2131364237.setOnClickListener(null);
    view2131364237 = null;
    view2131361980.setOnClickListener(null);
    view2131361980 = null;
    view2131363018.setOnClickListener(null);
    view2131363018 = null;
  }
}
