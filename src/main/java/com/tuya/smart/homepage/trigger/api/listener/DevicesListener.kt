/*
 * Abstract callback fired once the device list is ready.
 */
package com.tuya.smart.homepage.trigger.api.listener

import android.app.Activity

abstract class DevicesListener {

    /**
     * 设备列表准备好
     */
    abstract fun onDevicesReady(activity: Activity)

}
