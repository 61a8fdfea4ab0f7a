/*
 * Sends the user from the device-reset screen to the pairing screen for the chosen pair mode.
 * onNextClick resolves the mode and stores it in mCurrentConfigModeEnum. For a Wi-Fi retry or an
 * EZ/AP-only flow with a stored SSID, it first fetches a config token through ResetDeviceModel,
 * then passes SSID, password and token to jumpToConfigPageWithSsid or startBleWifiAction.
 * Otherwise jumpToConfigPageWithoutSsid picks a screen that needs no credentials.
 * startBleWifiAction reads the stored mode, so onNextClick must set it before any route runs.
 */
package com.tuya.smart.deviceconfig.base.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.deviceconfig.TyBlueScanManager
import com.tuya.smart.deviceconfig.base.activity.DeviceConfigAndResultActivity
import com.tuya.smart.deviceconfig.base.activity.WifiHotspotTipActivity
import com.tuya.smart.deviceconfig.base.activity.WorkWifiChooseActivity
import com.tuya.smart.deviceconfig.base.contract.ResetDeviceContract
import com.tuya.smart.deviceconfig.base.extension.finishActivity
import com.tuya.smart.deviceconfig.base.model.ResetDeviceModel
import com.tuya.smart.deviceconfig.camera.activity.DeviceCameraConfigActivity
import com.tuya.smart.deviceconfig.constant.ConfigConstant
import com.tuya.smart.deviceconfig.constant.ConfigModeEnum
import com.tuya.smart.deviceconfig.tmobile.activity.DeviceMobileScanConfigActivity
import com.tuya.smart.deviceconfig.wired.activity.ScanGatewayActivity
import com.tuya.smart.network.error.api.NetworkErrorHandler
import com.tuya.smart.uispecs.component.ProgressUtils
import com.tuya.smart.utils.ToastUtil
import java.io.Serializable

class ResetDevicePresenter(val ctx: Context, val view: ResetDeviceContract.View) : BasePresenter(), ResetDeviceContract.Presenter {
    private val mModel: ResetDeviceModel = ResetDeviceModel(ctx)
    /**
     * Mode chosen by the last onNextClick; the token callback and startBleWifiAction read it
     * later, the latter to fill linkmode.
     */
    private var mCurrentConfigModeEnum: ConfigModeEnum? = null

    /**
     * Launches the hotspot tip screen for AP or the config screen for EZ, then finishes this
     * activity; any other mode returns without launching or finishing anything.
     */
    private fun jumpToConfigPageWithSsid(ssid: String, password: String, token: String, configModeEnum: ConfigModeEnum) {
        when (configModeEnum) {
            ConfigModeEnum.AP -> WifiHotspotTipActivity.actionStart(ctx as Activity, token, ssid, password)
            ConfigModeEnum.EZ -> DeviceConfigAndResultActivity.actionStart(ctx as Activity, ssid, password, token, null, null, null, null, 0, 0, configModeEnum)
            else -> return
        }
        ctx.finishActivity()
    }

    private fun jumpToConfigPageWithoutSsid(configModeEnum: ConfigModeEnum) {
        when (configModeEnum) {
            // Gateway sub-device modes pass the current gateway id in place of Wi-Fi credentials.
            ConfigModeEnum.ZIGSUB, ConfigModeEnum.SUB433 -> {
                // no need get token
                DeviceConfigAndResultActivity.actionStart(ctx as Activity, null, null, null, null,
                        ConfigConstant.getCurrentGwId(), null, null, 0, 0, configModeEnum)
            }
            // These modes still need a network, so the user picks one first and no token is
            // fetched here.
            ConfigModeEnum.AP, ConfigModeEnum.EZ, ConfigModeEnum.QC -> {
                WorkWifiChooseActivity.actionStart(ctx, null, null, false, 0, 0, configModeEnum)
            }
            // Fetches a token before opening the camera config screen, with empty SSID and
            // password.
            ConfigModeEnum.QC_NO_WIFI -> {
                ProgressUtils.showLoadingViewFullPage(ctx)
                // The activity is finished only inside the success callback; on error the screen
                // stays open.
                mModel.getDevConfigToken(success = { token ->
                    ProgressUtils.hideLoadingViewFullPage()
                    DeviceCameraConfigActivity.actionStart(ctx as Activity, "", "", token)
                    ctx.finishActivity()
                }, error = { errorCode, errorMsg ->
                    ProgressUtils.hideLoadingViewFullPage()
                    if (ctx is Activity) {
                        // When ctx is an Activity the network error handler shows the tip; any
                        // other context gets a plain toast of the message.
                        NetworkErrorHandler.showErrorTip(ctx, errorCode, errorMsg)
                    } else {
                        ToastUtil.showToast(ctx, errorMsg)
                    }
                })
                // Returns early so the shared finish below does not close the screen before the
                // token arrives.
                return
            }
            ConfigModeEnum.GPRS -> DeviceMobileScanConfigActivity.actionStart(ctx as Activity, ConfigModeEnum.GPRS.type)
            // BT passes empty credentials, which the bundle leaves out, and skips attaching the
            // scan list.
            ConfigModeEnum.BT -> startBleWifiAction("", "", "", true)
            ConfigModeEnum.WN -> ScanGatewayActivity.actionStart(ctx as Activity)
            else -> return
        }
        // Reached only by branches that launched their screen synchronously.
        ctx.finishActivity()
    }

