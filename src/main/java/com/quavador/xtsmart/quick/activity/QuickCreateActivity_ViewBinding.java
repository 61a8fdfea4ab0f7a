/*
 * Connects a QuickCreateActivity to its layout by view id. The constructor stores six views in the
 * activity's fields and gives five views debounced click listeners that call the matching handler.
 * Three of those views are also fields (tvAddClaim, llAddClaim, llAddOperation), while the back
 * and submit views are only listened to. Each clicked view is also kept in a field here, because
 * unbind needs it to remove the listener after the activity's own fields are cleared. unbind may
 * run only once per binding.
 */
package com.quavador.xtsmart.quick.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyan.dragrecyclerview.DragRecyclerView;

import com.quavador.companionapp.module.commonui.CommonTitle;

public class QuickCreateActivity_ViewBinding implements Unbinder {
  public QuickCreateActivity target;

  /**
   * Same view as tvAddClaim, kept separately so its listener can still be removed once the
   * activity field is nulled.
   */
  public View view2131363996;

  public View view2131363015;

  public View view2131363016;

  public View view2131361980;

  public View view2131363018;

  @UiThread
  public QuickCreateActivity_ViewBinding(QuickCreateActivity target) {
    // Searches from the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickCreateActivity_ViewBinding(final QuickCreateActivity target, View source) {
    this.target = target;

    View view;
    target.ctQuickCreate = Utils.findRequiredViewAsType(source, 2131362203, "field 'ctQuickCreate'", CommonTitle.class);
    // findRequiredView fails with IllegalStateException naming this field and method when the id
    // is absent, and castView fails the same way when the view is not a TextView.
    view = Utils.findRequiredView(source, 2131363996, "field 'tvAddClaim' and method 'onTvClaimViewClicked'");
    target.tvAddClaim = Utils.castView(view, 2131363996, "field 'tvAddClaim'", TextView.class);
    view2131363996 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's handling
    // has been reset on the main thread, which keeps rapid taps from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvClaimViewClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363015, "field 'llAddClaim' and method 'onAddClaimViewClicked'");
    target.llAddClaim = Utils.castView(view, 2131363015, "field 'llAddClaim'", LinearLayout.class);
    view2131363015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClaimViewClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363016, "field 'llAddOperation' and method 'onAddOperationViewClicked'");
    target.llAddOperation = Utils.castView(view, 2131363016, "field 'llAddOperation'", LinearLayout.class);
    view2131363016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddOperationViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363542, "field 'mRecyclerView'", DragRecyclerView.class);
    target.mRecyclerViewAddClaim = Utils.findRequiredViewAsType(source, 2131363540, "field 'mRecyclerViewAddClaim'", RecyclerView.class);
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
    QuickCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind fails the check above instead of touching
    // released views.
    this.target = null;

    target.ctQuickCreate = null;
    target.tvAddClaim = null;
    target.llAddClaim = null;
    target.llAddOperation = null;
    target.mRecyclerView = null;
    target.mRecyclerViewAddClaim = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // captured as target.
    view2131363996.setOnClickListener(null);
    view2131363996 = null;
    view2131363015.setOnClickListener(null);
    view2131363015 = null;
    view2131363016.setOnClickListener(null);
    view2131363016 = null;
    view2131361980.setOnClickListener(null);
    view2131361980 = null;
    view2131363018.setOnClickListener(null);
    view2131363018 = null;
  }
}
