// Stand-in for the speaker-cloud SDK's network configuration client (not served). The speaker and
// its radio are hosts: given the link's target (the BluetoothDevice, or the soft AP's name), the
// SSID, password and uid, the device joins the network and reports to the in-memory cloud under
// that uid (DeviceManager.getDeviceNetWork then answers for it). A missing target or SSID, or a
// password no WPA network takes (1-7 or more than 63 characters), fails as the device would.
package com.quavador.dca.netconfig;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quavador.dca.DcaSdk;
import com.quavador.dca.netconfig.link.LinkManager;

public class NetworkConfigClient {
    public static final int ERR_NO_DEVICE = 1;
    public static final int ERR_NO_SSID = 2;
    public static final int ERR_PASSWORD = 3;

    public interface NetworkConfigListener {
        void onNetworkConfigResult(int errId, String errMsg);
    }

    public void configNetworkForRemoteDevice(LinkManager linkManager, Object target, String ssid,
            String password, String uid, NetworkConfigListener listener) {
        int errId = 0;
        String errMsg = "success";
        String deviceId = null;
        if (target instanceof BluetoothDevice) {
            deviceId = ((BluetoothDevice) target).getAddress().replace(":", "").toLowerCase();
        } else if (target instanceof String && !TextUtils.isEmpty((String) target)) {
            deviceId = (String) target;
        }
        int length = password == null ? 0 : password.length();
        if (deviceId == null) {
            errId = ERR_NO_DEVICE;
            errMsg = "no device to configure";
        } else if (TextUtils.isEmpty(ssid)) {
            errId = ERR_NO_SSID;
            errMsg = "ssid must not be empty";
        } else if (length > 0 && (length < 8 || length > 63)) {
            errId = ERR_PASSWORD;
            errMsg = "the device could not join " + ssid;
        } else {
            DcaSdk.getDeviceManager().deviceJoined(uid, deviceId);
        }
        final int id = errId;
        final String msg = errMsg;
        new Handler(Looper.getMainLooper()).post(() -> listener.onNetworkConfigResult(id, msg));
    }
}
