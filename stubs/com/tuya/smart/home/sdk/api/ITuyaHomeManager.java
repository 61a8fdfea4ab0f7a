// Stand-in for the IoT cloud SDK's home manager (not served), as returned by
// TuyaHomeSdk.getHomeManagerInstance(): the homes of the logged-in user. The in-memory
// implementation is in TuyaHomeSdk.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.List;

public interface ITuyaHomeManager {
    /**
     * Creates a home of the logged-in user with one room per name, in that order.
     */
    void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
                    ITuyaHomeResultCallback callback);

    /**
     * The homes of the logged-in user, in the order they were created.
     */
    void queryHomeList(ITuyaGetHomeListCallback callback);
}
