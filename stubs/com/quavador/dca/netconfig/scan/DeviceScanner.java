// Stand-in for the speaker-cloud SDK's BLE scanner (not served): scans through the phone's
// BluetoothLeScanner (Robolectric's Bluetooth shadows on the host) and hands each device seen on.
package com.quavador.dca.netconfig.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public class DeviceScanner {
    private android.bluetooth.le.ScanCallback leCallback;
    private BluetoothLeScanner scanner;

    public DeviceScanner(Context context) {
    }

    public void startScan(final ScanCallback callback) {
        stopScan();
        scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner == null) {
            callback.onScanFailed(android.bluetooth.le.ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
            return;
        }
        leCallback = new android.bluetooth.le.ScanCallback() {
            @Override
            public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                callback.onScanResults(Collections.singletonList(convert(result)));
            }

            @Override
            public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
                java.util.ArrayList<ScanResult> converted = new java.util.ArrayList<>();
                for (android.bluetooth.le.ScanResult result : results) {
                    converted.add(convert(result));
                }
                callback.onScanResults(converted);
            }

            @Override
            public void onScanFailed(int errorCode) {
                callback.onScanFailed(errorCode);
            }
        };
        scanner.startScan(leCallback);
    }

    public void stopScan() {
        if (scanner != null && leCallback != null) {
            scanner.stopScan(leCallback);
        }
        leCallback = null;
    }

    private static ScanResult convert(android.bluetooth.le.ScanResult result) {
        BluetoothDevice device = result.getDevice();
        String name = result.getScanRecord() != null && result.getScanRecord().getDeviceName() != null
                ? result.getScanRecord().getDeviceName() : device.getName();
        return new ScanResult(device, name, result.getRssi());
    }
}
