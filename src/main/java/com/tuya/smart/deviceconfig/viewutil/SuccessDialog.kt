/*
 * Shows a loading-style dialog with a success animation and the desc text, then hides it after a
 * delay.
 */
package com.tuya.smart.deviceconfig.viewutil

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

import com.tuya.smart.deviceconfig.R
import com.tuya.smart.uispecs.component.loading.CustomStatusView

class SuccessDialog(context: Context, val desc: String) : Dialog(context, R.style.loadingDialog_Loading_NoDimAmount) {

    fun showDialog(delayMills: Long) {
        // Each call inflates a fresh layout and replaces the dialog's content view.
        val rootView = View.inflate(context, R.layout.config_success_dialog, null)
        val customView: CustomStatusView = rootView.findViewById(R.id.customView)
        customView.loadSuccess()
        val textView: TextView = rootView.findViewById(R.id.tv)

        textView.text = desc
        setContentView(rootView)
        show()
        // After delayMills milliseconds, the task calls hide rather than dismiss, and does nothing
        // if the dialog is no longer showing.
        rootView.postDelayed(object : Runnable{
            override fun run() {
                if(isShowing)
                    hide()
            }
        },delayMills)
    }

}
