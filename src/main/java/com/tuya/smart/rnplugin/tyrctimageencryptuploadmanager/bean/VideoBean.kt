/*
 * Holds one device video upload with its thumbnail. It carries the source files and metadata, the
 * encrypted copies and keys, the addresses and file id the cloud returns, and the progress, cancel
 * flag and error. The callback to JS is kept behind getCallBack and setCallBack.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean

import com.facebook.react.bridge.WritableMap
import com.tuya.smart.android.network.http.BusinessResponse
import java.io.File

/**
 * One video of a device to upload with its thumbnail, and its state: the encrypted copies, the
 * keys and addresses the cloud gave, the filed id, progress and error.
 */
class VideoBean {
    var taskId: String = ""
    var name: String = ""
    var videoFile: File? = null
    var videoUri: String = ""
    var duration: Int = 0
    var size: Int = 0
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    var videoThumb: VideoThumb = VideoThumb()
    var destFile: File? = null
    var localKey: String = ""
    var cloudKey: String = ""
    var videoUrl: String = ""
    var fileId: Long = 0
    var progress: Int = 0
    var isCancel: Boolean = false
    /**
     * Starts as an empty response, so it is never null.
     */
    var error: BusinessResponse = BusinessResponse()
    /**
     * Defaults to a function that does nothing, so invoking it before setCallBack has no effect.
     */
    private var mCallBack: (WritableMap) -> Unit = {}

    fun getCallBack(): (WritableMap) -> Unit = mCallBack

    fun setCallBack(callBack: (WritableMap) -> Unit) {
        mCallBack = callBack
    }

    /**
     * The video's thumbnail image, uploaded as a file of its own.
     */
    class VideoThumb {
        var videoThumbFile: File? = null
        var imageUri: String = ""
        var destFile: File? = null
        var localKey: String = ""
        var cloudKey: String = ""
        var imageUrl: String = ""
    }
}
