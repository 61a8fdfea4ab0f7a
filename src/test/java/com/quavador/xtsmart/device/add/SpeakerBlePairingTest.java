/*
 * Checks pairing a speaker over Bluetooth LE: searching, choosing it, joining it to Wi-Fi, then
 * naming and binding it in the speaker cloud. Setup signs in with one room, grants location and
 * Bluetooth permissions and turns the shadow adapter on. The test plays the speaker by sending a
 * scan result with the given address to every registered scan callback, then goes through the
 * screens and reads bound devices from the DCA device manager before and after.
 */
package com.quavador.xtsmart.device.add;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.xtsmart.AppApplication;
import com.quavador.xtsmart.R;
import com.quavador.xtsmart.device.net.quavador.ble.NetworkFailureActivity;
import com.quavador.xtsmart.device.net.quavador.ble.PrepareConfigurationActivity;
import com.quavador.xtsmart.device.net.quavador.ble.SearchDeviceActivity;
import com.quavador.xtsmart.device.net.quavador.ble.WifiLinkActivity;
import com.quavador.xtsmart.device.net.room.RoomSetActivity;
import com.quavador.xtsmart.device.net.wifi.input.WiFiInputActivity;
import com.quavador.xtsmart.home.HomeTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CommonUtils;
import unnamed.GlobalInfo;

import static com.quavador.xtsmart.home.HomeTestSupport.next;
import static com.quavador.xtsmart.home.HomeTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeakerBlePairingTest {

    @Before
    public void signedIn() {
        HomeTestSupport.prepare();
        shadowOf(AppApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        HomeTestSupport.signInWithHome("客厅");
        GlobalInfo.setRoomId(-1);
        // The adapter is enabled so the search screen starts a scan instead of asking to turn
        // Bluetooth on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void close() {
        HomeTestSupport.closeMain();
    }

    /** From the add screen through the BLE search (one speaker advertising) to the Wi-Fi link. */
    private static WifiLinkActivity pairSpeaker(String address, String ssid, String password) {
        AddActivity add = open(AddActivity.class, new Intent());
        // The Bluetooth pairing type is the first cell of the first category; the assertion
        // catches a change in that order before the click.
        View cell = HomeTestSupport.row(HomeTestSupport.row(add.recyclerView, 0).findViewById(R.id.recyclerview), 0);
        assertEquals("蓝牙配网", ((TextView) cell.findViewById(R.id.tv_device_type_name)).getText().toString());
        cell.performClick();
        PrepareConfigurationActivity prepare = open(PrepareConfigurationActivity.class,
                next(PrepareConfigurationActivity.class));
        prepare.findViewById(R.id.btn_start_match).performClick();
        SearchDeviceActivity search = open(SearchDeviceActivity.class, next(SearchDeviceActivity.class));

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice speaker = adapter.getRemoteDevice(address);
        shadowOf(speaker).setName("XT-Speaker");
        // The callbacks are copied so that a callback which stops the scan while it is called does
        // not change the collection being walked.
        List<ScanCallback> scans = new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks());
        for (ScanCallback scan : scans) {
            // The scan record is null, the RSSI is -40 and the timestamp 0; the test relies only
            // on the device and its name reaching the search list.
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(speaker, null, -40, 0));
        }
        HomeTestSupport.idle();
        RecyclerView devices = search.rlDeviceScan;
        View row = HomeTestSupport.row(devices, 0);
        assertEquals("XT-Speaker", ((TextView) row.findViewById(R.id.seond_recyclerView_item)).getText().toString());
        row.performClick(); // the adapter gives each row its position as id
        search.btnContinue.performClick();

        WiFiInputActivity input = open(WiFiInputActivity.class, next(WiFiInputActivity.class));
        ((EditText) input.findViewById(R.id.tv_wifi_input_name)).setText(ssid);
        ((EditText) input.findViewById(R.id.et_input_psw)).setText(password);
        // Resets the repeat-click guard, so the link button's click is not ignored after an
        // earlier click.
        CommonUtils.lastClickTime = 0;
        input.findViewById(R.id.btn_link_input).performClick();
        return open(WifiLinkActivity.class, next(WifiLinkActivity.class));
    }

    private static List<DeviceBean> boundSpeakers() {
        // A query failure leaves the list empty; idle() lets the callback run before the list is
        // returned.
        List<DeviceBean> found = new ArrayList<>();
        DcaSdk.getDeviceManager().queryDevices(new Callback<List<DeviceBean>>() {
            @Override
            public void onSuccess(List<DeviceBean> result) {
                found.addAll(result);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
        HomeTestSupport.idle();
        return found;
    }

    @Test
    public void speakerFoundOverBleJoinsWifiAndIsBoundUnderItsName() {
        // The count taken before pairing lets the check hold even if speakers bound in earlier
        // tests are still listed.
        int before = boundSpeakers().size();
        pairSpeaker("AA:BB:CC:00:11:22", "Home-AP", "secret123");
        // the speaker reports to the cloud; the presenter polls it every 3 s
        Dialog naming = null;
        // Waits up to 80 rounds of idle plus 100 ms, about 8 s, for a dialog that has the name
        // field; earlier dialogs without it are skipped. If none comes, naming is null or lacks
        // the field and the next line throws.
        for (int i = 0; i < 80 && (naming == null || naming.findViewById(R.id.common_dialog_edit) == null); i++) {
            HomeTestSupport.idle();
            sleep();
            naming = ShadowDialog.getLatestDialog();
        }
        ((EditText) naming.findViewById(R.id.common_dialog_edit)).setText("客厅音箱");
        naming.findViewById(R.id.common_dialog_ok).performClick();
        HomeTestSupport.idle();
        // Confirming the name moves on to the room screen.
        next(RoomSetActivity.class);

        List<DeviceBean> speakers = boundSpeakers();
        assertEquals(before + 1, speakers.size());
        DeviceBean speaker = speakers.get(speakers.size() - 1);
        // The address AA:BB:CC:00:11:22 is bound as "aabbcc001122": colons removed and letters
        // lowercased.
        assertEquals("aabbcc001122", speaker.getDeviceName());
        assertEquals("客厅音箱", speaker.getDeviceAlias());
    }

    @Test
    public void passwordTheSpeakerCannotUseEndsOnTheFailureScreenWhoseRetryStartsAgain() {
        // A different address from the other test, so the two speakers do not collide in the
        // cloud; the password "short" is one the speaker cannot use.
        pairSpeaker("AA:BB:CC:00:11:33", "Home-AP", "short");
        HomeTestSupport.idle();
        NetworkFailureActivity failure = open(NetworkFailureActivity.class, next(NetworkFailureActivity.class));
        failure.findViewById(R.id.btn_again_network).performClick();
        // Retrying from the failure screen returns to the preparation screen, the start of the
        // flow.
        next(PrepareConfigurationActivity.class);
    }

    private static void sleep() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