    /**
     * Builds the bundle for the blueScan route. Each credential is added only when non-empty, and
     * linkmode only when a mode is stored. Scan results are attached unless skipScanList is true
     * or the list is empty. This method never finishes the activity, so callers must do it
     * themselves.
     */
    private fun startBleWifiAction(ssid: String, password: String, token: String, skipScanList: Boolean) {
        val bundle = Bundle()
        if (!TextUtils.isEmpty(ssid)) {
            bundle.putString("ssid", ssid)
        }
        if (!TextUtils.isEmpty(password)) {
            bundle.putString("password", password)
        }
        if (!TextUtils.isEmpty(token)) {
            bundle.putString("token", token)
        }
        mCurrentConfigModeEnum?.run {
            bundle.putInt("linkmode", this.type)
        }
        if (!skipScanList) {
            val flagDeviceList: List<TyDiscoverDeviceData> = TyBlueScanManager.getInstance().getScanList()
            if (flagDeviceList.isNotEmpty()) {
                bundle.putSerializable("flagDeviceList", flagDeviceList as Serializable)
            }
        }
        UrlRouter.execute(UrlRouter.makeBuilder(ctx, "blueScan", bundle))
    }

    @SuppressLint("JavaChineseString")
    override fun onNextClick(pairMode: Int, isBleWifi: Boolean) {
        // Unknown pairMode values give null, and the click is then ignored.
        val configModeEnum = ConfigModeEnum.getFromType(pairMode)
        if (configModeEnum != null) {
            mCurrentConfigModeEnum = configModeEnum
            // Retry and EZ/AP-only flows reuse the SSID and password already kept in
            // ConfigConstant instead of asking for a network again.
            if (ConfigConstant.isJustSupportEzOrApMode() || ConfigConstant.isIsWifiRetry()) {
                val ssid = ConfigConstant.getCurrentSsid()
                val passwd = ConfigConstant.getCurrentPass()
                // With an empty SSID nothing happens: no token request and no navigation.
                if (ssid.isNotEmpty()) {
                    ProgressUtils.showLoadingViewFullPage(ctx)
                    mModel.getDevConfigToken(success = { token ->
                        ProgressUtils.hideLoadingViewFullPage()
                        if (mCurrentConfigModeEnum != null) {
                            if (!isBleWifi) {
                                jumpToConfigPageWithSsid(ssid, passwd, token, mCurrentConfigModeEnum!!)
                            } else {
                                //蓝牙配网
                                if (mCurrentConfigModeEnum == ConfigModeEnum.EZ) {
                                    //蓝牙+Wi-Fi配网，重连必须先蓝牙扫描
                                    startBleWifiAction(ssid, passwd, token, false)
                                    // startBleWifiAction does not close the screen itself, so this
                                    // branch finishes it here.
                                    ctx.finishActivity()
                                } else {
                                    // 其他模式直接配网
                                    jumpToConfigPageWithSsid(ssid, passwd, token, mCurrentConfigModeEnum!!)
                                }
                            }
                        }
                    }, error = { errorCode, errorMsg ->
                        ProgressUtils.hideLoadingViewFullPage()
                        if (ctx is Activity) {
                            NetworkErrorHandler.showErrorTip(ctx, errorCode, errorMsg)
                        } else {
                            ToastUtil.showToast(ctx, errorMsg)
                        }
                    })
                }
            } else {
                // This branch needs no token, so it navigates right away.
                mCurrentConfigModeEnum?.run {
                    jumpToConfigPageWithoutSsid(this)
                }
            }
        }
    }
}
