// Stand-in for the speaker-cloud SDK's MqttBean (not served): the envelope of an MQTT message
// between app and device, {"do": action, "data": payload}.
package com.quavador.dca.entity.device;

import com.google.gson.annotations.SerializedName;

public class MqttBean<T> {
    @SerializedName("do")
    private String action;
    private T data;

    public void setAction(String action) {
        this.action = action;
    }

    public T getData() {
        return data;
    }
}
