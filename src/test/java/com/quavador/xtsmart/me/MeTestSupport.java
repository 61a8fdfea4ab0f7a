/*
 * Shared steps for the me tab's tests. prepare() resets process-wide state before each test.
 * signIn() and profile() go through the speaker cloud's user manager and wait on the main looper
 * for its callback. The photo helpers make a gallery image, answer the pick and crop requests a
 * screen starts, and decode the data: URL that an upload produces. Every asynchronous call is
 * followed by idle(), and results are collected into a list through callback(), which fails the
 * test on any error.
 */
package com.quavador.xtsmart.me;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.user.UserInfo;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.RouterOnThisApp;
import com.quavador.xtsmart.home.HomeTestSupport;
import com.yalantis.ucrop.UCropActivity;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import unnamed.CommonUtils;
import unnamed.GlobalInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the me tab's tests set up through the speaker cloud's own calls: a signed-in user with a
 * profile, as the login dialog leaves them.
 */
public final class MeTestSupport {
    private MeTestSupport() {
    }

    public static void idle() {
        // Runs the main looper's tasks that fall due within the next second of Robolectric's
        // clock, so posts delayed by up to a second run too; longer delays stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Clicks and lets the main looper run, as ButterKnife takes no second click before it has.
     */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * INTERNET granted, the MQTT service bound as a device binds it, the router on this test's
     * Application, FileProvider's roots read afresh for this test's folders, and no user in
     * memory.
     */
    public static void prepare() throws ReflectiveOperationException {
        AppApplication app = AppApplication.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // A real MqttService is created, and its binder is returned to any bindService call for
        // that component, so the app's MQTT client connects without a running service.
        MqttService mqtt = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                mqtt.onBind(new Intent()));
        RouterOnThisApp.use(app);
        // FileProvider keeps its parsed path roots in the static sCache map, keyed by authority.
        // Each test's Application has new folders, so the map is emptied by reflection to make the
        // provider read them again.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        GlobalInfo.setCurrentUserInfo(null);
        // Set to 0 so that this test's first click is not measured against a time left by an
        // earlier test.
        CommonUtils.lastClickTime = 0;
    }

    /**
     * Signs a new user in with an SMS code and registers their profile; the profile is also the
     * app's current user, as the login dialog leaves it.
     */
    public static UserInfo signIn(String phone, String nickName, String sex) {
        HomeTestSupport.signIn(phone, false);
        List<UserInfo> registered = new ArrayList<>();
        // The callback adds the registered profile to registered, so get(0) throws if the call has
        // not answered by the time idle() ends.
        DcaSdk.getUserManager().register(nickName, phone, sex, "", callback(registered));
        idle();
        GlobalInfo.setCurrentUserInfo(registered.get(0));
        return registered.get(0);
    }

    /**
     * A photo in the gallery, of one colour.
     */
    public static Uri galleryPhoto(int width, int height) throws IOException {
        // An ARGB_8888 bitmap of the given size filled with one colour is written as PNG at
        // quality 100, which is lossless. The file name carries the size, so calls with different
        // sizes don't overwrite each other.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 80, 40));
        File file = new File(AppApplication.getInstance().getCacheDir(), "gallery-" + width + "x" + height + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Answers the gallery that the screen opened with the photo, then runs the crop that the
     * screen asks for and hands its result back.
     */
    public static void pickAndCrop(Activity screen, Uri photo) {
        ShadowActivity shadow = shadowOf(screen);
        // The screen must already have started an ACTION_PICK for result. The photo goes back as
        // that result's data, after which the screen is expected to start the crop.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // UCropActivity is only created. Its result code and intent at that point are handed back
        // to the screen as the crop's answer.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();
    }

    /**
     * The image that an uploaded file's data: URL carries.
     */
    public static Bitmap uploadedImage(String url) {
        // Everything up to and including the first comma must be the JPEG base64 prefix. The rest
        // is decoded with java.util.Base64, and BitmapFactory returns null if those bytes are not
        // an image.
        assertEquals("data:image/jpeg;base64,", url.substring(0, url.indexOf(',') + 1));
        byte[] bytes = Base64.getDecoder().decode(url.substring(url.indexOf(',') + 1));
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The signed-in user's profile as the cloud holds it now.
     */
    public static UserInfo profile() {
        List<UserInfo> found = new ArrayList<>();
        // Read back through the user manager rather than GlobalInfo, so the assertions see what
        // was saved, not what a screen holds in memory.
        DcaSdk.getUserManager().queryUserInfo(callback(found));
        idle();
        return found.get(0);
    }

    /**
     * Adds each success to the given list; a failure throws AssertionError from inside the
     * callback.
     */
    private static Callback<UserInfo> callback(List<UserInfo> into) {
        return new Callback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                into.add(result);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                throw new AssertionError(errMsg);
            }
        };
    }
}
