// Stand-in for the IoT cloud SDK's ITuyaGateway (not served), as returned by
// TuyaHomeSdk.newGatewayInstance(devId): a gateway of the logged-in user. The in-memory
// implementation is in DeviceOperations.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public interface ITuyaGateway {
    /**
     * The devices of the gateway's home that joined through it.
     */
    void getSubDevList(ITuyaDataCallback<List<DeviceBean>> callback);
}
