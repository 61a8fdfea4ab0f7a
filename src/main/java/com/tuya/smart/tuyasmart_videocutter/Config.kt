/*
 * Holds the clip limits and thumbnail settings for the video cutter.
 */
package com.tuya.smart.tuyasmart_videocutter

class Config {

  companion object {

    const val MIN_SELECTION=15000
    /**
     * 一张缩利图帧时间间距(总时间/缩略图帧数)
     */
    fun getThumbGap(): Int {
    // 60000 / 10 gives 6000 ms between thumbnails.
    return  (MAX_SELECTION/10).toInt()
    }
    /**
     * 最大剪辑时长 ms
     * 时间间距 * 缩利图数量
     */
    const val MAX_SELECTION = 60000L

    /**
     * 缩利图帧数
     */
    const val DEFAULT_FRAME_COUNT = 10

    /**
     * 更新ui信息标识
     */
    const val MSG_UPDATE = 1
  }

}
