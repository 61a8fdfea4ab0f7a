/*
 * Holds a single zone name, empty when there is no room.
 */
package com.quavador.xtsmart.bean;

/**
 * The room (zone) of a device, as the app publishes it on "<deviceId>/state/zone"; empty when the
 * device is in no room.
 */
public class ZoneMessage {
    public String zone;

    public ZoneMessage(String zone) {
        this.zone = zone;
    }
}
