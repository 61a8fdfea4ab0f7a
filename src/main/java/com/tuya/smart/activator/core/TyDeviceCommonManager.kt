/*
 * Groups device-activation helpers around one shared manager: it fetches activation tokens, binds
 * configured devices to a home, filters a home's cached device list by attribute bits or lightning
 * support, polls activation results, and resets or removes devices. Network calls go either
 * through the home SDK or through the single TyDeviceActiveBusiness held in a field. Asynchronous
 * results reach the caller only through the callback passed in, never through a return value. The
 * token-based calls need a string at least ten characters long and use the characters at indices 2
 * to 9 as the query token. The list lookups return an empty list when the home id is 0.
 */
package com.tuya.smart.activator.core

import android.text.TextUtils
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.callback.IDataCallBack
import com.tuya.smart.activator.core.api.callback.ILoopResultCallBack
import com.tuya.smart.activator.core.api.callback.IResultCallBack
import com.tuya.smart.activator.core.usecase.business.TyDeviceActiveBusiness
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.TuyaSmartNetWork
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.interior.config.bean.ActiveTokenBean
import com.tuya.smart.interior.config.bean.ConfigDevResp
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken
import com.tuya.smart.sdk.bean.DeviceBean

@Suppress("unused")
class TyDeviceCommonManager {

    companion object {
        //Home id meaning no home
        private const val NONE_FAMILY_ID = 0L

        //Bit with value 1 set means the device supports free password reporting
        private const val FREE_PWD_MASK = 1L

        //Bit with value 8 set means the device is a gateway router
        private const val GW_ROUTER_MASK = 8L

        /**
         * Set once when the companion is first used; instance and SingletonHolder.holder are the
         * same object, so every caller shares the one business field below.
         */
        val instance: TyDeviceCommonManager = SingletonHolder.holder

        object SingletonHolder {
            val holder: TyDeviceCommonManager = TyDeviceCommonManager()
        }
    }

    /**
     * Used by getDeviceActiveToken, loopQueryActiveResultByToken and resetDevices; because of the
     * safe calls, those methods do nothing while it is null.
     */
    private var mTyDeviceActiveBusiness: TyDeviceActiveBusiness? = TyDeviceActiveBusiness()

    /**
     * Runs block only for a non-zero home id. Because the function is inline, a plain return
     * inside block returns from the calling method, which getLightningDeviceIds relies on, while
     * return@checkHomeId only leaves the block.
     */
    private inline fun checkHomeId(homeId: Long,block: () -> Unit) {
        if (homeId != NONE_FAMILY_ID) {
            block.invoke()
        }
    }

    /**
     * Bind the device (bound after network distribution) to the home
     * @param homeId home id
     * @param devIds Device list, required
     * @param callBack Callback method
     */
    fun bindDeviceToHome(homeId: Long, devIds: List<String>, callBack: IResultCallBack) {
        // devIds are handed to the SDK unchanged, and its error or success is passed straight
        // through to callBack.
        val tuyaHome = TuyaHomeSdk.newHomeInstance(homeId)
        tuyaHome.bindNewConfigDevs(devIds, object : IResultCallback {
            override fun onError(errorCode: String, errorMsg: String) {
                callBack.onError(errorCode, errorMsg)
            }
            override fun onSuccess() {
                callBack.onSuccess()
            }
        })
    }

    /**
     * getDeviceActiveToken without specific housenumber
     * @param callBack Callback method
     */
    fun getDeviceActiveToken(callBack: IDataCallBack<String?>) {
        mTyDeviceActiveBusiness?.createActiveTokenNoBindHome(object : Business.ResultListener<ActiveTokenBean> {
            override fun onFailure(response: BusinessResponse?, tokenBean: ActiveTokenBean?, s: String?) {
                // Without a response object the failure is dropped and callBack is never called.
                response?.let {
                    callBack.onError(it.errorCode, it.errorMsg)
                }
            }

            override fun onSuccess(response: BusinessResponse?, bean: ActiveTokenBean?, s: String?) {
                //packaging token
                bean?.apply {
                    // Joins region, token and secret with no separator: region "XX", token
                    // "abcdefgh" and secret "xyz" give "XXabcdefghxyz". Applying substring(2, 10)
                    // to that string, as loopQueryActiveResultByToken does, gives back "abcdefgh".
                    val qrCodeStr = TuyaSmartNetWork.getRegion() + this.token + this.secret
                    callBack.onSuccess(qrCodeStr)
                }

            }

        })

    }

