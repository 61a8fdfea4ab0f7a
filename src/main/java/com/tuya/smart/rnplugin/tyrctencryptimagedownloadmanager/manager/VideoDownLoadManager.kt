/*
 * Manages encrypted video downloads keyed by taskId and reports them through EventHelper events on
 * the bean. addParams stores the bean and returns its taskId at once. downloadVideo then reuses an
 * existing file in Movies/EncryptVideo, or fetches and decrypts it while DownloadResponseBody
 * feeds ProgressDownloadListenerImpl. Code 0 carries the path, 1 progress, 2 failure.
 */
package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.manager

import android.os.Environment

import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.android.network.TuyaSmartNetWork
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.bean.VideoDownLoadBean
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.download.DownloadResponseBody
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.download.ProgressDownloadListenerImpl
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.util.EventHelper
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.util.ScanMediaUtil
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.EncryptUtils

import java.io.File
import java.io.IOException
import java.util.HashMap

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class VideoDownLoadManager(private val reactContext: ReactApplicationContext) {

    private var mBean: VideoDownLoadBean? = null
    /**
     * A repeated taskId overwrites the earlier entry, leaving that call out of reach of
     * cancelTask; entries are removed only by onDestroy.
     */
    private val callMap = HashMap<String, Call>()


    private val parentDir =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            .toString() + File.separator + "EncryptVideo"

    /**
     * The success callback fires with the taskId before any download starts, giving callers the id
     * they later pass to cancelTask.
     */
    fun addParams(bean: VideoDownLoadBean) {
        //作为实体存储
        mBean = bean

        //第一步，触发success，回传taskId
        bean.successCb?.invoke(bean.taskId)

    }


    /**
     * 下载video需要支持进度更新
     */
    fun downloadVideo() {
        val bean = mBean ?: return

        val file = File(parentDir, "${File.separator}video-${bean.fileId}${bean.deviceId}.mp4")
        // E.g. fileId 12 and deviceId ab give video-12ab.mp4; if that file exists it is reported
        // with code 0 and no request is made.
        if (file.exists()) {
            bean.videoUri = file.path;
            EventHelper().sendEvent(reactContext, bean, 0)
        } else {
            val request = Request.Builder().url(bean.videoPath).build()

            // The derived client shares the base client's connection pool and dispatcher and adds
            // a network interceptor that wraps each body so reads report progress.
            val client = TuyaSmartNetWork.getOkHttpClient()
                .newBuilder()
                .addNetworkInterceptor { chain ->
                    val originalResponse = chain.proceed(chain.request())
                    val responseBody = originalResponse.body()
                    if (responseBody == null) {
                        originalResponse.newBuilder().body(responseBody)
                            .build()
                    } else {
                        originalResponse.newBuilder()
                            .body(
                                DownloadResponseBody(
                                    responseBody,
                                    ProgressDownloadListenerImpl(reactContext, bean)
                                )
                            ).build()
                    }
                }.build()
            val call = client.newCall(request)
            // Registered before enqueueing so cancelTask can reach the call at once.
            callMap[bean.taskId] = call
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // A cancelled call also ends here, so cancelTask and onDestroy lead to event
                    // code 2.
                    downloadFail(bean, "视频下载-onFailure")
                }

                override fun onResponse(call: Call, response: Response) {

                    if (response.isSuccessful) {
                        downloadSuccess(bean, response)
                    } else {
                        downloadFail(bean, "视频下载-onResponse")
                    }
                }
            })
        }
    }


    /**
     * Clears the error code and sets the message on the bean, which is then sent with code 2.
     */
    fun downloadFail(bean: VideoDownLoadBean, errorMsg: String) {
        bean.error.errorCode = ""
        bean.error.errorMsg = errorMsg
        EventHelper().sendEvent(reactContext, bean, 2)
    }

    fun downloadSuccess(bean: VideoDownLoadBean, response: Response) {
        // Progress events come from decryptFile reading this wrapped body, since bytes are counted
        // only as they are consumed; a null body sends nothing.
        response.body()?.let {

            //创建文件
            val file = File(parentDir, "${File.separator}video-${bean.fileId}${bean.deviceId}.mp4")

            //解密文件，输出文件
            val realFile = EncryptUtils.decryptFile(bean.encryptKey, it.byteStream(), file)
            bean.videoUri = realFile.path;
            EventHelper().sendEvent(reactContext, bean, 0)
        }
    }

    /**
     * Unknown taskIds and already cancelled calls are ignored, and the entry stays in callMap.
     */
    fun cancelTask(taskId: String) {
        val call = callMap[taskId]
        if (call != null && !call.isCanceled) {
            call.cancel()
        }
    }

    fun onDestroy() {
        for (entry in callMap.entries) {
            val call = entry.value
            if (!call.isCanceled) {
                call.cancel()
            }
        }
        // After clearing, cancelTask finds nothing until downloadVideo registers new calls.
        callMap.clear()
    }

    /**
     * Only hands the file at videoPath to ScanMediaUtil; nothing is copied or moved here.
     */
    fun saveToAlbum(videoPath: String) {
        val file = File(videoPath)
        ScanMediaUtil.notifyScanMedia(reactContext, file)
    }

}
