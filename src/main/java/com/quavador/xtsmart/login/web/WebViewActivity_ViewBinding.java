/*
 * Binds WebViewActivity's title and web views and its back-click handler, and releases them again.
 * The constructor looks up both required views, throwing if either is missing. It wires R.id.back
 * to onBackIconClickListener through a debouncing listener and keeps that view so unbind can
 * detach the listener. unbind clears the activity's fields and may run only once.
 */
package com.quavador.xtsmart.login.web;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.dca.web.CustomWebview;
import com.quavador.xtsmart.login.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity activity;

  /**
   * Kept only so unbind can remove the back view's click listener.
   */
  public View view2739;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity activity) {
    // Searches the window's decor view, so the content view must already be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.webViewTitle = Utils.findRequiredViewAsType(source, R.id.web_view_title, "field 'webViewTitle'", CommonTitle.class);
    activity.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", CustomWebview.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackIconClickListener'");
    view2739 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onBackIconClickListener();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    WebViewActivity activity = this.activity;
    // A cleared activity reference marks bindings already released, so a second unbind throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.webViewTitle = null;
    activity.webView = null;

    view2739.setOnClickListener(null);
    view2739 = null;
  }
}
