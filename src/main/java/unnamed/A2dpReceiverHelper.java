/*
 * Registers one static receiver for Bluetooth A2DP connection changes. On connect it tells
 * MediaPlayerController the link is up. On disconnect it tells MediaPlayerController the link is
 * down and notifies ActivityStack. registerA2dpReceiver does nothing while a receiver exists, and
 * unregisterA2dpReceiver removes it so that the next register creates a new one.
 */
package unnamed;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Follows the phone's Bluetooth audio (A2DP) link: MediaPlayerController records whether it is up,
 * and the screens that follow the connections are told when it drops.
 */
public class A2dpReceiverHelper {
    private static BroadcastReceiver receiver;

    public static void registerA2dpReceiver(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing state extra counts as disconnected; connecting and disconnecting
                // states change nothing.
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    MediaPlayerController.setA2dpConnect(true);
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    MediaPlayerController.setA2dpConnect(false);
                    ActivityStack.getInstance().notifyA2dpDisconnect();
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED));
    }

    public static void unregisterA2dpReceiver(Context context) {
        if (receiver != null) {
            // Android tracks receivers per context, so this needs the same context the receiver
            // was registered with.
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
