/*
 * Turns byte progress into a whole percentage stored on the VideoDownLoadBean and sends event code
 * 1 through EventHelper only when that percentage changes; the done flag is ignored.
 */
package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.download

import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.bean.VideoDownLoadBean
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.util.EventHelper

class ProgressDownloadListenerImpl(private val context: ReactApplicationContext, private val videoBean: VideoDownLoadBean) : ProgressListener{
    override fun onResponseProgress(bytesRead: Long, contentLength: Long, isDone: Boolean) {
        if(contentLength > 0) {
            // Multiplying before dividing keeps precision, so 999 of 1000 bytes gives 99; zero or
            // unknown lengths never reach this line.
            val progressPercent = (100*bytesRead/contentLength).toInt()
            if(videoBean.progress != progressPercent) {
                videoBean.progress = progressPercent
                EventHelper().sendEvent(context,videoBean,1)
            }
        }
    }
}
