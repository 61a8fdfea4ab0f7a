/*
 * Fetches the category list for a gateway product id through ConfigBusiness and keeps the latest
 * result in memory. Outcomes are reported through BaseModel's resultSuccess and resultError with
 * the GET_LIST codes. The presenter receives these codes as message what values on its handler,
 * then reads the stored list back through getList. onDestroy releases the business object.
 */
package com.tuya.smart.deviceconfig.sub.help

import android.content.Context

import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.deviceconfig.base.busniess.ConfigBusiness

/**
 * 子设备帮助Model
 */
class SubDeviceConfigHelpListModel(ctx: Context, handler: SafeHandler) : BaseModel(ctx, handler), Contract.Model {
    /**
     * 返回数据
     */
    private val mList = ArrayList<CategoryLevelThirdBean>()
    /**
     * 网络请求业务
     */
    private val mBusiness: ConfigBusiness by lazy { ConfigBusiness() }

    /**
     * 释放资源
     */
    override fun onDestroy() {
        mBusiness.onDestroy()
    }

    /**
     * 请求分类列表
     */
    override fun queryList(gwPid: String) {
        mBusiness.requestCategoryLevel1ByGwPid(gwPid, object : Business.ResultListener<ArrayList<CategoryLevelThirdBean>>() {
            override fun onFailure(response: BusinessResponse?, list: java.util.ArrayList<CategoryLevelThirdBean>?, s: String?) {
               // The error code and message come from the response. Both are null when the
               // response is null.
               resultError(GET_LIST_FAILED, response?.errorCode, response?.errorMsg)
            }

            override fun onSuccess(response: BusinessResponse?, categoryLevelThirdBeans: java.util.ArrayList<CategoryLevelThirdBean>, s: String?) {
                // Clearing before adding means the list holds only the latest successful response.
                // A failure leaves the previous contents as they were.
                mList.clear()
                mList.addAll(categoryLevelThirdBeans)
                resultSuccess(GET_LIST_SUCCESS, null)
            }
        })
    }

    /**
     * 获取列表
     */
    override fun getList(): ArrayList<CategoryLevelThirdBean> {
        return mList
    }

    companion object {
        const val GET_LIST_SUCCESS = 0//获取列表成功
        const val GET_LIST_FAILED = 1//获取列表失败
    }
}
