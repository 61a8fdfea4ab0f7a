/*
 * Finds a Bluetooth mesh network for a home and creates one only when none exists, then hands the
 * result to an IDataCallBack. queryAndCreateMeshNetwork checks the home's cached mesh list first.
 * If that is empty it asks the mesh service for the list, and it falls through to createMesh only
 * when both are empty. Each path ends in one call to the caller's onSuccess or onError. The object
 * holds no state besides its log tag.
 */
package com.tuya.smart.activator.core.usecase

import com.tuya.smart.activator.core.api.callback.IDataCallBack
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.sdk.api.bluemesh.IRequestMeshListCallback
import com.tuya.smart.sdk.bean.BlueMeshBean

object MeshNetBizUseCase {
    const val TAG = "MeshNetBizUseCase"

    /**
     * create mesh network
     */
    fun createMesh(
        homeId: Long,
        meshName: String,
        callBack: IDataCallBack<BlueMeshBean>
    ) {
        // Both outcomes are logged under TAG and then passed unchanged to callBack.
        TuyaHomeSdk.newHomeInstance(homeId)
            .createBlueMesh(meshName, object : ITuyaResultCallback<BlueMeshBean> {
                override fun onError(errorCode: String, errorMsg: String) {
                    L.d(TAG, "createMesh fail: $errorCode; $errorMsg")
                    callBack.onError(errorCode, errorMsg)
                }

                override fun onSuccess(blueMeshBean: BlueMeshBean) {
                    L.d(
                        TAG,
                        "createMesh success id:" + blueMeshBean.meshId + " name：" + blueMeshBean.name
                    )
                    callBack.onSuccess(blueMeshBean)
                }
            })
    }

    /**
     * query and create mesh network
     */
    fun queryAndCreateMeshNetwork(
        homeId: Long,
        callBack: IDataCallBack<BlueMeshBean>
    ) {
        val home = TuyaHomeSdk.newHomeInstance(homeId)
        // A missing home or home bean ends the query at once with error code "110", and nothing is
        // requested or created.
        if (home == null || home.homeBean == null) {
            callBack.onError("110","home is not exist")
        } else {
            // The name is built before the list checks but is used only if createMesh is reached;
            // it is the epoch time in whole seconds, so 12345678 ms gives "tymesh12345".
            val meshName = "tymesh" + System.currentTimeMillis() / 1000
            val blueMeshList: List<BlueMeshBean> = home.homeBean.meshList
            // When the cached list has entries, the first is returned and the server is not asked;
            // with several meshes, only index 0 is ever used.
            if (blueMeshList.isNotEmpty()) {
                callBack.onSuccess(blueMeshList[0])
            } else {
                TuyaHomeSdk.getMeshInstance()
                    .requestMeshList(homeId, object : IRequestMeshListCallback {
                        override fun onError(errorCode: String, errorMsg: String) {
                            L.d(TAG, "requestMeshList fail: $errorCode; $errorMsg")
                            callBack.onError(errorCode, errorMsg)
                        }

                        override fun onSuccess(bluemeshBeans: java.util.ArrayList<BlueMeshBean>?) {
                            // A server list with entries yields its first mesh, the same choice as
                            // the cached path.
                            if (bluemeshBeans != null && bluemeshBeans.isNotEmpty()) {
                                callBack.onSuccess(bluemeshBeans[0])
                            } else {
                                // Only an empty or null server list leads to creating a mesh.
                                createMesh(homeId,meshName,callBack)
                            }
                        }
                    })
            }
        }
    }
}
