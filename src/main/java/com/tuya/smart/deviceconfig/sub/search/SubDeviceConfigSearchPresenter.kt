/*
 * Runs gateway sub-device activation through the activator manager and turns each newly reported
 * device into a DeviceScanConfigBean that the view shows at a random spot that avoids earlier
 * ones. Both successful and limited activations are dropped if their id is already in
 * mBoundSubDevices; otherwise they are shown, recorded, and mark isFindNewDevice. A one-shot
 * timer, started with the scan, fires 5 s before the 120 s activation timeout and asks the view to
 * scan again only if something new was found. startScanGWSubDevice must run before
 * stopScanGWSubDevice, which onDestroy also calls.
 */
package com.tuya.smart.deviceconfig.sub.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import com.tuya.smart.activator.core.api.ITyActiveManager
import com.tuya.smart.activator.core.api.TyDeviceActivator
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.base.presenter.BindDeviceManager
import com.tuya.smart.deviceconfig.bluetooth.enum_.BleWifiOrAPErrorCode
import com.tuya.smart.deviceconfig.utils.CacheUtil
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.utils.WidgetUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Random
import java.util.concurrent.TimeUnit

class SubDeviceConfigSearchPresenter constructor(
    private val mView: Contract.View,
    val mContext: Context
) :
    BasePresenter(), Contract.Presenter {

    private val TAG = "SubDeviceConfigSearchPresenter"

    /**
     * Rectangles already handed to the view, null entries included; every entry counts toward the
     * MAX_SHOW_DEVICE cap checked in buildRect.
     */
    private val mRectangles: MutableList<Rect?> = ArrayList<Rect?>()
    /**
     * Keyed by devId on success or by uuid on limited activation, so each device is shown once per
     * presenter.
     */
    private val mBoundSubDevices: HashMap<String, DeviceScanConfigBean> =
        HashMap<String, DeviceScanConfigBean>()
    private var mITyActiveManager: ITyActiveManager? = null

    /**
     * Reset on start and set on stop, so stopActive runs at most once per scan.
     */
    private var hasStop: Boolean = false

    /**
     * 如果配网超时且未发现新设备则停止计时
     * 如果配网超时且已发现新设备则重新开始扫描
     */
    private var isFindNewDevice = false // 是否找到新设备
    /**
     * Non-null from the first timer subscription onward, because stopTimingThread disposes it
     * without clearing it.
     */
    private var timing120sDisposable: Disposable? = null

    companion object {
        private const val DEVICE_DISPLAY_WIDTH = 60 // 60dp * 86dp
        private const val DEVICE_DISPLAY_HEIGHT = 86

        private const val DEVICE_DISPLAY_RANGE = 300  // available distance to locate one device
        private const val MAX_SHOW_DEVICE = 8
        /**
         * The timer waits CONFIG_TIME_OUT - 5, i.e. 115 seconds.
         */
        private const val CONFIG_TIME_OUT = 120L // unit is second
    }

    /**
     * Draws random rectangles until one overlaps no stored one; returns null when buildRect gives
     * null. The retry count is unbounded.
     */
    private fun buildAvailableRect(): Rect? {
        var rec: Rect? = buildRect()
        while (rec != null && intersect(rec)) {
            rec = buildRect()
        }
        return rec
    }

    /**
     * startX lies in [0, screenWidth - dp2px(60)) and startY in [0, dp2px(214)). If screenWidth is
     * 1080 and dp2px(60) is 180, startX falls in 0..899. Returns null when the context is not an
     * Activity or 8 entries are stored.
     */
    private fun buildRect(): Rect? {
        var mac: Rect? = null
        if (mContext is Activity && mRectangles.size < MAX_SHOW_DEVICE) {
            val screenWidth: Int = WidgetUtils.getScreenWidth(mContext)

            val startX = Random().nextInt(screenWidth - CacheUtil.dp2px(mContext, DEVICE_DISPLAY_WIDTH.toFloat()))
            val startY = Random().nextInt(CacheUtil.dp2px(mContext, 214))
            val deviceWidth = CacheUtil.dp2px(mContext, DEVICE_DISPLAY_WIDTH)
            val deviceHeight = CacheUtil.dp2px(mContext, DEVICE_DISPLAY_HEIGHT)
            val endX = startX + deviceWidth
            val endY = startY + deviceHeight
            mac = Rect(startX, startY, endX, endY)
        }
        return mac
    }

    /**
     * Returns true on the first overlap with any non-null stored rectangle; null entries are
     * skipped.
     */
    private fun intersect(rec: Rect): Boolean {
        for (item: Rect? in mRectangles) {
            item?.let {
                if (rec.intersect(it)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The rectangle is stored even when null, so the count passed to the view is the number of
     * results shown so far.
     */
    private fun showScanResult(bean: DeviceScanConfigBean) {
        val rect: Rect? = buildAvailableRect()
        mRectangles.add(rect)
        mView.showScanResult(bean, rect, mRectangles.size)
    }

    // 开始定时（配网超时前 5s 触发），到时后根据条件判断是否需要重新扫描
    private fun startTiming120s() {
        // Cancels any running timer so at most one is pending.
        stopTimingThread()

        L.d(TAG, "---------- startTiming120s --------------")
        // Emits once after 115 s on the main thread, then completes.
        Observable
            .timer(CONFIG_TIME_OUT - 5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so stopTimingThread can cancel the pending timer.
                    timing120sDisposable = d
                }

                override fun onNext(o: Any) {
                }

                override fun onError(e: Throwable) {

                }

                // New device seen: the view restarts scanning. Otherwise the timer is only
                // disposed.
                override fun onComplete() {
                    L.d(TAG, "onComplete: $isFindNewDevice")
                    if (isFindNewDevice) {
                        mView.startScanAgain()
                    } else {
                        stopTimingThread()
                    }
                }
            })
    }

    private fun stopTimingThread() {
        L.d(TAG, "------------ stopTimingThread -------------")
        if (null != timing120sDisposable && !timing120sDisposable!!.isDisposed) {
            timing120sDisposable!!.dispose()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends activation and the timer together when the presenter is destroyed.
        stopScanGWSubDevice()
    }

    @SuppressLint("JavaChineseString")
    override fun startScanGWSubDevice(gatewayId: String) {
        hasStop = false
        L.d(TAG, "startScanGWSubDevice: $gatewayId")
        // Activation for sub-devices under the given gateway, with a 120 s timeout; results come
        // back through the listener below.
        val builder = TyDeviceActiveBuilder()
            .setGwId(gatewayId)
            .setTimeOut(120L)
            .setActiveModel(TyDeviceActiveModeEnum.SUB)
            .setListener(object : ITyDeviceActiveListener {
                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    L.d(TAG, "onActiveSuccess: ${deviceBean.name}")
                    val deviceId = deviceBean.devId
                    // A repeated success for a known id skips display and timer handling.
                    if (!mBoundSubDevices.containsKey(deviceId)) {
                        val bean = DeviceScanConfigBean().apply {
                            deviceType = 8
                            deviceConfigId = deviceBean.devId
                            deviceConfigName = deviceBean.name
                            deviceConfigIcon = deviceBean.iconUrl
                            this.deviceBean = deviceBean
                        }
                        showScanResult(bean)
                        mBoundSubDevices[deviceId] = bean
                        isFindNewDevice = true
                        // Starts a timer only if none was ever created.
                        if (null == timing120sDisposable) {
                            startTiming120s()
                        }

                    }
                    // Reported to BindDeviceManager on every success, duplicates included.
                    BindDeviceManager.getInstance().configDevSuccess(deviceBean)
                }

                override fun onFind(devId: String) {}
                override fun onBind(devId: String) {}
                // Reported as a failure first, then shown like a success but without a DeviceBean
                // attached.
                override fun onActiveLimited(limitBean: TyDeviceActiveLimitBean) {
                    BindDeviceManager.getInstance().configDevFailure(limitBean)
                    if (!mBoundSubDevices.containsKey(limitBean.uuid)) {
                        val bean = DeviceScanConfigBean().apply {
                            deviceType = 8
                            deviceConfigId = limitBean.uuid
                            deviceConfigName = limitBean.name
                            deviceConfigIcon = limitBean.iconUrl
                        }
                        showScanResult(bean)
                        mBoundSubDevices[limitBean.uuid] = bean
                        isFindNewDevice = true
                        if (null == timing120sDisposable) {
                            startTiming120s()
                        }
                    }
                }

                override fun onActiveError(errorBean: TyDeviceActiveErrorBean) {
                    // An empty error code is ignored entirely.
                    if (errorBean.errCode.isNotEmpty()) {
                        val errorCode = Integer.parseInt(errorBean.errCode)
                        L.d(TAG, "onActiveError: $errorCode   --------     $isFindNewDevice")
                        // Over the sub-device limit: the view shows that code's description and
                        // the timer is cancelled.
                        if (errorCode == BleWifiOrAPErrorCode.SUB_DEV_OVER_LIMIT.errorCode) {
                            val bleWifiSubDeviceConfigOverLimitError: BleWifiOrAPErrorCode =
                                BleWifiOrAPErrorCode.SUB_DEV_OVER_LIMIT
                            mView.showScanFailureMsg(bleWifiSubDeviceConfigOverLimitError.desc)
                            stopTimingThread()
                        } else {
                            // With nothing found the view shows an error; after a find, a timer
                            // starts only if none exists.
                            if (!isFindNewDevice) {
                                mView.showScanError()
                            } else if (null == timing120sDisposable) {
                                startTiming120s()
                            }
                        }
                    }
                }
            })

        // A new manager is made on every start, replacing the previous reference.
        mITyActiveManager = TyDeviceActivator.newTyActiveManager()
        mITyActiveManager?.startActive(builder)

        // Started regardless of results, so with nothing found by 115 s the timer just disposes.
        startTiming120s()
    }

    override fun stopScanGWSubDevice() {
        L.d(TAG, "stopScanGWSubDevice: ")
        if (!hasStop) {
            mITyActiveManager?.stopActive()
            hasStop = true
        }
        stopTimingThread()
    }
}
