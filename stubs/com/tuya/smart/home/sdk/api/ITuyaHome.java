// Stand-in for the IoT cloud SDK's ITuyaHome (not served), as returned by
// TuyaHomeSdk.newHomeInstance(homeId): one home of the logged-in user. The in-memory
// implementation is in TuyaHomeSdk (its room calls in HomeRooms).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

/**
 * Only the per-home calls are declared here; MemoryHome in TuyaHomeSdk implements them in memory.
 */
public interface ITuyaHome {
    /**
     * The home with its rooms; an error for a home that the logged-in user does not have.
     */
    void getHomeDetail(ITuyaHomeResultCallback callback);

    /**
     * A new room of the home, after its other rooms.
     */
    void addRoom(String name, ITuyaRoomResultCallback callback);

    /**
     * Removes the room; its devices stay in the home.
     */
    void removeRoom(long roomId, IResultCallback callback);

    /**
     * Puts the rooms in the order of the ids, which must name each room of the home once.
     */
    void sortRoom(List<Long> idList, IResultCallback callback);
}
