/*
 * Immutable pair of an int code and an untyped payload. Nothing checks the payload, so readers
 * cast getData to their stream's type and must handle null.
 */
package com.jaltalor.platform.sdk.event;

/**
 * An event on the platform's bus: a code within its stream, and its data.
 */
public class AnalyticsEvent {
    private final int code;
    private final Object data;

    public AnalyticsEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
