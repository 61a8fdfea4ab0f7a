/*
 * Drives a device-search screen in one of two modes, chosen by view.isBle(). In Bluetooth mode,
 * initRecyclerView creates the list adapter and scanner, registers the adapter-state receiver, and
 * either asks for permission or turns Bluetooth on. The STATE_ON broadcast then asks for
 * permission. startScanDevices fills the list through scanCallback on the UI thread. In Wi-Fi
 * mode, scanWifi starts a soft-AP scan, and updateScanVisibility shows the search icon only while
 * the Wi-Fi list is empty. getDestruction unregisters the receiver for the current mode and stops
 * scanning.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.companionapp.module.commonui.WaterRippleView;
import com.quavador.dca.netconfig.link.softAp.SoftApLinkManager;
import com.quavador.dca.netconfig.link.softAp.WifiAdminManager;
import com.quavador.dca.netconfig.scan.DeviceScanner;
import com.quavador.dca.netconfig.scan.ScanCallback;
import com.quavador.xtsmart.adapter.BleDeviceListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchDevicePresenter extends BasePresenter3<BleConfigView> implements SearchDeviceActions {
    public String targetApSsid;
    public Activity activity;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Starts empty and is only handed to the adapter when the list is first shown.
     */
    public List<com.quavador.dca.netconfig.scan.ScanResult> scanResults = new ArrayList<>();
    public BleDeviceListAdapter deviceListAdapter;
    public SoftApLinkManager softApLinkManager;
    public DeviceScanner deviceScanner;
    public BroadcastReceiver bleStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only adapter state changes are handled. ACL-connected broadcasts also match the
            // filter but are ignored here.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int btState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                Log.i("SearchDevicePresenter", "--onReceive: STATE" + btState);
                switch (btState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.i("SearchDevicePresenter", " --onReceive: btState = " + btState);
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.i("SearchDevicePresenter", "--onReceive: STATE_ON, requestPermission");
                        if (view != null) {
                            // Completes the flow started by bluetoothAdapter.enable(): the
                            // permission request is made once the adapter is actually on.
                            view.requestPermission();
                        }
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        // Turning Bluetooth off clears any device the user had selected.
                        GlobalInfo.setNetworkConfigInfo(null);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public BroadcastReceiver wifiScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                // The extra is only logged. The list shown is always re-read from
                // WifiAdminManager.
                boolean isScanned = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, true);
                Log.i("SearchDevicePresenter", "isScanned : " + isScanned);
                WifiAdminManager wifiAdminManager = WifiAdminManager.getInstance(AppSdk.get().getContext());
                final List<ScanResult> wifiList = wifiAdminManager.getWifiList();
                for (ScanResult result : wifiList) {
                    Log.i("SearchDevicePresenter", "ssid : " + result.SSID);
                }
                updateScanVisibility(wifiList);
            }
        }
    };
    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResults(final List<com.quavador.dca.netconfig.scan.ScanResult> results) {
            Log.i("SearchDevicePresenter", "results = " + results);
            // The scan may report results off the main thread. The update is posted to the UI
            // thread because RecyclerView adapters must be changed there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    deviceListAdapter.update(results);
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failed scan is stopped. No retry or error is sent to the view.
            deviceScanner.stopScan();
        }
    };

    public SearchDevicePresenter(BleConfigView view, Activity activity) {
        super(view);
        this.activity = activity;
        softApLinkManager = SoftApLinkManager.getInstance(AppSdk.get().getContext());
    }

    @Override
    public void detach() {
        super.detach();
    }

    public final void updateScanVisibility(List<ScanResult> wifiList) {
        // An empty or null list shows the search icon, and any result hides it.
        if (wifiList != null && wifiList.size() > 0) {
            view.getSearchIco().setVisibility(View.GONE);
        } else {
            view.getSearchIco().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    @Override
    public void getDestruction() {
        // Precondition: in Bluetooth mode, initRecyclerView must have run, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, and this branch does not catch it.
        if (view.isBle()) {
            if (bleStateReceiver != null) {
                activity.unregisterReceiver(bleStateReceiver);
            }
            if (deviceScanner != null) {
                deviceScanner.stopScan();
            }
        } else {
            if (wifiScanReceiver != null) {
                try {
                    // The Wi-Fi receiver may not be registered, so the IllegalArgumentException is
                    // caught and logged.
                    activity.unregisterReceiver(wifiScanReceiver);
                } catch (IllegalArgumentException e) {
                    Log.i("SearchDevicePresenter", "wifiScanReceiver was not registered");
                }
            }
        }
    }

    @Override
    public String getTargetApSsid() {
        return targetApSsid;
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // In Wi-Fi mode only the layout manager is set, and no adapter, scanner or receiver is
        // created.
        if (view.isBle()) {
            deviceListAdapter = new BleDeviceListAdapter(activity);
            deviceListAdapter.setOnItemClickListener(new BleDeviceListAdapter.OnBleDeviceClickListener() {
                @Override
                public void onItemClick(BluetoothDevice device) {
                    Log.i("SearchDevicePresenter", "onItemClick: " + device.getName());
                    GlobalInfo.setNetworkConfigInfo(device);
                }
            });
            recyclerView.setAdapter(deviceListAdapter);
            deviceListAdapter.update(scanResults);
            deviceScanner = new DeviceScanner(activity);
            // The receiver is registered before enable() may be called below, so the STATE_ON
            // broadcast that follows is received.
            registeredeceiver();
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Log.i("SearchDevicePresenter", "bluetoothAdapter.isEnabled() = " + bluetoothAdapter.isEnabled());
            // Clears any earlier selection so a new choice must be made on this screen.
            GlobalInfo.setNetworkConfigInfo(null);
            if (bluetoothAdapter.isEnabled()) {
                this.view.requestPermission();
            } else {
                // enable() turns the adapter on asynchronously. The permission request waits for
                // the STATE_ON broadcast.
                bluetoothAdapter.enable();
            }
        }
    }

    @Override
    public void registeredeceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        activity.registerReceiver(bleStateReceiver, intentFilter);
    }

    @Override
    public void scanWifi(WaterRippleView waterRippleView) {
        waterRippleView.start();
        softApLinkManager.startScan();
        updateScanVisibility(softApLinkManager.getScanResultList());
    }

    @Override
    public void startScanDevices(WaterRippleView waterRippleView) {
        // Needs initRecyclerView to have run in Bluetooth mode, since bluetoothAdapter,
        // deviceListAdapter and deviceScanner are created there. If Bluetooth is off, this call
        // only turns it on and does not scan.
        if (bluetoothAdapter.isEnabled()) {
            // Old results are cleared first so the list shows only devices found by this scan.
            deviceListAdapter.clean();
            waterRippleView.start();
            deviceScanner.startScan(scanCallback);
        } else {
            bluetoothAdapter.enable();
        }
    }

    @Override
    public void stopScan(WaterRippleView waterRippleView) {
        // Both checks allow this to be called before a scanner exists or without an animation
        // view.
        if (waterRippleView != null) {
            waterRippleView.stop();
        }
        if (deviceScanner != null) {
            deviceScanner.stopScan();
        }
    }
}
