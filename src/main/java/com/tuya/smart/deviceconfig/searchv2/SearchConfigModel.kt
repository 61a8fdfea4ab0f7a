/*
 * Drives device discovery and provisioning for one home. It runs local-network, Bluetooth and
 * lightning scans, and starts several activation managers: EZ without binding, free-password,
 * gateway-router, gateway sub-device and BLE plus Wi-Fi. Outcomes go to the handler side through
 * resultSuccess or resultError, tagged with the message codes in the companion. The Wi-Fi based
 * flows first get a config token through startCreateTokenBeforeConfig, which caches it in the
 * companion-level mWifiToken until resetWifiToken clears it. With a cached token, the BLE Wi-Fi
 * flow also polls activation results on the handler and funnels both sources through
 * WrapBleListener.
 */
package com.tuya.smart.deviceconfig.searchv2

import android.content.Context
import android.text.TextUtils
import com.tuya.smart.activator.bluescan.api.OnScanCallback
import com.tuya.smart.activator.bluescan.api.TyBlueScanDeviceManager
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData
import com.tuya.smart.activator.core.api.ITyActiveManager
import com.tuya.smart.activator.core.api.ITyLightningSearchManager
import com.tuya.smart.activator.core.api.ITyLocalNetworkSearchManager
import com.tuya.smart.activator.core.api.TyDeviceActivator
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.callback.IDataCallBack
import com.tuya.smart.activator.core.api.callback.IDataResponse
import com.tuya.smart.activator.core.api.callback.ILoopResultCallBack
import com.tuya.smart.activator.core.api.callback.IResultCallBack
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.user.api.ICommonConfigCallback
import com.tuya.smart.android.user.api.IQurryDomainCallback
import com.tuya.smart.android.user.bean.CommonConfigBean
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.constant.ConfigConstant
import com.tuya.smart.deviceconfig.utils.NetUtil
import com.tuya.smart.deviceconfig.utils.wifiutil.Wifi
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.bean.DeviceBean
import unnamed.CacheStore

/**
 * The context and handler go to BaseModel; mContext is used for Wi-Fi checks and builders, and
 * mHandler for posting results and scheduling the poll task.
 */
class SearchConfigModel(ctx: Context, handler: SafeHandler) : BaseModel(ctx, handler) {
    companion object {
        const val TAG = "SearchConfigModel"

        /**
         * Lives in the companion object, so one token is shared by every instance of this model in
         * the process and outlives onDestroy. onGetWifiToken only sets it while it is null, and
         * resetWifiToken is the only place that clears it.
         */
        private var mWifiToken: String? = null

        //扫描结果
        const val SCAN_LOCAL_DEVICE_SUCCESS = 0x50
        /**
         * Message codes in these groups are passed as the first argument of resultSuccess or
         * resultError so the receiver can tell which flow produced the payload.
         */
        const val SCAN_BLUE_TOOTH_DEVICE_SUCCESS = 0x60
        const val SCAN_LIGHTNING_DEVICE_SUCCESS = 0x70

        //激活发现设备
        const val CONFIG_EZ_SUCCESS = 0x10
        const val CONFIG_GW_SUB_DEVICE_SUCCESS = 0x20
        const val CONFIG_GW_SUB_OVER_LIMIT = 0x21
        const val CONFIG_FREE_PWD_DEVICE_SUCCESS = 0x30
        const val CONFIG_GW_ROUTER_SUB_DEVICE_SUCCESS = 0x40

        /**
         * Used with resultSuccess, not resultError, when a gateway sub-device activation is
         * limited; the payload is a DeviceScanConfigBean whose errorRespBean holds the limit bean.
         */
        const val CONFIG_DEVICE_ERROR_BEAN = 9

        //绑定发现设备
        const val BIND_NEW_DEVICE_SUCCESS = 0x1110
        const val BIND_NEW_DEVICE_FAIL = 0x1111

        //其他回调
        const val GET_HELP_URL_SUCCESS = 0x1102
        const val GET_HELP_URL_FAIL = 0x1103
        const val GET_WEB_URL_SUCCESS = 0x1101


        const val SSID = "ssid"
        const val PASSWORD = "password"
        /**
         * Passed to every activation builder and to the lightning search; BLUESCAN_TIME_OUT goes
         * to the Bluetooth scan and as the lightning search's second timeout.
         */
        const val CONFIG_TIME_OUT = 120L
        const val BLUESCAN_TIME_OUT = 120L
        /**
         * These three values are not message codes; they are the type selectors accepted by
         * getWebUrl.
         */
        const val METHOD_URL = 0xA0
        const val WIFI_DEVICE_URL = 0xA1
        const val SEARCH_FAIL_URL = 0xA2


    }

