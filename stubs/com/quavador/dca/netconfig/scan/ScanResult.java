// Stand-in for the speaker-cloud SDK's scan result (not served): one device seen by DeviceScanner.
package com.quavador.dca.netconfig.scan;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

public class ScanResult {
    private String name;
    private String address;
    private int rssi;
    private BluetoothDevice bluetoothDevice;

    public ScanResult(BluetoothDevice device, String name, int rssi) {
        this.bluetoothDevice = device;
        this.name = name;
        this.address = device.getAddress();
        this.rssi = rssi;
    }

    /** The same device: the same Bluetooth address. */
    public boolean matches(ScanResult other) {
        return other != null && TextUtils.equals(address, other.address);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    @Override
    public String toString() {
        return name + "(" + address + ", " + rssi + ")";
    }
}
