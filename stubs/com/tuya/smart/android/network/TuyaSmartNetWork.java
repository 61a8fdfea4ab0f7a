// Stand-in for the IoT cloud SDK's TuyaSmartNetWork (not served): the SDK's HTTP clients, a shared
// one and new ones for calls that must not share its settings.
package com.tuya.smart.android.network;

import okhttp3.OkHttpClient;

public class TuyaSmartNetWork {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    public static OkHttpClient newOkHttpClient() {
        return new OkHttpClient();
    }
}
