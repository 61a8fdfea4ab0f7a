/*
 * Holds one encrypted image download request: a task id, the image address, its key, and the
 * success and failure callbacks back to JS.
 */
package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.bean

import com.facebook.react.bridge.WritableMap

/**
 * One encrypted image to download: its address, the key it is encrypted with, and the JS
 * callbacks of the request.
 */
class ImageDownLoadBean {
    var taskId: String = ""
    var imagePath: String = ""
    var encryptKey: String = ""
    /**
     * Both callbacks stay null until they are set.
     */
    var successCb: ((WritableMap) -> Unit)? = null
    var failureCb: ((String) -> Unit)? = null
}
