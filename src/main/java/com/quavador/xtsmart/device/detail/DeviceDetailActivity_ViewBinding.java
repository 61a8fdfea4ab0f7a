/*
 * Wires DeviceDetailActivity to its layout with ButterKnife. The constructor finds the required
 * views, assigns the activity's view fields and attaches debouncing click listeners that call
 * menu, clickRoom, clickName and back. The clickable views are kept in fields so that unbind can
 * detach their listeners and drop every reference.
 */
package com.quavador.xtsmart.device.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.api.R;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  public DeviceDetailActivity target;

  public View menuButton;

  public View roomButton;

  public View nameButton;

  public View backButton;

  @UiThread
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.roomTv = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'roomTv'", TextView.class);
    // The menu view is both a field and a click target, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'menu'");
    target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
    menuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menu();
      }
    });
    target.gwSubDeviceLayout = Utils.findRequiredView(source, R.id.devices_layout, "field 'gwSubDeviceLayout'");
    target.gwSubdeviceRv = Utils.findRequiredViewAsType(source, R.id.devices_rv, "field 'gwSubdeviceRv'", RecyclerView.class);
    // tv_room and tv_name are looked up again for their click handlers, even though the same views
    // already fill roomTv and nameTv.
    view = Utils.findRequiredView(source, R.id.tv_room, "method 'clickRoom'");
    roomButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "method 'clickName'");
    nameButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backButton = view;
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
    // A second unbind throws because target is cleared first. The view fields are set to null
    // before the four listeners are removed.
    DeviceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.roomTv = null;
    target.menu = null;
    target.gwSubDeviceLayout = null;
    target.gwSubdeviceRv = null;

    menuButton.setOnClickListener(null);
    menuButton = null;
    roomButton.setOnClickListener(null);
    roomButton = null;
    nameButton.setOnClickListener(null);
    nameButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
