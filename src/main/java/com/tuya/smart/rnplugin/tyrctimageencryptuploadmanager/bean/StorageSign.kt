/*
 * Holds a signed upload target: the URL to send the file to and the headers to send with it.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean

/**
 * A signed upload to the cloud storage: the address to PUT the file to and the headers to send
 * (with the file's cloudKey and the localKey it is encrypted with).
 */
class StorageSign {
    var url: String? = null
    /**
     * Defaults to an empty map, so a sign without headers needs no null check.
     */
    var headers: Map<String, Any?> = emptyMap()
}
