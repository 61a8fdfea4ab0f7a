/*
 * Shows the scan-failure screen with a back icon and a retry button, and uses no presenter.
 * Retrying opens the scan-to-bind screen through its router path and then finishes this activity,
 * so the failure screen does not stay behind it.
 */
package com.quavador.xtsmart.device.net.quavador.scan;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tuya.smart.config.mesh.R;

import unnamed.BasePresenter;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/device/net/scan/SweepCodeFailureActivity")
public class SweepCodeFailureActivity extends BaseActivity {
    @BindView(R.id.iv_scan_failure_back)
    public ImageView ivScanFailureBack;
    @BindView(R.id.iv_network_failure)
    public ImageView ivNetworkFailure;
    @BindView(R.id.btn_again_scan)
    public Button btnAgainScan;
    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_scan_failure;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_scan_failure_back)
    public void onBackViewClicked() {
        finish();
    }

    @OnClick(R.id.btn_again_scan)
    public void onAgainScanViewClicked() {
        ARouter router = ARouter.getInstance();
        // This path must match the @Route value on SweepCodeBindingActivity, or navigation will
        // not reach that screen.
        router.build("/device/net/scan/SweepCodeBindingActivity")
                .navigation();
        // Finishing after navigation means pressing back on the binding screen skips this page.
        finish();
    }
}
