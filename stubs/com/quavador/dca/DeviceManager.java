// Stand-in for the speaker-cloud SDK's device manager (not served): the speakers bound to each
// user, kept in memory by user id and device id. The bind calls of the device jobs fill it; the
// startup code only asks for the selected device's state.
package com.quavador.dca;

import android.text.TextUtils;

import com.quavador.dca.device.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;

public class DeviceManager {
    private final Map<Long, Map<String, DeviceBean>> boundDevices = new HashMap<>();

    /**
     * Asks the selected device (DcaSdk.setCurrentDeviceId) to report its state; fails when none is
     * selected or the signed-in user has not bound it.
     */
    public synchronized void getDeviceState(Callback2 callback) {
        Long userId = DcaSdk.sessionUserId();
        String deviceId = DcaSdk.currentDeviceId();
        Map<String, DeviceBean> devices = userId == null ? null : boundDevices.get(userId);
        if (userId == null) {
            DcaSdk.post(() -> callback.onFailure(DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN));
        } else if (TextUtils.isEmpty(deviceId)) {
            DcaSdk.post(() -> callback.onFailure(400, "no device selected"));
        } else if (devices == null || !devices.containsKey(deviceId)) {
            DcaSdk.post(() -> callback.onFailure(404, "device " + deviceId + " is not bound to this user"));
        } else {
            DcaSdk.post(callback::onSuccess);
        }
    }
}
