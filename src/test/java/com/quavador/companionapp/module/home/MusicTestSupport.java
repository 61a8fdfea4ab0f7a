/*
 * Helpers that bring the companion app to the state its music tests need, through the app's and
 * the speaker SDK's own calls. prepare must come first: it records consent, starts the app,
 * creates the Picasso provider, binds every manifest service and resets state left by earlier
 * tests. signInWithSpeaker then adds a user and a current speaker. batch and album read the
 * cloud's content lists, and openMusicArea and playAll build the activities in order. idle and
 * await drive the main looper, because SDK answers and page loads arrive as posted work.
 */
package com.quavador.companionapp.module.home;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quavador.companionapp.module.home.activity.AlbumDetailActivity;
import com.quavador.companionapp.module.home.activity.MusicActivity;
import com.quavador.companionapp.module.home.activity.PlayerActivity;
import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.dca.mqtt.MqttManager;
import com.quavador.dui.account.AccountManager;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.MqttOnThisApp;
import com.quavador.xtsmart.RouterOnThisApp;
import com.quavador.xtsmart.home.HomeTestSupport;
import com.squareup.picasso.PicassoProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.A2dpReceiverHelper;
import unnamed.GlobalInfo;
import unnamed.PreferenceUtil;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the music area's tests start from, set up through the app's and the speaker cloud's own
 * calls: the consent given earlier (so the app has started its SDKs), the manifest's provider and
 * services created and bound as a device does, and, where a test needs the speaker, a signed-in user with a bound
 * speaker chosen as the app's device.
 */
public final class MusicTestSupport {
    private MusicTestSupport() {
    }

    /**
     * The order matters. Consent is stored before init, and services are bound before the MQTT and
     * router hooks. The static leftovers of earlier tests are cleared last.
     */
    public static AppApplication prepare() {
        AppApplication app = AppApplication.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // init reads this flag, so setting it afterwards would leave the SDKs unstarted.
        PreferenceUtil.putValue(app, "USER_PROTOCOL", true);
        app.init();
        // The authority string must equal the provider's authority in the manifest for lookups to
        // reach this instance.
        Robolectric.buildContentProvider(PicassoProvider.class).create("com.quavador.xtsmart.com.squareup.picasso");
        bindServices(app);
        MqttOnThisApp.use(app);
        RouterOnThisApp.use(app);
        clicksAccepted();
        // a music page of an earlier test's app left its receiver registered there, not with this app
        ReflectionHelpers.setStaticField(A2dpReceiverHelper.class, "receiver", null);
        // Devices and the batch list type are static, so a previous test's speaker would otherwise
        // still be current.
        GlobalInfo.clearAllDeviceInfo();
        GlobalInfo.setBatchListType(null);
        return app;
    }

