/*
 * Connects RelevanceActivity's annotated fields to the views in its layout. Clicks on the clear
 * icon, the verify link and the submit button go to onViewClicked. The constructor looks up each
 * view by id and fails if one is missing or has the wrong type. It keeps the three clickable views
 * so that unbind can detach their listeners. unbind clears the target's view fields and listeners
 * and may run only once.
 */
package com.quavador.xtsmart.login.wx;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.xtsmart.login.R;

public class RelevanceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  public RelevanceActivity target;

  /**
   * Kept here because unbind nulls the target's fields first and still needs this view to remove
   * its listener.
   */
  public View viewMobileClear;

  public View viewGetVerify;

  public View viewMobileRelevance;

  @UiThread
  public RelevanceActivity_ViewBinding(RelevanceActivity target) {
    // Searches from the window's decor view, so every bound id must be somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelevanceActivity_ViewBinding(final RelevanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView. The
    // string names the field in that error.
    target.ivRelevanceLogo = Utils.findRequiredViewAsType(source, R.id.iv_relevance_logo, "field 'ivRelevanceLogo'", ImageView.class);
    target.etMobileRelevance = Utils.findRequiredViewAsType(source, R.id.et_mobile_relevance, "field 'etMobileRelevance'", EditText.class);
    // Clickable views are first found untyped, so the same View can get a listener and also be
    // cast into the target field.
    view = Utils.findRequiredView(source, R.id.iv_mobile_clear, "field 'ivMobileClear' and method 'onViewClicked'");
    target.ivMobileClear = Utils.castView(view, R.id.iv_mobile_clear, "field 'ivMobileClear'", ImageView.class);
    viewMobileClear = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etVerifyRelevance = Utils.findRequiredViewAsType(source, R.id.et_verify_relevance, "field 'etVerifyRelevance'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'tvGetVerify' and method 'onViewClicked'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'tvGetVerify'", TextView.class);
    viewGetVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTimeRelevance = Utils.findRequiredViewAsType(source, R.id.tv_time_relevance, "field 'tvTimeRelevance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_mobile_relevance, "field 'btnMobileRelevance' and method 'onViewClicked'");
    target.btnMobileRelevance = Utils.castView(view, R.id.btn_mobile_relevance, "field 'btnMobileRelevance'", Button.class);
    viewMobileRelevance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRelevance = Utils.findRequiredViewAsType(source, R.id.tv_relevance, "field 'tvRelevance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelevanceActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRelevanceLogo = null;
    target.etMobileRelevance = null;
    target.ivMobileClear = null;
    target.etVerifyRelevance = null;
    target.tvGetVerify = null;
    target.tvTimeRelevance = null;
    target.btnMobileRelevance = null;
    target.tvRelevance = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // the activity.
    viewMobileClear.setOnClickListener(null);
    viewMobileClear = null;
    viewGetVerify.setOnClickListener(null);
    viewGetVerify = null;
    viewMobileRelevance.setOnClickListener(null);
    viewMobileRelevance = null;
  }
}
