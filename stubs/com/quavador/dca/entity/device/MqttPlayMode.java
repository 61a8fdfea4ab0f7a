// Stand-in for the speaker-cloud SDK's MqttPlayMode (not served): the payload of an MQTT
// "app_play_mode" message.
package com.quavador.dca.entity.device;

public class MqttPlayMode {
    private int mode;

    public int getMode() {
        return mode;
    }
}
