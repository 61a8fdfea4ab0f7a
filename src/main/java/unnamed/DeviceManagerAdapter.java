/*
 * A thin pass-through to the DcaSdk device manager; nothing is cached here, and the list arrives
 * only through the callback.
 */
package unnamed;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.device.bean.DeviceBean;

import java.util.List;

/**
 * The app's view of the speaker cloud's device list.
 */
public class DeviceManagerAdapter {

    /**
     * Every speaker bound to the signed-in user, across all homes; the Call (null when none) lets a
     * caller cancel the request.
     */
    public okhttp3.Call innerQueryDevices(Callback<List<DeviceBean>> callback) {
        // Returns the SDK's Call unchanged; the outcome is delivered to the callback.
        return DcaSdk.getDeviceManager().queryDevices(callback);
    }
}
