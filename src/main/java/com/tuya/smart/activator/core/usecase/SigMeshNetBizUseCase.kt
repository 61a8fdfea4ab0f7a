/*
 * Finds or creates the sig mesh network of a home and hands it to an IDataCallBack. The lookup
 * moves from the home's cached sig mesh list, to a server request, to creating a new mesh, and
 * stops at the first step that yields a bean. Only the first element of any list is used.
 */
package com.tuya.smart.activator.core.usecase

import com.tuya.smart.activator.core.api.callback.IDataCallBack
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.sdk.api.bluemesh.IRequestSigMeshListCallback
import com.tuya.smart.sdk.bean.SigMeshBean

object SigMeshNetBizUseCase {

    fun createSigMesh(homeId: Long, callBack: IDataCallBack<SigMeshBean>) {
        // Both outcomes of the SDK create call reach the caller unchanged.
        TuyaHomeSdk.newHomeInstance(homeId).createSigMesh(object : ITuyaResultCallback<SigMeshBean> {
            override fun onSuccess(sigMeshBean: SigMeshBean) {
                callBack.onSuccess(sigMeshBean)
            }

            override fun onError(errorCode: String, errorMsg: String) {
                callBack.onError(errorCode, errorMsg)
            }
        })
    }


    fun queryAndCreateSigMeshNetwork(homeId: Long, callBack: IDataCallBack<SigMeshBean>) {
        val home = TuyaHomeSdk.newHomeInstance(homeId)
        if (home == null || home.homeBean == null) {
            // A missing home or home bean ends the lookup with error code 110, and no network
            // request is made.
            callBack.onError("110", "home is not exist")
        } else {
            val sigMeshList = home.homeBean.getSigMeshList()
            if (sigMeshList.isNotEmpty()) {
                callBack.onSuccess(sigMeshList[0])
            } else {
                val requestSigMeshListCallback: IRequestSigMeshListCallback = object : IRequestSigMeshListCallback {
                    override fun onSuccess(gateways: ArrayList<SigMeshBean>?) {
                        if (gateways != null && gateways.isNotEmpty()) {
                            callBack.onSuccess(gateways[0])
                        } else {
                            // A new mesh is created only when the server list comes back empty or null.
                            createSigMesh(homeId, callBack)
                        }
                    }

                    // A failed list request is forwarded to the caller as it is, and no mesh is
                    // created.
                    override fun onError(errorCode: String, errorMsg: String) {
                        callBack.onError(errorCode, errorMsg)
                    }
                }
                TuyaHomeSdk.getSigMeshInstance().requestSigMeshList(homeId, requestSigMeshListCallback)
            }
        }


    }
}
