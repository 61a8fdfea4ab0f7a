/*
 * Builds the "more" menu of a device or group panel from local data rather than a server config.
 * getMenuList stores the caller's callback and runs loadLocalConfig, which looks up the group and
 * device for mDevId, picks the group, device or empty path, and passes the list to handleDataList.
 * callbackData then hands items to that stored callback. The collect and get methods are open
 * steps that subclasses can override to add, drop or reorder sections.
 */
package com.tuya.smart.panel.base.data.source

import android.content.Context

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.base.bean.IMenuBean
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean
import com.tuya.smart.uispec.list.bean.IUIItemBean

open class PanelMoreLocalSource(ctx : Context): BasePanelMoreSource(ctx) {

    private var TAG = "PanelMoreLocalSource"

    /**
     * Holds only the latest caller; a second getMenuList replaces it, and if callbackData runs
     * before any getMenuList the data is dropped because this is null.
     */
    var callback: ITuyaResultCallback<List<IUIItemBean>>? = null

    override fun getMenuList(callback: ITuyaResultCallback<List<IUIItemBean>>?) {
        // Stored before loading starts so that any callbackData reached during loadLocalConfig
        // already finds the callback.
        this.callback = callback
        loadLocalConfig()
    }

    override fun callbackData(data: List<IUIItemBean>) {
        callback?.onSuccess(data)
    }

    open fun loadLocalConfig() {

        val menuBeanList = arrayListOf<IMenuBean>()

        val groupBean = getGroupInfo(mDevId)

        val deviceBean = getDeviceInfo(mDevId)

        // The group lookup wins: if mDevId resolves to a group, the group menu is built even when
        // a device bean also exists.
        if (null == groupBean) {

            if (deviceBean != null) {
                collectDeviceMenu(menuBeanList, deviceBean, mPanelName)
            } else {
                // With neither a group nor a device, nothing is collected, but the empty list
                // still goes to handleDataList below.
                L.e(TAG, "devicebean is null")
            }
        } else {
            collectGroupMenu(menuBeanList, groupBean, mPanelName)
        }

        handleDataList(menuBeanList)
    }


    open fun collectDeviceMenu(menuBeanList: ArrayList<IMenuBean>, mDeviceBean: DeviceBean, panelName: String?) {

        // Shared devices get only the share-related items; the owner-side sections below are
        // skipped for them.
        if (mDeviceBean.isShare) {
            getShareMenu(menuBeanList, mDeviceBean, panelName)
        } else {

            getBaseInfo(menuBeanList, mDeviceBean.iconUrl, mDeviceBean.name)
            getMultiControlInfo(menuBeanList, mDeviceBean)
            getAdminDeviceInfo(menuBeanList, mDeviceBean)
            getOtherDeviceInfo(menuBeanList, mDeviceBean)
            getSupportThirdControlList(menuBeanList, mDevId, PanelMoreConfigTag.TYPE_DEVICE_THIRD_CONTROL)
            getOfflineSupport(menuBeanList, mDevId, PanelMoreConfigTag.TYPE_DEVICE_OFFLINE_REMIND)
            isSupportMigration(menuBeanList, PanelMoreConfigTag.TYPE_GATEWAY_MIGRATION)
            isSupportDeviceInfo(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_NET_INFO)
            isShowControl(menuBeanList, mDeviceBean)
        }
        // These three trailing steps run for shared and owned devices alike, after whichever
        // branch ran.
        getSectionOther(menuBeanList, PanelMoreConfigTag.TYPE_SUBTITLE_OTHER)
        // 40 is passed through unchanged as the size argument of the empty area.
        getEmptyArea(menuBeanList, 40, PanelMoreConfigTag.TYPE_EMPTY)
        getRemoveItem(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_REMOVE)
    }

    open fun collectGroupMenu(menuBeanList: ArrayList<IMenuBean>, mGroupBean: GroupBean, panelName: String?) {

        if (mGroupBean.isShare) {
            // No device bean exists on the group path, so null goes to getDevSync; the third-party
            // and offline steps still key on mDevId.
            getShareMenu(menuBeanList, null, panelName)
        } else {
            getBaseInfo(menuBeanList, mGroupBean.iconUrl, mGroupBean.name)
            getGroupItem(menuBeanList, mGroupBean)
        }
        getSectionOther(menuBeanList, PanelMoreConfigTag.TYPE_SUBTITLE_OTHER)
        getEmptyArea(menuBeanList, 40, PanelMoreConfigTag.TYPE_EMPTY)
        getRemoveItem(menuBeanList, mGroupBean, PanelMoreConfigTag.TYPE_REMOVE)
    }

    /**
     * Share menu steps run in this order: the sharer ("from", with the panel name and flag true),
     * sync control, third-party control, then offline reminder.
     */
    open fun getShareMenu(menuBeanList: ArrayList<IMenuBean>, bean: DeviceBean?, s: String?) {

        getDevFrom(menuBeanList, s, true, PanelMoreConfigTag.TYPE_SHARE_DEVICE_FROM)
        getDevSync(menuBeanList, bean, PanelMoreConfigTag.TYPE_DEVICE_SYNC_CONTROL)
        getSupportThirdControlList(menuBeanList, mDevId, PanelMoreConfigTag.TYPE_DEVICE_THIRD_CONTROL)
        getOfflineSupport(menuBeanList, mDevId, PanelMoreConfigTag.TYPE_DEVICE_OFFLINE_REMIND)

    }


    open fun getMultiControlInfo(menuBeanList: List<IMenuBean>, mDeviceBean: DeviceBean) {

        getDevSync(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_SYNC_CONTROL)

        // Sync control is offered to every caller; multi-control and linkage are added only for
        // admins.
        if(!isAdmin()) return


        getMultiControl(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_MULTI_CONTROL)

        getDevLink(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_LINK)
    }

    open fun getAdminDeviceInfo(menuBeanList: List<IMenuBean>, mDeviceBean: DeviceBean) {

        // Non-admins get none of sharing, OTA or group creation.
        if(!isAdmin()) return

        getDevShare(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_SHARE)

        getOTA(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_OTA)

        getCreateGroup(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_CREATE_GROUP)

    }

    open fun getOtherDeviceInfo(menuBeanList: List<IMenuBean>, mDeviceBean: DeviceBean) {
        getDevInfo(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_INFO)
        getSceneSupport(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_SCENE_AUTO)
        getFeedBack(menuBeanList, PanelMoreConfigTag.TYPE_FEEDBACK)
        addToDeskTop(menuBeanList, mDevId, PanelMoreConfigTag.TYPE_ADD_TO_DESKTOP)
        getNetworkCheck(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_DEVICE_NETWORK_CHECK)
    }

    open fun isShowControl(menuBeanList: List<IMenuBean>, mDeviceBean: DeviceBean) {

        // Independent of the isShare branch in collectDeviceMenu, the control item is also skipped
        // whenever isSharedDevice reports true.
        if(isSharedDevice(mDeviceBean)) return

        getControlShow(menuBeanList, mDeviceBean, PanelMoreConfigTag.TYPE_SHOW_CONTROL)
    }

    open fun getGroupItem(menuBeanList: List<IMenuBean>, groupBean: GroupBean) {

        getGroupDeviceManage(menuBeanList, groupBean, PanelMoreConfigTag.TYPE_GROUP_MANAGE_DEVICE)

        getGroupShare(menuBeanList, groupBean, PanelMoreConfigTag.TYPE_GROUP_SHARE)

        getGroupSceneAuto(menuBeanList, PanelMoreConfigTag.TYPE_GROUP_SCENE_AUTO)
    }


}
