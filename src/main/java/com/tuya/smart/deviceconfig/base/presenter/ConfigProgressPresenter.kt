/*
 * Runs one device network-configuration session. startConfig builds an activator request for the
 * chosen mode, starts it, and starts a countdown that ticks once per second on a single-thread
 * scheduler. Activator callbacks move the view through steps one to three, and each step is shown
 * only once because of its flag. Errors are routed by the stored mode to a failure page, tip or
 * screen, and some failure handlers also finish the hosting activity. onDestroy shuts down the
 * scheduler and stops the activator, sending that stop at most once.
 */
package com.tuya.smart.deviceconfig.base.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.tuya.smart.activator.core.api.ITyActiveManager
import com.tuya.smart.activator.core.api.TyDeviceActivator
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.hardware.bean.HgwBean
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity
import com.tuya.smart.deviceconfig.base.activity.WorkWifiChooseActivity
import com.tuya.smart.deviceconfig.base.contract.ConfigProgressContract
import com.tuya.smart.deviceconfig.base.eventbus.sender.TuyaConfigEventSender
import com.tuya.smart.deviceconfig.base.extension.finishActivity
import com.tuya.smart.deviceconfig.bluetooth.enum_.BleWifiOrAPErrorCode
import com.tuya.smart.deviceconfig.constant.ConfigConstant
import com.tuya.smart.deviceconfig.constant.ConfigModeEnum
import com.tuya.smart.deviceconfig.searchv2.util.runOnUiThread
import com.tuya.smart.sdk.bean.DeviceBean

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import unnamed.CacheStore

/**
 * 配网页面P实现
 */
