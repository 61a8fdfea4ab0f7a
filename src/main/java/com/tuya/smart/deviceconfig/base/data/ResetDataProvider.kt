/*
 * Declares the lookups a reset data source answers for a config mode int: display strings and
 * URLs, a nullable step list, and two flags choosing full or stepwise reset.
 */
package com.tuya.smart.deviceconfig.base.data

import com.tuya.smart.activator.guide.api.bean.LinkModeStepBean

interface ResetDataProvider {
    fun getBtnText(mode: Int): String

    fun getFullDesc(mode: Int): String

    fun getFullIconUrl(mode: Int): String

    fun getOldH5Url(mode: Int): String

    fun getVideoUrl(mode: Int): String

    fun getStepData(mode: Int): List<LinkModeStepBean?>?
    //是否采用全量步骤
    fun isUseFullReset(mode: Int): Boolean
    //是否有分步Reset
    fun isHasStepReset(mode: Int): Boolean
}
