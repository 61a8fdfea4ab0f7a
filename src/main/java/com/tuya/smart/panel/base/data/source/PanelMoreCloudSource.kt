/*
 * Builds the "more" menu for a device or group page from the item list in the bundled
 * configList.json. The init block reads the list once and numbers each entry's order by its
 * position in the file. getMenuList stores the callback and runs loadCloudConfig. That method
 * decides whether mDevId names a group or a device, prunes the entries that do not fit that page,
 * and dispatches each remaining entry by type to a builder that appends to one shared list. The
 * list is then passed to handleDataList. Results reach the caller through callbackData. Plugin
 * items for "c_" types may arrive later and trigger handleDataList again on the same list.
 */
package com.tuya.smart.panel.base.data.source

import android.content.Context
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONReader
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.api.MicroContext
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.base.bean.IMenuBean
import com.tuya.smart.panel.base.bean.PanelMoreConfigBean
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_ADD_TO_DESKTOP
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_DEVICE_NET_INFO
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_DEV_FROM
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_DEV_INFO
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_DEV_LINK
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_EMPTY
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_FEEDBACK
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_GROUP_CREATE
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_HEADER
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_MODIFY_GROUP_DEV
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_MULTI_CONTROL
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_NETWORK_CHECK
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_OFFLINE_REMIND
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_OTA
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_OTHER_SECTION
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_REMOVE
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_SCENE_AUTO
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_SHARE
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_SHOW_CONTROL
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_SUB_DEVICE_MIGRATE
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_SYNC_CONTROL
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag.Companion.TAG_THIRD_CONTROL
import com.tuya.smart.panel.base.service.AbsPanelMoreExpandService
import com.tuya.smart.panel.base.service.IMenuItemCallback
import com.tuya.smart.sdk.bean.GroupBean
import com.tuya.smart.uispec.list.bean.IUIItemBean

import java.io.InputStream
import java.io.InputStreamReader

open class PanelMoreCloudSource(ctx: Context) : BasePanelMoreSource(ctx) {

    private val TAG = "PanelMoreCloudSource"
    private val JSON_FILE = "configList.json"
    private val JSON_LOCATION = "deviceDetail"

    /**
     * Filled once by the init block, then pruned in place by removeDevConfig or removeGroupConfig.
     * The pruning is never undone, so a second loadCloudConfig on the same instance sees the
     * already filtered list.
     */
    var mJsonConfigList: ArrayList<PanelMoreConfigBean>? = ArrayList<PanelMoreConfigBean>()

    /**
     * Property initializers and init blocks run in declaration order, so mJsonConfigList is
     * already an empty ArrayList here. If this block ran before it, the list would be null and the
     * safe-call add would silently drop every entry.
     */
    init {
        readJsonConfig()
    }

    var callback: ITuyaResultCallback<List<IUIItemBean>>? = null


    /**
     * group信息页需要剔除的设备相关cell
     */
    private fun removeDevConfig() {

        // Matches are gathered into a separate list and removed afterwards, because removing from
        // mJsonConfigList inside its own forEach would throw ConcurrentModificationException.
        mJsonConfigList!!.removeAll(ArrayList<PanelMoreConfigBean>().apply {
            mJsonConfigList!!.forEach { it ->
                if (it.type == TAG_DEV_INFO
                        || it.type == TAG_OFFLINE_REMIND
                        || it.type == TAG_SYNC_CONTROL
                        || it.type == TAG_MULTI_CONTROL
                        || it.type == TAG_DEV_LINK
                        || it.type == TAG_OTA
                        || it.type == TAG_GROUP_CREATE
                        || it.type == TAG_NETWORK_CHECK
                ) {
                    add(it)
                }
            }
        })
    }

    /**
     * panel信息页需要剔除的群组相关cell
     */
    private fun removeGroupConfig() {

        // The same collect-then-removeAll pattern as removeDevConfig, limited to the group-device
        // management entry.
        mJsonConfigList!!.removeAll(ArrayList<PanelMoreConfigBean>().apply {
            mJsonConfigList!!.forEach { it ->
                if (it.type == TAG_MODIFY_GROUP_DEV) {
                    add(it)
                }
            }
        })
    }

    override fun callbackData(data: List<IUIItemBean>) {
        // Results go nowhere if getMenuList has not yet stored a callback.
        callback?.onSuccess(data)
    }


