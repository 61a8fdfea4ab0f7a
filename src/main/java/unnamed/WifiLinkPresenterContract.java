/*
 * One overload takes a gateway string and the other a BluetoothDevice, and which one is called
 * picks the route; onBackListener handles leaving.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * Presenter contract of the speaker's Wi-Fi link screen: configure over BLE or the soft AP, and
 * confirm leaving while it runs.
 */
public interface WifiLinkPresenterContract extends BasePresenter2 {

    void startConfigNetwork(String ssid, String password, String gateway);

    void startConfigNetwork(String ssid, String password, BluetoothDevice gattDevice);

    void onBackListener();
}