    /**
     * Read lazily once per instance on first use, so a later change to the configured home id is
     * not seen by this model.
     */
    private val mHomeId: Long by lazy { ConfigConstant.getHomeId() }
    /**
     * Holds the current poll runnable. Each startLoopQueryResult replaces it, so
     * removeCallbacks(mLoopTask) cancels only the most recent poll chain.
     */
    private var mLoopTask: Runnable? = null
    private var mITyEzNoBindActiveManager: ITyActiveManager? = null
    private var mITyFreePassActiveManager: ITyActiveManager? = null
    private var mITyGwSubActiveManager: ITyActiveManager? = null
    private var mITyGatewayRouterActiveManager: ITyActiveManager? = null
    private var mITyBleWifiActiveManager: ITyActiveManager? = null
    private var mLightningSearcher: ITyLightningSearchManager? = null
    private var mLocalSearcher: ITyLocalNetworkSearchManager? = null
    /**
     * Makes stopLightningScan call stopSearch at most once per startLightningScan;
     * startLightningScan resets it to false.
     */
    private var hasStopLightningScan = false
    /**
     * Wall-clock time of the first poll; each poll response compares against it to decide whether
     * the window has run out.
     */
    private var mStartTime = 0L
    /**
     * Poll window of 120000 ms and retry gap of 2000 ms; ignoring query latency, that allows
     * roughly 120000 / 2000 = 60 polls before onLoopFail.
     */
    private val timeout = 1000 * 120L
    private val delay = 1000 * 2L