    open fun getCloudDevList(menuBeanList: ArrayList<IMenuBean>): List<IMenuBean> {
        // If the device lookup fails, the caller's list is returned unchanged and no entry is
        // processed.
        val mDeviceBean = getDeviceInfo(mDevId) ?: return menuBeanList
        mJsonConfigList!!.forEach { it ->

            when (it.type) {
                TAG_HEADER -> {
                    // Shared devices get no header cell; the header call is also the only one here
                    // without an order argument.
                    if (!mDeviceBean!!.isShare)
                        getBaseInfo(menuBeanList, mDeviceBean!!.iconUrl, mDeviceBean!!.name)
                }
                TAG_DEV_INFO -> {
                    // Each builder receives it.order, the entry's position in the asset, so
                    // appended items keep their configured sequence.
                    getDevInfo(menuBeanList, mDeviceBean!!, it.order)
                }
                TAG_NETWORK_CHECK -> {
                    getNetworkCheck(menuBeanList, mDeviceBean, it.order)
                }
                TAG_SCENE_AUTO -> {
                    // Scene support and network device info (below) are likewise hidden for shared
                    // devices.
                    if (!mDeviceBean!!.isShare) {
                        getSceneSupport(menuBeanList, mDeviceBean, it.order)
                    }
                }
                TAG_THIRD_CONTROL -> {
                    getSupportThirdControlList(menuBeanList, mDevId, it.order)
                }
                TAG_SUB_DEVICE_MIGRATE -> {
                    isSupportMigration(menuBeanList, it.order)
                }
                TAG_DEVICE_NET_INFO -> {
                    if (!mDeviceBean!!.isShare) {
                        isSupportDeviceInfo(menuBeanList, mDeviceBean, it.order)
                    }
                }
                TAG_DEV_FROM -> {
                    getDevFrom(menuBeanList, mPanelName, mDeviceBean!!.isShare, it.order)
                }
                TAG_OFFLINE_REMIND -> {
                    getOfflineSupport(menuBeanList, mDevId, it.order)
                }
                TAG_OTHER_SECTION -> {
                    getSectionOther(menuBeanList, it.order)
                }
                TAG_DEV_LINK -> {
                    getDevLink(menuBeanList, mDeviceBean, it.order)
                }
                TAG_SYNC_CONTROL -> {
                    getDevSync(menuBeanList, mDeviceBean, it.order)
                }
                TAG_SHARE -> {
                    getDevShare(menuBeanList, mDeviceBean, it.order)
                }
                TAG_MULTI_CONTROL -> {
                    getMultiControl(menuBeanList, mDeviceBean, it.order)
                }

                TAG_ADD_TO_DESKTOP -> {
                    addToDeskTop(menuBeanList, mDevId, it.order)

                }
                TAG_OTA -> {
                    getOTA(menuBeanList, mDeviceBean, it.order)
                }
                TAG_GROUP_CREATE -> {
                    getCreateGroup(menuBeanList, mDeviceBean, it.order)
                }
                TAG_FEEDBACK -> {
                    getFeedBack(menuBeanList, it.order)
                }
                TAG_EMPTY -> {
                    getEmptyArea(menuBeanList, it.height, it.order)
                }
                TAG_REMOVE -> {
                    getRemoveItem(menuBeanList, mDeviceBean, it.order)
                }
                TAG_SHOW_CONTROL -> {
                    getControlShow(menuBeanList, mDeviceBean, it.order)
                }
                else -> {
                    // An unknown type with a url becomes a web link cell. Without a url, only
                    // types prefixed "c_" are handed to the plugin service, and anything else is
                    // dropped.
                    if (!TextUtils.isEmpty(it.url)) {
                        gotoWeb(menuBeanList, it)
                    } else {
                        if (!TextUtils.isEmpty(it.type)) {
                            if (it.type.startsWith("c_")) {
                                //插件扩展的逻辑
                                var mService = MicroContext.findServiceByInterface(AbsPanelMoreExpandService::class.java.name) as AbsPanelMoreExpandService?
                                mService?.let { t ->
                                    t.insertDevMenuItem(mContext, it.type, isAdmin, mDeviceBean, it.order)?.let {
                                        // Synchronous plugin items join the list during this pass,
                                        // alongside the built-in cells.
                                        menuBeanList.add(it)
                                    }
                                    // The async callback can fire after getCloudDevList has
                                    // returned and after loadCloudConfig's own handleDataList
                                    // call. It appends to the same list and reruns handleDataList,
                                    // so the full list may be delivered more than once. A null
                                    // menuBean is ignored.
                                    t.insertDevMenuItemAsync(mContext, it.type, isAdmin, mDeviceBean, it.order, object : IMenuItemCallback {
                                        override fun setMenuItem(menuBean: IMenuBean?) {
                                            if (menuBean != null) {
                                                menuBeanList.add(menuBean)
                                                handleDataList(menuBeanList)
                                            }
                                        }
                                    })
                                }
                            }
                        }
                    }
                }
            }
        }
        return menuBeanList
    }


