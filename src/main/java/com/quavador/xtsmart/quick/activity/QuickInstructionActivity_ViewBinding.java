/*
 * Binds QuickInstructionActivity's view fields and click handlers to views found under a source
 * view, and undoes this in unbind. The constructor looks up each required view by id, casts it
 * into the matching field, and gives the clickable views debouncing listeners that call the
 * activity's handlers. The view fields keep each clicked view so unbind can remove its listener.
 * Both title and arrow call clickTitle.
 */
package com.quavador.xtsmart.quick.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.xtsmart.R;

public class QuickInstructionActivity_ViewBinding implements Unbinder {
  public QuickInstructionActivity target;

  public View view2131362027;

  public View view2131361980;

  public View view2131363018;

  public View view2131363785;

  public View view2131361967;

  @UiThread
  public QuickInstructionActivity_ViewBinding(QuickInstructionActivity target) {
    // Uses the window's decor view as the source, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickInstructionActivity_ViewBinding(final QuickInstructionActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted
    // text names the field in that error.
    target.ctQuick = Utils.findRequiredViewAsType(source, R.id.ct_quick, "field 'ctQuick'", CommonTitle.class);
    // One lookup of btn_add_clock serves both the btnAddClock field and the onBtnAddViewClicked
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_add_clock, "field 'btnAddClock' and method 'onBtnAddViewClicked'");
    target.btnAddClock = Utils.castView(view, R.id.btn_add_clock, "field 'btnAddClock'", Button.class);
    view2131362027 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap navigates only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAddViewClicked();
      }
    });
    target.rlNoQuick = Utils.findRequiredViewAsType(source, R.id.rl_no_quick, "field 'rlNoQuick'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onBackViewClicked'");
    view2131361980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_view, "method 'onAddViewClicked'");
    view2131363018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddViewClicked();
      }
    });
    // title and arrow each get their own listener, and both call clickTitle.
    view = Utils.findRequiredView(source, R.id.title, "method 'clickTitle'");
    view2131363785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow, "method 'clickTitle'");
    view2131361967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickInstructionActivity target = this.target;
    // A second unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call hit the check above.
    this.target = null;

    target.ctQuick = null;
    target.btnAddClock = null;
    target.rlNoQuick = null;
    target.mRecyclerView = null;
    target.arrow = null;
    target.title = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view2131362027.setOnClickListener(null);
    view2131362027 = null;
    view2131361980.setOnClickListener(null);
    view2131361980 = null;
    view2131363018.setOnClickListener(null);
    view2131363018 = null;
    view2131363785.setOnClickListener(null);
    view2131363785 = null;
    view2131361967.setOnClickListener(null);
    view2131361967 = null;
  }
}