    /**
     * Each service of the manifest answers the binds of its own intent, as on a device.
     */
    private static void bindServices(AppApplication app) {
        try {
            // The service list comes from the manifest through the package manager, so a new
            // manifest service gets bound here without a code change.
            for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_SERVICES).services) {
                // asSubclass throws ClassCastException if a listed name is not a Service.
                Class<? extends Service> type = Class.forName(info.name).asSubclass(Service.class);
                Service service = Robolectric.buildService(type).create().get();
                Intent intent = new Intent(app, type);
                // Any bindService with an intent for that class now receives the binder the
                // created service returned from onBind.
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type),
                        service.onBind(intent));
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // A missing class or package means the manifest and the test classpath disagree, so
            // setup stops there.
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife takes a click only once its last one has been let through the main looper; a test
     * of this JVM that ended before that would leave its clicks off for every later test.
     */
    private static void clicksAccepted() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so setBoolean takes null as its target.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        // Runs every main-looper task due within the next second of looper time, including delayed
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Runs the main looper until the condition holds (an answer over the local MQTT broker), for at
     * most 10 s.
     */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of one idle plus a 100 ms sleep, about 10 s of real time. Each round
        // also advances the looper clock by 1 s.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(100);
        }
        // Timing out does not throw; the caller gets false and has to assert on it.
        return condition.getAsBoolean();
    }

    /**
     * Signs a new user in with an SMS code, binds a speaker to them and makes it the app's device,
     * as the device list leaves it. Returns the speaker's device name.
     */
    public static String signInWithSpeaker(String phone) {
        HomeTestSupport.signIn(phone, false);
        DeviceBean device = new DeviceBean();
        device.setDeviceName("speaker-" + phone);
        device.setDeviceAlias("客厅音箱");
        // Binding uses the NONE callback and its answer is awaited only through idle.
        DcaSdk.getDeviceManager().bindDevice(device, HomeTestSupport.NONE);
        idle();
        List<DeviceBean> devices = new ArrayList<>();
        devices.add(device);
        // These globals are what the pages read as the chosen speaker; the user id comes from the
        // signed-in account.
        GlobalInfo.setDevices(devices);
        GlobalInfo.setCurrentUserId(String.valueOf(AccountManager.getInstance().getUserId()));
        GlobalInfo.setCurrentDeviceId(device.getDeviceName());
        GlobalInfo.setCurrentDeviceBean(device);
        // as the app is by the time a user opens the player: connected, and told the speaker's state
        HomeTestSupport.waitFor(() -> MqttManager.getInstance().isConnected());
        return device.getDeviceName();
    }

    /**
     * A batch of a content type as the cloud answers the tabs.
     */
    public static ChildBatch batch(String type, String name) {
        List<ChildBatch> found = new ArrayList<>();
        // Asks for the first 30 batches of the type. The callback only collects batches whose
        // mould name matches.
        DcaSdk.getResourceManager().getBatchList(0, 30, type, new Callback<List<ChildBatch>>() {
            @Override
            public void onSuccess(List<ChildBatch> batches) {
                for (ChildBatch batch : batches) {
                    if (batch.getMouldName().equals(name)) {
                        found.add(batch);
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
        idle();
        // If the call fails or nothing matched, found is empty and get(0) throws
        // IndexOutOfBoundsException.
        return found.get(0);
    }

    /**
     * A finger drawn up across the view, as to load more at the end of a list.
     */
    public static void pullUp(View view) {
        // Down at y=300, two moves to 200 and 100, then up, spread over 150 ms at the view's
        // horizontal centre, give an upward swipe of 200 px.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, x, 100, 0));
        idle();
    }

    /**
     * The album of that name in a batch, as the batch's row holds it.
     */
    public static AlbumBean album(String type, String batch, String name) {
        // The album is fetched fresh from batch each call, so it reflects what the cloud currently
        // answers.
        for (AlbumBean album : batch(type, batch).getData()) {
            if (album.getName().equals(name)) {
                return album;
            }
        }
        // The exception carries the album name that was missing.
        throw new IllegalArgumentException(name);
    }

    /**
     * The music area as the me tab opens it; it binds the playback service.
     */
    public static MusicActivity openMusicArea() {
        // setup takes the activity through create, start and resume before the wait.
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        try {
            // the pages come once the audio platform has answered with its channels
            await(() -> activity.contentAdapter != null);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        idle();
        return activity;
    }

    /**
     * From the music area to an album's "play all" and on to the player, which starts the album on
     * the speaker.
     */
    public static PlayerActivity playAll(String batch, String album) {
        AppApplication app = AppApplication.getInstance();
        // The music area is opened first, as the real path passes through it before the detail
        // page.
        openMusicArea();
        Intent intent = new Intent(app, AlbumDetailActivity.class)
                .putExtra("setMusicIsChildren", true)
                .putExtra("albumType", "1")
                .putExtra("parameters", album("1", batch, album));
        AlbumDetailActivity detail = Robolectric.buildActivity(AlbumDetailActivity.class, intent).setup().get();
        idle();
        // Old started intents are cleared, so getNextStartedActivity returns the one the play-all
        // click starts.
        shadowOf(app).clearNextStartedActivities();
        detail.playAllView.performClick();
        // The player is built from that started intent, so it gets exactly the extras the detail
        // page sent.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        return player;
    }
}
