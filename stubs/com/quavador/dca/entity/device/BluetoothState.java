// Stand-in for the speaker-cloud SDK's BluetoothState (not served): the payload of an MQTT
// "app_bluetooth" message; state 0 means connected.
package com.quavador.dca.entity.device;

public class BluetoothState {
    private int state;

    public int getState() {
        return state;
    }
}
