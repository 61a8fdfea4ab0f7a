// Stand-in for the IoT cloud SDK's TuyaOptimusSdk (not served): starts the optional cloud modules;
// this plain stand-in has none to start, so it only records the context it was started with.
package com.tuya.smart.optimus.sdk;

import android.content.Context;

public class TuyaOptimusSdk {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
