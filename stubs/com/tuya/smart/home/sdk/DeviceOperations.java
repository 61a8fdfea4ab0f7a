// Stand-in for the IoT cloud's device operations (part of the TuyaHomeSdk stand-in, not served):
// renaming and removing a device of the logged-in user, a gateway's sub-devices (the devices of its
// home whose parent it is), the data points that multi-control offers, and the device listeners
// that the app registers, which hear of each change the cloud makes to their device (as the cloud
// pushes it), on the main looper.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.device.bean.DeviceDpInfoBean;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDeviceMultiControl;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Listeners here hear only data point updates, renames and removals; onStatusChanged and
 * onNetworkStatusChanged, which the SDK also delivers, are never called.
 */
final class DeviceOperations {
    /**
     * The registered listeners with the device each listens to.
     */
    private static final List<Object[]> LISTENERS = new ArrayList<>();

    private DeviceOperations() {
    }

    static synchronized void register(String devId, IDevListener listener) {
        LISTENERS.add(new Object[]{devId, listener});
    }

    static synchronized void unregister(IDevListener listener) {
        LISTENERS.removeIf(entry -> entry[1] == listener);
    }

    private static synchronized List<IDevListener> listenersOf(String devId) {
        List<IDevListener> list = new ArrayList<>();
        for (Object[] entry : LISTENERS) {
            if (entry[0].equals(devId)) {
                list.add((IDevListener) entry[1]);
            }
        }
        return list;
    }

    /**
     * Tells the device's listeners which of the values sent were set: those its schema lets be set.
     */
    static void reportDps(String devId, Map<String, Object> sent) {
        JSONObject set = new JSONObject();
        synchronized (TuyaHomeSdk.HOMES) {
            DeviceBean device = CloudDevices.find(devId);
            if (device == null) {
                return;
            }
            for (SchemaBean dp : device.getSchema()) {
                if ("rw".equals(dp.getMode()) && sent.containsKey(dp.getId())) {
                    try {
                        set.put(dp.getId(), sent.get(dp.getId()));
                    } catch (JSONException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            }
        }
        for (IDevListener listener : listenersOf(devId)) {
            CloudDevices.MAIN.post(() -> listener.onDpUpdate(devId, set.toString()));
        }
    }

    static void rename(String devId, String name, IResultCallback callback) {
        HomeRooms.change(callback, () -> {
            DeviceBean device = CloudDevices.find(devId);
            if (device == null) {
                return new String[]{"DEVICE_NOT_EXIST", "no device " + devId};
            }
            device.setName(name);
            for (IDevListener listener : listenersOf(devId)) {
                CloudDevices.MAIN.post(() -> listener.onDevInfoUpdate(devId));
            }
            return null;
        });
    }

    /**
     * Takes the device out of its home and its room.
     */
    static void remove(String devId, IResultCallback callback) {
        HomeRooms.change(callback, () -> {
            DeviceBean device = CloudDevices.find(devId);
            if (device == null) {
                return new String[]{"DEVICE_NOT_EXIST", "no device " + devId};
            }
            for (HomeBean home : TuyaHomeSdk.HOMES.homesOfUser()) {
                home.getDeviceList().remove(device);
                for (RoomBean room : home.getRooms()) {
                    room.getDeviceList().remove(device);
                }
            }
            for (IDevListener listener : listenersOf(devId)) {
                CloudDevices.MAIN.post(() -> listener.onRemoved(devId));
            }
            return null;
        });
    }

    static class Gateway implements ITuyaGateway {
        private final String devId;

        Gateway(String devId) {
            this.devId = devId;
        }

        @Override
        public void getSubDevList(ITuyaDataCallback<List<DeviceBean>> callback) {
            final boolean loggedIn;
            final List<DeviceBean> answer = new ArrayList<>();
            boolean found = false;
            synchronized (TuyaHomeSdk.HOMES) {
                loggedIn = TuyaHomeSdk.HOMES.homesOfUser() != null;
                if (loggedIn) {
                    for (HomeBean home : TuyaHomeSdk.HOMES.homesOfUser()) {
                        for (DeviceBean device : home.getDeviceList()) {
                            found |= devId.equals(device.getDevId());
                        }
                        for (DeviceBean device : home.getDeviceList()) {
                            if (devId.equals(device.getParentDevId())) {
                                answer.add(CloudDevices.copy(device));
                            }
                        }
                    }
                }
            }
            final boolean gateway = found;
            if (!loggedIn) {
                TuyaHomeSdk.HOMES.needLogin(callback::onError);
            } else if (!gateway) {
                CloudDevices.MAIN.post(() -> callback.onError("DEVICE_NOT_EXIST", "no device " + devId));
            } else {
                CloudDevices.MAIN.post(() -> callback.onSuccess(answer));
            }
        }
    }

    static class MultiControl implements ITuyaDeviceMultiControl {

        @Override
        public void getDeviceDpInfoList(String devId, ITuyaDataCallback<ArrayList<DeviceDpInfoBean>> callback) {
            final ArrayList<DeviceDpInfoBean> answer = new ArrayList<>();
            final boolean found;
            synchronized (TuyaHomeSdk.HOMES) {
                DeviceBean device = CloudDevices.find(devId);
                found = device != null;
                if (found) {
                    for (SchemaBean dp : device.getSchema()) {
                        answer.add(new DeviceDpInfoBean(dp.getId(), dp.getName()));
                    }
                }
            }
            if (found) {
                CloudDevices.MAIN.post(() -> callback.onSuccess(answer));
            } else {
                CloudDevices.MAIN.post(() -> callback.onError("DEVICE_NOT_EXIST", "no device " + devId));
            }
        }
    }
}
