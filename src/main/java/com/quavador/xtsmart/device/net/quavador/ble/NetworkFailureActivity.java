/*
 * Routed screen whose one bound click sends the user back to the prepare-configuration route and
 * then closes itself. Because finish() follows the navigation request, this failure screen does
 * not remain on the back stack behind the restarted flow.
 */
package com.quavador.xtsmart.device.net.quavador.ble;

import android.os.Bundle;

import butterknife.OnClick;

import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.BasePresenter2;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/device/net/ble/NetworkFailureActivity")
public class NetworkFailureActivity extends BaseActivity {
    @Override
    public int getContentLayoutResId() {
        return 2131558470;
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(2131362028)
    public void onViewClicked() {
        ARouter.getInstance().build("/device/net/ble/PrepareConfigurationActivity").navigation();
        finish();
    }
}