    open fun getCloudGroupList(menuBeanList: ArrayList<IMenuBean>, bean: GroupBean?): List<IMenuBean> {
        val mGroupBean = bean
        // Only a subset of tags is handled for groups; device-only tags were already removed by
        // removeDevConfig, and unknown tags without a url produce nothing.
        mGroupBean?.let { gBean ->
            mJsonConfigList!!.forEach { it ->
                when (it.type) {
                    TAG_MODIFY_GROUP_DEV -> {
                        getGroupDeviceManage(menuBeanList, gBean, it.order)
                    }
                    TAG_SCENE_AUTO -> {
                        if (!gBean.isShare) {
                            getGroupSceneAuto(menuBeanList, it.order)
                        }
                    }
                    TAG_OTHER_SECTION -> {
                        getSectionOther(menuBeanList, it.order)
                    }
                    // The feedback tag produces no cell on group pages.
                    TAG_FEEDBACK -> {
                    }
                    TAG_SHARE -> {
                        getGroupShare(menuBeanList, gBean, it.order)
                    }
                    TAG_DEV_FROM -> {
                        getDevFrom(menuBeanList, mPanelName, gBean.isShare, it.order)
                    }
                    TAG_HEADER -> {
                        // As with devices, a shared group gets no header cell.
                        if (!gBean.isShare) {
                            getBaseInfo(menuBeanList, gBean.iconUrl, gBean.name)
                        }
                    }
                    TAG_REMOVE -> {
                        getRemoveItem(menuBeanList, gBean, it.order)
                    }
                    TAG_EMPTY -> {
                        getEmptyArea(menuBeanList, it.height, it.order)
                    }
                    else -> {
                        if (!TextUtils.isEmpty(it.url)) {
                            gotoWeb(menuBeanList, it)
                        }
                    }
                }
            }
        } ?: let {
            // A null group bean only logs; the list is returned empty.
            L.e(TAG, "getCloudGroupList mGroupBean is null")
        }
        return menuBeanList
    }

    override fun getMenuList(callback: ITuyaResultCallback<List<IUIItemBean>>?) {
        // The callback is stored before loading because callbackData, including deliveries caused
        // by late async plugin items, reads it.
        this.callback = callback
        loadCloudConfig()

    }

    fun loadCloudConfig() {
        val menuBeanList: ArrayList<IMenuBean> = ArrayList()

        val mGroupBean = getGroupInfo(mDevId)
        val mDeviceBean = getDeviceInfo(mDevId)

        // The group lookup comes first, so an id that resolves both ways is treated as a group.
        // When neither resolves, only an error is logged.
        if (mGroupBean == null) {
            if (mDeviceBean != null) {
                removeGroupConfig()

                getCloudDevList(menuBeanList)
            } else {
                L.e(TAG, "devicebean is null")
            }
        } else {
            removeDevConfig()

            getCloudGroupList(menuBeanList, mGroupBean)
        }
        // This runs in every branch, so an empty list is still handed on when no device or group
        // was found.
        handleDataList(menuBeanList)
    }



    //提供json配置的支持 读取配置并按顺序设置order
    open fun readJsonConfig() {
        try {
            val inputStream: InputStream = mContext.assets.open(JSON_FILE)
            val reader = JSONReader(InputStreamReader(inputStream, "utf-8"))

            val deviceDetailJson = reader.readString()
            val jsonObject = JSON.parseObject(deviceDetailJson)
            val configList = jsonObject.getString(JSON_LOCATION)


            val tempJsonConfigList = JSON.parseArray(configList, PanelMoreConfigBean::class.java)
            // Orders are floats counted from zero in file order. For example, three entries get
            // 0.0, 1.0 and 2.0, whatever their type.
            var index=0f
            tempJsonConfigList.forEach {
                it.order = index++
                mJsonConfigList?.add(it)
            }
        } catch (e: Exception) {
            // On failure the list keeps whatever was added before the exception. For example, a
            // missing asset leaves it empty, so every page is built from no entries.
            e.printStackTrace()
            L.e(TAG, "parse json error")
        }
    }
}
