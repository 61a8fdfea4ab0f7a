/*
 * Implements every ILifecycleListener callback with an empty body. Subclasses override only the
 * Fragment lifecycle steps they care about. The rest stay silent.
 */
package com.tuya.smart.homepage.trigger.api.impl

import android.app.Activity

import androidx.fragment.app.Fragment

import com.tuya.smart.homepage.trigger.api.listener.ILifecycleListener

/**
 * Open, so it can serve as a base class. Each callback receives the host Activity together with
 * the Fragment, and ignores both here.
 */
open class DefaultLifecycleListener : ILifecycleListener {

    override fun onFragmentOnAttach(activity: Activity, fragment: Fragment) {}

    override fun onFragmentOnCreate(activity: Activity, fragment: Fragment) {}

    override fun onFragmentOnCreateView(activity: Activity, fragment: Fragment) {}

    override fun onFragmentOnViewCreated(activity: Activity, fragment: Fragment) {}

    override fun onFragmentOnActivityCreated(activity: Activity, fragment: Fragment) {}

    override fun onFragmentOnStart(activity: Activity, fragment: Fragment) {}

    override fun onFragmentOnResume(activity: Activity, fragment: Fragment) {}

    override fun onFragmentOnPause(activity: Activity, fragment: Fragment) {}

    override fun onFragmentOnStop(activity: Activity, fragment: Fragment) {}

    override fun onFragmentDestroyView(activity: Activity, fragment: Fragment) {}

    override fun onFragmentOnDestroy(activity: Activity, fragment: Fragment) {}

    override fun onFragmentOnDetach(activity: Activity, fragment: Fragment) {}
}
