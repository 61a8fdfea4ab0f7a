/*
 * The screen calls checkWifiNetworkStatus to fill in the network name and showLocationError to
 * warn when the name cannot be read. The activity is kept only to reach the system services.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Reads the phone's current Wi-Fi network for the Wi-Fi input screen, and tells the user when the
 * location service (which Android needs to report the network name) is off.
 */
public class WifiInputPresenter extends BasePresenter3<WifiView> implements WifiLinkView {

    public Activity activity;

    public WifiInputPresenter(Activity activity, WifiView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void showLocationError() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Warns only when both GPS and network location are off; when there is no manager, no
        // toast is shown.
        if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            view.showToast("请打开位置信息，以获取当前WiFi名称");
        }
    }

    @Override
    public void checkWifiNetworkStatus() {
        if (view == null) {
            return;
        }
        WifiManager manager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        // A readable SSID comes wrapped in double quotes. When there is no connection info or no
        // SSID, the name becomes empty.
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID();
        // Strips the quotes, so "Home" becomes Home. A lone quote passes both checks but has
        // length 1, so the length test leaves it untouched.
        if (ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() >= 2) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        // Android returns this placeholder when it hides the name, for example with location off;
        // it becomes an empty field instead.
        if (WifiManager.UNKNOWN_SSID.equals(ssid)) {
            ssid = "";
        }
        view.setWifiName(ssid);
    }
}
