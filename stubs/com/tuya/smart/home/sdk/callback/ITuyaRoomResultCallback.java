// Stand-in for the IoT cloud SDK's ITuyaRoomResultCallback (not served): the answer to a call that
// makes a room, the room or an error code with its message. Called on the main looper.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.RoomBean;

public interface ITuyaRoomResultCallback {
    void onSuccess(RoomBean bean);

    void onError(String errorCode, String errorMsg);
}
