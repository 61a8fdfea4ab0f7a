// Stand-in for the IoT cloud SDK's ITuyaRoom (not served), as returned by
// TuyaHomeSdk.newRoomInstance(roomId): one room of the logged-in user's homes. The in-memory
// implementation is in HomeRooms.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.api.IResultCallback;

public interface ITuyaRoom {
    /**
     * Puts a device of the room's home into this room (out of the room it was in).
     */
    void addDevice(String devId, IResultCallback callback);

    /**
     * Takes the device out of this room; it stays in the home.
     */
    void removeDevice(String devId, IResultCallback callback);

    void updateRoom(String name, IResultCallback callback);
}
