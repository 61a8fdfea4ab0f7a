/*
 * Permission-result callback bound to the FragmentActivity it serves.
 */
package com.tuya.smart.homepage.trigger.api.listener

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

abstract class PermissionResultCallback(val target: FragmentActivity) : ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * An added overload that also passes the activity. The interface's own three-argument method
     * stays abstract too.
     */
    abstract fun onRequestPermissionsResult(activity: FragmentActivity, requestCode: Int, permissions: Array<String>, grantResults: IntArray)

}
