/*
 * Supplies helpers shared by activation use cases: building error beans and filtering repeated
 * limit and success callbacks. Both maps keep their entries across callbacks until clearCache
 * empties them, which subclasses do on stop.
 */
package com.tuya.smart.activator.core.usecase

import android.text.TextUtils
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.usecase.contract.IDeviceActiveUseCase
import com.tuya.smart.sdk.bean.DeviceBean

abstract class BaseActiveUseCase : IDeviceActiveUseCase {

    var limitMap=HashMap<String,TyDeviceActiveLimitBean>()
    var successMap=HashMap<String,DeviceBean>()

    /**
     * id defaults to null and canRetry to false, so callers such as the AP use case pass only
     * code, message and mode.
     */
    fun checkErrorBean(errorCode: String, errorMsg: String,mode:TyDeviceActiveModeEnum,id:String?=null,canRetry:Boolean=false):TyDeviceActiveErrorBean{
        val bean=TyDeviceActiveErrorBean()
        bean.errCode=errorCode
        bean.errMsg=errorMsg
        bean.mode=mode
        bean.id=id
        bean.canRetry=canRetry
        return bean
    }


    //限制列表，会有重复的回调上来，如果重复则屏蔽掉
    fun checkLimitBean(limitBean: TyDeviceActiveLimitBean): Boolean {
        // The key is uuid, falling back to id when uuid is empty. For example, uuid "" with id
        // "a1" uses the key "a1"; if both are empty, the bean is rejected and not recorded.
        var currentUuid = limitBean.uuid
        val id = limitBean.id
        if (TextUtils.isEmpty(currentUuid)) {
            currentUuid = id
        }
        if (TextUtils.isEmpty(currentUuid)) {
            return false
        }
        if (limitMap.containsKey(currentUuid)) {
            //这里过滤掉可能重复通知的设备
            return false
        }
        limitMap[currentUuid as String] = limitBean
        return true
    }

    //配网成功列表，会有重复的回调上来，如果重复则屏蔽掉
    fun checkSuccessBean(deviceBean: DeviceBean): Boolean {
        if (successMap.containsKey(deviceBean.devId)) {
            return false
        }
        successMap[deviceBean.devId] = deviceBean
        return true
    }

    fun clearCache(){
        limitMap.clear()
        successMap.clear()
    }

}
