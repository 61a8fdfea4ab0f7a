// Stand-in for the speaker-cloud SDK's soft-AP link (not served): scans the phone's Wi-Fi through
// WifiManager (see WifiAdminManager) and tells the SSID the phone is on.
package com.quavador.dca.netconfig.link.softAp;

import android.content.Context;
import android.net.wifi.ScanResult;

import com.quavador.dca.netconfig.link.LinkManager;

import java.util.List;

public class SoftApLinkManager implements LinkManager {
    private static SoftApLinkManager instance;
    private final WifiAdminManager wifiAdmin;

    private SoftApLinkManager(Context context) {
        wifiAdmin = WifiAdminManager.getInstance(context);
    }

    public static synchronized SoftApLinkManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoftApLinkManager(context);
        }
        return instance;
    }

    public void startScan() {
        wifiAdmin.startScan();
    }

    public List<ScanResult> getScanResultList() {
        return wifiAdmin.getWifiList();
    }

    public String getCurrentNetworkSSID() {
        return wifiAdmin.getSsid();
    }
}
