/*
 * Runs the BLE Wi-Fi activation for one device UUID through SearchConfigModel, using the inherited
 * SSID, password and token fields. It updates the view and turns each terminal activation callback
 * into a ConfigProcessEventModel posted on the SDK event bus. The config presenter picks these up
 * by UUID. Success and limited outcomes show the success view first and post after 2500 ms through
 * mHandler, while errors post at once. Stopping goes through a confirm dialog, after which the
 * model is stopped and the host activity finished.
 */
package com.tuya.smart.deviceconfig.searchv2.blewifi

import android.app.Activity
import androidx.fragment.app.Fragment
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.base.contract.IBindDeviceView
import com.tuya.smart.deviceconfig.base.presenter.BindDevicePresenter
import com.tuya.smart.deviceconfig.searchv2.SearchConfigModel
import com.tuya.smart.deviceconfig.searchv2.blewifi.event.ConfigProcessEventModel
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils

class SearchBleWifiConfigProgressPresenter(
    activity: Activity,
    fragment: Fragment,
    deviceView: IBindDeviceView,
    private val mDeviceUUID: String,
) : BindDevicePresenter(fragment.activity, fragment, deviceView) {

    /**
     * The model shares the inherited mHandler, which is also used for the delayed result posts
     * below.
     */
    private val mModel: SearchConfigModel = SearchConfigModel(activity, mHandler)

    override fun confirmStopConfig() {
        // The flag is set only on confirm, so once the user has confirmed, later calls show no
        // dialog.
        if (!mCancelConfigDialog) {
            FamilyDialogUtils.showConfirmAndCancelDialog(mActivity,
                mActivity.getString(R.string.ty_simple_confirm_title),
                mActivity.getString(R.string.ty_add_stop),
                mActivity.getString(R.string.ty_confirm),
                mActivity.getString(R.string.cancel),
                object : FamilyDialogUtils.ConfirmAndCancelListener {
                    override fun onConfirmClick() {
                        mCancelConfigDialog = true
                        stopConfig()
                    }

                    override fun onCancelClick() {}
                })
        }
    }

    override fun startConfig() {
        super.startConfig()
        // 提示用户配网过程
        mView.showDeviceFindTip(mDeviceUUID)

        mModel.startBleWifiConfig(
            mDeviceUUID,
            mSsid,
            mPassword,
            mToken,
            object : ITyDeviceActiveListener {
                // onFind and onBind do nothing; only the three terminal callbacks below produce a
                // result event.
                override fun onFind(devId: String) {
                }

                override fun onBind(devId: String) {

                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    mView.showBindDeviceSuccessTip()
                    mView.showSuccessView()
                    // 延迟发送结果，先展示成功界面
                    mHandler.postDelayed(Runnable {
                        // Posted 2500 ms after the success view appears; the receiving presenter
                        // then caches the password and reports success.
                        sendConfigResult(
                            deviceBean.devId,
                            mDeviceUUID,
                            deviceBean.name,
                            ConfigProcessEventModel.CONFIG_STATUS.SUCCESS,
                        )
                    }, 2500L)
                }

                // Shows the same success views, but the posted status is FAIL and carries the
                // limit bean's code, message and the bean itself.
                override fun onActiveLimited(limitBean: TyDeviceActiveLimitBean) {
                    mView.showBindDeviceSuccessTip()
                    mView.showSuccessView()
                    mHandler.postDelayed(Runnable {
                        sendConfigResult(
                            limitBean.id,
                            mDeviceUUID,
                            limitBean.name,
                            ConfigProcessEventModel.CONFIG_STATUS.FAIL,
                            limitBean.errorCode,
                            limitBean.errorMsg,
                            limitBean
                        )
                    }, 2500L)
                }

                override fun onActiveError(errorBean: TyDeviceActiveErrorBean) {
                    // Posted with no delay, with empty devId and name, and with a null limit bean
                    // by default.
                    sendConfigResult(
                        "",
                        mDeviceUUID,
                        "",
                        ConfigProcessEventModel.CONFIG_STATUS.FAIL,
                        errorBean.errCode, errorBean.errMsg
                    )
                }
            })
    }

    override fun onConfigFailure(toToken: String, errorMsg: String) {
        // 蓝牙配网此处无用
    }

    /**
     * Also reached from the dialog's confirm, so confirming both halts the model and closes the
     * activity.
     */
    override fun stopConfig() {
        mModel.stopBleWifiConfig()
        mActivity.finish()
    }

    /**
     * The defaults give success posts empty error fields and a null limit bean.
     */
    private fun sendConfigResult(
        devId: String,
        uuid: String,
        devName: String,
        status: ConfigProcessEventModel.CONFIG_STATUS,
        errorCode: String? = "",
        errorMsg: String? = "",
        limitBean: TyDeviceActiveLimitBean? = null
    ) {
        val configProcessEventModel = ConfigProcessEventModel(
            devId,
            uuid,
            devName,
            status,
            errorCode,
            errorMsg,
            limitBean
        )
        // Any bus subscriber receives this event; SearchBleWifiConfigPresenter acts only when the
        // uuid matches its own.
        TuyaSdk.getEventBus().post(configProcessEventModel)
    }
}
