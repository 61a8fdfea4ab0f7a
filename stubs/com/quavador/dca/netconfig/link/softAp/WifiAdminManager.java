// Stand-in for the speaker-cloud SDK's Wi-Fi helper (not served): reads the phone's Wi-Fi scan
// results through WifiManager.
package com.quavador.dca.netconfig.link.softAp;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

public class WifiAdminManager {
    private static WifiAdminManager instance;
    private final WifiManager wifiManager;

    private WifiAdminManager(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WifiAdminManager getInstance(Context context) {
        if (instance == null) {
            instance = new WifiAdminManager(context);
        }
        return instance;
    }

    public List<ScanResult> getWifiList() {
        List<ScanResult> results = wifiManager.getScanResults();
        return results == null ? new ArrayList<>() : results;
    }

    void startScan() {
        wifiManager.startScan();
    }

    String getSsid() {
        return wifiManager.getConnectionInfo() == null ? null : wifiManager.getConnectionInfo().getSSID();
    }
}
