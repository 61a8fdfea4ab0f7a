/*
 * Looks up per-mode reset content (button text, description, icon URL, help URL, video URL and a
 * step list) from the bean returned by ConfigConstant.getLevelThirdBean(). Each getter fetches
 * that bean again on every call. It then picks the field that matches the ConfigModeEnum type
 * passed as mode. When the bean, its display or linkModes, the matching field or the mode match is
 * missing, the getter falls back to an empty string or an empty list. The two Boolean checks build
 * on getStepData to choose between a full reset and a stepwise one, and they keep no state between
 * calls.
 */
package com.tuya.smart.deviceconfig.base.data

import android.text.TextUtils
import com.tuya.smart.activator.guide.api.bean.LinkModeStepBean
import com.tuya.smart.deviceconfig.constant.ConfigConstant
import com.tuya.smart.deviceconfig.constant.ConfigModeEnum
import java.util.Collections

/**
 * Holds no fields of its own, so every answer reflects whatever getLevelThirdBean returns at the
 * moment of the call.
 */
class NetworkResetDataProvider : ResetDataProvider {
    companion object {
        /**
         * Default result of each String getter, returned unchanged when nothing overrides it.
         */
        const val EMPTY_STRING = ""
    }

    /**
     * For EZ, AP, QC, WN and QC_NO_WIFI, a non-empty *TipConfirm text overrides the *AddBtText
     * value; the other listed modes use only *AddBtText. Example: mode EZ with ezAddBtText "Next"
     * and an empty ezTipConfirm returns "Next", while ezTipConfirm "Confirm" returns "Confirm".
     */
    override fun getBtnText(mode: Int): String {
        val levelThirdBean = ConfigConstant.getLevelThirdBean()
        var tipsConfirm = EMPTY_STRING
        levelThirdBean?.display?.let { displayBean ->
            if (mode == ConfigModeEnum.EZ.type) {
                // A null ezAddBtText keeps the empty default, so null never reaches the caller;
                // the same elvis fallback is used in every branch below.
                tipsConfirm = displayBean.ezAddBtText ?: tipsConfirm
                if (!TextUtils.isEmpty(displayBean.ezTipConfirm)) {
                    tipsConfirm = displayBean.ezTipConfirm
                }
            } else if (mode == ConfigModeEnum.AP.type) {
                tipsConfirm = displayBean.apAddBtText ?: tipsConfirm
                if (!TextUtils.isEmpty(displayBean.apTipConfirm)) {
                    tipsConfirm = displayBean.apTipConfirm
                }
            } else if (mode == ConfigModeEnum.ZIGSUB.type) {
                tipsConfirm = displayBean.zigsubAddBtText ?: tipsConfirm
            } else if (mode == ConfigModeEnum.QC.type) {
                tipsConfirm = displayBean.qcAddBtText ?: tipsConfirm
                if (!TextUtils.isEmpty(displayBean.qcTipConfirm)) {
                    tipsConfirm = displayBean.qcTipConfirm
                }
            } else if (mode == ConfigModeEnum.NB.type) {
                tipsConfirm = displayBean.nbAddBtText ?: tipsConfirm
            } else if (mode == ConfigModeEnum.GPRS.type) {
                tipsConfirm = displayBean.gprsAddBtText ?: tipsConfirm
            } else if (mode == ConfigModeEnum.BT.type) {
                tipsConfirm = displayBean.btAddBtText ?: tipsConfirm
            } else if (mode == ConfigModeEnum.WN.type) {
                // WN mode reads the wc-prefixed fields.
                tipsConfirm = displayBean.wcAddBtText ?: tipsConfirm
                if (!TextUtils.isEmpty(displayBean.wcTipConfirm)) {
                    tipsConfirm = displayBean.wcTipConfirm
                }
            } else if (mode == ConfigModeEnum.SUB433.type) {
                tipsConfirm = displayBean.sub433AddBtText ?: tipsConfirm
            } else if (mode == ConfigModeEnum.QRCODE.type) {
                tipsConfirm = displayBean.qrAddBtText ?: tipsConfirm
            } else if (mode == ConfigModeEnum.QC_NO_WIFI.type) {
                tipsConfirm = displayBean.qccellularAddBtText ?: tipsConfirm
                if (!TextUtils.isEmpty(displayBean.qccellularTipConfirm)) {
                    tipsConfirm = displayBean.qccellularTipConfirm
                }
            }
        }
        // A mode not covered by any branch, or a null bean or display, returns the empty string.
        return tipsConfirm
    }

