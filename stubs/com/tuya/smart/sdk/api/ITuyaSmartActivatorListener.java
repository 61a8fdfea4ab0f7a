// Stand-in for the IoT cloud SDK's ITuyaSmartActivatorListener (not served): progress of a pairing run.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaSmartActivatorListener {
    void onError(String code, String message);

    void onActiveSuccess(DeviceBean device);

    void onStep(String step, Object data);
}
