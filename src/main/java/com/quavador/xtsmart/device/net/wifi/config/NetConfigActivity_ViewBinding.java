/*
 * Connects NetConfigActivity to its layout. The constructor looks up the ripple view and the icons
 * and labels of the three step rows, and hooks a debounced click on the back control to back.
 * unbind clears those fields and the listener, and a second call throws.
 */
package com.quavador.xtsmart.device.net.wifi.config;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.commonui.WaterRippleView;
import com.tuya.ota.R;

public class NetConfigActivity_ViewBinding implements Unbinder {
  public NetConfigActivity target;

  public View backView;

  @UiThread
  public NetConfigActivity_ViewBinding(NetConfigActivity target) {
    // Takes the root from the window's decor view, so it must be called after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetConfigActivity_ViewBinding(final NetConfigActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted description if the id is missing or the view has another
    // type. A layout change that drops one of these ids therefore fails at bind time, not later.
    target.wrvSearchDevice = Utils.findRequiredViewAsType(source, R.id.wrv_search_device, "field 'wrvSearchDevice'", WaterRippleView.class);
    target.findTv = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'findTv'", TextView.class);
    target.cloud = Utils.findRequiredViewAsType(source, R.id.ic_2, "field 'cloud'", ImageView.class);
    target.cloudTv = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'cloudTv'", TextView.class);
    target.init = Utils.findRequiredViewAsType(source, R.id.ic_3, "field 'init'", ImageView.class);
    target.initTv = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'initTv'", TextView.class);
    View view;
    // The back control has no activity field; backView keeps it only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetConfigActivity target = this.target;
    // this.target is nulled first, so any later unbind fails fast here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrvSearchDevice = null;
    target.findTv = null;
    target.cloud = null;
    target.cloudTv = null;
    target.init = null;
    target.initTv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
