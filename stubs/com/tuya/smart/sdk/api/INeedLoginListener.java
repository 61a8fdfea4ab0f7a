// Stand-in for the IoT cloud SDK's INeedLoginListener (not served): told when a cloud call finds no
// logged-in session, so the app can show its login again.
package com.tuya.smart.sdk.api;

import android.content.Context;

public interface INeedLoginListener {
    void onNeedLogin(Context context);
}
