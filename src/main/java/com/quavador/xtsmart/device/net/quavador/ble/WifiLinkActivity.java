/*
 * Configuration screen that starts network setup in onCreate. It passes the injected ssid and
 * password to WifiLinkPresenter, together with either GlobalInfo's stored network config info or
 * targetApSsid, depending on bleMode.
 */
package com.quavador.xtsmart.device.net.quavador.ble;

import android.os.Bundle;

import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.GlobalInfo;
import unnamed.WifiLinkPresenter;
import unnamed.WifiLinkPresenterContract;

/**
 **wifi 连接界面
 */
@Route(path = "/device/net/ble/WifiLinkActivity")
public class WifiLinkActivity extends BaseActivity<WifiLinkPresenterContract> {
    public boolean bleMode = true;
    @Autowired(name = "ssid")
    public String ssid;
    @Autowired(name = "password")
    public String password;
    @Autowired(name = "targetApSsid")
    public String targetApSsid;

    @Override
    public int getContentLayoutResId() {
        return 2131558505;
    }

    @Override
    public WifiLinkPresenter initPresenter() {
        return new WifiLinkPresenter(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bleMode is set to true just before the branch, so startConfigNetwork receives
        // GlobalInfo's stored info. ssid and password must be injected before this point, or they
        // are passed as null.
        resetToBleMode();
        if (bleMode) {
            presenter.startConfigNetwork(ssid, password, GlobalInfo.getNetworkConfigInfo());
        } else {
            presenter.startConfigNetwork(ssid, password,  targetApSsid);
        }
    }

    public final void resetToBleMode() {
        bleMode = true;
    }

}
