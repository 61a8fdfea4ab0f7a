// Stand-in for the devices that the IoT cloud holds (part of the TuyaHomeSdk stand-in, not served):
// each device is kept in the device list of its home, and of its room when it has one, with the
// homes of MemoryHomes. add is the cloud's side of a finished pairing. Commands set the data points
// (dps) of an online device to the values sent, for the data points its schema lets be set.
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CloudDevices implements ITuyaHomeDataManager {
    static final CloudDevices INSTANCE = new CloudDevices();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CloudDevices() {
    }

    /**
     * Puts the device into a home of the logged-in user, and into the room roomId of that home
     * unless it is 0, as a finished pairing does. False when the user has no such home or room, or
     * the home has a device with that id already.
     */
    public static boolean add(long homeId, long roomId, DeviceBean device) {
        synchronized (TuyaHomeSdk.HOMES) {
            HomeBean home = TuyaHomeSdk.HOMES.home(homeId);
            if (home == null || device.getDevId() == null || find(device.getDevId()) != null) {
                return false;
            }
            RoomBean room = null;
            if (roomId != 0) {
                for (RoomBean candidate : home.getRooms()) {
                    if (candidate.getRoomId() == roomId) {
                        room = candidate;
                    }
                }
                if (room == null) {
                    return false;
                }
            }
            DeviceBean stored = copy(device);
            home.getDeviceList().add(stored);
            if (room != null) {
                room.getDeviceList().add(stored);
            }
            return true;
        }
    }

    @Override
    public DeviceBean getDeviceBean(String devId) {
        synchronized (TuyaHomeSdk.HOMES) {
            DeviceBean device = find(devId);
            return device == null ? null : copy(device);
        }
    }

    /**
     * The device with this id in the logged-in user's homes, as stored, or null; call under the
     * lock.
     */
    static DeviceBean find(String devId) {
        List<HomeBean> homes = TuyaHomeSdk.HOMES.homesOfUser();
        if (homes != null && devId != null) {
            for (HomeBean home : homes) {
                for (DeviceBean device : home.getDeviceList()) {
                    if (devId.equals(device.getDevId())) {
                        return device;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sets those of the data points that the device's schema lets be set, with the time; nothing
     * for an offline device. The device may stand in its room's list too, as the same object.
     * Call under the lock.
     */
    static boolean set(DeviceBean device, Map<String, Object> dps) {
        if (!device.getIsOnline()) {
            return false;
        }
        long now = System.currentTimeMillis();
        for (SchemaBean dp : device.getSchema()) {
            if ("rw".equals(dp.getMode()) && dps.containsKey(dp.getId())) {
                device.getDps().put(dp.getId(), dps.get(dp.getId()));
                device.getDpsTime().put(dp.getId(), now);
            }
        }
        return true;
    }

    /**
     * A detached deep copy, so that callers cannot change the cloud's state through what they
     * were given (values keep their types, which a JSON round trip would not).
     */
    @SuppressWarnings("unchecked")
    static <T extends Serializable> T copy(T bean) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(bean);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot copy " + bean, e);
        }
    }

    /**
     * One device of the logged-in user, looked up at each command.
     */
    static class Device implements ITuyaDevice {
        private final String devId;
        private IDevListener listener;

        Device(String devId) {
            this.devId = devId;
        }

        /**
         * The values are written at once into the stored device and success follows, whereas the
         * SDK sends them to the device, whose state changes only when the device reports back.
         */
        @Override
        public void publishDps(String dps, IResultCallback callback) {
            Map<String, Object> values = new HashMap<>();
            try {
                JSONObject json = new JSONObject(dps);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, json.get(key));
                }
            } catch (JSONException | NullPointerException e) {
                MAIN.post(() -> callback.onError("ILLEGAL_PARAM", "dps must be a JSON object: " + dps));
                return;
            }
            final boolean loggedIn;
            final boolean found;
            final boolean done;
            synchronized (TuyaHomeSdk.HOMES) {
                loggedIn = TuyaHomeSdk.HOMES.homesOfUser() != null;
                DeviceBean device = find(devId);
                found = device != null;
                done = found && set(device, values);
            }
            if (!loggedIn) {
                TuyaHomeSdk.HOMES.needLogin(callback::onError);
            } else if (!found) {
                MAIN.post(() -> callback.onError("DEVICE_NOT_EXIST", "no device " + devId));
            } else if (!done) {
                MAIN.post(() -> callback.onError("DEVICE_OFFLINE", "device " + devId + " is offline"));
            } else {
                MAIN.post(callback::onSuccess);
                DeviceOperations.reportDps(devId, values);
            }
        }

        @Override
        public void registerDevListener(IDevListener listener) {
            unRegisterDevListener();
            this.listener = listener;
            DeviceOperations.register(devId, listener);
        }

        @Override
        public void unRegisterDevListener() {
            if (listener != null) {
                DeviceOperations.unregister(listener);
                listener = null;
            }
        }

        @Override
        public void renameDevice(String name, IResultCallback callback) {
            DeviceOperations.rename(devId, name, callback);
        }

        @Override
        public void removeDevice(IResultCallback callback) {
            DeviceOperations.remove(devId, callback);
        }

        /**
         * Drops the instance's listener.
         */
        @Override
        public void onDestroy() {
            unRegisterDevListener();
        }
    }
}
