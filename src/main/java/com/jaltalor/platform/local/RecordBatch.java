/*
 * Holds a user id and a device id that never change after construction; either one may be null.
 */
package com.jaltalor.platform.local;

/**
 * Whose play records an upload carries: the signed-in user and this device.
 */
public class RecordBatch {
    public final String userId;
    public final String deviceId;

    public RecordBatch(String userId, String deviceId) {
        this.userId = userId;
        this.deviceId = deviceId;
    }

    /**
     * True when no user is signed in.
     */
    public boolean isEmpty() {
        // Null and empty user ids count the same, so a batch built with an empty uid and a device
        // id is still empty.
        return userId == null || userId.isEmpty();
    }
}
