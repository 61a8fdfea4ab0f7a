/*
 * Shows the scan-to-bind entry screen and hands its work to SweepBindingPresenter, which receives
 * this activity both as context and as its LoadingView. onCreate asks the presenter to set up
 * permissions, the scan button asks it to check the camera permission and start scanning, and
 * every activity result is forwarded to getDeviceNetState together with its request code.
 */
package com.quavador.xtsmart.device.net.quavador.scan;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tuya.smart.config.mesh.R;

import unnamed.AppLog;
import unnamed.ISweepBindingPresenter;
import unnamed.LoadingView;
import unnamed.SweepBindingPresenter;

@Route(path = "/device/net/scan/SweepCodeBindingActivity")
public class SweepCodeBindingActivity extends BaseActivity<ISweepBindingPresenter> implements LoadingView {

    /**
     * Nothing is filled in here for this screen.
     */
    @Override
    public void setData() {

    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_scan_qr_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.initPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.d("SweepCodeBindingActivit", "onActivityResult requestCode = " + requestCode + " , resultCode = " + resultCode);
        // Results are forwarded without filtering on request code or result code, so the presenter
        // must decide which ones to act on.
        presenter.getDeviceNetState(requestCode,data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @Override
    public ISweepBindingPresenter initPresenter() {
        return new SweepBindingPresenter(this, this);
    }

    @OnClick(R.id.button)
    public void onScanClicked() {
        presenter.chickCameraPermissionScan();
    }
}