class ConfigProgressPresenter(val mContext: Context, val mView: ConfigProgressContract.View) :
    BasePresenter(), ConfigProgressContract.Presenter {

    companion object {
        /**
         * Countdown length. It is passed to the activator as its timeout and is also the start
         * value of the progress monitor, which ticks once per second, so the 120 ticks span about
         * two minutes.
         */
        const val TIMEOUT = 2 * 60L

        /**
         * Error codes that send AP and BLE Wi-Fi failures to the generic page. The handlers check
         * the sets in the order other, router, password, so a code in several sets takes the first
         * match.
         */
        val otherFailSet = hashSetOf(
            BleWifiOrAPErrorCode.FORM_ERROR.errorCode,
            BleWifiOrAPErrorCode.CANNOT_NOT_CONNECT_ROUTER.errorCode,
            BleWifiOrAPErrorCode.CONNOT_NOT_CONNECT_CLOUDY.errorCode,
            BleWifiOrAPErrorCode.DHCP_DISPATCH_FAIL.errorCode,
        )

        val routerFailSet = hashSetOf(
            BleWifiOrAPErrorCode.NOT_FOUND_ROUTER.errorCode
        )

        val passwordErrorFailSet = hashSetOf(
            BleWifiOrAPErrorCode.WIFI_PASSWORD_ERROR.errorCode
        )
    }

    /**
     * Single-thread scheduler for the countdown. It is shut down on the first init callback, when
     * the countdown reaches zero, or on destroy, and no further ticks run after that.
     */
    val mExecutor = Executors.newScheduledThreadPool(1)
    /**
     * Assigned only in startConfig and null until then, so a stopConfig call before startConfig
     * only marks the run as stopped.
     */
    private var mITyActiveManager: ITyActiveManager? = null
    private var mIsDestroy: Boolean = false
    /**
     * Guards stopConfig so stopActive is sent at most once, even if onDestroy calls stopConfig
     * again after an explicit stop.
     */
    private var hasStop = false
    /**
     * Defaults to EZ and is overwritten at the start of startConfig. Both dispatchConfigFailure
     * and the password-cache check read it.
     */
    private var mConfigMode: ConfigModeEnum = ConfigModeEnum.EZ

    /**
     * Step flags. Each one lets its step update reach the view once, so a repeated callback does
     * not redraw that step.
     */
    private var mHasFindDevice = false
    private var mHasRegisterDevice = false
    private var mHasInitDevice = false

    /**
     * Shared by the EZ, AP and BLE Wi-Fi handlers so only the first failure shows a page. Later
     * failures still finish the activity.
     */
    private var mHasFailDevice = false

    override fun onDestroy() {
        super.onDestroy()
        mIsDestroy = true
        // The scheduler is shut down before the activator is stopped, so no further progress ticks
        // reach the view after destroy.
        mExecutor.shutdown()
        stopConfig()
    }

    override fun startConfig(
        ssid: String?,
        password: String?,
        token: String?,
        uuid: String?,
        gwId: String?,
        productId: String?,
        hgwBean: HgwBean?,
        mode: ConfigModeEnum
    ) {
        // Stored before the mode switch, so it is set even when an unsupported mode throws below.
        mConfigMode = mode

        val tyDeviceActiveBuilder = TyDeviceActiveBuilder()
            .setContext(mContext)
            .setSsid(ssid)
            .setPassword(password)
            .setToken(token)
            .setUuid(uuid)
            .setGwId(gwId)
            .setHgwBean(hgwBean)
            .setHomeId(ConfigConstant.getHomeId())
            .setTimeOut(TIMEOUT)
            .setListener(object : ITyDeviceActiveListener {

                override fun onFind(devId: String) {
                    this@ConfigProgressPresenter.onDeviceFindSuccess()
                }

                override fun onBind(devId: String) {
                    this@ConfigProgressPresenter.onRegisterSuccess()
                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    BindDeviceManager.getInstance().configDevSuccess(deviceBean)
                    this@ConfigProgressPresenter.onDeviceInitSuccess()
                }

                override fun onActiveLimited(limitBean: TyDeviceActiveLimitBean) {
                    BindDeviceManager.getInstance().configDevFailure(limitBean)
                    // A limited activation is recorded as a failure with BindDeviceManager, but it
                    // still advances the view to step three and ends the countdown.
                    this@ConfigProgressPresenter.onDeviceInitSuccess()
                }

                override fun onActiveError(errorBean: TyDeviceActiveErrorBean) {
                    this@ConfigProgressPresenter.onConfigFailure(errorBean.errCode)
                }
            })

        // Maps the UI mode to the activator mode, with ZIGSUB and SUB433 sharing SUB. Modes not
        // listed here, such as BLE, BLE_WIFI or MESH_GW, throw before any activator is created.
        when (mode) {
            ConfigModeEnum.AP -> tyDeviceActiveBuilder.setActiveModel(TyDeviceActiveModeEnum.AP)
            ConfigModeEnum.QC -> tyDeviceActiveBuilder.setActiveModel(TyDeviceActiveModeEnum.QC)
            ConfigModeEnum.QC_NO_WIFI -> tyDeviceActiveBuilder.setActiveModel(
                TyDeviceActiveModeEnum.QC_NO_WIFI
            )
            ConfigModeEnum.EZ -> tyDeviceActiveBuilder.setActiveModel(TyDeviceActiveModeEnum.EZ)
            ConfigModeEnum.QRCODE -> tyDeviceActiveBuilder.setActiveModel(TyDeviceActiveModeEnum.QR)
            ConfigModeEnum.ZIGSUB, ConfigModeEnum.SUB433 -> tyDeviceActiveBuilder.setActiveModel(
                TyDeviceActiveModeEnum.SUB
            )
            ConfigModeEnum.WN -> tyDeviceActiveBuilder.setActiveModel(TyDeviceActiveModeEnum.WN)
            else -> throw IllegalArgumentException("wrong config mode")
        }

        // Creates a new manager on each call and starts it with the builder, whose listener
        // callbacks drive the step and failure methods below.
        mITyActiveManager = TyDeviceActivator.newTyActiveManager()
        mITyActiveManager?.startActive(tyDeviceActiveBuilder)

        // 开始更新进度
        startProgressMonitor()
    }

    override fun stopConfig() {
        if (!hasStop) {
            mITyActiveManager?.stopActive()
            hasStop = true
        }
    }

    private fun onDeviceFindSuccess() {
        L.d("suda", "onDeviceFindSuccess")
        if (!mHasFindDevice) {
            mHasFindDevice = true
            mView.updateToStepOne()
        }
    }

    private fun onDeviceInitSuccess() {
        // 首次成功时更新界面，之后只发送成功更新事件
        if (!mHasInitDevice) {
            mHasInitDevice = true
            mView.updateToStepThree()

            // Only these modes cache the Wi-Fi password. The key is the prefix plus the current
            // SSID, and the value comes from ConfigConstant rather than from the startConfig
            // arguments.
            if (mConfigMode == ConfigModeEnum.AP
                || mConfigMode == ConfigModeEnum.EZ
                || mConfigMode == ConfigModeEnum.QC
                || mConfigMode == ConfigModeEnum.BLE_WIFI
                || mConfigMode == ConfigModeEnum.MESH_GW
            ) {
                // 缓存密码
                CacheStore.set("TY_WIFI_PASSWD" + ConfigConstant.getCurrentSsid(),
                    ConfigConstant.getCurrentPass()
                )
            }
        } else {
            // Later init callbacks only send the success update event and leave the view
            // untouched.
            TuyaConfigEventSender.sendDevConfigSuccessUpdate()
        }
        // Both branches end the countdown, so progress stops once any init callback arrives.
        mExecutor.shutdown()
    }

    private fun onRegisterSuccess() {
        L.d("suda", "onRegisterSuccess")
        if (!mHasRegisterDevice) {
            mHasRegisterDevice = true
            mView.updateToStepTwo()
        }
    }

    private fun onConfigFailure(errorCode: String?) {
        dispatchConfigFailure(errorCode)
    }

    private fun dispatchConfigFailure(errCode: String?) {
        // Routes by the mode stored in startConfig. Only the AP, BLE_WIFI and sub-device handlers
        // look at the error code.
        when (mConfigMode) {
            ConfigModeEnum.WN -> handWNDevConfigFailure()
            ConfigModeEnum.EZ -> handEZConfigFailure()
            ConfigModeEnum.QC -> handQCConfigFailure()
            ConfigModeEnum.QC_NO_WIFI -> handQCNoWifiConfigFailure()
            ConfigModeEnum.BLE -> handSingleBleConfigFailure()
            ConfigModeEnum.QRCODE -> handQRCodeConfigFailure()
            ConfigModeEnum.AP -> handAPConfigFailure(errCode)
            ConfigModeEnum.BLE_WIFI -> handBleWifiConfigFailure(errCode)
            ConfigModeEnum.ZIGSUB, ConfigModeEnum.SUB433 -> handSubDevConfigFailure(errCode)
            ConfigModeEnum.MESH_GW -> handMeshGwConfigFailure()
            else -> throw IllegalArgumentException("wrong config mode")
        }
    }

    private fun handWNDevConfigFailure() {
        mView.showFailurePage(ConfigModeEnum.WN.type)
    }

    private fun handEZConfigFailure() {
        if (!mHasFailDevice) {
            mHasFailDevice = true
            // 记录 EZ 配网失败次数
            ConfigConstant.setEzConfigFailureCount(ConfigConstant.getEzConfigFailureCount() + 1)
            mView.showFailurePage(ConfigModeEnum.EZ.type)
        }
        // Runs on every EZ failure, including repeats after the page was already shown.
        mContext.finishActivity()
    }

    private fun handQCConfigFailure() {
        mView.showFailurePage(ConfigModeEnum.QC.type)
    }

    private fun handQCNoWifiConfigFailure() {
        mView.showFailurePage(ConfigModeEnum.QC_NO_WIFI.type)
    }

    private fun handSingleBleConfigFailure() {
        mView.showSingleBleConfigFailureView()
    }

    private fun handQRCodeConfigFailure() {
        mView.showQRCodeConfigFailureView()
    }

    private fun handAPConfigFailure(errCode: String?) {
        if (!mHasFailDevice) {
            mHasFailDevice = true
            // The literal 1006 goes to the AP failure page. Other non-empty codes are converted
            // with toInt, so they must be numeric strings, and a null or empty code is treated as
            // a timeout.
            if (errCode != null && errCode == "1006") {
                mView.showFailurePage(ConfigModeEnum.AP.type)
            } else if (errCode != null && errCode != "") {
                val errorCode = errCode.toInt()
                val length = BleWifiOrAPErrorCode.values().size
                // Codes outside 1 to the number of enum entries go to the generic page, labelled
                // by parseErrorCode with the matching entry or OTHER.
                if (errorCode !in 1..length) {
                    mView.jumpToBleWifiOtherPage(parseErrorCode(errorCode))
                } else if (otherFailSet.contains(errorCode)) {
                    mView.jumpToBleWifiOtherPage(parseErrorCode(errorCode))
                } else if (routerFailSet.contains(errorCode)) {
                    mView.jumpToBleWifiNoRouterPage(parseErrorCode(errorCode))
                } else if (passwordErrorFailSet.contains(errorCode)) {
                    // If the run came from the BLE Wi-Fi scan popup, all config pages are closed
                    // and ConfigAllDMSActivity is opened. Otherwise the Wi-Fi choose screen
                    // restarts with PASSWORD_ERROR.
                    if (ConfigConstant.isIsFrombleWifiScanPop()) {
                        TuyaConfigEventSender.sentCloseAllPageEvent("close_all")
                        if (mContext is Activity) {
                            mContext.startActivity(Intent(mContext, ConfigAllDMSActivity::class.java))
                        } else {
                            val intent = Intent(mContext, ConfigAllDMSActivity::class.java)
                            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity
                            // from a non-Activity context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            mContext.startActivity(intent)
                        }
                    } else {
                        WorkWifiChooseActivity.actionRestart(
                            mContext,
                            WorkWifiChooseActivity.RestartWifiChooseType.PASSWORD_ERROR
                        )
                    }
                } else {
                    mView.jumpToBleWifiOtherPage(parseErrorCode(errorCode))
                }
            } else {
                mView.jumpToBleWifiOtherPage(BleWifiOrAPErrorCode.TIMEOUT)
            }
        }
        mContext.finishActivity()
    }

    /**
     * 蓝牙 Wi-Fi 配网失败：按错误码跳转到对应的失败页面
     */
    private fun handBleWifiConfigFailure(errCode: String?) {
        // Same routing as the AP handler but without the 1006 case or the range check, so every
        // numeric code goes straight to the set lookups.
        if (!mHasFailDevice) {
            mHasFailDevice = true
            if (errCode != null && errCode != "") {
                val errorCode = errCode.toInt()
                if (otherFailSet.contains(errorCode)) {
                    mView.jumpToBleWifiOtherPage(parseErrorCode(errorCode))
                } else if (routerFailSet.contains(errorCode)) {
                    mView.jumpToBleWifiNoRouterPage(parseErrorCode(errorCode))
                } else if (passwordErrorFailSet.contains(errorCode)) {
                    if (ConfigConstant.isIsFrombleWifiScanPop()) {
                        TuyaConfigEventSender.sentCloseAllPageEvent("close_all")
                        if (mContext is Activity) {
                            mContext.startActivity(Intent(mContext, ConfigAllDMSActivity::class.java))
                        } else {
                            val intent = Intent(mContext, ConfigAllDMSActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            mContext.startActivity(intent)
                        }
                    } else {
                        WorkWifiChooseActivity.actionRestart(
                            mContext,
                            WorkWifiChooseActivity.RestartWifiChooseType.PASSWORD_ERROR
                        )
                    }
                } else {
                    mView.jumpToBleWifiOtherPage(parseErrorCode(errorCode))
                }
            } else {
                // 没有错误码时按超时处理
                mView.jumpToBleWifiOtherPage(BleWifiOrAPErrorCode.TIMEOUT)
            }
        }
        mContext.finishActivity()
    }

    private fun handSubDevConfigFailure(errCode: String?) {
        if (errCode != null && errCode.isNotEmpty()) {
            // The over-limit code shows only a tip, while any other code, or none, shows this
            // mode's failure page. This handler neither sets mHasFailDevice nor finishes the
            // activity.
            if (errCode.toInt() == BleWifiOrAPErrorCode.SUB_DEV_OVER_LIMIT.errorCode) {
                mView.showFailureTip(BleWifiOrAPErrorCode.SUB_DEV_OVER_LIMIT.desc)
            } else {
                mView.showFailurePage(mConfigMode.type)
            }
        } else {
            mView.showFailurePage(mConfigMode.type)
        }
    }

    private fun handMeshGwConfigFailure() {
        mView.showMeshGwConfigFailureView()
    }

    /**
     * 从配网页面软件错误码到 BleWifiOrAPErrorCode 的中间映射器
     */
    private fun parseErrorCode(errorCode: Int): BleWifiOrAPErrorCode {
        // Linear search that returns the first entry whose errorCode matches. A code that no entry
        // carries yields OTHER.
        val values = BleWifiOrAPErrorCode.values()
        for (value in values) {
            if (value.errorCode == errorCode) {
                return value
            }
        }
        return BleWifiOrAPErrorCode.OTHER
    }

    private fun startProgressMonitor() {
        // Trace with 120: the first tick tests 120, decrements to 119 and shows 119, and the tick
        // that sees 1 shows 0. The next tick sees 0 and shuts down the scheduler, so 120 updates
        // run from 119 down to 0.
        var time: Long = TIMEOUT
        mExecutor.scheduleAtFixedRate({
            // Each tick moves to the UI thread, so time is only read and changed there.
            runOnUiThread {
                if (time-- <= 0) {
                    mExecutor.shutdown()
                } else {
                    mView.updateProgress(time)
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS)
    }
}
