/*
 * Holds one encrypted video download request together with its running state.
 */
package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.bean

import com.tuya.smart.android.network.http.BusinessResponse

/**
 * One encrypted video of a device to download, and its state: progress in percent, the written
 * file's path, the error of a failure.
 */
class VideoDownLoadBean {
    var taskId: String = ""
    var fileId: String = ""
    var deviceId: String = ""
    var videoPath: String = ""
    var encryptKey: String = ""
    /**
     * Null until it is given a value.
     */
    var videoUri: String? = null
    var progress: Int = 0
    /**
     * Starts as an empty response rather than null, so it can be read before any failure.
     */
    var error: BusinessResponse = BusinessResponse()
    var successCb: ((String) -> Unit)? = null
}
