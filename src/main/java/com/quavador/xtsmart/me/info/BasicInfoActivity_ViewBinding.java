/*
 * Binds a BasicInfoActivity's views and click handlers to a root view, then detaches them on
 * request. The constructor resolves each required id, assigns the view fields on the activity, and
 * puts debounced click listeners on six views. Those listeners forward to changeImg,
 * changeUsername, changeSex, changePhone, onBackViewClicked and logout. The clickable views are
 * kept here so unbind can clear their listeners. unbind may run only once; afterwards every bound
 * field on the activity is null.
 */
package com.quavador.xtsmart.me.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.tuya.smart.bizbundle.device_activator.R;

public class BasicInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind so a second call is detected.
   */
  public BasicInfoActivity target;

  public View viewChangImg;

  public View viewUsername;

  public View viewSex;

  public View viewPhone;

  public View viewBack;

  public View viewLogout;

  @UiThread
  public BasicInfoActivity_ViewBinding(BasicInfoActivity target) {
    // Uses the decor view as the root, so all required ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicInfoActivity_ViewBinding(final BasicInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ctBasicinfo = Utils.findRequiredViewAsType(source, 2131362199, "field 'ctBasicinfo'", CommonTitle.class);
    target.ivMe = Utils.findRequiredViewAsType(source, 2131362797, "field 'ivMe'", ImageView.class);
    // One lookup serves both the field and the click handler; the description names both, so a
    // missing id reports which handler needed it.
    view = Utils.findRequiredView(source, 2131363024, "field 'llChangImg' and method 'changeImg'");
    target.llChangImg = Utils.castView(view, 2131363024, "field 'llChangImg'", LinearLayout.class);
    viewChangImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeImg();
      }
    });
    // llLine, lineName and lineSex are plain Views, so no cast or type check is done for them.
    target.llLine = Utils.findRequiredView(source, 2131363058, "field 'llLine'");
    // This id comes from the R class of a different package, so it must resolve to the same view
    // the activity's @BindView(R.id.tv_username) expects.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    view = Utils.findRequiredView(source, 2131363109, "field 'llUsername' and method 'changeUsername'");
    target.llUsername = Utils.castView(view, 2131363109, "field 'llUsername'", LinearLayout.class);
    viewUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeUsername();
      }
    });
    target.lineName = Utils.findRequiredView(source, 2131362990, "field 'lineName'");
    target.tvSex = Utils.findRequiredViewAsType(source, 2131364271, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, 2131363086, "field 'llSex' and method 'changeSex'");
    target.llSex = Utils.castView(view, 2131363086, "field 'llSex'", LinearLayout.class);
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSex();
      }
    });
    target.lineSex = Utils.findRequiredView(source, 2131362992, "field 'lineSex'");
    target.tvPhone = Utils.findRequiredViewAsType(source, 2131364214, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, 2131363072, "field 'llPhone' and method 'changePhone'");
    target.llPhone = Utils.castView(view, 2131363072, "field 'llPhone'", LinearLayout.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhone();
      }
    });
    // Back and logout views are looked up only to attach listeners; the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, 2131361980, "method 'onBackViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackViewClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363123, "method 'logout'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicInfoActivity target = this.target;
    // A repeated unbind fails with IllegalStateException because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctBasicinfo = null;
    target.ivMe = null;
    target.llChangImg = null;
    target.llLine = null;
    target.tvUsername = null;
    target.llUsername = null;
    target.lineName = null;
    target.tvSex = null;
    target.llSex = null;
    target.lineSex = null;
    target.tvPhone = null;
    target.llPhone = null;

    // Clearing each listener drops the anonymous classes, which hold the activity through the
    // captured target.
    viewChangImg.setOnClickListener(null);
    viewChangImg = null;
    viewUsername.setOnClickListener(null);
    viewUsername = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
