// Stand-in for the speaker-cloud SDK's Volume (not served): the payload of an MQTT "app_sound"
// message.
package com.quavador.dca.entity.music;

public class Volume {
    private int volume;

    public int getVolume() {
        return volume;
    }
}
