/*
 * Receives download progress after each read of the response body.
 */
package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.download

/**
 * Told of each read of a download's body: bytes read so far, the body's length (-1 if unknown)
 * and whether all of it was read.
 */
interface ProgressListener {

    /**
     * Percent done is bytesRead * 100 / contentLength, e.g. 4096 of 16384 gives 25; it cannot be
     * computed when contentLength is -1.
     */
    fun onResponseProgress(bytesRead: Long, contentLength: Long, isDone: Boolean)
}
