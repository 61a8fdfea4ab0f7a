/*
 * Holds a single room name; a list of these forms the published room list.
 */
package com.quavador.xtsmart.bean;

/**
 * One room of the room list that the app publishes to a device on "<deviceName>/state/roomList".
 */
public class RoomMessage {
    public String name;

    public RoomMessage(String name) {
        this.name = name;
    }
}
