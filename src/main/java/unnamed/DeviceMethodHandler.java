/*
 * Answers Flutter method-channel calls about device display settings, scene settings and device
 * details by switching on the method name. Most branches read string arguments from the call,
 * start an asynchronous request on DcaSdk's device manager or Tuya's scene manager, and complete
 * the same Result from that request's success or failure callback. Objects are sent back as Gson
 * JSON strings and plain acknowledgements as 0. gotoDeviceDetail instead searches DeviceManager's
 * cached list and opens a detail screen through ARouter before answering. Unknown method names are
 * reported as not implemented.
 */
package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.entity.device.config.SceneConfig;
import com.quavador.dca.entity.device.config.SceneConfigResponse;
import com.quavador.dca.entity.device.config.ShowDeviceConfig;
import com.quavador.dca.entity.device.config.ShowDeviceConfigResponse;
import com.google.gson.Gson;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import com.google.gson.reflect.TypeToken;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.Iterator;
import java.util.List;

public class DeviceMethodHandler {

    /**
     * Log tag shared by the failure and debug logs in the callbacks below.
     */
    public String tag = "DeviceModule";

    /**
     * Flutter expects each call's Result to be completed once, so each branch replies either
     * directly or from exactly one of its callbacks.
     */
    public void handle(MethodCall call, MethodChannel.Result result, Activity activity) {
        if (call.method.equals("getShowDeviceConfig")) {
            // The cast expects deviceId to arrive as a Dart string; another type throws
            // ClassCastException here, while a missing argument passes null on.
            String deviceId = (String) call.argument("deviceId");
            DcaSdk.getDeviceManager().getShowDeviceConfig(deviceId, new Callback<ShowDeviceConfigResponse>() {
                @Override
                public void onFailure(int code, String msg) {
                    Log.e(tag, "onFailure code: " + code + " msg : " + msg);
                    // The numeric SDK code becomes the error code text; for example, 500 is sent
                    // as "500".
                    result.error(String.valueOf(code), msg, null);
                }

                @Override
                public void onSuccess(ShowDeviceConfigResponse showDeviceConfigResponse) {
                    ShowDeviceConfig showDeviceConfig = showDeviceConfigResponse.getShowDeviceConfig();
                    Gson gson = new Gson();
                    // Gson turns a null config into the string "null" rather than failing.
                    result.success(gson.toJson(showDeviceConfig));
                }
            });
        } else if (call.method.equals("saveShowDeviceConfig")) {
            String deviceId = (String) call.argument("deviceId");
            String showDeviceConfigJson = (String) call.argument("showDeviceConfig");
            Gson gson = new Gson();
            // A missing JSON argument makes Gson return null, and that null is handed to the SDK
            // as the config.
            ShowDeviceConfig showDeviceConfig = gson.fromJson(showDeviceConfigJson, ShowDeviceConfig.class);
            DcaSdk.getDeviceManager().saveShowDeviceConfig(deviceId, showDeviceConfig, new Callback2() {
                @Override
                public void onFailure(int code, String msg) {
                    Log.e(tag, "onFailure code: " + code + " msg : " + msg);
                    result.error(String.valueOf(code), msg, null);
                }

                @Override
                public void onSuccess() {
                    // Success carries no data, only 0 as an acknowledgement.
                    result.success(0);
                }
            });
        } else if (call.method.equals("getSceneConfig")) {
            String deviceId = (String) call.argument("deviceId");
            DcaSdk.getDeviceManager().getSceneConfig(deviceId, new Callback<SceneConfigResponse>() {
                @Override
                public void onFailure(int code, String msg) {
                    result.error(String.valueOf(code), msg, null);
                }

                @Override
                public void onSuccess(SceneConfigResponse sceneConfigResponse) {
                    Log.d(tag, "sceneConfigResponse : " + sceneConfigResponse);
                    SceneConfig sceneConfig = sceneConfigResponse.getSceneConfig();
                    // A missing config or scene list is answered with a null success rather than
                    // an error.
                    if (sceneConfig != null && sceneConfig.getScene() != null) {
                        Gson gson = new Gson();
                        result.success(gson.toJson(sceneConfig.getScene()));
                    } else {
                        result.success(null);
                    }
                }
            });
        } else if (call.method.equals("getScene")) {
            // Scenes are listed for the home id currently held by HomeManager.
            TuyaHomeSdk.getSceneManagerInstance().getSceneList(HomeManager.getInstance().getCurrentHomeId(), new ITuyaResultCallback<List<SceneBean>>() {
                @Override
                public void onSuccess(List<SceneBean> sceneBeans) {
                    // Removing through the Iterator avoids the ConcurrentModificationException a
                    // for-each loop would throw.
                    Iterator<SceneBean> iterator = sceneBeans.iterator();
                    while (iterator.hasNext()) {
                        SceneBean sceneBean = iterator.next();
                        // 过滤掉有条件的场景
                        if (sceneBean.getConditions() != null) {
                            iterator.remove();
                        }
                    }
                    // A list emptied by filtering is answered with null; for example, three scenes
                    // that all have conditions give null, not "[]".
                    if (sceneBeans != null && !sceneBeans.isEmpty()) {
                        Gson gson = new Gson();
                        result.success(gson.toJson(sceneBeans));
                    } else {
                        result.success(null);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    result.error(String.valueOf(errorCode), errorMessage, null);
                }
            });
        } else if (call.method.equals("saveSceneConfig")) {
            String deviceId = (String) call.argument("deviceId");
            SceneConfig sceneConfig = new SceneConfig();
            String sceneConfigJson = (String) call.argument("sceneConfig");
            Gson gson = new Gson();
            // The TypeToken keeps the element type, so Gson builds SceneConfig.Scene objects
            // instead of generic maps.
            List<SceneConfig.Scene> list = gson.fromJson(sceneConfigJson, new TypeToken<List<SceneConfig.Scene>>() {
            }.getType());
            // The SDK receives a fresh SceneConfig whose scene list is exactly what Dart sent.
            sceneConfig.setScene(list);
            Log.d(tag, "sceneConfig " + sceneConfig);
            DcaSdk.getDeviceManager().saveSceneConfig(deviceId, sceneConfig, new Callback2() {
                @Override
                public void onFailure(int code, String msg) {
                    result.error(String.valueOf(code), msg, null);
                }

                @Override
                public void onSuccess() {
                    result.success(0);
                }
            });
        } else if (call.method.equals("gotoDeviceDetail")) {
            String devId = (String) call.argument("deviceId");
            List<DeviceBean> deviceList = DeviceManager.getInstance().getDeviceList();
            DeviceBean targetDevice = null;
            // Matches the deviceId argument against device names. The loop does not break, so the
            // last match wins. Before the first device query there is no list and no match.
            if (deviceList != null) {
                for (DeviceBean device : deviceList) {
                    if (device.getDeviceName().equals(devId)) {
                        targetDevice = device;
                    }
                }
            }
            if (targetDevice != null) {
                // Without a room id, the room stays 0 and the label stays 未设置; only a nonzero id
                // is looked up as a name in HomeManager.
                long ROOM_ID = 0L;
                String roomName = "未设置";
                if (!TextUtils.isEmpty(targetDevice.getRoomId())) {
                    // A non-numeric room id makes parseLong throw NumberFormatException, which
                    // leaves handle before result is completed.
                    ROOM_ID = Long.parseLong(targetDevice.getRoomId());
                    if (ROOM_ID != 0) {
                        roomName = HomeManager.getInstance().getRoomName(ROOM_ID);
                    }
                }
                // Opens the detail route with devId, the device alias and the room label, marked
                // as not a Tuya device.
                ARouter.getInstance().build("/device/detail/DeviceDetailActivity")
                        .withString("devId", devId)
                        .withString("name", targetDevice.getDeviceAlias())
                        .withString("room", roomName)
                        .withBoolean("isTuyaDevice", false)
                        .navigation();
            }
            // Answers 0 whether or not a device matched, so the Dart side cannot tell that
            // navigation was skipped.
            result.success(0);
        } else {
            result.notImplemented();
        }
    }
}
