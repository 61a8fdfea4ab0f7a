/*
 * Receives each lifecycle step of the home page fragment together with the activity hosting it. An
 * implementer must supply all twelve methods, since none has a default body.
 */
package com.tuya.smart.homepage.trigger.api.listener

import android.app.Activity

import androidx.fragment.app.Fragment

/**
 * The home page fragment's lifecycle events, each with its host activity.
 */
interface ILifecycleListener {

    /**
     * The methods mirror the Fragment callbacks of the same names, from attach through detach.
     */
    fun onFragmentOnAttach(activity: Activity, fragment: Fragment)

    fun onFragmentOnCreate(activity: Activity, fragment: Fragment)

    fun onFragmentOnCreateView(activity: Activity, fragment: Fragment)

    fun onFragmentOnViewCreated(activity: Activity, fragment: Fragment)

    fun onFragmentOnActivityCreated(activity: Activity, fragment: Fragment)

    fun onFragmentOnStart(activity: Activity, fragment: Fragment)

    fun onFragmentOnResume(activity: Activity, fragment: Fragment)

    fun onFragmentOnPause(activity: Activity, fragment: Fragment)

    fun onFragmentOnStop(activity: Activity, fragment: Fragment)

    fun onFragmentDestroyView(activity: Activity, fragment: Fragment)

    fun onFragmentOnDestroy(activity: Activity, fragment: Fragment)

    fun onFragmentOnDetach(activity: Activity, fragment: Fragment)
}
