/*
 * Names device trigger events; only one value is defined.
 */
package com.tuya.smart.homepage.trigger.api.enums

enum class DeviceTriggerEnum {
    /** 设备列表准备好 */
    DEVICES_READY
}
