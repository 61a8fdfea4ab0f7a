/*
 * Builds the shared world for the scene screen tests. signedIn resets the app, signs in with a
 * uid, creates a home with two rooms, adds a lamp and a motion sensor to the cloud, and stores the
 * refreshed home as current. Helpers run the main looper (idle, until), open and later destroy
 * activities (open, closeAll), lay out list rows, and create or read back scenes and tasks through
 * the scene manager. OPENED is static and spans tests, so every test that opens screens through
 * open must call closeAll afterwards.
 */
package com.quavador.xtsmart.smart;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.RouterOnThisApp;
import com.quavador.xtsmart.home.HomeTestSupport;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.CloudDevices;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.HomeManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * A user signed in to the IoT cloud with a current home, its rooms 客厅 and 卧室, a lamp in the
 * living room (switch, brightness, mode) and a motion sensor in the bedroom, as the login, the home
 * tab and a pairing leave them.
 */
public final class SceneFixture {
    /**
     * Device ids used both when the devices are added and when tests look them up in the SDK's
     * data instance.
     */
    public static final String LAMP = "lamp-1";
    public static final String SENSOR = "pir-1";
    /**
     * Controllers collected by open, kept so that closeAll can destroy them; the list lives until
     * closeAll clears it.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    /**
     * The home as read after both devices were added, so its detail includes them.
     */
    public final HomeBean home;

    private SceneFixture(HomeBean home) {
        this.home = home;
    }

    public static SceneFixture signedIn(String uid) {
        AppApplication app = AppApplication.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        RouterOnThisApp.use(app);
        // Cleared before init so that a home left by an earlier test is not carried over.
        HomeManager.getInstance().clear();
        app.init();
        // The login callback ignores both outcomes; the idle that follows lets the login complete
        // before the home is created.
        TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid("86", uid, "123456", new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        idle();
        // Rooms keep this order, so detail.getRooms() index 0 is 客厅 (gets the lamp) and index 1 is
        // 卧室 (gets the sensor).
        HomeManager.getInstance().createHome("我的家", Arrays.asList("客厅", "卧室"), ignore());
        idle();
        long homeId = HomeManager.getInstance().getCurrentHomeId();
        HomeBean detail = HomeTestSupport.homeDetail(homeId);
        // Lamp data points: 1 is the bool switch, 2 a value point built from 10, 100, 1, 0 with
        // unit %, and 3 an enum listing white before colour.
        CloudDevices.add(homeId, detail.getRooms().get(0).getRoomId(), device(LAMP, "台灯", "dj",
                bool("1", "开关", "rw", "开", "关"),
                new SchemaBean("2", "亮度", "value", "rw", null, new ValueSchemaBean(10, 100, 1, 0, "%")),
                new SchemaBean("3", "模式", "enum", "rw", choices("white", "白光", "colour", "彩光"), null)));
        CloudDevices.add(homeId, detail.getRooms().get(1).getRoomId(), device(SENSOR, "人体传感器", "pir",
                bool("1", "状态", "ro", "有人", "无人")));
        // Fetched again so that the returned home and the current detail both include the two
        // added devices.
        HomeBean home = HomeTestSupport.homeDetail(homeId);
        HomeManager.getInstance().setCurrentHomeDetail(home);
        return new SceneFixture(home);
    }

    /**
     * Opens the activity as the system does (null: with no extras), to be destroyed by closeAll.
     */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives the activity to resumed; adding the controller here is what lets closeAll
        // reach it later.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /**
     * Destroys what open opened, so that no screen of a finished test still hears the app's events
     * (EventBus is one for the whole run).
     */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            // Activities that are already destroyed are skipped, so no controller is driven
            // through destroy twice.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Cleared so the next test starts with an empty list.
        OPENED.clear();
    }

    public static void idle() {
        // Advances the main looper by one second of fake time, running posted tasks and delayed
        // tasks that fall due within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The list laid out on a phone-sized screen, and the row at the position.
     */
    public static View row(RecyclerView list, int position) {
        // Measuring and laying out by hand creates the view holders: width is exactly 1080 and
        // height at most 1920. A position that does not fit has no holder, and the call below then
        // throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs the main looper until the condition holds, for answers that come from another thread.
     */
    public static void until(BooleanSupplier condition) {
        // At most 100 rounds, each of one second of looper time plus 30 ms of real sleep (about 3
        // s of real waiting). The loop returns silently if the limit is hit, so callers must
        // assert afterwards.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // The interrupt is rethrown unchecked so that callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static DeviceBean device(String devId, String name, String category, SchemaBean... schema) {
        DeviceBean device = new DeviceBean();
        device.setDevId(devId);
        device.setName(name);
        device.setDeviceCategory(category);
        device.setIsOnline(true);
        device.getSchema().addAll(Arrays.asList(schema));
        return device;
    }

    private static SchemaBean bool(String id, String name, String mode, String on, String off) {
        // Maps "true" and "false" to the on and off labels; mode is "rw" or "ro" as passed.
        return new SchemaBean(id, name, "bool", mode, choices("true", on, "false", off), null);
    }

    /**
     * Takes alternating value/label pairs. LinkedHashMap keeps the given order, so for white, 白光,
     * colour, 彩光 white comes first. An odd count throws ArrayIndexOutOfBoundsException at i + 1.
     */
    private static LinkedHashMap<String, String> choices(String... valueAndLabel) {
        LinkedHashMap<String, String> choices = new LinkedHashMap<>();
        for (int i = 0; i < valueAndLabel.length; i += 2) {
            choices.put(valueAndLabel[i], valueAndLabel[i + 1]);
        }
        return choices;
    }

    /**
     * A task as the operator page makes it: dp values with their display [name, value].
     */
    public static SceneTask task(String devId, String dpId, Object value, String name, String shown) {
        // Builds a task for a single data point, then attaches its display text keyed by that dp
        // id. For example, task(LAMP, "1", true, "开关", "开") gives {"1": ["开关", "开"]}, which the
        // detail list shows as "开关： 开".
        SceneTask task = TuyaHomeSdk.getSceneManagerInstance().createDpTask(devId, Collections.singletonMap(dpId, value));
        Map<String, List<String>> display = new HashMap<>();
        display.put(dpId, Arrays.asList(name, shown));
        task.setActionDisplayNew(display);
        return task;
    }

    public SceneBean scene(String name, List<SceneCondition> conditions, SceneTask... tasks) {
        // A one-slot array lets the anonymous callback store the result; it stays null if the
        // callback errors or has not run by the time idle returns.
        SceneBean[] created = new SceneBean[1];
        // A null condition list yields a one-tap scene and a non-empty one an automation, as the
        // smart tab tests rely on.
        TuyaHomeSdk.getSceneManagerInstance().createScene(home.getHomeId(), name, "", conditions, Arrays.asList(tasks), 2,
                new ITuyaResultCallback<SceneBean>() {
                    @Override
                    public void onSuccess(SceneBean result) {
                        created[0] = result;
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                    }
                });
        idle();
        return created[0];
    }

    public static List<SceneBean> scenes(long homeId) {
        List<List<SceneBean>> list = new ArrayList<>();
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(homeId, new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                list.add(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
        idle();
        // Throws IndexOutOfBoundsException if the callback delivered nothing during idle.
        return list.get(0);
    }

    private static ITuyaHomeResultCallback ignore() {
        return new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        };
    }
}
