/*
 * Tests call prepare first and then signInWithSpeakers, which relies on the router and MQTT
 * binding that prepare sets up. addInstruction and instructions write and read the cloud by
 * product id. Every cloud call is followed by idle so that its callback runs on the main looper
 * before the helper returns. Results are caught in a one-element list because an anonymous
 * callback can only touch effectively final locals. found.get(0) throws IndexOutOfBoundsException
 * when the call failed or its callback never ran, so the calling test fails at that point.
 */
package com.quavador.xtsmart.quick.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.entity.device.AddQuickResult;
import com.quavador.dca.entity.device.Command;
import com.quavador.dca.entity.device.CommandType;
import com.quavador.dca.entity.device.QuickCreateRequestV2;
import com.quavador.dca.entity.device.QuickListResultV2;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.RouterOnThisApp;
import com.quavador.xtsmart.home.HomeTestSupport;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppSdk;
import unnamed.GlobalInfo;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the quick instruction tests set up through the speaker cloud's own calls: a signed-in user,
 * the speakers bound to them (as the app's device list holds them), and stored instructions.
 */
class QuickTestSupport {

    static void idle() {
        // idleFor advances the main looper's clock by one second and runs every task due within
        // it, including delayed posts, so callbacks and layouts queued by the code under test have
        // run before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Clicks and lets the main looper run, as ButterKnife takes no second click before it has.
     */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * What every test starts from: INTERNET granted, the MQTT service bound as a device binds the
     * manifest's service, the router starting on this test's Application, and empty operation and
     * sentence lists.
     */
    static void prepare() {
        AppApplication app = AppApplication.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // A real MqttService is created and its binder registered, so a bindService for that
        // component receives it.
        MqttService mqtt = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                mqtt.onBind(new Intent()));
        RouterOnThisApp.use(app);
        // GlobalInfo is reached through static calls, so without fresh lists one test's claims and
        // operations would carry into the next.
        GlobalInfo.setListOperate(new ArrayList<>());
        GlobalInfo.setListClaim(new ArrayList<>());
    }

    /**
     * Signs a new user in with an SMS code and gives them two speakers, the first of the product
     * that has the play setting; the app's device list and chosen device are set as the device
     * query leaves them. Returns the speakers.
     */
    static List<DeviceBean> signInWithSpeakers(String phone) {
        HomeTestSupport.signIn(phone, false);
        // Device names come from the phone, for example 13900000811-a, so each test's speakers are
        // distinct; the two speakers get different product ids.
        bind(phone + "-a", "客厅音箱", "278587921");
        bind(phone + "-b", "卧室音箱", "100200300");
        List<List<DeviceBean>> found = new ArrayList<>();
        AppSdk.init(AppApplication.getInstance());
        // The query's beans are used rather than the ones bound above, so tests see the device
        // fields as the query fills them.
        AppSdk.get().getDeviceManagerAdapter().innerQueryDevices(new Callback<List<DeviceBean>>() {
            @Override
            public void onSuccess(List<DeviceBean> result) {
                found.add(result);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
        idle();
        GlobalInfo.setDevices(found.get(0));
        // The first queried device becomes current, matching what the tests expect of the first
        // speaker.
        GlobalInfo.setCurrentDeviceBean(found.get(0).get(0));
        return found.get(0);
    }

    private static void bind(String name, String alias, String productId) {
        DeviceBean device = new DeviceBean();
        device.setDeviceName(name);
        device.setDeviceAlias(alias);
        device.setProductId(productId);
        DcaSdk.getDeviceManager().bindDevice(device, HomeTestSupport.NONE);
        // Lets the bind finish before the next bind or the device query starts.
        idle();
    }

    static void addInstruction(String productId, String sentence, String... operations) {
        QuickCreateRequestV2 request = new QuickCreateRequestV2();
        request.setSentences(Arrays.asList(sentence));
        List<Command> commands = new ArrayList<>();
        for (String operation : operations) {
            // Every operation is stored as CommandType.OPERATION under the single sentence; the
            // callback ignores failure, so a failed store only shows later as a missing entry in
            // instructions.
            commands.add(new Command(operation, CommandType.OPERATION));
        }
        request.setCommands(commands);
        DcaSdk.getDeviceManager().addInstructionV2(productId, request, new Callback<AddQuickResult>() {
            @Override
            public void onSuccess(AddQuickResult result) {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
        idle();
    }

    static List<QuickListResultV2> instructions(String productId) {
        List<List<QuickListResultV2>> found = new ArrayList<>();
        DcaSdk.getDeviceManager().getInstructionV2(productId, new Callback<List<QuickListResultV2>>() {
            @Override
            public void onSuccess(List<QuickListResultV2> result) {
                found.add(result);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
        idle();
        return found.get(0);
    }
}
