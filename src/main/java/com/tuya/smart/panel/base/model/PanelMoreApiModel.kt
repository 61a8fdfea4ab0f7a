/*
 * Wraps the network and local calls behind a device's settings panel: share support, gateway
 * migration support, offline-warning state and the third-party control list. The business objects
 * and the offline repository are created with the instance, and the interactor shares that
 * repository; onDestroy releases them. Each query is asynchronous and reports through the caller's
 * callback. Third-party controls are fetched as one list, converted to ThirdControlBean with extra
 * URL parameters where flagged, then filtered by the device's attribute bit mask.
 */
package com.tuya.smart.panel.base.model

import android.net.Uri
import android.text.TextUtils

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.commonbiz.api.family.AbsFamilyService
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.R
import com.tuya.smart.panel.base.bean.ThirdControlBean
import com.tuya.smart.panel.base.bean.ThirdControlInnerBean
import com.tuya.smart.panel.base.business.MigrationBusiness
import com.tuya.smart.panel.base.business.PanelMoreBusiness
import com.tuya.smart.panel.base.data.OfflineStatusRepositoryImpl
import com.tuya.smart.panel.base.interactor.OffLineInteractor
import com.tuya.smart.panel.base.interactor.UploadOffLineStatusListener
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean
import com.tuya.smart.panel.base.interactor.impl.OffLineInteractorImpl
import com.tuya.smart.panel.base.interactor.repository.OfflineStatusRepository

import java.util.Locale

class PanelMoreApiModel {

    private var mPanelMoreBusiness: PanelMoreBusiness? = PanelMoreBusiness()
    private var mOfflineStatusRepository: OfflineStatusRepository? = OfflineStatusRepositoryImpl()
    /**
     * The interactor is built on the same repository instance that onDestroy later tears down.
     */
    private var mOffLineInteractor: OffLineInteractor? = OffLineInteractorImpl(mOfflineStatusRepository)
    private var migrationBusiness: MigrationBusiness? = MigrationBusiness()
    var thirdControlBeanList: List<ThirdControlBean>? = null

    /**
     * Returns an empty list when the device is not in the SDK's local data cache. Input order is
     * kept. Example: with attribute 10 (binary 1010), sign 1 tests mask 2 and keeps the control,
     * while sign 2 tests mask 4, gets 0 and drops it.
     */
    private fun getSupportList(devId: String, thirdControlBeans: ArrayList<ThirdControlBean>): List<ThirdControlBean> {
        val list = mutableListOf<ThirdControlBean>()
        val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
        deviceBean?.let {
            thirdControlBeans.forEach { thirdControlBean ->
                val attributeSign = thirdControlBean.getAttributeSign()
                // the device attribute is a bit mask; keep controls whose bit is set
                if (deviceBean.getAttribute() and (1L shl attributeSign) != 0L) {
                    list.add(thirdControlBean)
                }
            }
        }

        return list
    }

