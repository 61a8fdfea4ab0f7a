/*
 * Exercises the basic info screen through its dialogs: changing the avatar from the album or the
 * camera, changing sex, and logging out. Each dialog is answered by choose(), which taps a button
 * in the latest dialog. Avatar results are checked by reading the profile back from the cloud and
 * decoding its head image. The test instance subscribes to EventBus only around the logout,
 * collecting LogoutEvents in logouts.
 */
package com.quavador.xtsmart.me.info;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.quavador.dui.account.AccountManager;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.event.LogoutEvent;
import com.quavador.xtsmart.launch.LaunchActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.yalantis.ucrop.UCropActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import unnamed.GlobalInfo;

import static com.quavador.xtsmart.me.MeTestSupport.click;
import static com.quavador.xtsmart.me.MeTestSupport.galleryPhoto;
import static com.quavador.xtsmart.me.MeTestSupport.idle;
import static com.quavador.xtsmart.me.MeTestSupport.pickAndCrop;
import static com.quavador.xtsmart.me.MeTestSupport.prepare;
import static com.quavador.xtsmart.me.MeTestSupport.profile;
import static com.quavador.xtsmart.me.MeTestSupport.signIn;
import static com.quavador.xtsmart.me.MeTestSupport.uploadedImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BasicInfoActivityTest {
    /**
     * Filled by onLogout only while this instance is registered; JUnit's new instance per test
     * starts it empty.
     */
    private final List<LogoutEvent> logouts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        prepare();
        shadowOf(AppApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        logouts.add(event);
    }

    private static BasicInfoActivity open() {
        return Robolectric.buildActivity(BasicInfoActivity.class).setup().get();
    }

    private static void choose(int button) {
        // Each choice on the screen opens a dialog of its own, and the button id is looked up in
        // whichever dialog was shown last.
        click(ShadowDialog.getLatestDialog().findViewById(button));
    }

    @Test
    public void anAlbumPhotoIsCroppedSquareUploadedAndSavedAsTheAvatar() throws Exception {
        signIn("13900000711", "小明", "男");
        BasicInfoActivity activity = open();
        assertEquals("小明", activity.tvUsername.getText().toString());
        assertEquals("男", activity.tvSex.getText().toString());
        assertEquals("13900000711", activity.tvPhone.getText().toString());

        click(activity.llChangImg);
        choose(R.id.dialog6_up);
        pickAndCrop(activity, galleryPhoto(900, 600));

        // The head uploaded from a 900x600 photo is 500 by 500, so the photo is both cropped
        // square and scaled.
        Bitmap avatar = uploadedImage(profile().getHead());
        assertEquals(500, avatar.getWidth());
        assertEquals(500, avatar.getHeight());
    }

    @Test
    public void aCameraPhotoReachesTheCropThroughTheFileProvider() throws Exception {
        signIn("13900000714", "小张", "男");
        shadowOf(AppApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        BasicInfoActivity activity = open();

        click(activity.llChangImg);
        choose(R.id.dialog6_center);
        // dialog6_center starts the camera for result, with EXTRA_OUTPUT set to a URI under the
        // app's FileProvider authority. This is the provider whose cache prepare() empties.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.quavador.xtsmart.fileprovider", output.getAuthority());
        // the camera app writes its photo where the shared URI points
        Files.copy(new File(galleryPhoto(300, 400).getPath()).toPath(), new File(activity.getPhotoUri().getPath()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // The camera answers with no data intent, so the photo must be taken from the file behind
        // getPhotoUri.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();

        // A 300x400 portrait photo gives a head 300 pixels wide.
        assertEquals(300, uploadedImage(profile().getHead()).getWidth());
    }

    @Test
    public void theChosenSexIsSavedAndShown() {
        signIn("13900000712", "小红", "");
        BasicInfoActivity activity = open();
        // An empty sex at sign-in shows as 保密; dialog6_center picks 女, which is stored as 2 in the
        // profile.
        assertEquals("保密", activity.tvSex.getText().toString());

        click(activity.llSex);
        choose(R.id.dialog6_center);
        assertEquals("女", activity.tvSex.getText().toString());
        assertEquals(2, profile().getSex());
    }

    @Test
    public void logoutEndsBothSessionsAndReturnsToTheLaunchScreen() {
        signIn("13900000713", "小王", "男");
        // Registered just before the logout and unregistered right after, so only this logout's
        // event is counted and the instance is not left subscribed.
        EventBus.getDefault().register(this);
        BasicInfoActivity activity = open();

        click(activity.findViewById(R.id.logout));
        choose(R.id.dialog1_btnright);
        EventBus.getDefault().unregister(this);

        // The speaker account is logged out, GlobalInfo holds no devices and the home SDK has no
        // user; one LogoutEvent was posted, and LaunchActivity started while this screen finishes.
        assertFalse(AccountManager.getInstance().isLogined());
        assertNull(GlobalInfo.getDevices());
        assertNull(TuyaHomeSdk.getUserInstance().getUser());
        assertEquals(1, logouts.size());
        assertEquals(LaunchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
