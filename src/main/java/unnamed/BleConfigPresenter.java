/*
 * The scan and stop methods each receive the screen's WaterRippleView, and initRecyclerView
 * receives the list to fill. The screen also reads the adapter and the target SSID through this
 * contract.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.companionapp.module.commonui.WaterRippleView;

/**
 * Presenter contract of the device search screen: the BLE device list and scan, or the Wi-Fi scan.
 */
public interface BleConfigPresenter extends BasePresenter2 {

    BluetoothAdapter getBluetoothAdapter();

    void getDestruction();

    String getTargetApSsid();

    void initRecyclerView(RecyclerView recyclerView);

    void registeredeceiver();

    void scanWifi(WaterRippleView waterRippleView);

    void startScanDevices(WaterRippleView waterRippleView);

    void stopScan(WaterRippleView waterRippleView);
}
