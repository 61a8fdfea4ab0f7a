/*
 * Drives the speaker's scan-to-add flow under Robolectric, from the add grid to the room screen.
 * The grid opens the binding screen, whose button opens the scanner, and a QR bitmap fed to the
 * scanner's capture fragment gives a result that is handed back to the binding screen. A naming
 * dialog then binds the device and the room screen follows. Each test starts with a newly
 * signed-in user whose current home has the single room "客厅", with camera permission granted.
 * Other tests cover leaving the room screen while a bind is pending, and a frame that holds no
 * code.
 */
package com.quavador.xtsmart.device.net.quavador.scan;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.mqtt.MqttManager;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.device.add.AddActivity;
import com.quavador.xtsmart.device.net.room.RoomSetActivity;
import com.quavador.xtsmart.home.HomeTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.GlobalInfo;

import static com.quavador.xtsmart.home.HomeTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SweepCodeBindingTest {

    /**
     * Camera permission is granted up front for the scanner screen, and GlobalInfo's room id is
     * reset so that no room chosen in an earlier test carries over.
     */
    @Before
    public void signedIn() {
        HomeTestSupport.prepare();
        shadowOf(AppApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        HomeTestSupport.signInWithHome("客厅");
        GlobalInfo.setRoomId(-1);
    }

    /**
     * Destroys the main screen that the first test opens through openMain; when no screen was
     * opened, as in the other two tests, the list is empty and nothing happens.
     */
    @After
    public void close() {
        HomeTestSupport.closeMain();
    }

    /**
     * Renders the text as a 200 by 200 QR bitmap that the capture fragment can decode. Each set
     * module of the ZXing matrix becomes an opaque black pixel and every other pixel opaque white,
     * so the code sits on a white field rather than on transparent pixels. matrix.get takes the
     * column first, which matches setPixel's argument order.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return bitmap;
    }

    @Test
    public void scannedSpeakerCodeIsBoundUnderTheGivenNameAndLeadsToTheRoomScreen() throws Exception {
        HomeTestSupport.openMain(); // loads the current home, whose rooms are sent to the speaker
        // The last assertion reads the room list from the broker, so the test waits for the app's
        // MQTT client to connect. waitFor gives up quietly after its rounds, so a connection that
        // never comes shows up only in that final assertion.
        HomeTestSupport.waitFor(() -> MqttManager.getInstance().isConnected());
        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        HomeTestSupport.idle();
        // The add screen's first row holds a nested list, and the cell at position 1 of that list
        // is the scan-to-add entry; its label is checked before it is tapped.
        View cell = HomeTestSupport.row(HomeTestSupport.row(add.recyclerView, 0).findViewById(R.id.recyclerview), 1);
        assertEquals("扫码添加", ((TextView) cell.findViewById(R.id.tv_device_type_name)).getText().toString());
        cell.performClick();
        // next both checks that the tap started the binding screen and supplies the intent that
        // started it.
        SweepCodeBindingActivity binding = Robolectric.buildActivity(SweepCodeBindingActivity.class,
                next(SweepCodeBindingActivity.class)).setup().get();
        binding.findViewById(R.id.button).performClick();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, next(ScanActivity.class)).setup().get();
        HomeTestSupport.idle();
        // One decodable frame is enough for the scanner to finish with the decoded link as its
        // result.
        scan.captureFragment.onPreviewFrame(qr("xt://bind?productId=p1&clientId=c1&deviceId=qrspeaker1"));
        assertEquals(true, scan.isFinishing());
        // The scan's result intent is delivered to the binding screen by hand, because the two
        // activities are built independently of each other.
        binding.onActivityResult(1111, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        HomeTestSupport.idle();

        // Confirming the naming dialog with an alias binds the device and moves on to the room
        // screen, which next then asserts was started.
        Dialog naming = ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.common_dialog_edit)).setText("书房音箱");
        naming.findViewById(R.id.common_dialog_ok).performClick();
        HomeTestSupport.idle();
        next(RoomSetActivity.class);

        // The query answers through the main looper, so found stays empty until the idle below.
        // Only devices named after the scanned deviceId are kept, so a size of exactly one means
        // the bind happened once.
        List<DeviceBean> found = new ArrayList<>();
        DcaSdk.getDeviceManager().queryDevices(new Callback<List<DeviceBean>>() {
            @Override
            public void onSuccess(List<DeviceBean> result) {
                for (DeviceBean device : result) {
                    if ("qrspeaker1".equals(device.getDeviceName())) {
                        found.add(device);
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
        HomeTestSupport.idle();
        assertEquals(1, found.size());
        assertEquals("书房音箱", found.get(0).getDeviceAlias());
        // The broker's retained room list for the scanned device must name the home's single room,
        // the one created in signedIn.
        assertEquals("[{\"name\":\"客厅\"}]", HomeTestSupport.retained("qrspeaker1/state/roomList"));
    }

    @Test
    public void leavingTheRoomScreenBeforeTheBindAnswersDoesNotCrash() {
        // The room screen acts on the current device bean; its name differs from the first test's
        // device, so the two tests never share broker topics.
        DeviceBean speaker = new DeviceBean();
        speaker.setDeviceName("qrspeaker2");
        GlobalInfo.setCurrentDeviceBean(speaker);
        ActivityController<RoomSetActivity> rooms = Robolectric.buildActivity(RoomSetActivity.class,
                new Intent().putExtra("isQuavadorDevice", true)).setup();
        HomeTestSupport.idle();
        // Tapping the first room sends a request, and the screen is destroyed before idle lets the
        // answer arrive. The test passes as long as nothing throws when that late answer is
        // delivered.
        HomeTestSupport.row(rooms.get().recyclerView, 0).findViewById(R.id.layout).performClick();
        rooms.pause().stop().destroy();
        HomeTestSupport.idle();
    }

    @Test
    public void pictureWithoutCodeEndsOnTheFailureScreenWhoseRetryScansAgain() {
        SweepCodeBindingActivity binding = Robolectric.buildActivity(SweepCodeBindingActivity.class).setup().get();
        binding.findViewById(R.id.button).performClick();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, next(ScanActivity.class)).setup().get();
        // A newly created bitmap carries no code, so the scanner decodes nothing; its result still
        // goes back to the binding screen, which then opens the failure screen.
        scan.captureFragment.onPreviewFrame(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        binding.onActivityResult(1111, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        SweepCodeFailureActivity failure = Robolectric.buildActivity(SweepCodeFailureActivity.class,
                next(SweepCodeFailureActivity.class)).setup().get();
        // The retry button must lead back to the binding screen, which next checks.
        failure.findViewById(R.id.btn_again_scan).performClick();
        next(SweepCodeBindingActivity.class);
    }
}
