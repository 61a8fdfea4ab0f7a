// Stand-in for the speaker-cloud SDK's MiguMqttListener (not served): told when the end-to-end
// topic reports that a music membership (channel code) has expired on a device.
package com.quavador.dca.mqtt;

public interface MiguMqttListener {
    void onExpire(String chCode, String deviceId);
}
