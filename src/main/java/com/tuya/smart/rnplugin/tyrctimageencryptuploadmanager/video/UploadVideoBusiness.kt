/*
 * Wraps three asynchronous calls to the app's network API for video uploads. Two of them request a
 * signed storage location for a thumbnail or a video, answered as a StorageSign whose url and
 * headers UploadImpl uses for the PUT. The third records the uploaded pair. Each call sets
 * sessionRequire and returns through the given ResultListener.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video

import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.TuyaApiParams
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.StorageSign

class UploadVideoBusiness : Business() {
    companion object {
        const val API_FILE_STORAGE = "tuya.m.photo.file.path"
        const val API_FILE_ADD = "tuya.m.photo.file.add"
    }

    fun getImageStoragePath(
        devId: String,
        fileName: String,
        subType: String,
        size: Long,
        listener: ResultListener<StorageSign>,
    ) {
        val apiParams: TuyaApiParams =
            ApiParams(API_FILE_STORAGE, "1.0")
        apiParams.sessionRequire = true
        apiParams.putPostData("devId", devId)
        apiParams.putPostData("fileName", fileName)
        apiParams.putPostData("size", size)
        // The content type is built from subType, so "jpeg" becomes "image/jpeg".
        // getVideoStoragePath differs only in using the video prefix, as in "video/mp4".
        apiParams.putPostData("contentType","image/$subType")
        asyncRequest(apiParams, StorageSign::class.java, listener)
    }

    fun getVideoStoragePath(
        devId: String,
        fileName: String,
        subType: String,
        size: Long,
        listener: ResultListener<StorageSign>,
    ) {
        val apiParams: TuyaApiParams =
            ApiParams(API_FILE_STORAGE, "1.0")
        apiParams.sessionRequire = true
        apiParams.putPostData("devId", devId)
        apiParams.putPostData("fileName", fileName)
        apiParams.putPostData("size", size)
        apiParams.putPostData("contentType","video/$subType")
        asyncRequest(apiParams, StorageSign::class.java, listener)
    }


    /**
     * Uses version 3.0 of the add API. image and video are JSON strings built by
     * UploadImpl.saveToServer, and the String result is read there as the file id.
     */
    fun saveToServer(
        devId: String,
        title: String,
        imageJson: String,
        videoJson: String,
        listener: ResultListener<String>,
    ) {
        val apiParams: TuyaApiParams =
            ApiParams(API_FILE_ADD, "3.0")
        apiParams.sessionRequire = true
        apiParams.putPostData("devId", devId)
        apiParams.putPostData("title", title)
        apiParams.putPostData("image", imageJson)
        apiParams.putPostData("video", videoJson)
        asyncRequest(apiParams, String::class.java, listener)
    }


}
