// Stand-in for the IoT cloud SDK's local data of the homes (not served), as returned by
// TuyaHomeSdk.getDataInstance(). The in-memory implementation is in CloudDevices.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaHomeDataManager {
    /**
     * A copy of the device of the logged-in user's homes with this id, or null.
     */
    DeviceBean getDeviceBean(String devId);
}
