/*
 * Drives the Flutter host page through its method channels as the Dart side would, using a cached
 * engine and a signed-in scene fixture. Replies come back through a Reply object. Each call then
 * idles, so asynchronous answers arrive before they are read. The tests cover the initial route
 * and one-tap scene list, a condition chooser, a timer turned into an automation, and a speaker's
 * saved settings, which depend on the user being logged in and the device bound first.
 */
package com.quavador.xtsmart.flutter;

import android.app.Activity;
import android.content.Intent;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dui.account.api.bean.User;
import com.quavador.dui.account.api.bean.UserLoginBean;
import com.quavador.dui.account.api.bean.UserVerifyBean;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.smart.SceneFixture;
import com.quavador.xtsmart.smart.device.DeviceChooseActivity;
import com.quavador.xtsmart.smart.index.SceneDetailActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.BoolRule;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DeviceManager;

import static com.quavador.xtsmart.home.HomeTestSupport.NONE;
import static com.quavador.xtsmart.home.HomeTestSupport.smsCode;
import static com.quavador.xtsmart.smart.SceneFixture.LAMP;
import static com.quavador.xtsmart.smart.SceneFixture.SENSOR;
import static com.quavador.xtsmart.smart.SceneFixture.idle;
import static com.quavador.xtsmart.smart.SceneFixture.task;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlutterHomeActivityTest {

    /**
     * Closes everything the fixture opened, so no page carries over into the next test.
     */
    @After
    public void close() {
        SceneFixture.closeAll();
    }
    /**
     * The channels the host answers on, for scene actions and for device data.
     */
    private static final String SCENE = "com.quavador.xtsmart/scene";
    private static final String DEVICE = "com.quavador.xtsmart/device";
    private final AppApplication app = AppApplication.getInstance();

    /**
     * What the Dart side hears back from a call.
     */
    static class Reply implements MethodChannel.Result {
        /**
         * The last successful result, or null while none has come back.
         */
        Object success;
        /**
         * The error code and message joined by a space, or the fixed text set by notImplemented.
         */
        String error;

        @Override
        public void success(Object result) {
            success = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            error = errorCode + " " + errorMessage;
        }

        @Override
        public void notImplemented() {
            error = "not implemented";
        }
    }

    /**
     * The Flutter page at the route, as the app opens it, and the messenger of its engine.
     */
    private DartExecutor open(String route) {
        // A plain activity serves as the caller, and withCachedIntent starts the Flutter page from
        // it for the route.
        Activity from = SceneFixture.open(Activity.class, null);
        FlutterHomeActivity.withCachedIntent(from, route);
        // The page is opened from the intent that was started. Its engine is the one cached under
        // "my_engine_id", whose executor is returned.
        SceneFixture.open(FlutterHomeActivity.class, shadowOf(from).getNextStartedActivity());
        return FlutterEngineCache.getInstance().get("my_engine_id").getDartExecutor();
    }

    private static Reply call(DartExecutor dart, String channel, String method, Object arguments) {
        Reply reply = new Reply();
        // Delivers the call as if sent by Dart; the host answers into the reply.
        dart.handleMessageFromDart(channel, new MethodCall(method, arguments), reply);
        // Idles so replies made on a later looper turn are filled in before returning.
        idle();
        return reply;
    }

    @Test
    public void dartGetsTheRouteAndTheOneTapScenesAndOpensTheConditionChooser() throws Exception {
        SceneFixture home = SceneFixture.signedIn("flutter-index");
        // A one-tap scene with no conditions, next to an automation with a sensor condition, which
        // getScene must leave out.
        home.scene("回家", null, task(LAMP, "1", true, "开关", "开"));
        home.scene("有人开灯", Collections.singletonList(SceneCondition.createDevCondition(
                TuyaHomeSdk.getDataInstance().getDeviceBean(SENSOR), "1", BoolRule.newInstance("dp1", true))),
                task(LAMP, "1", true, "开关", "开"));
        DartExecutor dart = open("sceneIndex");
        // The route reaches Dart as the last message on the router channel, with the method
        // initRoute.
        List<MethodCall> routes = dart.getSentToDart("com.quavador.xtsmart/router");
        assertEquals("initRoute", routes.get(routes.size() - 1).method);
        assertEquals("sceneIndex", routes.get(routes.size() - 1).arguments);

        // The scenes come back as a JSON string, and only the condition-free scene is listed.
        JSONArray scenes = new JSONArray((String) call(dart, DEVICE, "getScene", null).success);
        assertEquals(1, scenes.length());
        assertEquals("回家", scenes.getJSONObject(0).getString("name"));

        // The call answers 0 and opens the device chooser in condition mode.
        assertEquals(0, call(dart, SCENE, "goToDeviceChange", null).success);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceChooseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isCondition", false));
        // An unknown method ends in notImplemented.
        assertEquals("not implemented", call(dart, SCENE, "unknown", null).error);
    }

    @Test
    public void aTimerPickedInDartBecomesTheConditionOfANewAutomation() {
        SceneFixture.signedIn("flutter-timer");
        DartExecutor dart = open("sceneTime");
        // The time is sent as epoch seconds in the default zone, as a string; the page shows it as
        // 07:30.
        long seconds = LocalDateTime.of(2026, 1, 5, 7, 30).atZone(ZoneId.systemDefault()).toEpochSecond();
        HashMap<String, Object> timer = new HashMap<>();
        timer.put("time", String.valueOf(seconds));
        // Seven flags, one per weekday. The 1 at index 1 and at index 5 become Monday and Friday
        // on the detail page.
        timer.put("repeatList", Arrays.asList(0, 1, 0, 0, 0, 1, 0));
        // Answers 0 and starts the scene detail page with the timer as its condition.
        assertEquals(0, call(dart, SCENE, "addTimerScene", timer).success);

        SceneDetailActivity detail = SceneFixture.open(SceneDetailActivity.class,
                shadowOf(app).getNextStartedActivity());
        assertEquals("定时：07:30", detail.tvName.getText().toString());
        assertEquals("周一，周五", detail.tvDp.getText().toString());
        assertEquals("当时间是周一周五07:30", detail.nameEt.getText().toString());
    }

    @Test
    public void aSpeakersSettingsPageSavesItsScenesAndDisplayAndReadsThemBack() throws Exception {
        SceneFixture.signedIn("flutter-settings");
        UserVerifyBean verify = new UserVerifyBean();
        verify.setUserName("13800000611");
        verify.setType(1);
        // Asks for an SMS code for the number; the code is then read back with smsCode to log in.
        DcaSdk.getAccountApiClient().getVerifyCode(verify, NONE);
        idle();
        UserLoginBean login = new UserLoginBean();
        login.setUserName("13800000611");
        login.setSmsCode(smsCode());
        DcaSdk.getAccountApiClient().login(login, new Callback<User>() {
            @Override
            public void onSuccess(User result) {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
        idle();
        DeviceBean panel = new DeviceBean();
        panel.setDeviceName("panel-611");
        // The panel must be bound to the signed-in user for the config calls below to succeed.
        DcaSdk.getDeviceManager().bindDevice(panel, NONE);
        idle();
        // The device id is passed to the route as a query parameter.
        DartExecutor dart = open("deviceSetting?deviceId=panel-611");

        HashMap<String, Object> save = new HashMap<>();
        save.put("deviceId", "panel-611");
        save.put("sceneConfig", "[{\"sceneId\":\"3001\",\"name\":\"回家\"}]");
        // Both save calls take the same map; the second adds the display config under its own key.
        assertEquals(0, call(dart, DEVICE, "saveSceneConfig", save).success);
        save.put("showDeviceConfig", "{\"devices\":[\"lamp-1\"]}");
        assertEquals(0, call(dart, DEVICE, "saveShowDeviceConfig", save).success);

        HashMap<String, Object> device = new HashMap<>();
        device.put("deviceId", "panel-611");
        // Both configs read back as the JSON strings that were saved.
        JSONArray scenes = new JSONArray((String) call(dart, DEVICE, "getSceneConfig", device).success);
        assertEquals("回家", scenes.getJSONObject(0).getString("name"));
        JSONObject shown = new JSONObject((String) call(dart, DEVICE, "getShowDeviceConfig", device).success);
        assertEquals("lamp-1", shown.getJSONArray("devices").getString(0));
        // A device not bound to this user makes the read fail with a 404 error text naming the
        // device.
        device.put("deviceId", "panel-of-someone-else");
        assertEquals("404 device panel-of-someone-else is not bound to this user",
                call(dart, DEVICE, "getSceneConfig", device).error);

        // the device's detail page asked for before the app has listed its devices
        DeviceManager.instance = null;
        // The call still answers 0 with no device manager instance held.
        assertEquals(0, call(dart, DEVICE, "gotoDeviceDetail", device).success);
    }
}
