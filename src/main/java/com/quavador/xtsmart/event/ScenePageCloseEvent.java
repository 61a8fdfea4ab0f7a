/*
 * An event that carries one int code, fixed when it is built, naming the page that asks the scene
 * editor's device-choosing pages to close.
 */
package com.quavador.xtsmart.event;

/**
 * Asks the pages of the scene editor that lead to a device's data points (the device chooser) to
 * close, once a condition or tasks have been picked. The code says who asks (999: the operator page).
 */
public class ScenePageCloseEvent {

    private final int code;

    public ScenePageCloseEvent(int code) {
        this.code = code;
    }
}
