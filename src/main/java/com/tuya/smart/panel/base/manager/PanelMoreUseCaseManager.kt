/*
 * Implements IPanelMoreUseCase as a thin facade over four collaborators. Menu requests go to
 * PanelMoreRepositoryImpl with the stored context. Migration and sharing queries go through the
 * Business classes, and share support plus switch updates through PanelMoreApiModel. Each network
 * call wraps its callback in a listener that forwards success results unchanged. On failure, the
 * listener passes the response's error code and message, which become null when the response
 * itself is null. onDestroy releases the three network collaborators and should be the last call
 * on an instance.
 */
package com.tuya.smart.panel.base.manager

import android.content.Context

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.base.api.IPanelMoreUseCase
import com.tuya.smart.panel.base.bean.ShareInfoBean
import com.tuya.smart.panel.base.business.PanelMoreBusiness
import com.tuya.smart.panel.base.business.PanelShareBusiness
import com.tuya.smart.panel.base.data.PanelMoreRepositoryImpl
import com.tuya.smart.panel.base.interactor.UploadOffLineStatusListener
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean
import com.tuya.smart.panel.base.model.PanelMoreApiModel
import com.tuya.smart.uispec.list.bean.IUIItemBean

/**
 *  Implementation of [IPanelMoreUseCase].
 */
open class PanelMoreUseCaseManager(ctx: Context) : IPanelMoreUseCase {

    /**
     * Set in the first init block, which runs before the second one creates the collaborators.
     */
    lateinit var mContext: Context;

    init {
        mContext = ctx
    }

    /**
     * Names the switches updateSwitchState accepts; type holds the string key for each one.
     */
    enum class SwitchType(val type: String) {
        OFFLINE_REMIND("offline_remind")
    }

    /**
     * Each instance creates its own repository, business and model objects in the init below, so
     * no state is shared between instances.
     */
    var mPanelMoreRepositoryImpl: PanelMoreRepositoryImpl
    var panelBusiness: PanelShareBusiness

    val panelMoreBusiness: PanelMoreBusiness
    val panelMoreModel: PanelMoreApiModel

    init {
        mPanelMoreRepositoryImpl = PanelMoreRepositoryImpl()
        panelBusiness = PanelShareBusiness()
        panelMoreBusiness = PanelMoreBusiness()
        panelMoreModel = PanelMoreApiModel()
    }

    override fun getMenuList(
        devId: String,
        from: String?,
        panelName: String?,
        callback: ITuyaResultCallback<List<IUIItemBean>>?
    ) {

        // Passes the stored context along with the caller's arguments; the repository decides
        // which source builds the list.
        mPanelMoreRepositoryImpl.getMenuList(mContext, devId, from, panelName, callback)
    }

    override fun getMigrationDeviceState(
        devId: String,
        callback: ITuyaResultCallback<Map<String, Any>>?
    ) {

        panelMoreBusiness.getMigrationDeviceState(devId,
            object : Business.ResultListener<Map<String, Any>> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: Map<String, Any>?,
                    apiName: String?
                ) {
                    // Both values are null when bizResponse is null; bizResult is not forwarded on
                    // failure.
                    callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: Map<String, Any>?,
                    apiName: String?
                ) {
                    callback?.onSuccess(bizResult)
                }
            })

    }

    override fun getShareDevFromInfo(
        devId: String,
        callback: ITuyaResultCallback<ShareInfoBean>?
    ) {
        panelBusiness.getShareDevFromInfo(devId, object : Business.ResultListener<ShareInfoBean> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: ShareInfoBean?,
                apiName: String?
            ) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: ShareInfoBean?,
                apiName: String?
            ) {
                callback?.onSuccess(bizResult)
            }
        })

    }

    override fun getShareGroupFromInfo(
        groupId: Long,
        callback: ITuyaResultCallback<ShareInfoBean>?
    ) {
        // Same flow as getShareDevFromInfo, but keyed by a numeric group id instead of a device id
        // string.
        panelBusiness.getShareGroupFromInfo(groupId, object : Business.ResultListener<ShareInfoBean> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: ShareInfoBean?,
                apiName: String?
            ) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: ShareInfoBean?,
                apiName: String?
            ) {
                callback?.onSuccess(bizResult)
            }
        })

    }

    override fun checkShareSupport(devId: String, callback: ITuyaResultCallback<Int>?) {
        // The listener only relays the result, so a null callback means the request still runs but
        // its outcome is discarded.
        panelMoreModel.checkShareSupport(devId, object : ITuyaResultCallback<Int> {
            override fun onError(errorCode: String?, errorMessage: String?) {
                callback?.onError(errorCode, errorMessage)
            }

            override fun onSuccess(result: Int?) {
                callback?.onSuccess(result)
            }
        })

    }

    override fun updateSwitchState(
        devId: String,
        status: Boolean,
        switchType: SwitchType,
        callback: ITuyaResultCallback<UpdateOffLineBean>?
    ) {
        // Only OFFLINE_REMIND triggers a request; for any other type no request is made and the
        // callback is never invoked.
        if (switchType == SwitchType.OFFLINE_REMIND) {
            panelMoreModel.uploadDevOfflineWarnStatus(
                devId,
                status,
                object : UploadOffLineStatusListener {
                    override fun onUploadOffLineWarnStatusSuccess(boolean: UpdateOffLineBean?) {
                        callback?.onSuccess(boolean)
                    }

                    override fun onUploadOffLineWarnStatusFailure(b: Boolean) {
                        // The failure flag is not used, and the caller receives empty strings for
                        // both the error code and the message.
                        callback?.onError("", "")
                    }
                })
        }
    }

    /**
     * Releases the three network collaborators; the repository has no teardown call here.
     */
    override fun onDestroy() {
        panelMoreBusiness.onDestroy()
        panelBusiness.onDestroy()
        panelMoreModel.onDestroy()
    }


}
