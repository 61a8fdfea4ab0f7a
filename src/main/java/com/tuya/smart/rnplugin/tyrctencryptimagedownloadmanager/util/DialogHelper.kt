/*
 * Shows a storage permission prompt over the current React activity and, from its callback, can
 * open this app's system settings page. showPermissionDialog builds the prompt text and hands
 * openAppSetting to the dialog as its click handler. Both methods do nothing while reactContext
 * has no current activity.
 */
package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.util

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.api.MicroContext
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.R
import com.tuya.smart.utils.CommonUtil
import com.tuya.smart.utils.DialogUtil

class DialogHelper(
    private val reactContext: ReactApplicationContext
) {

    /**
     * 公共只读存储权限需要跳转到设置打开
     */
    private fun openAppSetting(which: Int) {
        // Only a callback value of 1 leads to the settings screen; every other value just lets the
        // dialog close.
        if (which == 1) {
            reactContext.currentActivity?.let {
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A "package" URI carrying this activity's package name makes the settings
                        // screen open this app's details page.
                        data = Uri.fromParts(
                            "package",
                            it.packageName,
                            null
                        )
                    }
                it.startActivity(intent)
            }
        }
    }

    /**
     * 权限提示dialog
     */
    fun showPermissionDialog() {
        // The prompt is the pps_open_storage string, formatted by CommonUtil.formatString with the
        // launcher app's name.
        val tip: String = CommonUtil.formatString(
            MicroContext.getApplication().resources
                .getString(R.string.pps_open_storage),
            MicroContext.getLauncherApplicationAgent().appName
        )
        reactContext.currentActivity?.let {
            DialogUtil.simpleSmartDialog(
                it,
                tip
            ) { dialog, which ->
                openAppSetting(which)
            }
        }
    }
}
