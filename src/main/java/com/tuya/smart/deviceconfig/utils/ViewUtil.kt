/*
 * Adds or clears a black dim layer on a ViewGroup's overlay, reads screen width and height in
 * pixels from the default display's metrics, and converts dp to whole pixels, all through the SDK
 * application context.
 */
package com.tuya.smart.deviceconfig.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ViewGroup
import android.view.WindowManager
import com.tuya.smart.sdk.TuyaSdk

//给界面添加蒙层
fun applyDim(parent: ViewGroup, dimFraction: Float) {

    val dim = ColorDrawable(Color.BLACK)
    // Bounds use the parent's current size, so a parent that is not laid out yet gets a zero-sized
    // layer.
    dim.setBounds(0, 0, parent.width, parent.height)
    // dimFraction 0.5 gives alpha 127; 1 gives fully opaque black.
    dim.alpha = (255 * dimFraction).toInt()
    val overlay = parent.overlay
    overlay.add(dim)

}

//界面蒙版恢复
fun clearDim(parent: ViewGroup) {
    // Clears every overlay drawable, not only the dim layer.
    parent.overlay.clear()
}

//屏幕高
fun getScreenHeight(): Int {
    return TuyaSdk.getApplication().run {
        applicationContext.getSystemService(Context.WINDOW_SERVICE).run {
            return (this as WindowManager).run {
                val mOutMetrics = DisplayMetrics()
                defaultDisplay.getMetrics(mOutMetrics)
                mOutMetrics.heightPixels
            }
        }
    }
}

//屏幕宽
fun getScreenWidth(): Int {
    return TuyaSdk.getApplication().run {
        applicationContext.getSystemService(Context.WINDOW_SERVICE).run {
            return (this as WindowManager).run {
                val mOutMetrics = DisplayMetrics()
                defaultDisplay.getMetrics(mOutMetrics)
                mOutMetrics.widthPixels
            }
        }
    }
}

/**
 * Converts using the application's display metrics; toInt truncates, so 1.5 px becomes 1.
 */
fun dp2Int(dp: Float) = TypedValue.applyDimension(
		TypedValue.COMPLEX_UNIT_DIP,
		dp,
		TuyaSdk.getApplication().resources.displayMetrics
).toInt()
