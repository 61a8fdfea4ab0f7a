package com.tuya.smart.tuyasmart_videocutter.bean

/**
 * A video of the system media library: title, file path, duration in ms and size in bytes.
 */
data class VideoItem(val title: String?, val path: String?, val duration: Int, val size: Long)
