/*
 * Open ITabChangedListener with empty enter and leave handlers, for overriding selectively.
 */
package com.tuya.smart.homepage.trigger.api.impl

import android.app.Activity

import com.tuya.smart.homepage.trigger.api.listener.ITabChangedListener

open class DefaultTabChangedListener : ITabChangedListener {

    /**
     * The activity is nullable here, unlike the device and lifecycle listeners.
     */
    override fun onTabEnter(activity: Activity?) {}

    override fun onTabLeave(activity: Activity?) {}

}
