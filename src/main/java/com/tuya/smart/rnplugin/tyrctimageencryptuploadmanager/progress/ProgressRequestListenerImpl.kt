/*
 * Turns raw byte progress from ProgressRequestBody into whole percentages on videoBean. It sends a
 * status-1 upload event only when the percentage changes.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.progress

import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.EventHelper

/**
 * 实现 ProgressRequestListener，实现组件内部上传进度的通知
 */
class ProgressRequestListenerImpl(
    private val context: ReactApplicationContext,
    private val videoBean: VideoBean
) : ProgressRequestListener {
    override fun onRequestProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
        // A length of 0 or an unknown length (-1) produces no progress at all, which also avoids
        // dividing by zero.
        if (contentLength > 0) {
            // The arithmetic is done in Long before conversion to Int. For example, 512 of 2048
            // bytes gives 100 * 512 / 2048 = 25.
            val progress = (100 * bytesWritten / contentLength).toInt()
            if (videoBean.progress != progress) {
                videoBean.progress = progress
                EventHelper().sendEvent(context, videoBean, 1)
            }
        }
    }
}
