/*
 * Provides helpers for handling network-diagnosis output: tinting a drawable, reading the app's
 * version name, copying text to the clipboard, and handing text to an email client or to WeChat.
 * The clipboard, email and WeChat helpers catch their failures and show a short toast instead of
 * throwing.
 */
package com.tuya.netdiagnosis.util

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.content.res.ColorStateList
import android.net.Uri
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

import com.tuya.netdiagnosis.R

fun Drawable.tint(@ColorInt color: Int): Drawable {
    DrawableCompat.setTintList(DrawableCompat.wrap(this), ColorStateList.valueOf(color))
    return this
}

fun getAppVersionName(context: Context): String {
    return context.applicationContext
        .packageManager
        .getPackageInfo(context.applicationContext.packageName, 0)
        .versionName!!
}

fun copyToClipboard(context: Context, content: String): Unit {
    val clipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    try {
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", content))
        Toast.makeText(context, R.string.copy_2_clipboard, Toast.LENGTH_SHORT).show()
    } catch (t: Throwable) {
        // Shows a fixed fallback text when the throwable carries no message.
        Toast.makeText(context, t.message ?: "error", Toast.LENGTH_SHORT).show()
    }
}


fun sendEmail(context: Context, content: String, sendTo: String?) {
    Intent(Intent.ACTION_SENDTO).apply {
        // Pairing ACTION_SENDTO with the mailto: scheme limits the matching apps to those that
        // handle email.
        data = Uri.parse("mailto:")
        // With a null sendTo, no recipient extra is added and the user fills in the address in the
        // client.
        if (sendTo != null) {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(sendTo))
        }
        putExtra(Intent.EXTRA_CC, arrayOf(""))
        putExtra(Intent.EXTRA_BCC, arrayOf(""))
        putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.network_diagnosis_log))
        putExtra(Intent.EXTRA_TEXT, content)
    }.also {
        try {
            // Wrapping the intent in a chooser lets the user pick a client. If no app can handle
            // it, the exception is caught and a toast is shown.
            context.startActivity(Intent.createChooser(it, context.getString(R.string.choose_email_client)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, context.getString(R.string.no_email_client), Toast.LENGTH_SHORT).show();
        }
    }
}

fun shareToWeChat(context: Context, content: String) {
    val intent = Intent()
    // Names an explicit component inside the WeChat package, so without WeChat installed
    // startActivity throws ActivityNotFoundException, which is caught below.
    val comp =
        ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
    intent.component = comp
    intent.action = Intent.ACTION_SEND
    intent.type = "image/*"
    intent.putExtra(Intent.EXTRA_TEXT, content)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, context.getString(R.string.no_wechat_client), Toast.LENGTH_SHORT).show()
    }
}
