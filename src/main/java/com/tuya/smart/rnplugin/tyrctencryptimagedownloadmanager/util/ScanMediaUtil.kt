/*
 * Asks Android to index a newly written media file so it appears in the gallery. A null file is
 * ignored.
 */
package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.util

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import com.facebook.react.bridge.ReactApplicationContext
import java.io.File

object ScanMediaUtil {

    @Suppress("DEPRECATION")
    fun notifyScanMedia(reactContext: ReactApplicationContext, file: File?) {
        if (file == null) return
        // From KitKat on, two steps run. A scan-file broadcast for the file itself is sent, then
        // MediaScannerConnection scans its parent directory. The scan callback is left empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val photoUri = Uri.fromFile(file)
            reactContext.sendBroadcast(
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri)
            )
            MediaScannerConnection.scanFile(
                reactContext, arrayOf(file.parent),
                null
            ) { _, _ -> }
        } else {
            //发送广播，通知刷新图库的显示
            file.parent?.let {
                // The broadcast targets the file's parent directory, and it is skipped when the
                // file has no parent.
                reactContext
                    .sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_MOUNTED,
                            Uri.fromFile(File(it))
                        )
                    )
            }
        }
    }
}
