/*
 * Receives upload progress after each write of the request body.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.progress

/**
 * Told of each write of an upload's body: bytes written so far, the body's length and whether all
 * of it was written.
 */
interface ProgressRequestListener {

    /**
     * Percent done is bytesWritten * 100 / contentLength, e.g. 512 KB of 2 MB gives 25.
     */
    fun onRequestProgress(bytesWritten: Long, contentLength: Long, done: Boolean)
}
