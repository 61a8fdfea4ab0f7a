/*
 * Downloads one encrypted image asynchronously, decrypts it into the public Pictures/EncryptImage
 * folder and passes the result to ScanMediaUtil. addParams must run before downloadImage, which
 * reads the stored bean. Results go to the bean's callbacks on OkHttp's worker thread: an empty
 * string on failure, a map with success=true on success. onDestroy cancels the pending request.
 */
package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.manager

import android.os.Environment

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.android.network.TuyaSmartNetWork
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.bean.ImageDownLoadBean
import com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.util.ScanMediaUtil
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.EncryptUtils

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class ImageDownLoadManager(private val reactContext: ReactApplicationContext) {

    private var mBean: ImageDownLoadBean? = null
    private val parentDir =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .toString() + File.separator + "EncryptImage"
    /**
     * Only the latest call is kept, so onDestroy cannot cancel downloads started before the last
     * downloadImage.
     */
    private var newCall: Call? = null

    fun addParams(bean: ImageDownLoadBean) {
        mBean = bean
    }

    fun downloadImage() {
        // Without a prior addParams nothing is requested and no callback fires.
        val bean = mBean ?: return

        //创建请求图片的request对象
        val request = Request.Builder().url(bean.imagePath).build()

        newCall = TuyaSmartNetWork.getOkHttpClient()
            .newCall(request)
        newCall?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                bean.failureCb?.invoke("")
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    // The body is not read on this path, so closing it releases the connection.
                    response.close()
                    bean.failureCb?.invoke("")
                    return
                }
                response.body()?.let {

                    // The name depends only on taskId, so repeating a taskId targets the same
                    // path.
                    val file = File(parentDir, "${File.separator}image-${bean.taskId}.jpg")
                    // The File returned by decryptFile, not the one built above, is what gets
                    // scanned; decryption consumes the response stream.
                    val realFile = EncryptUtils.decryptFile(bean.encryptKey, it.byteStream(), file)
                    ScanMediaUtil.notifyScanMedia(reactContext, realFile)

                    val r = Arguments.createMap()
                    r.putBoolean("success", true)
                    bean.successCb?.invoke(r)
                }
            }
        })

    }

    fun onDestroy() {
        if (null != newCall && !newCall!!.isCanceled) {
            newCall!!.cancel()
        }
    }

}
