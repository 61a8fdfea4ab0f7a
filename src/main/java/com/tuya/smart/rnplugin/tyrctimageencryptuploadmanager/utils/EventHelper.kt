/*
 * Turns the state of a video upload task into a React Native event named "videoUploadProgress".
 * The payload always carries the status code and the task id. Status 0 adds fileId, thumbnail URL
 * and video URL. Status 1 adds progress. Status 2 adds errorCode and errorMessage. Emission goes
 * through the download package's EventUtil, which is imported here instead of this package's own.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.util.EventUtil

class EventHelper {

    fun sendEvent(context: ReactApplicationContext, videoBean:VideoBean, taskStatus: Int) {
        val params = Arguments.createMap()
        params.putInt("code", taskStatus)
        params.putString("batchTaskId", videoBean.taskId)
        when (taskStatus) {
            0->{
                val writeEnd = Arguments.createMap()
                // fileId is converted with toString, so JavaScript always receives it as a string.
                writeEnd.putString("fileId", videoBean.fileId.toString())
                writeEnd.putString("videoThumbUrl", videoBean.videoThumb.imageUrl)
                writeEnd.putString("videoUrl", videoBean.videoUrl)
                params.putMap("success", writeEnd)
            }
            1->{
                params.putInt("progress", videoBean.progress )
            }
            2->{
                val failedEnd = Arguments.createMap()
                failedEnd.putString("errorCode", videoBean.error.errorCode)
                failedEnd.putString("errorMessage", videoBean.error.errorMsg)
                params.putMap("error", failedEnd)
            }
        }
        EventUtil.sendEvent(context, "videoUploadProgress", params)
    }

}
