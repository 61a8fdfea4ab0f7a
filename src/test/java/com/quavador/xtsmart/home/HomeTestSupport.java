/*
 * Sets up the signed-in state that the devices, rooms and homes tests need by calling the SDKs and
 * the broker directly, and adds helpers for driving Robolectric. prepare must run first in each
 * test. signIn reads the SMS code from the log the speaker cloud writes, and signInWithHome builds
 * on signIn to create a current home. Main screens opened through openMain stay in a static list
 * until closeMain destroys them, and a static counter gives each signInWithHome call its own phone
 * number. retained and deviceSays each use a short-lived Paho client of their own to reach the
 * broker.
 */
package com.quavador.xtsmart.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.mqtt.MqttConstants;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.api.bean.User;
import com.quavador.dui.account.api.bean.UserLoginBean;
import com.quavador.dui.account.api.bean.UserVerifyBean;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.MqttOnThisApp;
import com.quavador.xtsmart.RouterOnThisApp;
import com.quavador.xtsmart.main.MainActivity;
import com.skydoves.balloon.Balloon;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.home.sdk.CloudDevices;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.HomeManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the devices, rooms and homes tests set up through the clouds' own calls: a user signed in to
 * both clouds with a current home, speakers bound in it, IoT devices paired into it, and a look at
 * what the broker keeps for a device.
 */
public final class HomeTestSupport {
    private HomeTestSupport() {
    }

    /**
     * Shared by all tests in the process; it holds every controller from openMain until closeMain
     * destroys them and clears it.
     */
    private static final List<ActivityController<MainActivity>> MAINS = new ArrayList<>();

