/*
 * Extends DevicesListener with a ready callback that also receives the HomeBean.
 */
package com.tuya.smart.homepage.trigger.api.listener

import android.app.Activity

import com.tuya.smart.home.sdk.bean.HomeBean

abstract class DevicesListenerEx : DevicesListener() {

    override fun onDevicesReady(activity: Activity) {}

    /**
     * Calls the home-aware overload first, then the plain one, which does nothing unless a
     * subclass overrides it.
     */
    fun onDeviceReadyEx(activity: Activity, homeBean: HomeBean) {
        onDevicesReady(activity, homeBean)
        onDevicesReady(activity)
    }

    /**
     * 设备列表准备好
     */
    abstract fun onDevicesReady(activity: Activity, home: HomeBean)

}
