/*
 * Uploads a video's thumbnail image by filling in the hooks of UploadImpl, keeping every per-item
 * value on videoBean.videoThumb. startTask asks the business layer for an image storage signature,
 * giving the thumbnail's name, extension and byte length. On success the thumbnail, the Image
 * directory and the signature go to the inherited upload. On any failure videoBean.error is filled
 * in and uploadFail is called. The other overrides build a plain file request body, store the
 * destination file and the returned keys and URL on the thumbnail, and clear the Image cache
 * directory.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.impl

import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.StorageSign
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.UploadHelper
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.UploadImpl
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.UploadVideoManager
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

class ImageUploadImpl(
    context: ReactApplicationContext,
    private val deviceId: String,
    private val videoBean: VideoBean,
    manager: UploadVideoManager,
) :
    UploadImpl(context, deviceId, videoBean, manager) {

    // 图片下载路径
    private val imageFileDir = context.getExternalFilesDir("Image")


    /**
     * The body is sent without progress reporting, unlike the video variant, which wraps its body
     * in ProgressRequestBody.
     */
    override fun createRequestBody(type: MediaType?, destFile: File): RequestBody {
        return RequestBody.create(type, destFile)
    }

    override fun deleteTempFile() {
        UploadHelper.deleteImageCacheFile(imageFileDir)
    }

    override fun saveDestFile(destFile: File) {
        videoBean.videoThumb.destFile = destFile
    }

    override fun saveParams(localKey: String, cloudKey: String, url: String) {
        videoBean.videoThumb.localKey = localKey
        videoBean.videoThumb.cloudKey = cloudKey
        videoBean.videoThumb.imageUrl = url
    }

    override fun startTask() {
        // When the thumbnail file is null, no storage path is requested and neither upload nor
        // uploadFail is called from here, so the task ends silently.
        videoBean.videoThumb.videoThumbFile?.let { videoThumbFile ->
            business.getImageStoragePath(
                deviceId,
                videoThumbFile.name,
                videoThumbFile.extension,
                videoThumbFile.length(),
                object : Business.ResultListener<StorageSign> {
                    override fun onFailure(
                        bizResponse: BusinessResponse?,
                        storageSign: StorageSign?,
                        s: String?
                    ) {
                        // A server response replaces the whole error object; without one, only the
                        // code and message of the existing error are overwritten, with a message
                        // naming the endpoint.
                        if (bizResponse != null) {
                            videoBean.error = bizResponse
                        } else {
                            videoBean.error.errorCode = ""
                            videoBean.error.errorMsg = "接口(tuya.m.photo.file.path)-onFailure"
                        }
                        uploadFail(videoBean)
                    }

                    override fun onSuccess(
                        bizResponse: BusinessResponse?,
                        storageSign: StorageSign?,
                        s: String?
                    ) {
                        // A successful call that carries no signature is still treated as a
                        // failure, because upload cannot run without one.
                        storageSign?.let {
                            upload(imageFileDir, videoThumbFile, it)
                        } ?: kotlin.run {
                            videoBean.error.errorCode = ""
                            videoBean.error.errorMsg =
                                "接口(tuya.m.photo.file.path)-onSuccess-bizResult为null"
                            uploadFail(videoBean)
                        }
                    }
                })
        }
    }
}
