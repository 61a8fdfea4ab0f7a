/*
 * Routed screen with two bound clicks. The close handler finishes the screen, and the start
 * handler opens the search-device route.
 */
package com.quavador.xtsmart.device.net.quavador.ble;

import butterknife.OnClick;

import com.quavador.xtsmart.base.basemvp.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.BasePresenter2;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/device/net/ble/PrepareConfigurationActivity")
public class PrepareConfigurationActivity extends BaseActivity {
    @Override
    public int getContentLayoutResId() {
        return 2131558474;
    }

    @Override
    public BasePresenter2 initPresenter() {
        return null;
    }



    @OnClick(2131362840)
    public void onCloseViewClicked() {
        finish();
    }

    @OnClick(2131362066)
    public void onStartViewClicked() {
        // No finish() follows, so this screen stays under the search screen and back returns here.
        ARouter.getInstance().build("/device/net/ble/SearchDeviceActivity").navigation();
    }
}
