/*
 * Kotlin extension helpers for device-configuration screens: launching and finishing activities,
 * converting between dp and pixels, reading resources, checking permissions, GPS and the
 * debuggable flag, and testing whether a value falls in a Wi-Fi band range. Most launch helpers
 * act only when the receiver is an Activity. startActivity and startActivityNoArgs also run on
 * other contexts. getSuitableAPList builds access-point SSID patterns from assets, the theme and
 * PackConfig, and falls back to a fixed name.
 */
package com.tuya.smart.deviceconfig.base.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import android.widget.TextView
import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.utils.AssetsUtils
import com.tuya.smart.deviceconfig.utils.PermissionUtil
import com.tuya.smart.tuyapackconfig.PackConfig
import unnamed.ActivityLauncher

/**
 * Does nothing when the receiver is not an Activity; otherwise ActivityLauncher receives the enter
 * animation and animated flag unchanged.
 */
fun Context.startActivityWithAnim(intent: Intent, enterAnim: Int = 0, animated: Boolean = false) {
    if (this is Activity) {
        ActivityLauncher.startActivity(this, intent, enterAnim, animated)
    }
}

fun Context.startActivityForResultWithAnim(intent: Intent, requestCode: Int = -1, enterAnim: Int = 0, animated: Boolean = false) {
    if (this is Activity) {
        ActivityLauncher.startActivityForResult(this, intent, requestCode, enterAnim, animated)
    }
}

inline fun <reified T : Activity> Context.startActivityForResult(requestCode: Int) {
    if (this !is Activity) return
    val intent = Intent(this, T::class.java)
    (this as Activity).startActivityForResult(intent, requestCode)
}

inline fun <reified T : Activity> Context.startActivity() {
    if (this is Activity) {
        val intent = Intent(this, T::class.java)
        startActivity(intent)
    } else {
        // A non-Activity context has no task to join, so FLAG_ACTIVITY_NEW_TASK is added or the
        // framework refuses the launch.
        val intent = Intent(this, T::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}

/**
 * Unlike startActivity above, no NEW_TASK flag is added here for non-Activity receivers.
 */
fun <T> Context.startActivityNoArgs(clazz: Class<T>) {
    val intent = Intent(this, clazz)
    startActivity(intent)
}

fun Context.finishActivity() {
    if (this is Activity) {
        finish()
    }
}


inline fun <reified T> Any.safelyCast(): T? = this as? T

/**
 * Divides by screen density, so 300 px at density 3.0 gives 100.0 dp.
 */
fun px2dp(pxValue: Int, ctx: Context): Float {
    val scale = ctx.resources.displayMetrics.density
    return (pxValue / scale)
}

fun dp2px(dpValue: Float, ctx: Context): Int {
    val scale = ctx.resources.displayMetrics.density
    // toInt truncates, so 1.5 dp at density 3.0 gives 4.5, which becomes 4 px.
    return (scale * dpValue).toInt()
}

fun dp2px(dpValue: Int, ctx: Context): Int {
    val scale = ctx.resources.displayMetrics.density
    return (scale * dpValue).toInt()
}


fun Context.getScreenWidth(): Int {
    return resources.displayMetrics.widthPixels
}

fun res2String(@StringRes res: Int, ctx: Context): String {
    return ctx.resources.getString(res)
}

fun res2Color(@ColorRes res: Int, ctx: Context): Int {
    return ContextCompat.getColor(ctx, res)
}

fun res2Bool(@BoolRes res: Int, ctx: Context): Boolean {
    return ctx.resources.getBoolean(res)
}

fun Context.hasPermission(permission: String): Boolean = PermissionUtil.checkSinglePermission(permission, this)

fun Context.isGpsOpen(): Boolean = PermissionUtil.checkSystemGPSLocation(this)

fun Context.isApkInDebug(): Boolean {
    return try {
        val info = applicationInfo
        info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    } catch (e: Exception) {
        false
    }

}

/**
 * Both bounds are inclusive: 2437 gives true, while 2400 and 2500 give false.
 */
fun is24GHz(channel: Int) = (channel in 2401..2499)

fun is5GHz(channel: Int) = (channel in 4901..5899)

inline fun <reified T : Activity> Fragment.startActivityForResult(requestCode: Int) {
    startActivityForResult(Intent(context, T::class.java), requestCode)
}

fun TextView.setTextColorByResource(@ColorRes res: Int) {
    setTextColor(res2Color(res, context))
}

fun Context.getSuitableAPList(): MutableList<String> {
    var default_ap_mode_ssid = ArrayList<String>()
    /**
     * 先从assets里面加载ssid，若没有则配置，都没有则SmartLife-XXXX
     */
    var ways: String? = null
    val mAppParams = AssetsUtils.getDataFromAssets(this, "asset_resource.json")
    if (mAppParams.ap_mode_ssid != null) {
        ways = mAppParams.ap_mode_ssid
    } else {
        // The theme attribute ap_default_ssid is read only when the asset JSON has no
        // ap_mode_ssid.
        val typedArray = obtainStyledAttributes(intArrayOf(R.attr.ap_default_ssid))
        ways = typedArray.getString(0)
        // The TypedArray must be recycled after reading so that the framework can reuse it.
        typedArray.recycle()
    }
    // The value from the assets or the theme is passed as the second argument to the PackConfig
    // lookup for ap_mode_ssid.
    val ssidList = PackConfig.getString("ap_mode_ssid", ways)
    if (TextUtils.isEmpty(ssidList)) {
        default_ap_mode_ssid.add("SmartLife-XXXX")
    } else {
        // Splits on '|' and drops trailing empty entries, so "A|B|" gives A-XXXX and B-XXXX, but
        // an empty middle entry still yields "-XXXX".
        for (item in ssidList!!.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
            default_ap_mode_ssid.add("$item-XXXX")
        }
    }
    return default_ap_mode_ssid
}
