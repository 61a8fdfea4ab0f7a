// Stand-in for the IoT cloud SDK's panel bundle (not served): its panel caller service, which
// TuyaWrapper serves under AbsPanelCallerService. It opens PanelActivity for a device of the
// logged-in user that is online, and tells the user otherwise.
package com.tuya.smart.panelcaller;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ToastUtil;

public class PanelCallerService extends AbsPanelCallerService {

    @Override
    public void goPanelWithCheckAndTip(Activity activity, String devId) {
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (device == null) {
            ToastUtil.shortToast(activity, "设备不存在");
        } else if (!device.getIsOnline()) {
            ToastUtil.shortToast(activity, "设备离线");
        } else {
            activity.startActivity(new Intent(activity, PanelActivity.class).putExtra(PanelActivity.EXTRA_DEV_ID, devId));
        }
    }
}
