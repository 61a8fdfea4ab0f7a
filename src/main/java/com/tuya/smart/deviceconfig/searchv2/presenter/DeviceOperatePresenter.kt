/*
 * Binds a newly configured device and resets scanned devices when the screen is destroyed.
 * bindNewDevice either records the error bean and opens the result page at once, or asks the
 * host's model to bind by device id. handleMessage then receives the bind outcome and fills the
 * host's success list before opening the result page. The model, device map and result lists all
 * belong to the host presenter, so other sub-presenters share the same data. onDestroy calls
 * resetDevice, which does nothing once resetDeviceToggle has been called.
 */
package com.tuya.smart.deviceconfig.searchv2.presenter

import android.content.Context
import android.os.Message
import com.tuya.smart.activator.core.api.TyDeviceActivator
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.searchv2.Contract
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.utils.ToastUtil

/**
 * 设备操作管理
 * Scope: 设备配网与移除
 */
class DeviceOperatePresenter: Contract.SubPresenter, Contract.DeviceOperatePresenter {
    private val mModel = mHost.mModel
    private val mDevMap = mHost.mDevMap
    /**
     * Starts true and only resetDeviceToggle clears it; nothing shown sets it back, so once
     * cleared, resetDevice does no work for this presenter.
     */
    private var mNeedReset = true //是否需要在退出时重置设备

    constructor(mContext: Context, mView: Contract.View, mHost: Contract.HostPresenter): super(mContext, mView, mHost)

    /**
     * 绑定新配网设备
     */
    override fun bindNewDevice(configBean: DeviceScanConfigBean?) {
        configBean?.let {
            when {
                // An error bean wins even when deviceBean is set: the host's error list is
                // replaced by this single entry, and the result page opens without any bind
                // request.
                it.errorRespBean != null -> {
                    mHost.mConfigErrorDevices.clear()
                    mHost.mConfigErrorDevices.add(it.errorRespBean!!)
                    mHost.openCompletePage(1)
                }

                else -> {
                    mView.showLoading()
                    // hideLoading is called only from the bind result handlers below, which
                    // handleMessage reaches on 4368 or 4369.
                    mModel.bindNewConfigDevice(it.deviceBean.devId)
                }
            }
        }
    }

    /**
     * 处理新绑定设备结果
     */
    private fun onBindNewDeviceFail(error: String?) {
        mView.hideLoading()
        ToastUtil.shortToast(mContext, error)
    }

    private fun onBindNewDeviceSuccess(data: DeviceBean?) {
        mView.hideLoading()
        // A null bean hides the spinner but opens no page.
        data?.let {
            with(mHost) {
                mConfigSuccessDevices.clear()
                mConfigSuccessDevices.add(it)
                openCompletePage(1)
            }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        val result = msg.obj as Result<*>
        when (msg.what) {
            4368 -> {
                (result.obj as? DeviceBean)?.let { onBindNewDeviceSuccess(it) }
            }

            4369 -> {
                (result.error as? String)?.let { onBindNewDeviceFail(it) }
            }
        }

        // Always true, so every message that reaches here counts as handled, including codes other
        // than the two above.
        return true
    }

    override fun onDestroy() {
        resetDevice()
    }

    /**
     * 移除子设备
     */
    override fun removeSubDevices() {
        with(mModel) {
            mHost.mBindSubDevices.forEach { this.removeSubDevice(it) }
        }
    }

    /**
     * 设备重置
     */
    override fun resetDevice() {
        if (mNeedReset) {
            val tokenList = ArrayList<String>() //配网token列表
            val deviceIdList = ArrayList<String>() //设备id列表
            val lightningBeans = ArrayList<Any?>() //闪电配网设备列表
            mDevMap.values.forEach {
                if (it.deviceType == 1) {
                    // The empty-string fallbacks keep tokenList and deviceIdList the same length,
                    // so index i in both lists comes from the same map entry.
                    tokenList.add(it.token ?: "")
                    deviceIdList.add(it.deviceBean?.devId ?: "")
                } else if (it.deviceType == 9) {
                    lightningBeans.add(it.lightningBean)
                }
            }

            // Both calls run even when the lists are empty.
            mModel.resetDevices(tokenList, deviceIdList)
            TyDeviceActivator.newTyLightningSearchManager().cancelActive(lightningBeans)
        }
    }

    /**
     * 关闭退出时的设备重置
     */
    override fun resetDeviceToggle() {
        mNeedReset = false
    }
}
