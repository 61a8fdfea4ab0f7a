/*
 * Binds WiFiInputActivity's views and click handlers. The constructor finds each view under the
 * source root, stores it in the activity's fields and attaches debouncing click listeners that
 * call onLinkViewClicked, onBackViewClicked and onWifiInputClicked. unbind undoes all of this and
 * may be called only once.
 */
package com.quavador.xtsmart.device.net.wifi.input;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.tuya.ota.R;

public class WiFiInputActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public WiFiInputActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners. tv_wifi_input and
   * iv_back_view are kept only here, with no activity field.
   */
  public View linkInputView,backView,wifiInputView;

  @UiThread
  public WiFiInputActivity_ViewBinding(WiFiInputActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WiFiInputActivity_ViewBinding(final WiFiInputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.ctWifiInput = Utils.findRequiredViewAsType(source, R.id.ct_wifi_input, "field 'ctWifiInput'", CommonTitle.class);
    target.tvWifiInputName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_input_name, "field 'tvWifiInputName'", EditText.class);
    target.etInputPsw = Utils.findRequiredViewAsType(source, R.id.et_input_psw, "field 'etInputPsw'", EditText.class);
    // btn_link_input is both a field and a click target, so it is looked up once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_link_input, "field 'btnLinkInput' and method 'onLinkViewClicked'");
    target.btnLinkInput = Utils.castView(view, R.id.btn_link_input, "field 'btnLinkInput'", Button.class);
    linkInputView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that follows another too quickly, so
    // a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkViewClicked();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    backView = Utils.findRequiredView(source, R.id.iv_back_view, "method 'onBackViewClicked'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackViewClicked();
      }
    });
    wifiInputView = Utils.findRequiredView(source, R.id.tv_wifi_input, "method 'onWifiInputClicked'");
    wifiInputView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWifiInputClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WiFiInputActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctWifiInput = null;
    target.tvWifiInputName = null;
    target.etInputPsw = null;
    target.btnLinkInput = null;
    target.rootLayout = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    linkInputView.setOnClickListener(null);
    linkInputView = null;
    backView.setOnClickListener(null);
    backView = null;
    wifiInputView.setOnClickListener(null);
    wifiInputView = null;
  }
}
