/*
 * Uploads the video file itself through UploadImpl, keeping its results directly on videoBean
 * rather than on its thumbnail. startTask requests a video storage signature from the business
 * layer, giving the file's name, extension and length. It then either passes the Video directory,
 * the file and the signature to the inherited upload, or fills in videoBean.error and calls
 * uploadFail. The request body is wrapped in ProgressRequestBody together with a
 * ProgressRequestListenerImpl built from the React context and this same videoBean. The remaining
 * overrides store the destination file, the local and cloud keys and the URL, and clear the Video
 * cache directory.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.impl

import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.StorageSign
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.progress.ProgressRequestBody
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.progress.ProgressRequestListenerImpl
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.UploadHelper
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.UploadImpl
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video.UploadVideoManager
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody

class VideoUploadImpl(
    private val context: ReactApplicationContext,
    private val deviceId: String,
    private val videoBean: VideoBean,
    manager: UploadVideoManager,
) :
    UploadImpl(context, deviceId, videoBean, manager) {

    // 视频下载路径
    private val videoFileDir = context.getExternalFilesDir("Video")


    /**
     * context is kept as a property only so that this method can build the listener, which is tied
     * to this videoBean.
     */
    override fun createRequestBody(type: MediaType?, destFile: File): RequestBody {
        val requestBody =  RequestBody.create(type, destFile)
        return ProgressRequestBody(
            requestBody,
            ProgressRequestListenerImpl(context, videoBean)
        )
    }

    override fun deleteTempFile() {
        UploadHelper.deleteImageCacheFile(videoFileDir)
    }

    override fun saveDestFile(destFile: File) {
        videoBean.destFile = destFile
    }

    /**
     * The URL is stored in videoUrl on the bean itself, whereas the image variant writes imageUrl
     * on the thumbnail.
     */
    override fun saveParams(localKey: String, cloudKey: String, url: String) {
        videoBean.localKey = localKey
        videoBean.cloudKey = cloudKey
        videoBean.videoUrl = url
    }

    override fun startTask() {
        // A null videoFile means that no request is made and no failure is reported from this
        // method.
        videoBean.videoFile?.let { videoFile ->
            business.getVideoStoragePath(
                deviceId,
                videoFile.name,
                videoFile.extension,
                videoFile.length(),
                object : Business.ResultListener<StorageSign> {
                    override fun onFailure(
                        bizResponse: BusinessResponse?,
                        storageSign: StorageSign?,
                        s: String?
                    ) {
                        // A non-null response replaces videoBean.error entirely; otherwise only
                        // the code and message of the existing error object are set.
                        if (bizResponse != null) {
                            videoBean.error = bizResponse
                        } else {
                            videoBean.error.errorCode = ""
                            videoBean.error.errorMsg = "接口-获取视频的存储路径-失败"
                        }
                        uploadFail(videoBean)
                    }

                    override fun onSuccess(
                        bizResponse: BusinessResponse?,
                        storageSign: StorageSign?,
                        s: String?
                    ) {
                        // A null signature in a success callback takes the failure route, so
                        // uploadFail still fires.
                        storageSign?.let {
                            upload(videoFileDir, videoFile, it)
                        } ?: kotlin.run {
                            videoBean.error.errorCode = ""
                            videoBean.error.errorMsg = "接口(tuya.m.photo.file.path)-onSuccess-bizResult为null"
                            uploadFail(videoBean)
                        }
                    }
                })
        }
    }
}
