/*
 * Deletes the temporary files of an upload. Each method does nothing on null input and ignores
 * whether a delete succeeded.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Removes the temporary files of an upload.
 */
object UploadHelper {

    fun deleteFile(file: File?) {
        file?.delete()
    }

    /**
     * Empties the folder the encrypted copies are written to.
     */
    fun deleteImageCacheFile(dir: File?) {
        // Deletes only the entries directly inside the folder; a non-empty subfolder stays, and so
        // does the folder itself.
        dir?.listFiles()?.forEach { it.delete() }
    }

    /**
     * Removes the thumbnail file made for the video (a path or file uri).
     */
    fun deleteVideoThumbFile(context: Context, imageUri: String?) {
        if (imageUri.isNullOrEmpty()) return
        val uri = Uri.parse(imageUri)
        if (uri.scheme == null || uri.scheme == "file") {
            uri.path?.let { File(it).delete() }
        }
    }
}