    /**
     * getDeviceActiveToken with specific homeId
     * @param homeId home id
     * @param callBack Callback method
     */
    fun getDeviceActiveTokenViaHomeId(homeId: Long, callBack: IDataCallBack<String?>) {
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, object : ITuyaActivatorGetToken {
            override fun onFailure(errorCode: String?, errorMsg: String?) {
                // The error is reported only when both code and message are present; otherwise the
                // caller hears nothing.
                if (errorCode != null && errorMsg != null) {
                    callBack.onError(errorCode, errorMsg)
                }
            }

            override fun onSuccess(token: String?) {
                // A null token also leaves the callback uncalled.
                token?.let {
                    callBack.onSuccess(it)
                }
            }

        })
    }

    /**
     * Filter devices supporting forced password reporting
     *
     * @return devIds of matching online devices
     */
    fun getFreePWDDeviceIds(homeId: Long): MutableList<String> {
        val mutableList = mutableListOf<String>()
        checkHomeId(homeId) {
            // Reads the locally cached device list for the home; a null or empty list leaves the
            // result empty.
            val homeDeviceList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId)
            if (homeDeviceList.isNullOrEmpty()) {
                return@checkHomeId
            }
            homeDeviceList.forEach {
                // Keeps online devices whose attribute has bit value 1 set: devAttribute 9 (binary
                // 1001) passes, while 8 (binary 1000) does not.
                if (it.devAttribute.and(FREE_PWD_MASK) > 0 && it.isOnline) {
                    mutableList.add(it.devId)
                }
            }
        }
        return mutableList
    }

    /**
     * Filter out devices that support gateway routing
     *
     * @return devIds of online gateway router devices
     */
    fun getGatewayRouterDeviceIds(homeId: Long): MutableList<String> {
        val mutableList = mutableListOf<String>()
        checkHomeId(homeId) {
            val homeDeviceList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId)
            if (homeDeviceList.isNullOrEmpty()) {
                return@checkHomeId
            }
            homeDeviceList.forEach {
                // Same filter with bit value 8: devAttribute 9 or 8 passes, while 1 does not.
                if (it.devAttribute.and(GW_ROUTER_MASK) > 0 && it.isOnline) {
                    mutableList.add(it.devId)
                }
            }
        }
        return mutableList
    }

    /**
     * Get a list of devices that support lightning networking
     *
     * @return devIds
     */
    fun getLightningDeviceIds(homeId: Long): MutableList<String> {
        checkHomeId(homeId) {
            // This is a non-local return, possible only because checkHomeId is inline; for home id
            // 0, execution falls through to the empty list below.
            return TuyaHomeSdk.getActivatorInstance().getSupportLightningActiveDevices(homeId)
        }
        return mutableListOf()
    }

    /**
     * Filter devices that support lightning networking gateway router
     */

    fun getLightningRouterDeviceId(homeId: Long): MutableList<String> {
        val mutableList = mutableListOf<String>()
        checkHomeId(homeId) {
            val lightningActiveDevices =
                TuyaHomeSdk.getActivatorInstance().getSupportLightningActiveDevices(homeId)
            lightningActiveDevices.forEach {
                // Each id is looked up in the local cache. A missing bean or product gives a null
                // category, and a null receiver with equals yields false, so that id is skipped.
                val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(it)
                if (deviceBean?.productBean?.category.equals("lyqwg")) {
                    mutableList.add(it)
                }
            }

        }
        return mutableList
    }

    /**
     * Loop query active device results via token
     * @param token token
     * @param callBack Callback method
     */
    fun loopQueryActiveResultByToken(token: String, callBack: ILoopResultCallBack) {
        // The characters at indices 2 to 9 form the query token. A string shorter than 10
        // characters throws, and the method then returns without calling callBack.
        val qrCodeToken = try {
            token.substring(2, 10)
        } catch (e: Exception) {
            //The token string is malformed or too short
            return
        }

        mTyDeviceActiveBusiness?.queryDevicesByToken(
            qrCodeToken,
            object : Business.ResultListener<ConfigDevResp> {
                /**
                 * Poll failer
                 */
                override fun onFailure(
                    response: BusinessResponse?,
                    resp: ConfigDevResp?,
                    s: String?
                ) {
                    // Failures without a response object are not reported.
                    response?.apply {
                        callBack.onFailure(this.errorCode, this.errorMsg)
                    }

                }

                /**
                 * 轮询结果
                 */
                override fun onSuccess(
                    response: BusinessResponse?,
                    resp: ConfigDevResp?,
                    s: String?
                ) {
                    resp?.apply {
                        val devList = mutableListOf<DeviceBean>()
                        val activeLimitList = mutableListOf<TyDeviceActiveLimitBean>()

                        // Each successful device becomes a DeviceBean carrying only its icon,
                        // online state, name, uuid and id.
                        successDevices?.let { successDevice ->
                            if (successDevice.isNotEmpty()) {
                                for (dev in successDevices) {
                                    val devBean = DeviceBean()
                                    devBean.iconUrl = dev.iconUrl
                                    devBean.isOnline = dev.isOnline
                                    devBean.name = dev.name
                                    devBean.uuid = dev.uuid
                                    // A non-empty gwId takes priority over id: gwId "g1" with id
                                    // "d1" gives devId "g1", while an empty gwId gives "d1".
                                    devBean.devId =
                                        when (TextUtils.isEmpty(dev.gwId)) {
                                            true -> {
                                                dev.id
                                            }
                                            else -> {
                                                dev.gwId
                                            }
                                        }
                                    devList.add(devBean)
                                }
                            }
                        }
                        // Each device that failed activation becomes a TyDeviceActiveLimitBean
                        // that keeps its error code and message.
                        errorDevices?.let { errDevice ->
                            if (errDevice.isNotEmpty()) {
                                for (dev in errDevice) {
                                    val activeDevBean = TyDeviceActiveLimitBean()
                                    activeDevBean.errorCode = dev.errorCode
                                    activeDevBean.errorMsg = dev.errorMsg
                                    activeDevBean.iconUrl = dev.iconUrl
                                    activeDevBean.id = dev.id
                                    activeDevBean.name = dev.name
                                    activeDevBean.uuid = dev.uuid
                                    //Collect active failure devices
                                    activeLimitList.add(activeDevBean)
                                }
                            }
                        }

                        // Called for every non-null resp, even when both lists are empty; a null
                        // resp produces no callback at all.
                        callBack.onSuccessResult(devList, activeLimitList)

                    }

                }
            })
    }


    /**
     * Kick off devices with detailed IDs
     *
     * @param devId device id
     */
    fun removeSubDevice(devId: String) {
        // Stops quietly if the device is not in the local cache or no device instance can be
        // created.
        val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId) ?: return
        val device = TuyaHomeSdk.newDeviceInstance(devId)
        device ?: return
        // The removal outcome is not passed back to any caller, because both callbacks are empty.
        device.removeDevice(object : IResultCallback {
            override fun onError(code: String, error: String) {}
            override fun onSuccess() {}

        })
    }


    /**
     * Reset the device through the token and deviceId obtained during the network distribution.
     * @param tokens Network distribution callback token
     * @param devIds  The deviceId obtained by the network distribution callback
     */
    fun resetDevices(tokens: List<String>, devIds: List<String>) {
        val qrCodeTokens = mutableListOf<String>()
        // Each token is cut to indices 2 to 9, as in loopQueryActiveResultByToken. A single token
        // shorter than 10 characters aborts the whole reset, including tokens already collected.
        try {
            tokens.forEach {
                val qrCodeToken = it.substring(2, 10)
                if (TextUtils.isEmpty(qrCodeToken)) {
                    return@forEach
                }
                qrCodeTokens.add(qrCodeToken)
            }
        } catch (e: Exception) {
            //The token string is malformed or too short
            return
        }

        // The reset request is sent only if at least one token was collected; devIds are passed
        // through as given.
        if (qrCodeTokens.isNotEmpty()) {
            mTyDeviceActiveBusiness?.resetDevice(qrCodeTokens, devIds)
        }

    }


}
