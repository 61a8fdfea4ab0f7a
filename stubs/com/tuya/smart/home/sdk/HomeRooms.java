// Stand-in for the rooms of the IoT cloud's homes (part of the TuyaHomeSdk stand-in, not served): the
// room calls of a home (add, remove, sort) and of one room (ITuyaRoom: its devices and its name), on
// the homes of MemoryHomes. A room's device list holds the same device objects as its home's list;
// a device is in one room of its home at most. Every call acts for the logged-in user.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

final class HomeRooms {
    private HomeRooms() {
    }

    /**
     * A new room at the end of the home's rooms.
     */
    static void addRoom(long homeId, String name, ITuyaRoomResultCallback callback) {
        RoomBean answer = null;
        boolean loggedIn;
        synchronized (TuyaHomeSdk.HOMES) {
            loggedIn = TuyaHomeSdk.HOMES.homesOfUser() != null;
            HomeBean home = TuyaHomeSdk.HOMES.home(homeId);
            if (home != null) {
                RoomBean room = new RoomBean();
                room.setRoomId(++TuyaHomeSdk.HOMES.lastRoomId);
                room.setName(name);
                home.getRooms().add(room);
                answer = new RoomBean();
                answer.setRoomId(room.getRoomId());
                answer.setName(name);
            }
        }
        final RoomBean result = answer;
        if (!loggedIn) {
            TuyaHomeSdk.HOMES.needLogin(callback::onError);
        } else if (result == null) {
            CloudDevices.MAIN.post(() -> callback.onError("HOME_NOT_EXIST", "no home " + homeId));
        } else {
            CloudDevices.MAIN.post(() -> callback.onSuccess(result));
        }
    }

    /**
     * Removes the room; its devices stay in the home, in no room.
     */
    static void removeRoom(long homeId, long roomId, IResultCallback callback) {
        change(callback, () -> {
            HomeBean home = TuyaHomeSdk.HOMES.home(homeId);
            if (home == null) {
                return new String[]{"HOME_NOT_EXIST", "no home " + homeId};
            }
            for (Iterator<RoomBean> it = home.getRooms().iterator(); it.hasNext(); ) {
                if (it.next().getRoomId() == roomId) {
                    it.remove();
                    return null;
                }
            }
            return new String[]{"ROOM_NOT_EXIST", "no room " + roomId + " in home " + homeId};
        });
    }

    /**
     * Puts the home's rooms in the order of the ids, which must name each room of the home once.
     */
    static void sortRoom(long homeId, List<Long> idList, IResultCallback callback) {
        change(callback, () -> {
            HomeBean home = TuyaHomeSdk.HOMES.home(homeId);
            if (home == null) {
                return new String[]{"HOME_NOT_EXIST", "no home " + homeId};
            }
            List<RoomBean> sorted = new ArrayList<>();
            for (Long id : idList) {
                for (RoomBean room : home.getRooms()) {
                    if (id != null && room.getRoomId() == id && !sorted.contains(room)) {
                        sorted.add(room);
                    }
                }
            }
            if (sorted.size() != home.getRooms().size() || new HashSet<>(idList).size() != idList.size()) {
                return new String[]{"ILLEGAL_PARAM", "the ids " + idList + " are not the rooms of home " + homeId};
            }
            home.getRooms().clear();
            home.getRooms().addAll(sorted);
            return null;
        });
    }

    /**
     * The home of the logged-in user that has the room, or null; call under the lock.
     */
    private static HomeBean homeOf(long roomId) {
        List<HomeBean> homes = TuyaHomeSdk.HOMES.homesOfUser();
        if (homes != null) {
            for (HomeBean home : homes) {
                if (roomIn(home, roomId) != null) {
                    return home;
                }
            }
        }
        return null;
    }

    private static RoomBean roomIn(HomeBean home, long roomId) {
        for (RoomBean room : home.getRooms()) {
            if (room.getRoomId() == roomId) {
                return room;
            }
        }
        return null;
    }

    private static DeviceBean deviceIn(List<DeviceBean> devices, String devId) {
        for (DeviceBean device : devices) {
            if (device.getDevId().equals(devId)) {
                return device;
            }
        }
        return null;
    }

    /**
     * One room of the logged-in user's homes, looked up at each call.
     */
    static class Room implements ITuyaRoom {
        private final long roomId;

        Room(long roomId) {
            this.roomId = roomId;
        }

        @Override
        public void addDevice(String devId, IResultCallback callback) {
            change(callback, () -> {
                HomeBean home = homeOf(roomId);
                if (home == null) {
                    return new String[]{"ROOM_NOT_EXIST", "no room " + roomId};
                }
                DeviceBean device = deviceIn(home.getDeviceList(), devId);
                if (device == null) {
                    return new String[]{"DEVICE_NOT_EXIST", "no device " + devId + " in the room's home"};
                }
                for (RoomBean room : home.getRooms()) {
                    room.getDeviceList().remove(device);
                }
                roomIn(home, roomId).getDeviceList().add(device);
                return null;
            });
        }

        @Override
        public void removeDevice(String devId, IResultCallback callback) {
            change(callback, () -> {
                HomeBean home = homeOf(roomId);
                if (home == null) {
                    return new String[]{"ROOM_NOT_EXIST", "no room " + roomId};
                }
                List<DeviceBean> devices = roomIn(home, roomId).getDeviceList();
                DeviceBean device = deviceIn(devices, devId);
                if (device == null) {
                    return new String[]{"DEVICE_NOT_EXIST", "no device " + devId + " in room " + roomId};
                }
                devices.remove(device);
                return null;
            });
        }

        @Override
        public void updateRoom(String name, IResultCallback callback) {
            change(callback, () -> {
                HomeBean home = homeOf(roomId);
                if (home == null) {
                    return new String[]{"ROOM_NOT_EXIST", "no room " + roomId};
                }
                roomIn(home, roomId).setName(name);
                return null;
            });
        }
    }

    interface Change {
        /**
         * Makes the change; null, or an error code with its message.
         */
        String[] apply();
    }

    /**
     * Makes a change under the lock for the logged-in user and answers on the main looper.
     */
    static void change(IResultCallback callback, Change change) {
        final boolean loggedIn;
        final String[] error;
        synchronized (TuyaHomeSdk.HOMES) {
            loggedIn = TuyaHomeSdk.HOMES.homesOfUser() != null;
            error = loggedIn ? change.apply() : null;
        }
        if (!loggedIn) {
            TuyaHomeSdk.HOMES.needLogin(callback::onError);
        } else if (error != null) {
            CloudDevices.MAIN.post(() -> callback.onError(error[0], error[1]));
        } else {
            CloudDevices.MAIN.post(callback::onSuccess);
        }
    }
}