    /**
     * A null input gives an empty list, and null elements are skipped. Each remaining element is
     * copied field by field, with the icon taken from iconV2.
     */
    private fun transferThirdControlBean(thirdControlBeans: ArrayList<ThirdControlInnerBean>?): ArrayList<ThirdControlBean> {
        val list = arrayListOf<ThirdControlBean>()
        if (thirdControlBeans == null) return list
        try {
            thirdControlBeans.forEach { thirdControlInnerBean ->
                thirdControlInnerBean?.let { it ->
                    val thirdControlBean = ThirdControlBean()
                    thirdControlBean.attributeKey = it.attributeKey
                    thirdControlBean.attributeSign = it.attributeSign
                    thirdControlBean.icon = it.iconV2
                    thirdControlBean.id = it.id
                    thirdControlBean.remark = it.remark
                    // Flagged entries get clientId, appId, homeId and the default locale's
                    // language code appended as query parameters. Any existing query on the URL is
                    // kept.
                    if (it.isIsNeedDeal) {
                        val uri = Uri.parse(it.url)
                        // homeId stays 0 when no family service is registered.
                        var fid: Long = 0
                        val familyService = MicroServiceManager.getInstance().findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.getName())
                        if (familyService != null) {
                            fid = familyService.getCurrentHomeId()
                        }
                        val url = uri.buildUpon()
                                .appendQueryParameter("clientId", BuildConfig.clientId)
                                .appendQueryParameter("appId", MicroContext.getApplication().getResources().getInteger(R.integer.appId).toString())
                                .appendQueryParameter("homeId", fid.toString())
                                .appendQueryParameter("lang", Locale.getDefault().getLanguage())
                                .build().toString()
                        thirdControlBean.url = url
                    } else {
                        thirdControlBean.url = it.url
                    }
                    thirdControlBean.group = it.group
                    list.add(thirdControlBean)
                }
            }

            // Any exception while converting falls through to a new empty list, so callers never
            // receive a partly built list.
            return list
        } catch (e: Exception) {

        }
        return arrayListOf<ThirdControlBean>()
    }

    /**
     * Success passes the server's Int through, and failure hands the response's error code and
     * message to onError.
     */
    fun checkShareSupport(devId: String, callback: ITuyaResultCallback<Int>?) {
        mPanelMoreBusiness?.checkDeviceSupportShare(devId, object : Business.ResultListener<Int> {
            override fun onFailure(bizResponse: BusinessResponse, result: Int?, errMsg: String?) {
                callback?.onError(bizResponse.errorCode, bizResponse.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse, result: Int?, errMsg: String?) {
                callback?.onSuccess(result)
            }
        })
    }

    fun checkSupportMigration(devId: String?, callback: ITuyaResultCallback<Boolean>?) {
        // A null or empty devId returns at once without calling the callback.
        if (TextUtils.isEmpty(devId)) return
        migrationBusiness?.queryGatewayEnable(devId, object : Business.ResultListener<Boolean> {
            // Passes the server's Boolean to the callback; onFailure below makes no callback call.
            override fun onSuccess(response: BusinessResponse?, result: Boolean?, errMsg: String?) {
                callback?.onSuccess(result)
            }

            override fun onFailure(response: BusinessResponse?, result: Boolean?, errMsg: String?) {
            }
        })
    }

    fun getIsSupportOffLine(devId: String?, callback: OffLineInteractor.IsSupportOffLineCallback) {
        // Delegates directly, so the interactor decides when and how the callback fires.
        mOffLineInteractor?.getIsSupportOffLine(devId, callback)
    }

    fun getOffLineStatus(devId: String, callback: OffLineInteractor.OffLineStatusCallback) {
        // Wraps the caller's callback and relays only the offline flag.
        mOffLineInteractor?.getOffLineStatus(devId, object : OffLineInteractor.OffLineStatusCallback {
            override fun offLineStatus(offline: Boolean) {
                callback.offLineStatus(offline)
            }
        })
    }

    /**
     * Public entry for the same bit-mask filter that updateThirdControl applies after fetching.
     */
    fun getSupportThirdControlList(devId: String, thirdControlBeans: ArrayList<ThirdControlBean>): List<ThirdControlBean> {
        return getSupportList(devId, thirdControlBeans)
    }

    /**
     * Releases both business objects and the shared offline repository; the interactor itself gets
     * no separate teardown call here.
     */
    fun onDestroy() {
        migrationBusiness?.onDestroy()
        mPanelMoreBusiness?.onDestroy()
        mOfflineStatusRepository?.onDestory()
    }

    fun updateThirdControl(devId: String, callback: ITuyaResultCallback<List<ThirdControlBean>>?) {
        // The query takes no device id; devId is used only afterwards to filter the returned list.
        mPanelMoreBusiness?.queryThirdControlList(object : Business.ResultListener<ArrayList<ThirdControlInnerBean>> {
            override fun onFailure(bizResponse: BusinessResponse, result: ArrayList<ThirdControlInnerBean>?, s: String?) {
                // Failure is logged only, and the callback is not invoked.
                L.i("queryThirdControlList...", s)
            }

            override fun onSuccess(bizResponse: BusinessResponse, result: ArrayList<ThirdControlInnerBean>?, s: String?) {
                // Conversion runs first so that the filter below works on ThirdControlBean objects
                // with their attributeSign set.
                val thirdControlBeans = transferThirdControlBean(result)
                callback?.onSuccess(getSupportThirdControlList(devId, thirdControlBeans))
            }

        })
    }

    fun uploadDevOfflineWarnStatus(devId: String, status: Boolean, listener: UploadOffLineStatusListener?) {
        // Maps the interactor's update outcome onto the listener's upload methods. A null listener
        // makes both outcomes silent.
        mOffLineInteractor?.updateOfflineStatus(devId, status, object : OffLineInteractor.UpdateOfflineStatusListener {
            override fun onUpdateFailure(result: Boolean) {
                listener?.onUploadOffLineWarnStatusFailure(result)
            }

            override fun onUpdateSuccess(bean: UpdateOffLineBean) {
                listener?.onUploadOffLineWarnStatusSuccess(bean)
            }

        })
    }
}