    /**
     * Binds a single device id to the current home. On success the payload is the DeviceBean read
     * back from the home data cache after binding; on failure the SDK error code and message are
     * forwarded.
     */
    fun bindNewConfigDevice(id: String) {
        TyDeviceActivator.bindDeviceToHome(
            mHomeId,
            arrayListOf(id),
            object : IResultCallBack {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    resultError(
                        BIND_NEW_DEVICE_FAIL,
                        errorCode,
                        errorMessage
                    )
                }

                override fun onSuccess() {
                    resultSuccess(
                        BIND_NEW_DEVICE_SUCCESS,
                        TuyaHomeSdk.getDataInstance().getDeviceBean(id)
                    )
                }
            })
    }

    /**
     * Builds a new list of the home's devices for which hasConfigZigbee() is true; it is empty
     * when the home has no such device.
     */
    fun getAllGateWays(): MutableList<DeviceBean> {
        val homeDeviceBeans = TuyaHomeSdk.getDataInstance().getHomeDeviceList(mHomeId)
        val gateWays: MutableList<DeviceBean> = mutableListOf()
        for (item in homeDeviceBeans) {
            if (item.hasConfigZigbee()) {
                gateWays.add(item)
            }
        }
        return gateWays
    }

    /**
     * Asks the user service for a domain by business code and key, and reports it as
     * GET_HELP_URL_SUCCESS or GET_HELP_URL_FAIL.
     */
    fun getHelpUrl(bizCode: String, key: String) {
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey(bizCode, key,
            object : IQurryDomainCallback {
                override fun onError(code: String, error: String) {
                    resultError(
                        GET_HELP_URL_FAIL,
                        code, error
                    )
                }

                override fun onSuccess(url: String) {
                    resultSuccess(
                        GET_HELP_URL_SUCCESS,
                        url
                    )
                }
            })
    }

    /**
     * Fetches the common service config and reports the URL chosen by type under
     * GET_WEB_URL_SUCCESS. Failures are reported with GET_HELP_URL_FAIL, the same code the
     * help-URL lookup uses.
     */
    fun getWebUrl(type: Int) {
        TuyaHomeSdk.getUserInstance().getCommonServices(object : ICommonConfigCallback {
            override fun onError(code: String?, error: String?) {
                resultError(
                    GET_HELP_URL_FAIL,
                    code, error
                )
            }

            override fun onSuccess(commonConfigBean: CommonConfigBean?) {
                // A null config bean produces no callback at all, so the receiver hears neither
                // success nor failure.
                if (commonConfigBean == null) return
                // For example, type WIFI_DEVICE_URL (0xA1) picks wifi_device_url. Any type outside
                // the three selectors yields an empty string, which is still reported as a
                // success.
                val url: String? = when (type) {
                    METHOD_URL -> {
                        commonConfigBean.method_url
                    }
                    WIFI_DEVICE_URL -> {
                        commonConfigBean.wifi_device_url
                    }
                    SEARCH_FAIL_URL -> {
                        commonConfigBean.search_failure_url
                    }
                    else -> ""
                }
                resultSuccess(GET_WEB_URL_SUCCESS, url)
            }
        })

    }

    /**
     * Stops every scan first and then the four managers covered by stopAllConfig.
     */
    override fun onDestroy() {
        stopAllScan()
        stopAllConfig()
    }

    fun removeSubDevice(devId: String) {
        TyDeviceActivator.removeSubDevice(devId)
    }

    fun resetDevices(tokens: List<String>, devIds: List<String>) {
        TyDeviceActivator.resetDevice(tokens, devIds)
    }

    /**
     * Affects every instance, because the token is shared. The next Wi-Fi based start will then
     * fetch a fresh token.
     */
    fun resetWifiToken() {
        mWifiToken = null
    }

    /**
     * The token argument goes only to the builder. The result poll, when it runs, uses the cached
     * mWifiToken instead.
     */
    fun startBleWifiConfig(
        uuid: String,
        ssid: String,
        pass: String,
        token: String,
        listener: ITyDeviceActiveListener
    ) {
        val builder = TyDeviceActiveBuilder()
            .setUuid(uuid)
            .setHomeId(mHomeId)
            .setSsid(ssid)
            .setPassword(pass)
            .setToken(token)
            .setTimeOut(CONFIG_TIME_OUT)
            .setActiveModel(TyDeviceActiveModeEnum.BLE_WIFI)

        // Only this latest manager is reachable by stopBleWifiConfig.
        mITyBleWifiActiveManager =
            TyDeviceActivator.newTyActiveManager()

        // Without a cached token, the caller's listener gets SDK callbacks directly and no polling
        // runs. With a token, both the SDK callbacks and the poll feed one WrapBleListener.
        if (mWifiToken == null || mWifiToken!!.isEmpty()) {
            builder.setListener(listener)
            mITyBleWifiActiveManager?.startActive(builder)

        } else {
            val wrapListener = WrapBleListener(listener)
            // startLoopQueryResult only posts the first poll to the handler, so it runs after this
            // method returns and activation has been started.
            startLoopQueryResult(uuid, mWifiToken!!, wrapListener)
            builder.setListener(wrapListener)
            mITyBleWifiActiveManager?.startActive(builder)
        }

    }

    /**
     * Passes on at most one outcome, success, limit or loop failure, to the original listener,
     * using isCalled. onFind and onBind are swallowed. SDK errors are only stored and surface when
     * the poll gives up.
     */
    inner class WrapBleListener(val originListener: ITyDeviceActiveListener) :
        ITyDeviceActiveListener {

        private var isCalled: Boolean = false
        private var errorBean: TyDeviceActiveErrorBean? = null

        override fun onFind(devId: String) {
        }

        override fun onBind(devId: String) {
        }

        /**
         * Recording the error does not stop polling. The stored bean is what onLoopFail later
         * delivers instead of a generic timeout.
         */
        override fun onActiveError(errorBean: TyDeviceActiveErrorBean) {
            this.errorBean = errorBean
        }

        override fun onActiveSuccess(deviceBean: DeviceBean) {
            if (!isCalled) {
                isCalled = true
                // Success and limit are posted through the handler, while onLoopFail calls the
                // original listener directly on whichever thread delivers the poll callback.
                mHandler.post { originListener.onActiveSuccess(deviceBean) }
            }
            // Cancels any pending poll even when an earlier outcome was already delivered, so a
            // late SDK success still ends the loop.
            mHandler.removeCallbacks(mLoopTask)
        }

        override fun onActiveLimited(limitBean: TyDeviceActiveLimitBean) {
            if (!isCalled) {
                isCalled = true
                mHandler.post { originListener.onActiveLimited(limitBean) }
            }
            mHandler.removeCallbacks(mLoopTask)
        }

        /**
         * A poll match gives a device id that is not yet in the home, so it is bound first. A bind
         * success re-enters onActiveSuccess so the isCalled rule still applies, and a bind failure
         * becomes onLoopFail. If the bound device is missing from the data cache, nothing is
         * reported.
         */
        fun onLoopSuccess(id: String) {
            mHandler.removeCallbacks(mLoopTask)
            TyDeviceActivator.bindDeviceToHome(
                mHomeId,
                arrayListOf(id),
                object : IResultCallBack {
                    override fun onError(errorCode: String?, errorMessage: String?) {
                        onLoopFail()
                    }

                    override fun onSuccess() {
                        val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(id)
                        deviceBean?.let { onActiveSuccess(it) }
                    }
                })
        }

        /**
         * Routed through onActiveLimited so a limit found by polling is delivered at most once and
         * also cancels the pending poll.
         */
        fun onLoopLimitResult(bean: TyDeviceActiveLimitBean) {
            this.onActiveLimited(bean)
        }

        fun onLoopFail() {
            // Prefers the last SDK error recorded by onActiveError, and otherwise builds a bean
            // with the TIMEOUT error code.
            val error = if (errorBean != null) {
                errorBean!!
            } else {
                val bean = TyDeviceActiveErrorBean()
                bean.errCode = TyDeviceActiveErrorCode.TIMEOUT.errorCode
                bean
            }
            if (!isCalled) {
                isCalled = true
                originListener.onActiveError(error)
            }
            mHandler.removeCallbacks(mLoopTask)
        }
    }

    /**
     * No-op adapter so the anonymous listeners below override only the callbacks they care about.
     */
    open class DefaultTyActivatorListener : ITyDeviceActiveListener {
        override fun onFind(devId: String) {}
        override fun onBind(devId: String) {}
        override fun onActiveError(errorBean: TyDeviceActiveErrorBean) {}
        override fun onActiveSuccess(deviceBean: DeviceBean) {}
        override fun onActiveLimited(limitBean: TyDeviceActiveLimitBean) {}

    }


    /**
     * The password may be null. The actual start waits until a token is cached.
     */
    fun startConfigEZDevice(ssid: String, password: String?) {
        startCreateTokenBeforeConfig {
            realStartConfigEZDevice(
                ssid, password
            )
        }
    }

    fun startConfigFreePWDDevice() {
        // The free-pass device list is read now, before any token fetch, so devices that appear
        // while the token is being fetched are not included.
        val devIds = TyDeviceActivator.getFreePassDeviceList(mHomeId)
        startCreateTokenBeforeConfig {
            realStartConfigFreePWDDevice(
                devIds
            )
        }
    }

    /**
     * Needs no Wi-Fi token; activation goes through the given gateway id, and results carry device
     * type 8.
     */
    fun startConfigGWSubDevice(gatewayId: String) {
        mITyGwSubActiveManager =
            TyDeviceActivator.newTyActiveManager()
        val builder = TyDeviceActiveBuilder()
            .setActiveModel(TyDeviceActiveModeEnum.SUB)
            .setTimeOut(CONFIG_TIME_OUT)
            .setGwId(gatewayId)
            .setListener(object : DefaultTyActivatorListener() {
                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    resultSuccess(
                        CONFIG_GW_SUB_DEVICE_SUCCESS,
                        toDeviceScanConfigBean(deviceBean, 8)
                    )
                }

                override fun onActiveLimited(limitBean: TyDeviceActiveLimitBean) {
                    resultSuccess(
                        CONFIG_DEVICE_ERROR_BEAN,
                        toDeviceScanConfigBean(limitBean, 8)
                    )
                }

                // Only SUB_DEV_OVER_LIMIT errors are reported; every other activation error is
                // dropped here.
                override fun onActiveError(errorBean: TyDeviceActiveErrorBean) {
                    if (TextUtils.equals(
                            errorBean.errCode,
                            TyDeviceActiveErrorCode.SUB_DEV_OVER_LIMIT.errorCode
                        )
                    ) {
                        resultError(
                            CONFIG_GW_SUB_OVER_LIMIT,
                            errorBean.errCode,
                            errorBean.errMsg
                        )
                    }
                }
            })

        mITyGwSubActiveManager?.startActive(builder)
    }

    /**
     * Runs action at once when a token is cached, and otherwise only after a token fetch succeeds.
     * If the fetch fails, action never runs. Two calls made while no token is cached each fetch
     * one, and onGetWifiToken keeps the first that arrives.
     */
    private fun startCreateTokenBeforeConfig(action: () -> Unit) {
        if (mWifiToken == null) {
            // The token is stored before action runs, so the real-start guards that check
            // mWifiToken pass.
            getDevConfigToken { token ->
                onGetWifiToken(token)
                //开始配网
                action()
            }
        } else {
            //开始配网
            action()
        }
    }

    /**
     * The error branch is empty, so a failed fetch invokes nothing.
     */
    private fun getDevConfigToken(action: ((String) -> Unit)? = null) {
        TyDeviceActivator.getDeviceActiveToken(object : IDataCallBack<String> {
            override fun onSuccess(result: String) {
                action?.invoke(result)
            }

            override fun onError(errorCode: String, errorMessage: String) {
            }
        })
    }

    /**
     * As with free-pass, the device list is captured before the token is available.
     */
    fun startConfigGatewayRouterDevice() {
        val devIds = TyDeviceActivator.getGatewayRouterDeviceList(mHomeId)
        startCreateTokenBeforeConfig {
            realStartConfigGatewayRouterDevice(
                devIds
            )
        }
    }

    /**
     * Resets the stop guard so the next stopLightningScan reaches the new searcher. Each found
     * device is reported individually as SCAN_LIGHTNING_DEVICE_SUCCESS.
     */
    fun startLightningScan(lightningServerIds: MutableList<String>) {
        hasStopLightningScan = false
        val searchManager = TyDeviceActivator
            .newTyLightningSearchManager()
        searchManager.startSearch(lightningServerIds,
            CONFIG_TIME_OUT,
            BLUESCAN_TIME_OUT,
            IDataResponse<SearchDeviceInfoBean> {
                resultSuccess(
                    SCAN_LIGHTNING_DEVICE_SUCCESS,
                    it
                )
            })
        mLightningSearcher = searchManager
    }


    /**
     * Kept as one field so stopScanBlueTooth unregisters the same callback object that
     * startScanBlueTooth registered.
     */
    private val mOnScanCallback = object : OnScanCallback {
        override fun deviceFound(data: TyDiscoverDeviceData?) {
            resultSuccess(SCAN_BLUE_TOOTH_DEVICE_SUCCESS, data)
        }

    }


    fun startScanBlueTooth() {
        TyBlueScanDeviceManager.getInstance()
            .startAllTypeScan(BLUESCAN_TIME_OUT, mOnScanCallback)
    }

    /**
     * Reports only results that carry a gateway bean whose gwId does not match any device already
     * in the home. For example, if a found gateway's gwId equals an existing home device's devId,
     * that result is silently skipped.
     */
    fun startScanLocalDevice() {
        val searchManager =
            TyDeviceActivator.newTyLocalNetworkSearchManager()
        searchManager.startSearch(IDataResponse {
            if (it.hgwBean != null) {
                val allHomeDevices =
                    TuyaHomeSdk.getDataInstance().getHomeDeviceList(mHomeId)
                var isExist = false
                allHomeDevices.forEach { device ->
                    if (device.devId == it.hgwBean.gwId) {
                        isExist = true
                        // Returns from the whole IDataResponse lambda, not just forEach, so the
                        // report below is never reached for an existing device.
                        return@IDataResponse
                    }
                }
                if (!isExist) resultSuccess(SCAN_LOCAL_DEVICE_SUCCESS, it)
            }
        })
        mLocalSearcher = searchManager
    }

    /**
     * Everything inside runs once a token is cached. EZ starts only when Wi-Fi is connected and
     * enabled and a non-empty password is stored for the current SSID. Free-pass and
     * gateway-router always start.
     */
    fun startWifiConfig() {
        startCreateTokenBeforeConfig {
            if (NetUtil.isWifiConnected(mContext) && !NetUtil.isWifiDisabled(mContext)) {
                val ssid: String = Wifi.getCurrentSsid()
                // The cache key is the fixed prefix followed by the SSID, for example SSID "Home"
                // gives "TY_WIFI_PASSWDHome".
                val pass = CacheStore.getString("TY_WIFI_PASSWD$ssid")
                if (!TextUtils.isEmpty(pass)) {
                    // Goes back through startCreateTokenBeforeConfig, which now finds the cached
                    // token and starts immediately.
                    startConfigEZDevice(ssid, pass)
                }
            }
            startConfigFreePWDDevice()
            startConfigGatewayRouterDevice()
        }
    }


    /**
     * Covers the EZ, free-pass, gateway-router and sub-device managers. The BLE Wi-Fi manager and
     * its poll are stopped only by stopBleWifiConfig.
     */
    fun stopAllConfig() {
        stopConfigEZDevice()
        stopConfigFreePWDDevice()
        stopConfigGatewayRouterDevice()
        stopConfigGWSubDevice()
    }

    fun stopAllScan() {
        stopScanLocalDevice()
        stopScanBlueTooth()
        stopLightningScan()
    }


    private inline fun realStartConfigEZDevice(
        ssid: String,
        password: String?
    ) {
        // Acts as a guard; if the token was cleared between the fetch and this call, nothing
        // starts and no result is sent.
        if (mWifiToken == null) {
            return
        }
        mITyEzNoBindActiveManager =
            TyDeviceActivator.newTyActiveManager()
        val builder = TyDeviceActiveBuilder()
            .setActiveModel(TyDeviceActiveModeEnum.EZ_NO_BIND)
            .setToken(mWifiToken!!)
            .setSsid(ssid)
            .setPassword(password)
            .setTimeOut(CONFIG_TIME_OUT)
            .setContext(mContext)
            .setListener(object : DefaultTyActivatorListener() {
                // mWifiToken is read when the success arrives, not when activation started, so a
                // resetWifiToken in between leaves the bean's token null.
                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    resultSuccess(
                        CONFIG_EZ_SUCCESS,
                        toDeviceScanConfigBean(deviceBean, 1, mWifiToken)
                    )
                }
            })
        mITyEzNoBindActiveManager?.startActive(builder)

    }

    private inline fun realStartConfigFreePWDDevice(
        devIds: MutableList<String>
    ) {
        if (mWifiToken == null) {
            return
        }

        mITyFreePassActiveManager =
            TyDeviceActivator.newTyActiveManager()
        val builder = TyDeviceActiveBuilder()
            .setActiveModel(TyDeviceActiveModeEnum.FREE_PASS)
            .setToken(mWifiToken!!)
            .setDevList(devIds)
            .setTimeOut(CONFIG_TIME_OUT)
            .setContext(mContext)
            .setListener(object : DefaultTyActivatorListener() {
                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    resultSuccess(
                        CONFIG_FREE_PWD_DEVICE_SUCCESS,
                        toDeviceScanConfigBean(deviceBean, 1, mWifiToken)
                    )
                }
            })
        mITyFreePassActiveManager?.startActive(builder)
    }

    /**
     * Same token guard and late token read as the other real-start helpers.
     */
    private inline fun realStartConfigGatewayRouterDevice(
        devIds: MutableList<String>
    ) {
        if (mWifiToken == null) {
            return
        }
        mITyGatewayRouterActiveManager =
            TyDeviceActivator.newTyActiveManager()
        val builder = TyDeviceActiveBuilder()
            .setActiveModel(TyDeviceActiveModeEnum.GW_ROUTER)
            .setToken(mWifiToken!!)
            .setDevList(devIds)
            .setTimeOut(CONFIG_TIME_OUT)
            .setContext(mContext)
            .setListener(object : DefaultTyActivatorListener() {
                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    // ZigBee sub-devices get device type 8 and other devices type 1, but both are
                    // reported under CONFIG_GW_ROUTER_SUB_DEVICE_SUCCESS.
                    if (deviceBean.isZigBeeSubDev) {
                        //zigbee 子设备
                        resultSuccess(
                            CONFIG_GW_ROUTER_SUB_DEVICE_SUCCESS,
                            toDeviceScanConfigBean(deviceBean, 8, mWifiToken)
                        )
                    } else {
                        resultSuccess(
                            CONFIG_GW_ROUTER_SUB_DEVICE_SUCCESS,
                            toDeviceScanConfigBean(deviceBean, 1, mWifiToken)
                        )
                    }
                }

            })
        mITyGatewayRouterActiveManager?.startActive(builder)
    }

    /**
     * Each poll response either ends the loop or re-posts mLoopTask after delay. A response after
     * the window calls onLoopFail. A device with matching uuid and a devId leads to onLoopSuccess.
     * A matching limit entry leads to onLoopLimitResult. Anything else retries.
     */
    private fun startLoopQueryResult(
        uuid: String,
        token: String,
        listener: WrapBleListener
    ) {
        mStartTime = System.currentTimeMillis()
        mLoopTask = Runnable {
            TyDeviceActivator.loopQueryActiveResultByToken(
                token,
                object : ILoopResultCallBack {
                    override fun onSuccessResult(
                        deviceList: MutableList<DeviceBean>?,
                        degradeInfoList: MutableList<TyDeviceActiveLimitBean>?
                    ) {
                        val currentTime = System.currentTimeMillis()
                        // The check is strict: a response exactly 120000 ms after start still
                        // continues, while one at 120001 ms fails.
                        if (currentTime - mStartTime > timeout) {
                            listener.onLoopFail()
                        } else if (deviceList != null && deviceList.isNotEmpty()) {
                            var find = false
                            for (bean in deviceList) {
                                // A uuid match with an empty devId is treated as not found, so
                                // polling continues.
                                if (bean.uuid == uuid && !TextUtils.isEmpty(bean.devId)) {
                                    find = true
                                    listener.onLoopSuccess(bean.devId)
                                    break
                                }
                            }
                            if (!find) {
                                mHandler.postDelayed(
                                    mLoopTask,
                                    delay
                                )
                            }
                        } else if (degradeInfoList != null && degradeInfoList.isNotEmpty()) {
                            var find = false
                            for (bean in degradeInfoList) {
                                if (TextUtils.equals(uuid, bean.uuid)) {
                                    find = true
                                    listener.onLoopLimitResult(bean)
                                    break
                                }
                            }
                            if (!find) {
                                mHandler.postDelayed(
                                    mLoopTask,
                                    delay
                                )
                            }
                            return
                        } else {
                            mHandler.postDelayed(mLoopTask, delay)
                        }
                    }

                    // Query failures are retried every delay until the same window runs out, then
                    // end in onLoopFail.
                    override fun onFailure(errorCode: String, errorMsg: String) {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - mStartTime > timeout) {
                            listener.onLoopFail()
                        } else {
                            mHandler.postDelayed(mLoopTask, delay)
                        }
                    }
                })
        }
        // The first query is posted with no delay.
        mHandler.post(mLoopTask)
    }

    /**
     * Keeps the first token received while none is cached; later tokens are ignored.
     */
    private fun onGetWifiToken(token: String) {
        if (mWifiToken == null) {
            mWifiToken = token
        }
    }

    private fun stopLightningScan() {
        if (!hasStopLightningScan) {
            hasStopLightningScan = true
            mLightningSearcher?.stopSearch()
        }
    }

    fun stopScanBlueTooth() {
        TyBlueScanDeviceManager.getInstance()
            .stopBlueScan(mOnScanCallback)
    }


    /**
     * Also cancels the pending poll so no late outcome reaches the wrapped listener.
     */
    fun stopBleWifiConfig() {
        mITyBleWifiActiveManager?.stopActive()
        mHandler.removeCallbacks(mLoopTask)
    }

    fun stopConfigEZDevice() {
        mITyEzNoBindActiveManager?.stopActive()
    }

    private fun stopConfigFreePWDDevice() {
        mITyFreePassActiveManager?.stopActive()
    }

    private fun stopConfigGatewayRouterDevice() {
        mITyGatewayRouterActiveManager?.stopActive()
    }

    fun stopConfigGWSubDevice() {
        mITyGwSubActiveManager?.stopActive()
    }

    private fun stopScanLocalDevice() {
        mLocalSearcher?.stopSearch()
    }

    /**
     * With a null device the bean is returned with its default fields. deviceType and token are
     * copied as given, and the device itself is kept in deviceBean.
     */
    fun toDeviceScanConfigBean(
        deviceBean: DeviceBean?,
        deviceType: Int,
        token: String? = null
    ): DeviceScanConfigBean {
        val bean = DeviceScanConfigBean()
        deviceBean?.let {
            bean.deviceType = deviceType
            bean.deviceConfigId = deviceBean.uuid
            bean.deviceConfigName = deviceBean.name
            bean.deviceConfigIcon = deviceBean.iconUrl
            bean.token = token
            bean.deviceBean = deviceBean
        }

        return bean
    }

    /**
     * Limit variant: it carries no token and stores the limit bean in errorRespBean, so receivers
     * can tell it from a successful activation.
     */
    fun toDeviceScanConfigBean(
        limitBean: TyDeviceActiveLimitBean?,
        deviceType: Int
    ): DeviceScanConfigBean {
        val bean = DeviceScanConfigBean()
        limitBean?.let {
            bean.deviceType = deviceType
            bean.deviceConfigId = limitBean.uuid
            bean.deviceConfigName = limitBean.name
            bean.deviceConfigIcon = limitBean.iconUrl
            bean.errorRespBean = limitBean
        }
        return bean
    }
}
