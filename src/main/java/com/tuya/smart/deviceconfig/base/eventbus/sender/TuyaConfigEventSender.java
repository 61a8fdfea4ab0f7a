/*
 * Static helpers that wrap each device-configuration signal in its event model and pass it to the
 * inherited send. Page switches carry a page number and, in one overload, a Bundle. The success
 * update carries no data and tells subscribers, such as the bind-success presenter, to re-read the
 * shared device lists. Close events carry either one token or a list of tokens.
 */
package com.tuya.smart.deviceconfig.base.eventbus.sender;

import android.os.Bundle;

import com.tuya.smart.deviceconfig.base.eventbus.model.ActivityCloseEventModel;
import com.tuya.smart.deviceconfig.base.eventbus.model.DevConfigSuccessUpdateEventModel;
import com.tuya.smart.deviceconfig.base.eventbus.model.DevConfigSwitchFragmentEventModel;
import com.tuya.smart.deviceconfig.base.eventbus.model.JsBridgeEventModel;
import com.tuya.smart.deviceconfig.base.eventbus.model.QRCodeScanConfigEventModel;

import java.util.List;

import unnamed.BaseEventSender;

public class TuyaConfigEventSender extends BaseEventSender {

    public static void sendDevConfigChangePage(int page) {
        send(new DevConfigSwitchFragmentEventModel(page));
    }

    public static void sendDevConfigSuccessUpdate() {
        send(new DevConfigSuccessUpdateEventModel());
    }

    public static void sendJsBridgeEvent(String jsName) {
        send(new JsBridgeEventModel(jsName)); }
    public static void sendQRCodeScanConfigEvent(String QRCode) {
        send(new QRCodeScanConfigEventModel(QRCode)); }


    /**
     * Builds the close event from a single token; the overload below builds it from a list.
     */
    public static void sentCloseAllPageEvent(String token) {
        send(new ActivityCloseEventModel(token));
    }

    public static void sentCloseOtherPageEvent(List<String> tokens) {
        send(new ActivityCloseEventModel(tokens));
    }


    public static void sendDevConfigChangePage(int page,
                                               Bundle bundle) {
        send(new DevConfigSwitchFragmentEventModel(page,bundle));
    }
}
