/*
 * Turns the state of a video download task into a React Native event named
 * "videoDownloadProgress". The payload always carries the status code and the task id. The status
 * code then picks which extra fields are added.
 */
package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.util

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.bean.VideoDownLoadBean

class EventHelper {

    fun sendEvent(
        context: ReactApplicationContext,
        videoBean: VideoDownLoadBean,
        taskStatus: Int
    ) {
        val params = Arguments.createMap()
        params.putInt("code", taskStatus)
        params.putString("batchTaskId", videoBean.taskId)
        // Status 0 adds a success map with the saved video URI. Status 1 adds the progress value.
        // Status 2 adds an error map. Any other code sends only code and batchTaskId.
        when (taskStatus) {
            0 -> {
                val writeEnd = Arguments.createMap()
                writeEnd.putString("videoUri", videoBean.videoUri)
                params.putMap("success", writeEnd)
            }
            1 -> {
                params.putInt("progress", videoBean.progress)
            }
            2 -> {
                val failedEnd = Arguments.createMap()
                failedEnd.putString("errorCode", videoBean.error.errorCode)
                failedEnd.putString("errorMessage", videoBean.error.errorMsg)
                params.putMap("error", failedEnd)
            }
        }
        EventUtil.sendEvent(context, "videoDownloadProgress", params)
    }

}