    /**
     * Maps mode to its *Tip field; the when has no else, so an unlisted mode leaves the empty
     * default.
     */
    override fun getFullDesc(mode: Int): String {
        val levelThirdBean = ConfigConstant.getLevelThirdBean()
        var fullDesc = EMPTY_STRING
        levelThirdBean?.display?.let { displayBean ->
            when (mode) {
                ConfigModeEnum.EZ.type -> fullDesc = displayBean.ezTip ?: fullDesc
                ConfigModeEnum.AP.type -> fullDesc = displayBean.apTip ?: fullDesc
                ConfigModeEnum.ZIGSUB.type -> fullDesc = displayBean.zigsubTip ?: fullDesc
                ConfigModeEnum.QC.type -> fullDesc = displayBean.qcTip ?: fullDesc
                ConfigModeEnum.NB.type -> fullDesc = displayBean.nbTip ?: fullDesc
                ConfigModeEnum.GPRS.type -> fullDesc = displayBean.gprsTip ?: fullDesc
                ConfigModeEnum.BT.type -> fullDesc = displayBean.btTip ?: fullDesc
                ConfigModeEnum.WN.type -> fullDesc = displayBean.wcTip ?: fullDesc
                ConfigModeEnum.SUB433.type -> fullDesc = displayBean.sub433Tip ?: fullDesc
                ConfigModeEnum.QRCODE.type -> fullDesc = displayBean.qrTip ?: fullDesc
                ConfigModeEnum.QC_NO_WIFI.type -> fullDesc = displayBean.qccellularTip ?: fullDesc
            }
        }
        return fullDesc
    }

    /**
     * Maps mode to its *TipIconUrl field; the explicit null check for QC_NO_WIFI has the same
     * effect as the elvis used in the other branches.
     */
    override fun getFullIconUrl(mode: Int): String {
        val levelThirdBean = ConfigConstant.getLevelThirdBean()
        var fullIconUrl = EMPTY_STRING
        levelThirdBean?.display?.let { displayBean ->
            when (mode) {
                ConfigModeEnum.EZ.type -> fullIconUrl = displayBean.ezTipIconUrl ?: fullIconUrl
                ConfigModeEnum.AP.type -> fullIconUrl = displayBean.apTipIconUrl ?: fullIconUrl
                ConfigModeEnum.ZIGSUB.type -> fullIconUrl = displayBean.zigsubTipIconUrl ?: fullIconUrl
                ConfigModeEnum.QC.type -> fullIconUrl = displayBean.qcTipIconUrl ?: fullIconUrl
                ConfigModeEnum.NB.type -> fullIconUrl = displayBean.nbTipIconUrl ?: fullIconUrl
                ConfigModeEnum.GPRS.type -> fullIconUrl = displayBean.gprsTipIconUrl ?: fullIconUrl
                ConfigModeEnum.BT.type -> fullIconUrl = displayBean.btTipIconUrl ?: fullIconUrl
                ConfigModeEnum.WN.type -> fullIconUrl = displayBean.wcTipIconUrl ?: fullIconUrl
                ConfigModeEnum.SUB433.type -> fullIconUrl = displayBean.sub433TipIconUrl ?: fullIconUrl
                ConfigModeEnum.QRCODE.type -> fullIconUrl = displayBean.qrTipIconUrl ?: fullIconUrl
                ConfigModeEnum.QC_NO_WIFI.type ->
                    if (displayBean.qccellularTipIconUrl != null) fullIconUrl = displayBean.qccellularTipIconUrl
            }
        }
        return fullIconUrl
    }

