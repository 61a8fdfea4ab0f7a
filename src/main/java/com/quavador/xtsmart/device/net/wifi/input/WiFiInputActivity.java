/*
 * Screen where the user enters the Wi-Fi name and password that a device will be set up to join.
 * On create it asks for coarse and fine location permission, adjusts the layout for the soft
 * keyboard, tints the title bar with the theme color and has the presenter report a location
 * problem. Each resume, and each permission grant, asks the presenter to check the Wi-Fi state
 * again. setWifiName fills the name field and any password saved under that name. The link button
 * checks that the name is not empty, then routes to either the Bluetooth link screen or the
 * add-device tip screen, depending on bleMode.
 */
package com.quavador.xtsmart.device.net.wifi.input;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tuya.ota.R;

import unnamed.AppLog;
import unnamed.CommonUtils;
import unnamed.GlobalInfo;
import unnamed.KeyboardAssist;
import unnamed.PreferenceUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtil2;
import unnamed.WifiInputPresenter;
import unnamed.WifiLinkView;
import unnamed.WifiView;

@Route(path = "/device/net/wifi/input/WiFiInputActivity")
public class WiFiInputActivity extends BaseActivity<WifiLinkView> implements WifiView {
    /**
     * Filled from the "isBle" route extra, and false when that extra is absent; it decides which
     * screen onLinkViewClicked opens.
     */
    @Autowired(name = "isBle")
    public boolean bleMode;
    @BindView(R.id.ct_wifi_input)
    public CommonTitle ctWifiInput;
    @BindView(R.id.tv_wifi_input_name)
    public EditText tvWifiInputName;
    @BindView(R.id.et_input_psw)
    public EditText etInputPsw;
    @BindView(R.id.btn_link_input)
    public Button btnLinkInput;
    @BindView(R.id.root_layout)
    public RelativeLayout rootLayout;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_wifi_input;
    }

    @Override
    public WifiLinkView initPresenter() {
        return new WifiInputPresenter(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 1 comes back through permissionSuccess, which then checks the Wi-Fi state
        // again.
        requestPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        KeyboardAssist.assistActivity(this);  //挤压视图
        // Color.parseColor throws IllegalArgumentException if the theme color string cannot be
        // parsed, so a bad value stops onCreate here.
        ctWifiInput.getRoot().setBackgroundColor(Color.parseColor(GlobalInfo.getThemeColor()));
        //检测是否开位置权限
        presenter.showLocationError();
    }

    @OnClick(R.id.iv_back_view)
    public void onBackViewClicked() {
        finish();
    }

    @OnClick(R.id.btn_link_input)
    public void onLinkViewClicked() {
        // The tap is ignored whenever CommonUtils.isFastClick() returns false.
        if (!CommonUtils.isFastClick()) return;
        // Only the Wi-Fi name is required; an empty password passes through to the next screen as
        // "".
        if (TextUtils.isEmpty(tvWifiInputName.getText().toString())) {
            ToastUtil2.show(this, getString(R.string.wifi_name_can_not_empty));
            return;
        }
        if (bleMode) { //蓝牙配网
            // The Bluetooth path trims both values and finishes this screen. Pressing back from
            // the link screen therefore does not return here.
            ARouter.getInstance()
                    .build("/device/net/ble/WifiLinkActivity")
                    .withString("ssid", tvWifiInputName.getText().toString().trim())
                    .withString("password", etInputPsw.getText().toString().trim())
                    .navigation();
            finish();
            return;
        }
        // The Wi-Fi path sends the values untrimmed and leaves this screen on the back stack.
        // AddDeviceTipActivity receives them as its ssid and password fields.
        ARouter.getInstance()
                .build("/device/net/wifi/tip/AddDeviceTipActivity")
                .withString("ssid", tvWifiInputName.getText().toString())
                .withString("password", etInputPsw.getText().toString())
                .navigation();
    }

    @OnClick(R.id.tv_wifi_input)
    public void onWifiInputClicked() {
        userOtherWifi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking on every resume refreshes the name after the user comes back from the system
        // Wi-Fi settings that onWifiInputClicked opens.
        presenter.checkWifiNetworkStatus();
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        AppLog.d("WiFiInputActivity", "permissionSuccess: " + requestCode);
        presenter.checkWifiNetworkStatus();
    }

    /**
     * 显示当前连接的WiFi
     */
    @Override
    public void setWifiName(String name) {
        //显示ssid名称
        tvWifiInputName.setText(name);
        //显示已经配置过的密码，（下次用户输入该密码点击连接的时候，不再继续输）
        String psw = PreferenceUtil.getValue(this, name, "");
        // The saved password is looked up with the Wi-Fi name as the key. A network with no stored
        // entry gets "", which clears the field, so a password is never carried over from another
        // network.
        etInputPsw.setText(psw);
    }

    /**
     * 获取输入的WiFi名称
     */
    @Override
    public String getWifiName() {
        // Returns the field text as typed, untrimmed, including any name the user edited by hand.
        return tvWifiInputName.getText().toString();
    }

    /**
     * 进入系统WiFi设置界面
     */
    public void userOtherWifi() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // resolveActivity returns null when no installed app handles the Wi-Fi settings action. In
        // that case nothing is started and the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }
}
