/*
 * Looks up the active network on every call and keeps no state between calls.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil2 {
    /**
     * 1 on Wi-Fi, 0 on mobile data, -1 with no connected network (or another kind).
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts the same as having no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Other network types, such as Ethernet or VPN, also give -1, the same result as being
        // offline.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 0 : -1;
    }
}
