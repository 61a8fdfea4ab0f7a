/*
 * Holds only the home's name, set at construction.
 */
package com.quavador.xtsmart.bean;

/**
 * The home (group) the app publishes to a device on "<deviceName>/state/group".
 */
public class GroupMessage {
    public String name;

    public GroupMessage(String name) {
        this.name = name;
    }
}
