/*
 * Connects MeFragment's layout to its fields and click handlers. The constructor finds each
 * required view in the source hierarchy, stores the avatar and name views into the fragment, and
 * hooks six views to debounced listeners that call the matching click method. Each clickable view
 * is also kept in a field so unbind can detach its listener. Build it once per bound layout and
 * call unbind exactly once, because a second call throws.
 */
package com.quavador.xtsmart.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.xtsmart.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  public MeFragment target;

  public View view2131362292;

  public View view2131362409;

  public View view2131362414;

  public View view2131363230;

  public View view2131361821;

  public View view2131362655;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The findRequiredView helpers throw when the id is absent from the layout, so every id bound
    // here must exist in the inflated view.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.loginName = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'loginName'", TextView.class);
    view = Utils.findRequiredView(source, 2131362292, "method 'clickName'");
    view2131362292 = view;
    // The debouncing listener ignores a rapid repeat click, so a quick double tap does not open
    // the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_family, "method 'clickFamily'");
    view2131362409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFamily();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'clickFeedback'");
    view2131362414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_music, "method 'clickMusic'");
    view2131363230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMusic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'clickAboutUs'");
    view2131361821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ins, "method 'clickIns'");
    view2131362655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIns();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Guards against a second unbind; the fields are cleared only after this check, so the
    // fragment stops holding views of a destroyed layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.loginName = null;

    // Removing each listener drops its reference to the fragment before the view field itself is
    // nulled.
    view2131362292.setOnClickListener(null);
    view2131362292 = null;
    view2131362409.setOnClickListener(null);
    view2131362409 = null;
    view2131362414.setOnClickListener(null);
    view2131362414 = null;
    view2131363230.setOnClickListener(null);
    view2131363230 = null;
    view2131361821.setOnClickListener(null);
    view2131361821 = null;
    view2131362655.setOnClickListener(null);
    view2131362655 = null;
  }
}
