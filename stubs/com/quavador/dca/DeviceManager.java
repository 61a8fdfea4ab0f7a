// Stand-in for the speaker-cloud SDK's device manager (not served): the speakers bound to each
// user, kept in memory by user id and device id (in bind order). The bind calls of the device jobs
// fill it (unbindDevice empties it), queryDevices lists it, getDeviceStatus tells that a bound
// speaker is connected, and the startup code asks for the selected device's state. It
// also keeps each user's quick instructions (voice shortcuts) per product id, and answers with the
// product's device types and their music-area categories (MusicCatalogue), and each device's
// display and scene settings as its settings page saved them. For speaker pairing it keeps what
// each speaker reported when it joined Wi-Fi (by configuration uid) and the auth codes it issued.
package com.quavador.dca;

import android.text.TextUtils;

import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.entity.device.CategoryBean;
import com.quavador.dca.entity.device.DcaAuthCodeResult;
import com.quavador.dca.entity.device.DeviceNetState;
import com.quavador.dca.entity.device.DeviceStatus;
import com.quavador.dca.entity.device.DeviceTypeBean;
import com.quavador.dca.entity.device.PagesBean;
import com.quavador.dca.entity.device.AddQuickResult;
import com.quavador.dca.entity.device.QuickCreateRequestV2;
import com.quavador.dca.entity.device.QuickListResultV2;
import com.quavador.dca.entity.device.config.SceneConfig;
import com.quavador.dca.entity.device.config.SceneConfigResponse;
import com.quavador.dca.entity.device.config.ShowDeviceConfig;
import com.quavador.dca.entity.device.config.ShowDeviceConfigResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class DeviceManager {
    private final Map<Long, Map<String, DeviceBean>> boundDevices = new HashMap<>();

    /**
     * The signed-in user's devices in the order they were bound. The answer comes on the main
     * looper; nothing goes over a network, so there is no Call to cancel (null).
     */
    public synchronized Call queryDevices(Callback<List<DeviceBean>> callback) {
        Long userId = DcaSdk.sessionUserId();
        if (userId == null) {
            DcaSdk.post(() -> callback.onFailure(DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN));
            return null;
        }
        List<DeviceBean> devices = new ArrayList<>();
        Map<String, DeviceBean> bound = boundDevices.get(userId);
        if (bound != null) {
            for (DeviceBean device : bound.values()) {
                devices.add(DcaSdk.copy(device, DeviceBean.class));
            }
        }
        DcaSdk.post(() -> callback.onSuccess(devices));
        return null;
    }

    /**
     * Binds the device (by its deviceName) to the signed-in user, or updates it when that user has
     * it already; a device bound to another user is refused.
     */
    public synchronized Call bindDevice(DeviceBean device, Callback2 callback) {
        Long userId = DcaSdk.sessionUserId();
        if (userId == null) {
            DcaSdk.post(() -> callback.onFailure(DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN));
        } else if (device == null || TextUtils.isEmpty(device.getDeviceName())) {
            DcaSdk.post(() -> callback.onFailure(400, "deviceName must not be empty"));
        } else if (ownerOf(device.getDeviceName()) != null && !userId.equals(ownerOf(device.getDeviceName()))) {
            DcaSdk.post(() -> callback.onFailure(409, "device " + device.getDeviceName() + " is bound to another user"));
        } else {
            store(userId, device);
            DcaSdk.post(callback::onSuccess);
        }
        return null;
    }

    /**
     * Binds the device to the signed-in user whoever held it before, storing its alias, room and
     * the other fields as given. Answers 200 with {"errId":0} or an errId and errMsg.
     */
    public synchronized Call forceBindDevice(DeviceBean device, DcaListener listener) {
        Long userId = DcaSdk.sessionUserId();
        if (userId == null) {
            DcaSdk.post(() -> listener.onResult(DcaSdk.ERR_NOT_LOGGED_IN, error(DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN)));
        } else if (device == null || TextUtils.isEmpty(device.getDeviceName())) {
            DcaSdk.post(() -> listener.onResult(200, error(400, "deviceName must not be empty")));
        } else {
            Long owner = ownerOf(device.getDeviceName());
            if (owner != null && !owner.equals(userId)) {
                boundDevices.get(owner).remove(device.getDeviceName());
            }
            store(userId, device);
            DcaSdk.post(() -> listener.onResult(200, "{\"errId\":0}"));
        }
        return null;
    }

    /**
     * Unbinds one of the signed-in user's devices. Answers 200 with {"errId":0}, or with errId
     * 108909 for a device the user has not bound.
     */
    public synchronized Call unbindDevice(String deviceName, DcaListener listener) {
        Long userId = DcaSdk.sessionUserId();
        Map<String, DeviceBean> bound = userId == null ? null : boundDevices.get(userId);
        if (userId == null) {
            DcaSdk.post(() -> listener.onResult(DcaSdk.ERR_NOT_LOGGED_IN, error(DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN)));
        } else if (bound == null || bound.remove(deviceName) == null) {
            DcaSdk.post(() -> listener.onResult(200, error(ERR_NOT_BOUND, "device " + deviceName + " is not bound to this user")));
        } else {
            DcaSdk.post(() -> listener.onResult(200, "{\"errId\":0}"));
        }
        return null;
    }

    private static final int ERR_NOT_BOUND = 108909;

    /**
     * Whether one of the signed-in user's devices is connected; the stand-in's speakers always are.
     */
    public synchronized Call getDeviceStatus(String deviceName, Callback<DeviceStatus> callback) {
        Long userId = DcaSdk.sessionUserId();
        if (userId == null) {
            DcaSdk.post(() -> callback.onFailure(DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN));
        } else if (!isBound(userId, deviceName)) {
            DcaSdk.post(() -> callback.onFailure(404, "device " + deviceName + " is not bound to this user"));
        } else {
            DcaSdk.post(() -> callback.onSuccess(new DeviceStatus("online")));
        }
        return null;
    }

    private Long ownerOf(String deviceName) {
        for (Map.Entry<Long, Map<String, DeviceBean>> entry : boundDevices.entrySet()) {
            if (entry.getValue().containsKey(deviceName)) {
                return entry.getKey();
            }
        }
        return null;
    }

    private void store(Long userId, DeviceBean device) {
        Map<String, DeviceBean> bound = boundDevices.get(userId);
        if (bound == null) {
            bound = new LinkedHashMap<>();
            boundDevices.put(userId, bound);
        }
        bound.put(device.getDeviceName(), DcaSdk.copy(device, DeviceBean.class));
    }

    private static String error(int errId, String errMsg) {
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("errId", errId);
        body.addProperty("errMsg", errMsg);
        return body.toString();
    }

    /**
     * Asks the selected device (DcaSdk.setCurrentDeviceId) to report its state, which the speaker
     * then publishes on its MQTT topic (app_state); fails when none is selected or the signed-in
     * user has not bound it.
     */
    public synchronized retrofit2.Call<Void> getDeviceState(Callback2 callback) {
        Long userId = DcaSdk.sessionUserId();
        String deviceId = DcaSdk.currentDeviceId();
        Map<String, DeviceBean> devices = userId == null ? null : boundDevices.get(userId);
        if (userId == null) {
            return Answer.failure(callback, DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN);
        } else if (TextUtils.isEmpty(deviceId)) {
            return Answer.failure(callback, 400, "no device selected");
        } else if (devices == null || !devices.containsKey(deviceId)) {
            return Answer.failure(callback, 404, "device " + deviceId + " is not bound to this user");
        }
        Speaker.of(deviceId).reportState();
        return Answer.success(callback);
    }

    synchronized boolean isBound(Long userId, String deviceName) {
        Map<String, DeviceBean> devices = userId == null ? null : boundDevices.get(userId);
        return devices != null && devices.containsKey(deviceName);
    }

    /**
     * The product's device types: the app id that serves each and its ODM pages (page 1 of the
     * music app lists the music area's content categories).
     */
    public retrofit2.Call<List<DeviceTypeBean>> getDeviceTypeList(Callback<List<DeviceTypeBean>> callback) {
        List<CategoryBean> categories = new ArrayList<>();
        for (String[] row : MusicCatalogue.CATEGORIES) {
            categories.add(new CategoryBean(Integer.parseInt(row[0]), row[1]));
        }
        List<DeviceTypeBean> types = new ArrayList<>();
        types.add(new DeviceTypeBean(MusicCatalogue.SMART_HOME_APP_ID, null));
        types.add(new DeviceTypeBean(MusicCatalogue.MUSIC_APP_ID,
                new DeviceTypeBean.OdmConfig(Collections.singletonList(new PagesBean(1, categories)))));
        return Answer.success(callback, types);
    }

    // Quick instructions, kept per user and product id, in creation order.
    private final Map<String, Map<String, QuickListResultV2>> instructions = new HashMap<>();
    private long nextInstructionId = 1;

    /**
     * The signed-in user's quick instructions for the product. No network request is made, so
     * there is no Call to cancel (null).
     */
    public synchronized retrofit2.Call<List<QuickListResultV2>> getInstructionV2(String productId,
                                                                                 Callback<List<QuickListResultV2>> callback) {
        Long userId = DcaSdk.sessionUserId();
        if (userId == null) {
            DcaSdk.post(() -> callback.onFailure(DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN));
            return null;
        }
        List<QuickListResultV2> list = new ArrayList<>();
        for (QuickListResultV2 instruction : instructionsOf(userId, productId).values()) {
            list.add(DcaSdk.copy(instruction, QuickListResultV2.class));
        }
        DcaSdk.post(() -> callback.onSuccess(list));
        return null;
    }

    /**
     * Stores a new quick instruction. It needs at least one sentence and one command; a sentence
     * that another instruction of the product already uses is refused (108911).
     */
    public synchronized retrofit2.Call<AddQuickResult> addInstructionV2(String productId, QuickCreateRequestV2 request,
                                                                        Callback<AddQuickResult> callback) {
        Long userId = DcaSdk.sessionUserId();
        String used = userId == null ? null : usedSentence(userId, productId, null, request);
        if (userId == null) {
            DcaSdk.post(() -> callback.onFailure(DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN));
        } else if (isEmpty(request)) {
            DcaSdk.post(() -> callback.onFailure(400, "sentences and commands must not be empty"));
        } else if (used != null) {
            DcaSdk.post(() -> callback.onFailure(ERR_SENTENCE_USED, "语句“" + used + "”已被其他指令使用"));
        } else {
            String id = String.valueOf(nextInstructionId++);
            instructionsOf(userId, productId).put(id, new QuickListResultV2(id,
                    new ArrayList<>(request.getSentences()), new ArrayList<>(request.getCommands())));
            AddQuickResult result = new AddQuickResult(id);
            DcaSdk.post(() -> callback.onSuccess(result));
        }
        return null;
    }

    /**
     * Replaces the sentences and commands of a stored instruction, with the same checks as a create.
     */
    public synchronized retrofit2.Call<Void> updateInstructionV2(String instructionId, String productId,
                                                                 QuickCreateRequestV2 request, Callback2 callback) {
        Long userId = DcaSdk.sessionUserId();
        String used = userId == null ? null : usedSentence(userId, productId, instructionId, request);
        if (userId == null) {
            DcaSdk.post(() -> callback.onFailure(DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN));
        } else if (!instructionsOf(userId, productId).containsKey(instructionId)) {
            DcaSdk.post(() -> callback.onFailure(404, "instruction " + instructionId + " not found"));
        } else if (isEmpty(request)) {
            DcaSdk.post(() -> callback.onFailure(400, "sentences and commands must not be empty"));
        } else if (used != null) {
            DcaSdk.post(() -> callback.onFailure(ERR_SENTENCE_USED, "语句“" + used + "”已被其他指令使用"));
        } else {
            instructionsOf(userId, productId).put(instructionId, new QuickListResultV2(instructionId,
                    new ArrayList<>(request.getSentences()), new ArrayList<>(request.getCommands())));
            DcaSdk.post(callback::onSuccess);
        }
        return null;
    }

    public synchronized retrofit2.Call<Object> deleteInstructionV2(String instructionId, String productId, Callback2 callback) {
        Long userId = DcaSdk.sessionUserId();
        if (userId == null) {
            DcaSdk.post(() -> callback.onFailure(DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN));
        } else if (instructionsOf(userId, productId).remove(instructionId) == null) {
            DcaSdk.post(() -> callback.onFailure(404, "instruction " + instructionId + " not found"));
        } else {
            DcaSdk.post(callback::onSuccess);
        }
        return null;
    }

    private static final int ERR_SENTENCE_USED = 108911;

    private Map<String, QuickListResultV2> instructionsOf(Long userId, String productId) {
        String key = userId + "/" + productId;
        Map<String, QuickListResultV2> map = instructions.get(key);
        if (map == null) {
            map = new LinkedHashMap<>();
            instructions.put(key, map);
        }
        return map;
    }

    private static boolean isEmpty(QuickCreateRequestV2 request) {
        return request.getSentences() == null || request.getSentences().isEmpty()
                || request.getCommands() == null || request.getCommands().isEmpty();
    }

    /**
     * A sentence of the request that another instruction of the product already uses, or null.
     */
    private String usedSentence(Long userId, String productId, String ownId, QuickCreateRequestV2 request) {
        for (QuickListResultV2 other : instructionsOf(userId, productId).values()) {
            for (String sentence : request.getSentences() == null ? new ArrayList<String>() : request.getSentences()) {
                if (!other.getInstructionId().equals(ownId) && other.getSentences().contains(sentence)) {
                    return sentence;
                }
            }
        }
        return null;
    }

    /**
     * Each device's display and scene settings (by device name), as its settings page last saved
     * them.
     */
    private final Map<String, ShowDeviceConfig> showDeviceConfigs = new HashMap<>();
    private final Map<String, SceneConfig> sceneConfigs = new HashMap<>();

    public synchronized retrofit2.Call<ShowDeviceConfigResponse> getShowDeviceConfig(String deviceId,
            Callback<ShowDeviceConfigResponse> callback) {
        int refused = settingsRefusal(deviceId);
        if (refused != 0) {
            return Answer.failure(callback, refused, refused == 404 ? "device " + deviceId + " is not bound to this user"
                    : DcaSdk.MSG_NOT_LOGGED_IN);
        }
        ShowDeviceConfig config = DcaSdk.copy(showDeviceConfigs.get(deviceId), ShowDeviceConfig.class);
        return Answer.success(callback, new ShowDeviceConfigResponse(config));
    }

    public synchronized retrofit2.Call<Void> saveShowDeviceConfig(String deviceId, ShowDeviceConfig config,
            Callback2 callback) {
        int refused = settingsRefusal(deviceId);
        if (refused != 0) {
            return Answer.failure(callback, refused, refused == 404 ? "device " + deviceId + " is not bound to this user"
                    : DcaSdk.MSG_NOT_LOGGED_IN);
        }
        showDeviceConfigs.put(deviceId, DcaSdk.copy(config, ShowDeviceConfig.class));
        return Answer.success(callback);
    }

    public synchronized retrofit2.Call<SceneConfigResponse> getSceneConfig(String deviceId,
            Callback<SceneConfigResponse> callback) {
        int refused = settingsRefusal(deviceId);
        if (refused != 0) {
            return Answer.failure(callback, refused, refused == 404 ? "device " + deviceId + " is not bound to this user"
                    : DcaSdk.MSG_NOT_LOGGED_IN);
        }
        return Answer.success(callback, new SceneConfigResponse(DcaSdk.copy(sceneConfigs.get(deviceId), SceneConfig.class)));
    }

    public synchronized retrofit2.Call<Void> saveSceneConfig(String deviceId, SceneConfig config, Callback2 callback) {
        int refused = settingsRefusal(deviceId);
        if (refused != 0) {
            return Answer.failure(callback, refused, refused == 404 ? "device " + deviceId + " is not bound to this user"
                    : DcaSdk.MSG_NOT_LOGGED_IN);
        }
        sceneConfigs.put(deviceId, DcaSdk.copy(config, SceneConfig.class));
        return Answer.success(callback);
    }

    /**
     * 0 when the signed-in user has bound the device and may read or write its settings, else the
     * error: not signed in, or 404.
     */
    private int settingsRefusal(String deviceId) {
        Long userId = DcaSdk.sessionUserId();
        if (userId == null) {
            return DcaSdk.ERR_NOT_LOGGED_IN;
        }
        return isBound(userId, deviceId) ? 0 : 404;
    }

    // Speaker pairing: what each speaker reported when it joined Wi-Fi (by configuration uid), and
    // the authorization codes issued with their PKCE code verifiers.
    static final String SPEAKER_PRODUCT_ID = "278587921";
    private final Map<String, DeviceNetState> netStates = new HashMap<>();
    private final Map<String, String> authCodes = new HashMap<>();

    /** The device's side (NetworkConfigClient): it joined the network with this uid. */
    public synchronized void deviceJoined(String uid, String deviceId) {
        netStates.put(uid, new DeviceNetState(deviceId, SPEAKER_PRODUCT_ID, null, true));
    }

    /** The state of the device configured under uid; not connected while none reported. */
    public synchronized retrofit2.Call<DeviceNetState> getDeviceNetWork(String uid, Callback<DeviceNetState> callback) {
        DeviceNetState state = netStates.get(uid);
        return Answer.success(callback, state != null ? state : new DeviceNetState(null, null, null, false));
    }

    /** Issues an authorization code for the signed-in user, tied to the code verifier. */
    public synchronized retrofit2.Call<DcaAuthCodeResult> getDcaAuthCode(String clientId, String codeVerifier,
            Callback<DcaAuthCodeResult> callback) {
        if (DcaSdk.sessionUserId() == null) {
            return Answer.failure(callback, DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN);
        } else if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(codeVerifier)) {
            return Answer.failure(callback, 400, "clientId and codeVerifier must not be empty");
        }
        String code = java.util.UUID.randomUUID().toString().replace("-", "");
        authCodes.put(code, codeVerifier);
        return Answer.success(callback, new DcaAuthCodeResult(code));
    }

    /** Accepts a code once, with the verifier it was issued for. */
    public synchronized retrofit2.Call<Void> deviceAuth(boolean refresh, String code, String codeVerifier,
            Callback2 callback) {
        if (DcaSdk.sessionUserId() == null) {
            return Answer.failure(callback, DcaSdk.ERR_NOT_LOGGED_IN, DcaSdk.MSG_NOT_LOGGED_IN);
        } else if (code == null || !TextUtils.equals(authCodes.remove(code), codeVerifier)) {
            return Answer.failure(callback, 400, "invalid authorization code");
        }
        return Answer.success(callback);
    }
}