    /**
     * Maps mode to its *HelpUrl field, with the same empty-string fallback as the other getters.
     */
    override fun getOldH5Url(mode: Int): String {
        val levelThirdBean = ConfigConstant.getLevelThirdBean()
        var h5Url = EMPTY_STRING
        levelThirdBean?.display?.let { displayBean ->
            when (mode) {
                ConfigModeEnum.EZ.type -> h5Url = displayBean.ezHelpUrl ?: h5Url
                ConfigModeEnum.AP.type -> h5Url = displayBean.apHelpUrl ?: h5Url
                ConfigModeEnum.ZIGSUB.type -> h5Url = displayBean.zigsubHelpUrl ?: h5Url
                ConfigModeEnum.QC.type -> h5Url = displayBean.qcHelpUrl ?: h5Url
                ConfigModeEnum.NB.type -> h5Url = displayBean.nbHelpUrl ?: h5Url
                ConfigModeEnum.GPRS.type -> h5Url = displayBean.gprsHelpUrl ?: h5Url
                ConfigModeEnum.BT.type -> h5Url = displayBean.btHelpUrl ?: h5Url
                ConfigModeEnum.WN.type -> h5Url = displayBean.wcHelpUrl ?: h5Url
                ConfigModeEnum.SUB433.type -> h5Url = displayBean.sub433HelpUrl ?: h5Url
                ConfigModeEnum.QRCODE.type -> h5Url = displayBean.qrHelpUrl ?: h5Url
                ConfigModeEnum.QC_NO_WIFI.type ->
                    if (displayBean.qccellularHelpUrl != null) h5Url = displayBean.qccellularHelpUrl
            }
        }
        return h5Url
    }

    /**
     * Returns the leadList of the first linkModes entry whose linkMode equals mode, so later
     * entries with the same mode are ignored. It narrows the interface's nullable return to a
     * non-null List. With no bean, no linkModes or no match, it returns an immutable empty list.
     */
    override fun getStepData(mode: Int): List<LinkModeStepBean> {
        val levelThirdBean = ConfigConstant.getLevelThirdBean()
        levelThirdBean?.linkModes?.let {
            for (linkModeBean in it) {
                if (linkModeBean.linkMode == mode) {
                    return linkModeBean.leadList
                }
            }
        }
        return Collections.emptyList()
    }

    /**
     * Maps mode to its *VideoUrl field; the empty string means there is no video for this mode.
     */
    override fun getVideoUrl(mode: Int): String {
        val levelThirdBean = ConfigConstant.getLevelThirdBean()
        var videoUrl = EMPTY_STRING
        levelThirdBean?.display?.let { displayBean ->
            when (mode) {
                ConfigModeEnum.EZ.type -> videoUrl = displayBean.ezVideoUrl ?: videoUrl
                ConfigModeEnum.AP.type -> videoUrl = displayBean.apVideoUrl ?: videoUrl
                ConfigModeEnum.ZIGSUB.type -> videoUrl = displayBean.zigsubVideoUrl ?: videoUrl
                ConfigModeEnum.QC.type -> videoUrl = displayBean.qcVideoUrl ?: videoUrl
                ConfigModeEnum.NB.type -> videoUrl = displayBean.nbVideoUrl ?: videoUrl
                ConfigModeEnum.GPRS.type -> videoUrl = displayBean.gprsVideoUrl ?: videoUrl
                ConfigModeEnum.BT.type -> videoUrl = displayBean.btVideoUrl ?: videoUrl
                ConfigModeEnum.WN.type -> videoUrl = displayBean.wcVideoUrl ?: videoUrl
                ConfigModeEnum.SUB433.type -> videoUrl = displayBean.sub433VideoUrl ?: videoUrl
                ConfigModeEnum.QRCODE.type -> videoUrl = displayBean.qrVideoUrl ?: videoUrl
                ConfigModeEnum.QC_NO_WIFI.type ->
                    if (displayBean.qccellularVideoUrl != null)
                        videoUrl = displayBean.qccellularVideoUrl
            }
        }
        return videoUrl
    }

    /**
     * True when there is no bean, isEnableLead is false, or the mode has no steps. The ||
     * short-circuits, so getStepData (which fetches the bean again) runs only when the bean exists
     * and lead is enabled.
     */
    override fun isUseFullReset(mode: Int): Boolean {
        val levelThirdBean = ConfigConstant.getLevelThirdBean()
        return levelThirdBean == null || !levelThirdBean.isEnableLead
                || getStepData(mode).size <= 0
    }

    /**
     * Unlike isUseFullReset, this ignores isEnableLead: with isEnableLead false and three steps
     * for the mode, both methods return true.
     */
    override fun isHasStepReset(mode: Int): Boolean {
        return ConfigConstant.getLevelThirdBean() != null && getStepData(mode).size > 0
    }


}
