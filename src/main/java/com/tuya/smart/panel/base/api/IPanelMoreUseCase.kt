/*
 * Contract for the device panel's "more" screen operations. Each operation is asynchronous and
 * reports its outcome through an ITuyaResultCallback instead of a return value. onDestroy is part
 * of the contract so implementations can release their work when the screen goes away.
 */
package com.tuya.smart.panel.base.api

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.base.bean.ShareInfoBean
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean
import com.tuya.smart.panel.base.manager.PanelMoreUseCaseManager
import com.tuya.smart.uispec.list.bean.IUIItemBean

interface IPanelMoreUseCase {

    fun onDestroy()

    /**
     * Groups use a numeric id, while devices use a string id.
     */
    fun getShareGroupFromInfo(groupId: Long, callback: ITuyaResultCallback<ShareInfoBean>)

    fun getShareDevFromInfo(devId: String, callback: ITuyaResultCallback<ShareInfoBean>)

    fun checkShareSupport(devId: String, callback: ITuyaResultCallback<Int>)

    /**
     * Which switch is changed is chosen by PanelMoreUseCaseManager.SwitchType, and isOnOff gives
     * the target value.
     */
    fun updateSwitchState(devId: String, isOnOff: Boolean, switchType: PanelMoreUseCaseManager.SwitchType, callback: ITuyaResultCallback<UpdateOffLineBean>)

    /**
     * The result map may be null, so callers must handle a null success value.
     */
    fun getMigrationDeviceState(devId: String, callback: ITuyaResultCallback<Map<String, Any>?>)

    /**
     * 获取菜单列表
     */
    fun getMenuList(
        devId: String, category: String, uiId: String, callback: ITuyaResultCallback<List<IUIItemBean>>
    )

}
