/*
 * Base for one encrypted file upload of a video task. It encrypts a local file, PUTs it to a
 * signed storage URL and, once both the thumbnail and the video have URLs, records them on the
 * server and emits an event. Subclasses supply startTask, the request body, where the encrypted
 * copy and keys are kept, and temp file cleanup. Every outcome that reaches uploadFail or
 * uploadSuccess deletes both encrypted copies, sends an event and calls manager.finishWork to
 * start the next queued task. The shared videoBean carries the cancel flag, keys, URLs and error
 * between the two uploads.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video

import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.TuyaSmartNetWork
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.StorageSign
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.EncryptUtils
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.EventHelper
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.UploadHelper
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

abstract class UploadImpl(
    private val context: ReactApplicationContext,
    private val deviceId: String,
    private val videoBean: VideoBean,
    val manager: UploadVideoManager,
) {
    /**
     * Writing this also sets videoBean.isCancel, which the thumbnail and video uploads share and
     * which saveToServer and uploadFail read.
     */
    var isCancel = false
        set(value) {
            field = value
            videoBean.isCancel = value
        }
    /**
     * Held so onDestroy can cancel the request that is still in flight.
     */
    private var newCall: Call? = null
    val business = UploadVideoBusiness()

    /**
     * file is the directory for the encrypted copy: with file /cache/enc and originFile clip.mp4
     * the output is /cache/enc/clip.mp4. A null file or a failed encryption returns with no event
     * and no finishWork call.
     */
    fun upload(file: File?, originFile: File, sign: StorageSign) {
        if (null == file) return
        val url = sign.url ?: ""
        // cloudKey and localKey come from the sign's headers but are not sent as HTTP headers.
        // localKey encrypts the file, and both keys go to saveParams after a successful PUT. Any
        // missing header becomes an empty string.
        val cloudKey = sign.headers["cloudKey"] as String? ?: ""
        val localKey = sign.headers["localKey"] as String? ?: ""
        val contentType = sign.headers["Content-Type"] as String? ?: ""
        val xmsDate = sign.headers["x-ms-date"] as String? ?: ""
        val xmsType = sign.headers["x-ms-blob-type"] as String? ?: ""
        val date = sign.headers["Date"] as String? ?: ""
        val authorization = sign.headers["Authorization"] as String? ?: ""
        val encryptFile =
            EncryptUtils.encryptFile(localKey, originFile, "$file${File.separator}${originFile.name}")
        if (null == encryptFile) {
            return
        }

        saveDestFile(encryptFile)
        // An empty or malformed Content-Type gives a null media type, which createRequestBody
        // accepts.
        val mediaType = MediaType.parse(contentType)
        val requestBuilder = Request.Builder()
            .url(url)
            .put(createRequestBody(mediaType, encryptFile))
            .addHeader("Content-Type", contentType)
            .addHeader("x-ms-date", xmsDate)
            .addHeader("x-ms-blob-type", xmsType)
            .addHeader("Date", date)
            .addHeader("Authorization", authorization)
        val okHttpClient = TuyaSmartNetWork.newOkHttpClient()
        val call = okHttpClient.newCall(requestBuilder.build())
        newCall = call
        call?.enqueue(object : Callback {
            // A request cancelled by onDestroy also ends here. uploadFail then sends 3 rather than
            // 2 when isCancel was set first, as cancelTask does.
            override fun onFailure(call: Call, e: IOException) {
                videoBean.error.apply {
                    errorMsg = "OSS-onFailure-${e.message}"
                }
                uploadFail(videoBean)
            }

            override fun onResponse(call: Call, response: Response) {
                // isSuccessful means a 2xx status. Any other status stores the HTTP code and
                // message as the error.
                if (response.isSuccessful) {
                    saveParams(localKey, cloudKey, url)
                    saveToServer()
                } else {
                    videoBean.error.apply {
                        errorCode = response.code().toString()
                        errorMsg = "OSS-onResponse-${response.message()}"
                    }
                    uploadFail(videoBean)
                }
            }
        })
    }

    private fun saveToServer() {
        // Runs after each successful PUT. Only the upload that finds both videoUrl and the
        // thumbnail's imageUrl non-empty, with no cancel, saves the record. Otherwise this path
        // sends no event and does not call finishWork.
        if (videoBean.videoUrl.isNotEmpty() && videoBean.videoThumb.imageUrl.isNotEmpty() && !videoBean.isCancel) {
            //图片信息
            val imageJson = JSON.toJSONString(HashMap<String, Any>().apply {
                put("cloudKey", videoBean.videoThumb.cloudKey)
                put("localKey", videoBean.videoThumb.localKey)
                // The thumbnail size is the file's byte length, or 0 when there is no thumbnail
                // file.
                put("size", videoBean.videoThumb.videoThumbFile?.length() ?: 0L)
            })

            //视频信息
            val videoJson = JSON.toJSONString(HashMap<String, Any>().apply {
                put("cloudKey", videoBean.cloudKey)
                put("localKey", videoBean.localKey)
                put("size", videoBean.size)
                put("duration", videoBean.duration)
                put("videoRange", HashMap<String, Any>().apply {
                    put("width", videoBean.videoWidth)
                    put("height", videoBean.videoHeight)
                })
            })
            //最后保存到服务端的
            business.saveToServer(
                devId = deviceId,
                title = videoBean.name,
                imageJson = imageJson,
                videoJson = videoJson,
                object : Business.ResultListener<String> {
                    override fun onFailure(
                        businessResponse: BusinessResponse?,
                        param: String?,
                        param2: String?,
                    ) {
                        // Without a response, the error code is cleared and the message names the
                        // failing API.
                        if (businessResponse != null) {
                            videoBean.error = businessResponse
                        } else {
                            videoBean.error.errorCode = ""
                            videoBean.error.errorMsg = "接口(tuya.m.photo.file.add)-onFailure"
                        }
                        uploadFail(videoBean)
                    }

                    override fun onSuccess(
                        businessResponse: BusinessResponse?,
                        param: String?,
                        param2: String?,
                    ) {
                        businessResponse?.apply {
                            // The result text is parsed as the file id, so it must be a whole
                            // number.
                            val result = businessResponse.result
                            videoBean.fileId = result.toLong()
                        }
                        uploadSuccess(videoBean)
                    }
                })
        }
    }

    fun uploadFail(videoBean: VideoBean) {
        UploadHelper.deleteFile(videoBean.videoThumb.destFile)
        UploadHelper.deleteFile(videoBean.destFile)
        // Event code 3 marks a cancelled task and 2 a failure; uploadSuccess sends 0.
        EventHelper().sendEvent(context, videoBean, if (videoBean.isCancel) 3 else 2)
        manager.finishWork()
    }

    fun uploadSuccess(videoBean: VideoBean) {
        UploadHelper.deleteFile(videoBean.videoThumb.destFile)
        UploadHelper.deleteFile(videoBean.destFile)
        EventHelper().sendEvent(context, videoBean, 0)
        manager.finishWork()
    }

    abstract fun startTask()

    abstract fun saveDestFile(destFile: File)
    abstract fun deleteTempFile()

    /**
     * Cancels the request only if it exists and is not already cancelled, then deletes the
     * thumbnail file found by the thumbnail's imageUri.
     */
    fun onDestroy() {
        business.onDestroy()
        if (null!=newCall&&!newCall?.isCanceled!!){
            newCall?.cancel()
        }
        UploadHelper.deleteVideoThumbFile(context, videoBean.videoThumb.imageUri)
    }


    /**
     * Receives the local key, the cloud key and the signed URL after a successful PUT.
     */
    abstract fun saveParams(localKey: String, cloudKey: String, imageUrl: String)
    abstract fun createRequestBody(mediaType: MediaType?, file: File): RequestBody
}
