/*
 * Loads the rooms and adds the device to the picked room, with useDca passed per call.
 */
package unnamed;

import com.tuya.smart.home.sdk.bean.RoomBean;

/**
 * Presenter contract of the room picker that ends a pairing or a room change.
 */
public interface RoomSetContract extends BasePresenter2 {

    void getRoomData();

    void addDeviceToRoom(RoomBean roomBean, boolean useDca);
}
