// Stand-in for the IoT cloud SDK's multi-control of devices (not served), as returned by
// TuyaHomeSdk.getDeviceMultiControlInstance(). The in-memory implementation is in DeviceOperations.
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.device.bean.DeviceDpInfoBean;

import java.util.ArrayList;

public interface ITuyaDeviceMultiControl {
    /**
     * The data points of the device that other devices could be linked to.
     */
    void getDeviceDpInfoList(String devId, ITuyaDataCallback<ArrayList<DeviceDpInfoBean>> callback);
}
