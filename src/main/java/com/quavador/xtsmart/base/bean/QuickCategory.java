/*
 * CommandAdapter.fromCommand produces only REPLY and CUSTOM of these values.
 */
package com.quavador.xtsmart.base.bean;

/**
 * The editor an operation of a quick instruction was made with, and so the one that opens it again.
 */
public enum QuickCategory {
    CUSTOM, REPLY, MUISC, NEWS, AUDIO, WEATHER, SMARTHOME, PLAYSETTING
}
