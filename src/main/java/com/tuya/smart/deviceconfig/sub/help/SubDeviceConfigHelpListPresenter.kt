/*
 * Drives the help list screen. queryList shows a loading dialog, looks up the device by id through
 * the home SDK data instance, and asks the model for the categories of that device's product id.
 * The model's result comes back in handleMessage, which hides the loading dialog and hands the
 * view either the list or the error text.
 */
package com.tuya.smart.deviceconfig.sub.help

import android.content.Context
import android.os.Message

import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.utils.ProgressUtil

/**
 * 子设备帮助Presenter
 */
class SubDeviceConfigHelpListPresenter(private val mContext: Context, private val mView: Contract.View) : BasePresenter(), Contract.Presenter {
    /**
     * Model
     */
    private val mModel = SubDeviceConfigHelpListModel(mContext, mHandler)

    /**
     * 处理回调结果
     */
    override fun handleMessage(msg: Message): Boolean {
        // These codes match the model's GET_LIST constants. Any other code is ignored but still
        // returned as handled.
        when (msg.what) {
            SubDeviceConfigHelpListModel.GET_LIST_SUCCESS -> {
                ProgressUtil.hideLoading()
                mView.onQueryListSuccess(mModel.list)
            }
            SubDeviceConfigHelpListModel.GET_LIST_FAILED -> {
                ProgressUtil.hideLoading()
                val result = msg.obj as Result<*>
                mView.showToast(result.error)
            }
        }
        return true
    }

    /**
     * 释放资源
     */
    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }

    /**
     * 获取列表
     */
    override fun queryList(id: String) {
        ProgressUtil.showLoading(mContext, R.string.loading)
        val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(id)
        // The model request is made only when both the device and its product bean are found.
        if (deviceBean != null && deviceBean.productBean != null) {
            val productBean = deviceBean.productBean
            mModel.queryList(productBean.id)
        }

    }
}
