/*
 * DevicesListener whose ready callback does nothing, for callers that must pass a listener.
 */
package com.tuya.smart.homepage.trigger.api.impl

import android.app.Activity

import com.tuya.smart.homepage.trigger.api.listener.DevicesListener

class DefaultDevicesListener : DevicesListener() {

    override fun onDevicesReady(activity: Activity) {}

}
