/*
 * Adapts the category-level requests of ActivatorGuideBusiness to the IDeviceLevelUseCase contract
 * by wrapping each caller's IResultResponse in an anonymous Business.ResultListener. Each method
 * starts one asynchronous request and forwards its outcome. onSuccess gets the parsed bean or
 * list, which may be null, and onError gets the response's message and code. No state is kept, so
 * the methods can be called in any order.
 */
package com.tuya.smart.activator.guide.list.usercase

import com.tuya.smart.activator.guide.api.bean.CategoryLevelOneBean
import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.guide.api.bean.CategoryLevelTwoBean
import com.tuya.smart.activator.guide.api.bean.CategoryResultBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.activator.guide.list.contract.IDeviceLevelUseCase
import com.tuya.smart.activator.guide.model.business.ActivatorGuideBusiness
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse

class DeviceLevelUseCase : IDeviceLevelUseCase {

    override fun getDeviceLevelDefaultData(callback: IResultResponse<CategoryResultBean>) {
        ActivatorGuideBusiness.getDeviceLevelDefaultData(object : Business.ResultListener<CategoryResultBean?> {
            override fun onFailure(response: BusinessResponse?, bean: CategoryResultBean?, s: String?) {
                // If the response is null, message and code both fall back to empty strings, so
                // onError is never handed null; the other three failure handlers follow the same
                // rule.
                callback.onError(response?.errorMsg ?: "", response?.errorCode ?: "")
            }

            override fun onSuccess(response: BusinessResponse?, bean: CategoryResultBean?, s: String?) {
                callback.onSuccess(bean)
            }

        })
    }

    /**
     * Calls the same default-data request as getDeviceLevelDefaultData, not a separate endpoint,
     * and keeps only level1List from the result.
     */
    override fun getDeviceLevelFirstData(callback: IResultResponse<List<CategoryLevelOneBean>>) {
        ActivatorGuideBusiness.getDeviceLevelDefaultData(object : Business.ResultListener<CategoryResultBean?> {
            override fun onFailure(response: BusinessResponse?, bean: CategoryResultBean?, s: String?) {
                callback.onError(response?.errorMsg ?: "", response?.errorCode ?: "")
            }

            override fun onSuccess(response: BusinessResponse?, bean: CategoryResultBean?, s: String?) {
                // A null bean gives null here rather than an empty list.
                callback.onSuccess(bean?.level1List)
            }

        })
    }

    /**
     * levelCode is posted as the levelOneCode field and type as the type field of the sub-list
     * API.
     */
    override fun getDeviceLevelSecondData(levelCode: String, type: Int, callback: IResultResponse<List<CategoryLevelTwoBean>>) {
        ActivatorGuideBusiness.getDeviceLevelSecondData(levelCode, type, object : Business.ResultListener<ArrayList<CategoryLevelTwoBean>?> {
            override fun onFailure(response: BusinessResponse?, list: ArrayList<CategoryLevelTwoBean>?, s: String?) {
                callback.onError(response?.errorMsg ?: "", response?.errorCode ?: "")
            }

            override fun onSuccess(response: BusinessResponse?, list: ArrayList<CategoryLevelTwoBean>?, s: String?) {
                // The list may be null, and it is passed on without substitution.
                callback.onSuccess(list)
            }
        })
    }

    /**
     * bizType and bizValue are posted unchanged to the third-level detail API, and the bean is
     * passed on as received.
     */
    override fun getDeviceLevelThirdDetailData(bizType: Int, bizValue: String, callback: IResultResponse<CategoryLevelThirdBean>) {
        ActivatorGuideBusiness.getDeviceLevelThirdDetailData(bizType, bizValue, object : Business.ResultListener<CategoryLevelThirdBean?> {
            override fun onFailure(response: BusinessResponse?, bean: CategoryLevelThirdBean?, s: String?) {
                callback.onError(response?.errorMsg ?: "", response?.errorCode ?: "")
            }

            override fun onSuccess(response: BusinessResponse?, bean: CategoryLevelThirdBean?, s: String?) {
                callback.onSuccess(bean)
            }
        })
    }
}
