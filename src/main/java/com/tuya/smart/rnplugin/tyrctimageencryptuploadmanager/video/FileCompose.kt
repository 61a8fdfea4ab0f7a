/*
 * Runs one video task as two uploads, a thumbnail upload and a video upload, that share one
 * VideoBean and one manager. startWork starts both and reports the task's fields to the React
 * Native callback. cancelTask flags both as cancelled before tearing them down, and onDestroy
 * stops their network work and removes their temporary files.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.impl.ImageUploadImpl
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.impl.VideoUploadImpl

/**
 * Pairs the thumbnail upload and the video upload of one video task.
 */
class FileCompose(
    private val context: ReactApplicationContext,
    val taskId: String,
    private val deviceId: String,
    private val videoBean: VideoBean,
    val manager: UploadVideoManager,
) {
    private var imageUploadImpl: ImageUploadImpl =
        ImageUploadImpl(context, deviceId, videoBean, manager)
    private var videoUploadImpl: VideoUploadImpl =
        VideoUploadImpl(context, deviceId, videoBean, manager)

    fun cancelTask() {
        imageUploadImpl.isCancel = true
        videoUploadImpl.isCancel = true
        // The flags are set before teardown, so a failure reported by a cancelled request is sent
        // as a cancel event rather than an error.
        onDestroy()
    }

    fun isCancel(): Boolean {
        // True only when both uploads have been flagged, as cancelTask does.
        return imageUploadImpl.isCancel && videoUploadImpl.isCancel
    }

    fun onDestroy() {
        imageUploadImpl.onDestroy()
        videoUploadImpl.onDestroy()
        imageUploadImpl.deleteTempFile()
        videoUploadImpl.deleteTempFile()
    }

    fun startWork() {
        if (imageUploadImpl.isCancel) {
            return
        }
        if (videoUploadImpl.isCancel) {
            return
        }
        imageUploadImpl.startTask()
        videoUploadImpl.startTask()
        // The callback fires as soon as both uploads are started, not when they finish, and
        // carries the batch task id, the thumbnail and video URIs, the duration and the size.
        val map: WritableMap = Arguments.createMap()
        map.putString("batchTaskId", videoBean.taskId)
        map.putString("videoThumbUri", videoBean.videoThumb.imageUri)
        map.putString("videoUri", videoBean.videoUri)
        map.putInt("duration", videoBean.duration)
        map.putInt("size", videoBean.size)
        videoBean.getCallBack().invoke(map)
    }
}
