// Stand-in for the IoT cloud SDK's TuyaSdk (not served): the SDK core that TuyaHomeSdk.init starts;
// it holds the application the bundles work in.
package com.tuya.smart.sdk;

import android.app.Application;

public class TuyaSdk {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
