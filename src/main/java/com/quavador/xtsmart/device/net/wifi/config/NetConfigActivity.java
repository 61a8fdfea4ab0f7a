/*
 * Shows progress while a device joins the network and lets the user abort. onCreate picks one of
 * three pairing modes from the injected extras and starts the ripple animation. The presenter
 * reports progress through findDevice, registerCloud and showInitDevice, and each of these updates
 * one of three step rows. Both the system back key and the back button open a confirm dialog; its
 * positive button stops the presenter and closes the screen. onDestroy stops the animation.
 */
package com.quavador.xtsmart.device.net.wifi.config;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.companionapp.module.commonui.WaterRippleView;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tuya.ota.R;

import unnamed.GatewayConfigView;
import unnamed.AddDeviceView;
import unnamed.NetConfigPresenter;
import unnamed.ConfirmDialog;

@Route(path = "/device/net/wifi/config/NetConfigActivity")
public class NetConfigActivity extends BaseActivity<GatewayConfigView> implements AddDeviceView {
    @BindView(R.id.tv_1)
    public TextView findTv;
    @BindView(R.id.ic_2)
    public ImageView  cloud;
    @BindView(R.id.tv_2)
    public TextView   cloudTv;
    @BindView(R.id.ic_3)
    public ImageView  init;
    @BindView(R.id.tv_3)
    public TextView   initTv;

    @BindView(R.id.wrv_search_device)
    public WaterRippleView wrvSearchDevice;
    //ssid
    @Autowired(name = "ssid")
    public String ssid;
    //wifi密码
    @Autowired(name = "password")
    public String  password;
    //是否Zigbee子设备
    @Autowired
    public boolean isZigbee;
    //是否有线网关
    @Autowired
    public boolean isWiredGateway;
    //网关id
    @Autowired
    public String  gwId;

    /**
     * Holds the latest exit dialog so the click handlers can dismiss it. Each back action builds a
     * new dialog and overwrites this reference.
     */
    public ConfirmDialog dialog;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_configuring_net;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isZigbee is tested first, so if both flags are true the sub-device path wins. ssid and
        // password are used only when neither flag is set, and gwId only in the Zigbee path. For
        // example, isZigbee=false with isWiredGateway=true starts wired pairing even if an ssid
        // was passed.
        if (isZigbee) {
            presenter.startGatewaySubDevConfig(gwId);
        } else if (isWiredGateway) {
            presenter.startWiredGatewayNet();
        } else {
            presenter.startNet(ssid, password);
        }

        // 设备搜索水波纹动画
        if (wrvSearchDevice != null) {
            wrvSearchDevice.start();
        }
    }

    /**
     * super is not called, so the system back key does not close the screen directly; it goes
     * through the exit dialog like the back button.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @OnClick(R.id.back)
    public void back() {
        showExitDialog();
    }

    @Override
    public void findDevice() {
        // Sets a fixed label on the first step row; each progress callback touches only its own
        // row.
        findTv.setText("\u53d1\u73b0\u8bbe\u5907");
    }

    @Override
    public void registerCloud() {

        // Marks the second step by swapping its icon and tinting its label. Calling this twice or
        // out of order leaves the other rows as they were.
        cloud.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));
        cloudTv.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    public void showInitDevice() {
        init.setImageDrawable(getResources().getDrawable(R.drawable.ic_seleted));
        initTv.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Override
    public GatewayConfigView initPresenter() {
        return new NetConfigPresenter(this);
    }

    public final void showExitDialog() {
        dialog = new ConfirmDialog(this)
                .setMsg("\u8bbe\u5907\u6b63\u5728\u914d\u7f51\uff0c\u6b64\u65f6\u9000\u51fa\u5c06\u505c\u6b62\u914d\u7f51")
                .setOnNegativeBtnClickListener(view -> onCancelClicked(view))
                .setOnPositiveBtnClickListener(view -> onConfirmClicked(view))
                .showDialog();
    }

    private void onConfirmClicked(View view) {
        // The presenter is stopped before finish, so pairing is halted when the user confirms.
        // Cancel only dismisses the dialog and leaves pairing running.
        presenter.stop();
        dialog.dismiss();
        finish();
    }

    private void onCancelClicked(View view) {
        dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ripple started in onCreate, with the same null check.
        if (wrvSearchDevice != null) {
            wrvSearchDevice.stop();
        }
    }
}
