// Stand-in for the speaker-cloud SDK's BLE link (not served): the speaker and its radio are hosts,
// so this only names the channel; the target is the BluetoothDevice picked on the search screen.
package com.quavador.dca.netconfig.link.ble;

import android.content.Context;

import com.quavador.dca.netconfig.link.LinkManager;

public class BleLinkManager implements LinkManager {
    private static BleLinkManager instance;

    public static synchronized BleLinkManager getInstance(Context context) {
        if (instance == null) {
            instance = new BleLinkManager();
        }
        return instance;
    }
}
