/*
 * Pulls evenly spaced thumbnails from a video on a background thread. getThumb samples one frame
 * every thumbGap ms for thumbCount frames and shrinks each to one eighth. Each frame is saved as a
 * JPEG in the external cache and reported through the callback on that worker thread. release
 * frees the retriever under the same lock that the frame grab uses, and the worker checks for
 * null, so calling release stops extraction partway.
 */
package com.tuya.smart.tuyasmart_videocutter.helper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

@SuppressLint("StaticFieldLeak")
class ThumbUtil(
    private val context: Context
) {

    // 媒体源读取类
    private var mMetadataRetriever: MediaMetadataRetriever? = MediaMetadataRetriever()

    private var mThread: Thread? = null

    fun getThumb(
        mediaPath: String,
        thumbGap: Int,
        thumbCount: Int,
        callback: (path: String? , index: Int) -> Unit
    ) {
        mThread = Thread {
            mMetadataRetriever?.setDataSource(mediaPath)

            var timesUs=0L
            for (i in 0 until thumbCount) {
                val retriever = mMetadataRetriever
                if (retriever == null) {
                    // mMetadataRetriever被置空了
                    break
                }
                /**
                 * 每一帧时间间隔 使用thumbGap
                 */
                val frameAtIndex = synchronized(this) {
                    if (mMetadataRetriever == null) return@Thread
                    retriever.getFrameAtTime(timesUs)
                }
                // A missing frame produces no callback for that index but still advances the time,
                // so the reported indices can have gaps.
                if (frameAtIndex == null) {
                    // The gap is in ms and the retriever works in microseconds: a gap of 6000
                    // samples 0, 6,000,000, 12,000,000 us.
                    timesUs += (thumbGap * 1000L)
                    continue
                }
                // A 1920x1080 frame becomes 240x135, and the full-size source is recycled at once.
                val frame = Bitmap.createScaledBitmap(frameAtIndex, frameAtIndex.width / 8, frameAtIndex.height / 8, false)
                frameAtIndex.recycle()

                // If the external cache is unavailable, the frame is neither written nor reported.
                context.externalCacheDir?.let {

                    // The name is appended straight to the directory path: /x/cache with i = 3
                    // gives /x/cachethumbnail_3.
                    val path = it.absolutePath + "thumbnail_" + (i)

                    writeToFile(frame, path)
                    callback(
                      path, i
                    )
                }
                timesUs += (thumbGap * 1000L)

            }
        }
        mThread!!.start()
    }

    /**
     * Takes the same lock as the frame grab, so it waits for any frame that is currently being
     * read.
     */
    fun release() {
        synchronized(this) {
            if (mMetadataRetriever != null) {
                mMetadataRetriever!!.release()
                mMetadataRetriever!!.close()
                mMetadataRetriever = null
            }
        }
    }
}
