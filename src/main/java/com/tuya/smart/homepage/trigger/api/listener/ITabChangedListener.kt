/*
 * Is told when the home page tab is entered or left; the activity may be null.
 */
package com.tuya.smart.homepage.trigger.api.listener

import android.app.Activity

/**
 * The home page tab being entered or left.
 */
interface ITabChangedListener {

    fun onTabEnter(activity: Activity?)

    fun onTabLeave(activity: Activity?)
}
