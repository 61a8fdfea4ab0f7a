package com.tuya.smart.homepage.trigger.api.enums

/**
 * 首页Tab切换监听
 */
enum class TabChangedEnum {

    /**
     * 进入Tab
     */
    ENTER,

    /**
     * 离开Tab
     */
    LEAVE

}
