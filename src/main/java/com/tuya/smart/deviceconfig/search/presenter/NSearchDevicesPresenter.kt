/*
 * Drives a device search screen by querying CategorySearchManager and reporting back to
 * ISearchDevicesView. getDevicesByKeyword runs a paged keyword search, and isSupportSearch asks
 * whether multi-language search is supported and passes the answer to the view.
 */
package com.tuya.smart.deviceconfig.search.presenter

import com.tuya.smart.activator.guide.api.bean.TyPageSearchBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.activator.guide.categorysearch.CategorySearchManager
import com.tuya.smart.deviceconfig.search.view.ISearchDevicesView

class NSearchDevicesPresenter(val mSearchDevicesView: ISearchDevicesView) : DeviceChoosePresenter() {

    /**
     * 获取设备列表
     */
    fun getDevicesByKeyword(keyword: String, pageNo: Int, pageSize: Int) {
        CategorySearchManager.search(keyword, pageNo, pageSize,
            object : IResultResponse<TyPageSearchBean> {
                override fun onError(errorMessage: String, errorCode: String) {
                    // The error message and code are not passed on, so the view gets only a
                    // failure signal.
                    mSearchDevicesView.onGetDevicesFailure()
                }

                override fun onSuccess(result: TyPageSearchBean) {
                }
            })
    }

    fun isSupportSearch() {
        // This method returns nothing itself, and the answer reaches the view only through this
        // callback.
        CategorySearchManager.isSupportMultiLang { isSupport ->
            mSearchDevicesView.isSupportSearch(isSupport)
        }
    }

}
