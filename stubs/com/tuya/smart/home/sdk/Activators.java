// Stand-in for the IoT cloud SDK's device activator (getActivatorInstance, not served). The device in
// pairing mode and its radio are hosts: a Wi-Fi device joins the network it is given when the password
// is the one the network has (networks the host was not told about accept any password), a wired
// gateway joins over its cable, a Zigbee sub-device joins a gateway that is in the cloud. A joined
// device is added to the home its token was issued for (CloudDevices.add, no room), as the cloud does,
// with what the cloud gives its product: a Wi-Fi device is a switch (category "kg", data point 1), the
// wired gateway a Zigbee gateway ("wg2"), a sub-device a door sensor ("mcs", data point 101, closed).
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pairing here reaches no device: each outcome comes at once from the token, the networks given to
 * setNetwork and the homes in memory, whereas the SDK talks to a device in pairing mode and fails
 * when its timeout passes.
 */
public final class Activators {
    static final Activators INSTANCE = new Activators();
    private static final Map<String, Long> TOKENS = new HashMap<>();
    private static final Map<String, String> NETWORKS = new HashMap<>();
    private static int lastDevice;

    private Activators() {
    }

    /**
     * The host's Wi-Fi network ssid, whose password is password.
     */
    public static synchronized void setNetwork(String ssid, String password) {
        NETWORKS.put(ssid, password);
    }

    /**
     * The token is made locally, only for a home of the logged-in user, and kept with no expiry,
     * whereas the SDK fetches it from the cloud and it lapses after a while.
     */
    public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
        String token = null;
        synchronized (TuyaHomeSdk.HOMES) {
            if (TuyaHomeSdk.HOMES.home(homeId) != null) {
                token = "tk" + Long.toHexString(System.nanoTime());
                synchronized (Activators.class) {
                    TOKENS.put(token, homeId);
                }
            }
        }
        String answer = token;
        CloudDevices.MAIN.post(() -> {
            if (answer != null) {
                callback.onSuccess(answer);
            } else {
                callback.onFailure("HOME_NOT_EXIST", "家庭不存在");
            }
        });
    }

    public ITuyaActivator newMultiActivator(ActivatorBuilder builder) {
        return new Run(builder.listener, () -> {
            Long homeId = homeOf(builder.token);
            if (homeId == null) {
                return "令牌无效";
            }
            String known;
            synchronized (Activators.class) {
                known = NETWORKS.get(builder.ssid);
            }
            if (builder.ssid == null || builder.ssid.isEmpty()
                    || known != null && !known.equals(builder.password)) {
                return "设备连接路由器失败";
            }
            DeviceBean device = newDevice("智能设备", "kg", null);
            addPoint(device, "1", "开关", "rw", "开", "关");
            return join(homeId, device);
        });
    }

    public ITuyaActivator newGwActivator(TuyaGwActivatorBuilder builder) {
        return new Run(builder.listener, () -> {
            Long homeId = homeOf(builder.token);
            if (homeId == null) {
                return "令牌无效";
            }
            DeviceBean gateway = newDevice("有线网关", "wg2", null);
            gateway.setZigBeeWifi(true);
            return join(homeId, gateway);
        });
    }

    public Activators newTuyaGwActivator() {
        return this;
    }

    /**
     * Any device of the user's homes counts as the gateway here, whatever its category or online
     * state; the SDK needs a real gateway to find the sub-device.
     */
    public ITuyaActivator newSubDevActivator(TuyaGwSubDevActivatorBuilder builder) {
        return new Run(builder.listener, () -> {
            synchronized (TuyaHomeSdk.HOMES) {
                List<HomeBean> homes = TuyaHomeSdk.HOMES.homesOfUser();
                if (homes != null && builder.devId != null) {
                    for (HomeBean home : homes) {
                        for (DeviceBean device : home.getDeviceList()) {
                            if (builder.devId.equals(device.getDevId())) {
                                DeviceBean sensor = newDevice("子设备", "mcs", builder.devId);
                                addPoint(sensor, "101", "门磁", "ro", "打开", "关闭");
                                return join(home.getHomeId(), sensor);
                            }
                        }
                    }
                }
            }
            return "网关不存在";
        });
    }

    private static synchronized Long homeOf(String token) {
        return token == null ? null : TOKENS.get(token);
    }

    private static synchronized DeviceBean newDevice(String name, String category, String parentDevId) {
        DeviceBean device = new DeviceBean();
        device.setDevId("dev" + System.currentTimeMillis() + "_" + (++lastDevice));
        device.setName(name);
        device.setDeviceCategory(category);
        device.setIsOnline(true);
        device.setParentDevId(parentDevId);
        return device;
    }

    /**
     * A boolean data point of the device's schema, reported off (false) as the device joins.
     */
    private static void addPoint(DeviceBean device, String dpId, String name, String mode, String on, String off) {
        LinkedHashMap<String, String> labels = new LinkedHashMap<>();
        labels.put("true", on);
        labels.put("false", off);
        device.getSchema().add(new SchemaBean(dpId, name, "bool", mode, labels, null));
        device.getDps().put(dpId, false);
        device.getDpsTime().put(dpId, System.currentTimeMillis());
    }

    /**
     * The joined device, or the reason it could not join.
     */
    private static Object join(long homeId, DeviceBean device) {
        return CloudDevices.add(homeId, 0, device) ? device : "设备注册失败";
    }

    interface Pairing {
        Object pair();
    }

    /**
     * One pairing run: the device is found, bound to the cloud, then reported, each step on the
     * main thread; stop or onDestroy ends it where it is.
     */
    static final class Run implements ITuyaActivator {
        private final ITuyaSmartActivatorListener listener;
        private final Pairing pairing;
        private boolean stopped;

        Run(ITuyaSmartActivatorListener listener, Pairing pairing) {
            this.listener = listener;
            this.pairing = pairing;
        }

        @Override
        public void start() {
            stopped = false;
            // All steps run in one main-looper post and nothing times out, so stop and onDestroy
            // only act before it runs or between steps; the SDK's run lasts until success, stop or
            // its timeout.
            CloudDevices.MAIN.post(() -> {
                if (stopped) {
                    return;
                }
                Object result = pairing.pair();
                if (result instanceof DeviceBean) {
                    listener.onStep("device_find", null);
                    if (!stopped) {
                        listener.onStep("device_bind_success", null);
                    }
                    if (!stopped) {
                        listener.onActiveSuccess((DeviceBean) result);
                    }
                } else {
                    listener.onError("ACTIVE_FAILED", (String) result);
                }
            });
        }

        @Override
        public void stop() {
            stopped = true;
        }

        @Override
        public void onDestroy() {
            stopped = true;
        }
    }
}
