/*
 * Immutable pairing of a code with a payload; nothing checks the payload, so it may be null.
 */
package com.jaltalor.rxcore;

/**
 * An event on the bus: an integer code and its payload.
 */
public class RxMessage {
    private final int code;
    private final Object object;

    public RxMessage(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}