    /**
     * For a speaker-cloud call whose outcome the test reads elsewhere.
     */
    public static final Callback2 NONE = new Callback2() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
        }
    };

    /**
     * Opens the main screen, whose devices tab listens to the app's events until closeMain.
     */
    public static MainActivity openMain() {
        // setup runs create, start and resume. The controller is recorded before idle, so
        // closeMain still reaches it if idle throws.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MAINS.add(main);
        idle();
        return main.get();
    }

    /**
     * Closes the main screens that openMain opened, so that no later test's events reach them.
     */
    public static void closeMain() {
        // Each screen goes through pause, stop and destroy in that order. The list is then cleared
        // so that a later call never destroys the same screens twice.
        for (ActivityController<MainActivity> main : MAINS) {
            main.pause().stop().destroy();
        }
        MAINS.clear();
    }

    public static void idle() {
        // Runs the main looper's tasks that fall due within one second and advances the clock, so
        // posted work and short delays finish without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Lets the main looper run until the condition holds (answers from the network, the broker).
     */
    public static void waitFor(BooleanSupplier condition) {
        // At most 100 rounds of one idle and 50 ms of real sleep, about five seconds of wall time,
        // for work done on other threads. If the condition never holds, the method returns without
        // failing and leaves the caller's assertions to catch it.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One last idle runs whatever the final answer posted to the main thread.
        idle();
    }

    /**
     * INTERNET granted, the MQTT service bound as a device binds the manifest's service, the router
     * on this test's Application, no home remembered, and the SDKs started as the consent starts
     * them.
     */
    public static void prepare() {
        AppApplication app = AppApplication.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        RouterOnThisApp.use(app);
        HomeManager.getInstance().clear();
        app.init();
        MqttOnThisApp.use(app);
    }

    /**
     * The code of the last SMS the speaker cloud sent.
     */
    public static String smsCode() {
        // At least one message must have been logged under the DcaSms tag, or get(-1) throws. The
        // code is the message's last six characters: a message ending in "482913" yields "482913".
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("DcaSms");
        String message = sms.get(sms.size() - 1).msg;
        return message.substring(message.length() - 6);
    }

    /**
     * The next screen the app started, passing over the permission requests the screens make; it
     * must be of the expected type.
     */
    public static Intent next(Class<? extends Activity> expected) {
        // Idling first puts screens started by pending work into the queue before it is read.
        idle();
        Intent intent;
        // Intents without a component are drained and skipped. If the queue runs out, intent is
        // null, and the assertion line fails with a NullPointerException rather than a mismatch
        // message.
        do {
            intent = shadowOf(AppApplication.getInstance()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Starts the screen and lets its first answers arrive.
     */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Counts signInWithHome calls in this process so that each call builds a different phone
     * number.
     */
    private static int users;

    /**
     * Signs the phone's user in to the speaker cloud with an SMS code and, if iot, to the IoT cloud.
     */
    public static void signIn(String phone, boolean iot) {
        UserVerifyBean verify = new UserVerifyBean();
        verify.setUserName(phone);
        verify.setType(1);
        DcaSdk.getAccountApiClient().getVerifyCode(verify, NONE);
        // The verify request makes the speaker cloud log the SMS, so idle must run before smsCode
        // reads it.
        idle();
        UserLoginBean login = new UserLoginBean();
        login.setUserName(phone);
        login.setSmsCode(smsCode());
        DcaSdk.getAccountApiClient().login(login, new Callback<User>() {
            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
        idle();
        if (iot) {
            // The IoT account is keyed by the speaker cloud's user id, so it matches only after
            // the login above has finished. Errors from either login are ignored and surface later
            // as missing state.
            com.tuya.smart.home.sdk.TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid("86",
                    "" + AccountManager.getInstance().getUserId(), "123456", new ILoginCallback() {
                        @Override
                        public void onSuccess(com.tuya.smart.android.user.bean.User user) {
                        }

                        @Override
                        public void onError(String code, String error) {
                        }
                    });
            idle();
        }
    }

    /**
     * A new user signed in to the speaker cloud with an SMS code and to the IoT cloud, with a
     * current home of the given rooms; returns the home.
     */
    public static HomeBean signInWithHome(String... rooms) {
        // The suffix is 5000 plus the counter, padded to four digits: the first call ends in
        // "5001" and the twelfth in "5012", so each call signs in a new user.
        String phone = "1380000" + String.format("%04d", 5000 + ++users);
        signIn(phone, true);
        // A one-element array carries the home out of the callback. It stays null if creation
        // fails or has not answered by the end of idle.
        HomeBean[] home = new HomeBean[1];
        HomeManager.getInstance().createHome("我的家", Arrays.asList(rooms), new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                home[0] = bean;
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        });
        idle();
        return home[0];
    }

    /**
     * The home as the IoT cloud has it now.
     */
    public static HomeBean homeDetail(long homeId) {
        HomeBean[] detail = new HomeBean[1];
        // Same pattern: null is returned when the cloud answers with an error.
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                detail[0] = bean;
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        });
        idle();
        return detail[0];
    }

    /**
     * A device name no earlier run has used, so that what the broker kept for it is this run's.
     */
    public static String uniqueName(String prefix) {
        // The prefix, a "-" and the first eight hex characters of a random UUID, for example
        // "lamp-" followed by eight characters.
        return prefix + "-" + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * Binds a speaker to the signed-in user in the home and room (null: none), as pairing does.
     */
    public static com.quavador.dca.device.bean.DeviceBean bindSpeaker(String name, String alias, long homeId,
                                                                       Long roomId, String apiKey) {
        com.quavador.dca.device.bean.DeviceBean device = new com.quavador.dca.device.bean.DeviceBean();
        device.setDeviceName(name);
        device.setDeviceAlias(alias);
        // The speaker cloud takes home and room ids as strings; a null room becomes an empty
        // string.
        device.setHomeId("" + homeId);
        device.setRoomId(roomId == null ? "" : "" + roomId);
        device.setApiKey(apiKey);
        // NONE ignores failures, so a refused bind shows only as the device missing from later
        // queries.
        DcaSdk.getDeviceManager().bindDevice(device, NONE);
        idle();
        return device;
    }

    /**
     * Pairs an online switch (dp 1) into the home and room (0: none), as a finished pairing does.
     */
    public static DeviceBean pairSwitch(long homeId, long roomId, String devId, String name, boolean on) {
        DeviceBean device = new DeviceBean();
        device.setDevId(devId);
        device.setName(name);
        device.setIsOnline(true);
        device.setDeviceCategory("kg");
        LinkedHashMap<String, String> labels = new LinkedHashMap<>();
        labels.put("true", "开");
        labels.put("false", "关");
        // Dp "1" is a read-write bool shown as "开关", with labels for true and false. dps and
        // dpsTime then give its current state with a fresh timestamp.
        device.getSchema().add(new SchemaBean("1", "开关", "bool", "rw", labels, null));
        device.getDps().put("1", on);
        device.getDpsTime().put("1", System.currentTimeMillis());
        CloudDevices.add(homeId, roomId, device);
        return device;
    }

    /**
     * What the broker keeps (retained) on the topic, or null when it keeps nothing.
     */
    public static String retained(String topic) throws Exception {
        // Up to ten messages can be buffered; only the first to arrive is returned.
        BlockingQueue<String> messages = new ArrayBlockingQueue<>(10);
        MqttClient client = new MqttClient(MqttConstants.IOT_HUB_ADDR, MqttClient.generateClientId(), new MemoryPersistence());
        client.connect();
        try {
            // A retained message is delivered as soon as the subscription is made, so a two-second
            // poll is enough. Null means nothing arrived, either because nothing is retained or
            // because it came too late.
            client.subscribe(topic, (t, message) -> messages.add(new String(message.getPayload(), StandardCharsets.UTF_8)));
            return messages.poll(2, TimeUnit.SECONDS);
        } finally {
            // The client is disconnected and closed even when subscribe or poll throws, so no
            // connection outlives the call.
            client.disconnect();
            client.close();
        }
    }

    /**
     * Publishes what a device says on the topic, kept by the broker for who subscribes later.
     */
    public static void deviceSays(String topic, String message) throws Exception {
        MqttClient client = new MqttClient(MqttConstants.IOT_HUB_ADDR, MqttClient.generateClientId(), new MemoryPersistence());
        client.connect();
        try {
            // QoS 1 with the retained flag set, so the broker keeps the message and hands it to
            // later subscribers, such as the client in retained.
            client.publish(topic, message.getBytes(StandardCharsets.UTF_8), 1, true);
        } finally {
            client.disconnect();
            client.close();
        }
    }

    /**
     * Taps the balloon's body: the tap reaches the nearest view around its content that takes taps.
     */
    public static void tap(Balloon balloon) {
        View view = balloon.getContentView();
        // Some ancestor of the content must have a click listener; the walk stops at the first one
        // found, going outward from the content.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /**
     * Lays the list out on a phone-sized screen and gives the row at the position.
     */
    public static View row(RecyclerView list, int position) {
        // Measuring and laying out at 1080 by 1920 makes the list bind the rows that fit. A
        // position outside that area has no view holder, and the call then throws a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
