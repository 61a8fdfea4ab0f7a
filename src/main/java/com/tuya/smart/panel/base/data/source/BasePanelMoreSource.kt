/*
 * Builds the rows of a device or group settings menu as IMenuBean entries, each carrying a tag and
 * a float order, and pushes them to a subclass through callbackData. Most builders append to a
 * caller-owned list synchronously, gated by admin rights, sharing and attribute bits. Others
 * (third-party control, offline reminder, migration) query PanelMoreApiModel and later add rows to
 * the same list. They then publish again through handleDataList, which sorts by order, stores the
 * list as mMenuList and converts it for display. The constructor reads the admin flag, and
 * setBaseData must run before the calls that use mDevId.
 */
package com.tuya.smart.panel.base.data.source

import android.content.Context
import android.text.TextUtils

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.common.utils.TuyaUtil
import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.commonbiz.api.AbsDeviceService
import com.tuya.smart.commonbiz.api.family.AbsFamilyService
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.R
import com.tuya.smart.panel.base.bean.IMenuBean
import com.tuya.smart.panel.base.bean.PanelMoreConfigBean
import com.tuya.smart.panel.base.bean.RemoveEnum
import com.tuya.smart.panel.base.bean.ThirdControlBean
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag
import com.tuya.smart.panel.base.interactor.OffLineInteractor
import com.tuya.smart.panel.base.model.PanelMoreApiModel
import com.tuya.smart.panel.base.utils.DataTransferUtil
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean
import com.tuya.smart.tuyapackconfig.PackConfig
import com.tuya.smart.uispec.list.bean.IUIItemBean

abstract class BasePanelMoreSource(ctx: Context) : IPanelMoreSource {

    private val TAG = "BasePanelMoreSource"

    /**
     * Minimum gateway version, compared with TuyaUtil.compareVersion, that getCreateGroup requires
     * before offering group creation for a ZigBee sub-device; it is open, so a subclass can raise
     * or lower it.
     */
    open val VERSION_1_0_2 = "1.0.2"
    /**
     * Stays false unless getBaseInfo finds a home bean for the current home, so when no home is
     * found the admin-only rows are never added.
     */
    var isAdmin = false
    /**
     * Empty until setBaseData runs; getControlShow adds nothing while it is empty, and the offline
     * and migration queries use it as their device id.
     */
    var mDevId = ""
    var position: String? = ""
    var mPanelName: String? = ""
    var isThirdControlSupport = true
    /**
     * The list most recently published through handleDataList; the in-place updaters (offline
     * status, third-party control, removal) work on this list rather than on any list passed to a
     * builder.
     */
    var mMenuList: ArrayList<IMenuBean> = ArrayList()
    var mContext: Context = ctx
    /**
     * Nullable so every asynchronous query is skipped silently with a safe call when it is null;
     * onDestroy releases it.
     */
    var mPanelMoreApiModel: PanelMoreApiModel? = PanelMoreApiModel()

    /**
     * Runs during construction, so isAdmin reflects the current home at the time the source is
     * created and changes only if getBaseInfo is called again.
     */
    init {
        getBaseInfo()
    }

    open fun getIsAdmin(): Boolean {
        return isAdmin
    }

    private fun isLowPowerDevice(bean: DeviceBean): Boolean {
        // True only when the product bean exists and bit 0x1000 of its attribute is set; a null
        // productBean yields false instead of throwing.
        return bean.productBean != null && bean.productBean.attribute and 0x1000 != 0L
    }

    /**
     * Empty hook that a subclass may override; the base class adds no row here.
     */
    open fun addToDeskTop(menuBeanList: MutableList<IMenuBean>, devId: String, order: Float) {
    }

    /**
     * Section titles are ordinary beans marked SUBHEADING and carry the same tag as the rows they
     * introduce, so tag-based updates and removals also reach the heading.
     */
    fun addSubHeadingItem(menuBeanList: MutableList<IMenuBean>, title: String, order: Float, tag: String?) {
        val menuBean = IMenuBean(title, "0", "", order, tag)
        menuBean.menuTypeEnum = IMenuBean.MenuTypeEnum.SUBHEADING
        menuBeanList.add(menuBean)
    }

    /**
     * The heading is placed 0.1 below the data row, so after sortMenu it sits directly above it:
     * with order 30 the heading gets 29.9 and the control row 30.
     */
    fun addThirdControlData(menuBeanList: MutableList<IMenuBean>, result: MutableList<ThirdControlBean>, order: Float) {
        val title = mContext.getString(R.string.ty_device_detail_section_control)
        addSubHeadingItem(menuBeanList, title, order - 0.1f, PanelMoreConfigTag.TAG_THIRD_CONTROL)
        menuBeanList.add(
            IMenuBean(
                "", "0", "",
                order, PanelMoreConfigTag.TAG_THIRD_CONTROL, result
            )
        )
    }

    /**
     * Replaces the data of every TAG_THIRD_CONTROL bean in mMenuList, heading included, without
     * sorting or publishing; the caller must call handleDataList to show the change.
     */
    fun addThirdControlData(result: MutableList<ThirdControlBean>) {
        for (bean in mMenuList) {
            if (bean.tag == PanelMoreConfigTag.TAG_THIRD_CONTROL) {
                bean.data = result
            }
        }
    }

    open fun getBaseInfo() {
        // The home id falls back to 0 when the family service is absent; the home lookup then
        // usually returns null and isAdmin keeps its previous value.
        val iFamilyService = MicroServiceManager.getInstance().findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)
        val currentHomeId = iFamilyService?.currentHomeId ?: 0L
        val homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(currentHomeId)
        homeBean?.let {
            isAdmin = it.isAdmin
        }
    }

    /**
     * Adds the image, name and position header rows in that order. Their permission string is "1"
     * for an admin and "0" otherwise, and a null position is shown as an empty string.
     */
    open fun getBaseInfo(menuBeanList: MutableList<IMenuBean>, devImg: String?, devName: String?) {
        val permission = if (isAdmin) "1" else "0"

        val menuImgBean = IMenuBean(
            mContext.getString(R.string.ty_activator_dev_img),
            devImg, permission, R.id.action_show_dev_img.toString(),
            PanelMoreConfigTag.TYPE_DEVICE_IMG, PanelMoreConfigTag.TAG_HEADER
        )
        menuBeanList.add(menuImgBean)

        val menuNameBean = IMenuBean(
            mContext.getString(R.string.ty_activator_dev_name),
            devName, permission, R.id.action_rename.toString(),
            PanelMoreConfigTag.TYPE_DEVICE_RENAME, PanelMoreConfigTag.TAG_HEADER
        )
        menuBeanList.add(menuNameBean)

        val positionName = mContext.getString(R.string.ty_activator_dev_position)
        val menuPositionBean = IMenuBean(
            positionName, position ?: "", permission, R.id.action_dev_position.toString(),
            PanelMoreConfigTag.TYPE_DEVICE_POSITION, PanelMoreConfigTag.TAG_HEADER
        )
        menuBeanList.add(menuPositionBean)
    }

    /**
     * Offered only for non-shared infrared WiFi devices with a known home and device id. The
     * status text is taken from the stored infrared sub-device display setting, and the row is
     * skipped if AbsDeviceService cannot be found.
     */
    open fun getControlShow(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        if (isSharedDevice(mDeviceBean)) {
            return
        }
        if (!mDeviceBean.isInfraredWifi) {
            return
        }
        val iFamilyService = MicroServiceManager.getInstance().findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)
        val homeId = iFamilyService?.currentHomeId ?: 0L

        if (homeId == 0L || TextUtils.isEmpty(mDevId)) {
            return
        }
        val service: AbsDeviceService =
            MicroContext.findServiceByInterface<AbsDeviceService>(AbsDeviceService::class.java.name) ?: return

        val controlStatus =
            service.infraredSubDevShownManager.getInfraredSubDevDisplaySettings(homeId, mDevId)
        val status = if (controlStatus) mContext.getString(R.string.ty_device_detail_open) else
            mContext.getString(R.string.ty_device_detail_close)
        val menuBean = IMenuBean(mContext.getString(R.string.ty_device_detail_display_remote_control),
            status, "1",
            R.id.action_show_control.toString(), order, PanelMoreConfigTag.TAG_SHOW_CONTROL, false
        )
        menuBeanList.add(menuBean)
    }

    /**
     * Every non-shared device gets the device information row; shared devices get none.
     */
    open fun getDevInfo(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        if (isSharedDevice(mDeviceBean)) {
            return
        }
        val menuBean = IMenuBean(
            mContext.getString(R.string.ty_equipment_information), "1",
            R.id.action_dev_info.toString(), order, PanelMoreConfigTag.TAG_DEV_INFO
        )
        menuBeanList.add(menuBean)
    }

    /**
     * The caller decides visibility through show; from is the displayed value and may be null.
     */
    open fun getDevFrom(menuBeanList: MutableList<IMenuBean>, from: String?, show: Boolean, order: Float) {
        if (!show) {
            return
        }
        val menuBean = IMenuBean(
            mContext.getString(R.string.ty_share_beshared), from, "0",
            R.id.action_dev_from.toString(), order, PanelMoreConfigTag.TAG_DEV_FROM
        )
        menuBeanList.add(menuBean)
    }

    /**
     * Asynchronous. A non-empty result adds the heading and control row to menuBeanList and
     * republishes it, so they are sorted into place. A null or empty result, or an error, leaves
     * the menu unchanged.
     */
    open fun getSupportThirdControlList(menuBeanList: ArrayList<IMenuBean>, devId: String, order: Float) {
        mPanelMoreApiModel?.let {
            it.updateThirdControl(devId, object : ITuyaResultCallback<MutableList<ThirdControlBean>> {
                override fun onSuccess(result: MutableList<ThirdControlBean>?) {
                    if (result != null && !result.isEmpty()) {
                        addThirdControlData(menuBeanList, result, order)
                        handleDataList(menuBeanList)
                    }
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                }
            })
        }
    }

    open fun getDevLink(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        // Only admins of non-shared devices get the link row, and only when bit 0x0020000000 of
        // the device attribute is set.
        if (!isAdmin) return
        if (isSharedDevice(mDeviceBean)) {
            return
        }
        if ((mDeviceBean.attribute and 0x0020000000) != 0L) {
            val menuBean = IMenuBean(
                mContext.getString(R.string.menu_title_link), "1",
                R.id.action_link.toString(), order, PanelMoreConfigTag.TAG_DEV_LINK
            )
            menuBeanList.add(menuBean)
        }
    }

    /**
     * Group and device overloads both read only the isShare flag; they are open so subclasses can
     * widen what counts as shared.
     */
    open fun isSharedDevice(mDeviceBean: DeviceBean): Boolean {
        return mDeviceBean.isShare
    }

    open fun isSharedDevice(mGroupBean: GroupBean): Boolean {
        return mGroupBean.isShare
    }

    open fun getNetworkCheck(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        if (isSharedDevice(mDeviceBean)) {
            return
        }
        // Needs bit 0x0400 of baseAttribute; otherwise no network check row is added.
        if ((mDeviceBean.baseAttribute and 0x0400) != 0L) {
            val menuBean = IMenuBean(
                mContext.getString(R.string.ty_device_network_status_init),
                mContext.getString(R.string.ty_device_network_check_immediately), "1",
                R.id.action_dev_network_check.toString(),
                order, PanelMoreConfigTag.TAG_NETWORK_CHECK
            )
            menuBeanList.add(menuBean)
        }

    }

    /**
     * Sets switchMode to 1 or 0 from the queried state on every TAG_OFFLINE_REMIND bean in
     * mMenuList and then republishes mMenuList. The rows must already be in the list last passed
     * to handleDataList to receive the state.
     */
    open fun getOfflineItemStatus() {
        mPanelMoreApiModel?.let {
            it.getOffLineStatus(mDevId) { result ->
                for (bean in mMenuList) {
                    if (bean.tag == PanelMoreConfigTag.TAG_OFFLINE_REMIND) {
                        if (result) {
                            bean.switchMode = 1
                        } else {
                            bean.switchMode = 0
                        }
                    }
                }
                handleDataList(mMenuList)
            }
        }
    }

    /**
     * The callback only adds rows through updateOfflineItem; they reach the screen when
     * getOfflineItemStatus later republishes mMenuList.
     */
    open fun getOfflineSupport(menuBeanList: MutableList<IMenuBean>, devId: String, order: Float) {
        mPanelMoreApiModel?.let {
            it.getIsSupportOffLine(devId, object : OffLineInteractor.IsSupportOffLineCallback {
                override fun isSupportOffLine(result: Boolean) {
                    updateOfflineItem(menuBeanList, result, order)
                }
            })
        }
    }

    /**
     * Adds a blank spacer row whose appearance is chosen by menuType; it has no title and no
     * action.
     */
    open fun getEmptyArea(menuBeanList: MutableList<IMenuBean>, menuType: Int?, order: Float) {
        menuBeanList.add(
            IMenuBean(
                "", "0", "",
                order, PanelMoreConfigTag.TAG_EMPTY, menuType
            )
        )
    }

    /**
     * Only for admins of non-shared devices with at least one OTA upgrade mode; a null or empty
     * otaUpgradeModes adds nothing. The initial subtitle is the no-update text.
     */
    open fun getOTA(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        if (!isAdmin) return
        if (isSharedDevice(mDeviceBean)) {
            return
        }
        if (mDeviceBean.otaUpgradeModes == null) {
            return
        }

        val otaModes = mDeviceBean.otaUpgradeModes
        if (otaModes.isEmpty()) {
            return
        }
        val menuBean = IMenuBean(
            mContext.getString(R.string.check_firmware_update),
            mContext.getString(R.string.firmware_no_update_title), "1",
            R.id.action_check_update.toString(), order, PanelMoreConfigTag.TAG_OTA, false
        )
        menuBeanList.add(menuBean)
    }

    /**
     * Requires admin, bit 0x1000 of devAttribute and the open_device_network pack flag, which
     * defaults to true when not configured. Unlike most builders it publishes the list at once.
     */
    open fun isSupportDeviceInfo(menuBeanList: ArrayList<IMenuBean>, deviceBean: DeviceBean, order: Float) {
        if (!isAdmin) return
        if ((deviceBean.devAttribute and 0x1000) == 0L) {
            return
        }
        if (PackConfig.getBoolean("open_device_network",true)) {
            val devInfoBean = IMenuBean(
                mContext.getString(R.string.ty_net_pool_set_device_net), "1",
                R.id.action_device_net_info.toString(), order, PanelMoreConfigTag.TAG_DEVICE_NET_INFO
            )
            menuBeanList.add(devInfoBean)
            handleDataList(menuBeanList)
        }
    }

    /**
     * Not open. A non-ZigBee device that supports groups gets the row directly. A ZigBee
     * sub-device needs its mesh gateway bean to exist with cadv at or above VERSION_1_0_2: cadv
     * "1.0.1" compares below and adds nothing, while "1.0.2" or "1.1.0" adds the row.
     */
    fun getCreateGroup(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        if (!isAdmin) return
        if (mDeviceBean.isSupportGroup) {
            if (isSharedDevice(mDeviceBean)) {
                return
            }
            if (!mDeviceBean.isZigBeeSubDev) {
                val menuBean = IMenuBean(
                    mContext.getString(R.string.group_create), "1",
                    R.id.action_add_group.toString(),
                    order, PanelMoreConfigTag.TAG_GROUP_CREATE
                )
                menuBeanList.add(menuBean)
            } else {
                // A ZigBee sub-device without a meshId cannot be checked, so no row is added.
                val meshId = mDeviceBean.meshId ?: return
                val meshBean = TuyaHomeSdk.getDataInstance().getDeviceBean(meshId)
                meshBean?.let {
                    if (TuyaUtil.compareVersion(it.cadv, VERSION_1_0_2) >= 0) {

                        val menuBean = IMenuBean(
                            mContext.getString(R.string.group_create), "1",
                            R.id.action_add_group.toString(),
                            order, PanelMoreConfigTag.TAG_GROUP_CREATE
                        )
                        menuBeanList.add(menuBean)
                    }
                }
            }
        }
    }

    open fun getMultiControl(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        if (!isAdmin) return
        if (isSharedDevice(mDeviceBean)) {
            return
        }
        if ((mDeviceBean.attribute and 0x0100000000) != 0L) {
            val menuBean = IMenuBean(
                mContext.getString(R.string.ty_device_bind_multi_control_link),
                "1", R.id.action_mutil_switch_link.toString(), order, PanelMoreConfigTag.TAG_MULTI_CONTROL
            )
            menuBeanList.add(menuBean)
        }
    }

    /**
     * Reads from the SDK's local data cache; returns null for an unknown id.
     */
    open fun getDeviceInfo(devId: String): DeviceBean? {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
    }

    open fun getDevShare(menuBeanList: MutableList<IMenuBean>, mDeviceBean: DeviceBean, order: Float) {
        if (!isAdmin) return
        if (isSharedDevice(mDeviceBean)) {
            return
        }
        val menuBean = IMenuBean(
            mContext.getString(R.string.menu_title_share), "1",
            R.id.action_share.toString(), order, PanelMoreConfigTag.TAG_SHARE
        )
        menuBeanList.add(menuBean)
    }

    open fun getDevSync(menuBeanList: MutableList<IMenuBean>, bean: DeviceBean?, order: Float) {

        if (bean != null && (bean.attribute and 0x1000000000) != 0L) {
            menuBeanList.add(
                IMenuBean(
                    mContext.getString(R.string.ty_sync_control_item),
                    "1", R.id.action_sync_control.toString(), order, PanelMoreConfigTag.TAG_SYNC_CONTROL
                )
            )
        }

    }

    open fun onDestroy() {
        mPanelMoreApiModel?.onDestroy()
    }

    /**
     * Group ids are numeric. A device id such as "abc" fails toLong, is logged as not a group and
     * returns null. The inner catch handles exceptions from parsing or lookup, and the outer catch
     * turns any other Throwable into null.
     */
    open fun getGroupInfo(devId: String): GroupBean? {
        return try {
            val id: Long
            try {
                id = devId.toLong()
                TuyaHomeSdk.getDataInstance().getGroupBean(id)
            } catch (e: Exception) {
                L.d(TAG, "not a group")
                return null
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Depends on the is_scene_support resource flag. BLE mesh, 433, ZigBee and infrared WiFi
     * devices never get the scene row.
     */
    open fun getSceneSupport(
        menuBeanList: MutableList<IMenuBean>,
        mDeviceBean: DeviceBean,
        order: Float
    ) {
        if (mContext.resources.getBoolean(R.bool.is_scene_support)) {
            if (mDeviceBean.isBleMeshWifi || mDeviceBean.is433Wifi || mDeviceBean.isZigBeeWifi || mDeviceBean.isInfraredWifi) {
                return
            }
            val menuBean = IMenuBean(
                mContext.getString(R.string.ty_scene_and_automation),
                "1",
                R.id.action_smart_and_auto.toString(),
                order, PanelMoreConfigTag.TAG_SCENE_AUTO
            )
            menuBeanList.add(menuBean)
        }

    }

    /**
     * Unlike the other section headings, this one uses order itself rather than order - 0.1, so
     * its position relative to the next row depends on the order that row is given.
     */
    open fun getSectionOther(menuBeanList: MutableList<IMenuBean>, order: Float) {
        val title = mContext.getString(R.string.ty_device_detail_section_other)
        addSubHeadingItem(menuBeanList, title, order, PanelMoreConfigTag.TAG_OTHER_SECTION)
    }

    open fun getFeedBack(menuBeanList: MutableList<IMenuBean>, order: Float) {
        val menuBean = IMenuBean(
            mContext.getString(R.string.help_and_feedback),
            "1", R.id.action_feedback.toString(), order, PanelMoreConfigTag.TAG_FEEDBACK
        )
        menuBeanList.add(menuBean)
    }

    /**
     * A shared device gets a remove-share row; otherwise only an admin gets the remove-device row,
     * so a non-admin member of the home gets no removal row.
     */
    open fun getRemoveItem(
        menuBeanList: MutableList<IMenuBean>,
        mDeviceBean: DeviceBean,
        order: Float
    ) {
        if (isSharedDevice(mDeviceBean)) {
            val menuBean = IMenuBean(
                mContext.getString(R.string.ty_share_delete), "1",
                R.id.action_unconnect.toString(), order, PanelMoreConfigTag.TAG_REMOVE,
                RemoveEnum.REMOVE_SHARE
            )
            menuBeanList.add(menuBean)
        } else if (isAdmin) {
            val menuBean = IMenuBean(
                mContext.getString(R.string.cancel_connect), "1",
                R.id.action_unconnect.toString(), order, PanelMoreConfigTag.TAG_REMOVE,
                RemoveEnum.REMOVE_DEVICE
            )
            menuBeanList.add(menuBean)
        }
    }

    /**
     * Title, order and target url all come from the config bean, so its order decides where the
     * web row lands after sorting.
     */
    open fun gotoWeb(menuBeanList: MutableList<IMenuBean>, panelMoreConfigBean: PanelMoreConfigBean) {
        val menuBean = IMenuBean(
            panelMoreConfigBean.title, "1", R.id.action_goto_web.toString(),
            panelMoreConfigBean.order, PanelMoreConfigTag.TAG_H5, panelMoreConfigBean.url
        )
        menuBeanList.add(menuBean)
    }

    /**
     * Only groups of type 0, and only for admins of groups that are not shared. The title is read
     * through the application context rather than mContext.
     */
    open fun getGroupShare(menuBeanList: MutableList<IMenuBean>, groupBean: GroupBean, order: Float) {
        if (!isAdmin || isSharedDevice(groupBean)) {
            return
        }
        if (groupBean.type == 0) {
            val menuBean = IMenuBean(
                TuyaSdk.getApplication().getString(R.string.ty_panel_share_group), "1",
                R.id.action_share.toString(), order, PanelMoreConfigTag.TAG_SHARE
            )
            menuBeanList.add(menuBean)
        }
    }

    /**
     * Group counterpart of the device removal row: shared groups get remove-share, admin-owned
     * groups get dismiss, and other users get nothing.
     */
    open fun getRemoveItem(
        menuBeanList: ArrayList<IMenuBean>,
        mGroupBean: GroupBean,
        order: Float
    ) {
        if (isSharedDevice(mGroupBean)) {
            val menuBean = IMenuBean(
                mContext.getString(R.string.ty_share_delete), "1",
                R.id.action_unconnect.toString(), order, PanelMoreConfigTag.TAG_REMOVE, RemoveEnum.REMOVE_SHARE
            )
            menuBeanList.add(menuBean)
        } else if (isAdmin) {
            val menuBean = IMenuBean(
                mContext.getString(R.string.group_dismiss),
                "1", R.id.action_unconnect.toString(),
                order, PanelMoreConfigTag.TAG_REMOVE, RemoveEnum.REMOVE_GROUP
            )
            menuBeanList.add(menuBean)
        }
    }

    /**
     * The subtitle is the member count, which is 0 when deviceBeans is null.
     */
    open fun getGroupDeviceManage(menuBeanList: MutableList<IMenuBean>, groupBean: GroupBean, order: Float) {
        if (!isAdmin) return
        if (isSharedDevice(groupBean)) return
        var count = 0
        groupBean.deviceBeans?.let {
            count = it.size
        }

        val menuBean = IMenuBean(
            mContext.getString(R.string.group_edit_devices),
            count.toString() + "", "1", R.id.action_edit_group.toString(),
            order, PanelMoreConfigTag.TAG_MODIFY_GROUP_DEV
        )
        menuBeanList.add(menuBean)
    }

    /**
     * The group version checks only the resource flag, with no device-type exclusions.
     */
    open fun getGroupSceneAuto(menuBeanList: MutableList<IMenuBean>, order: Float) {
        if (mContext.resources.getBoolean(R.bool.is_scene_support)) {
            val menuBean = IMenuBean(
                mContext.getString(R.string.ty_scene_and_automation), "1",
                R.id.action_smart_and_auto.toString(), order, PanelMoreConfigTag.TAG_SCENE_AUTO
            )
            menuBeanList.add(menuBean)
        }
    }

    /**
     * Queries migration support for mDevId, not for a device passed in. A true result appends the
     * row and republishes; false or an error changes nothing.
     */
    open fun isSupportMigration(menuBeanList: ArrayList<IMenuBean>, order: Float) {
        mPanelMoreApiModel?.let {
            it.checkSupportMigration(mDevId, object : ITuyaResultCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    if (!result) return
                    val menuBean = IMenuBean(
                        mContext.getString(R.string.ty_migration_toolbar_title),
                        "1",
                        R.id.action_migration.toString(), order, PanelMoreConfigTag.TAG_SUB_DEVICE_MIGRATE
                    )
                    menuBeanList.add(menuBean)
                    handleDataList(menuBeanList)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                }
            })
        }
    }

    /**
     * Removes with the iterator so that deleting while looping does not throw
     * ConcurrentModificationException. It drops both the control rows and their section rows, but
     * does not republish.
     */
    fun removeThirdControlData() {
        val arrayIterator = mMenuList.iterator()
        while (arrayIterator.hasNext()) {
            val bean = arrayIterator.next()
            if (bean.tag.equals(PanelMoreConfigTag.TAG_THIRD_CONTROL) ||
                bean.tag.equals(PanelMoreConfigTag.TAG_THIRD_CONTROL_SECTION)
            ) {
                arrayIterator.remove()
            }
        }
    }

    /**
     * Must run before getControlShow, getOfflineItemStatus or isSupportMigration, which read
     * mDevId.
     */
    override fun setBaseData(devId: String, panelName: String?, position: String?) {
        this.position = position
        mPanelName = panelName
        mDevId = devId
    }

    /**
     * False adds nothing. True adds a heading at order - 0.1 and a switch row at order, both
     * tagged TAG_OFFLINE_REMIND, then queries the current switch state.
     */
    fun updateOfflineItem(menuBeanList: MutableList<IMenuBean>, needOffline: Boolean, order: Float) {
        if (!needOffline) {
            return
        }
        var titleOfflineRemind = mContext.getString(R.string.ty_activator_dev_off_line_warn)
        this@BasePanelMoreSource.addSubHeadingItem(
            menuBeanList,
            titleOfflineRemind, order - 0.1f, PanelMoreConfigTag.TAG_OFFLINE_REMIND
        )
        titleOfflineRemind = mContext.getString(R.string.ty_activator_off_line_warn)
        val menuBean = IMenuBean(
            titleOfflineRemind, "1", "",
            order, PanelMoreConfigTag.TAG_OFFLINE_REMIND, true
        )
        menuBeanList.add(menuBean)
        getOfflineItemStatus()
    }

    /**
     * Applies to mMenuList in place. True marks each offline row's data as true and refreshes the
     * status for rows whose order is not the section constant. False removes every offline row,
     * heading included, and republishes after each removal.
     */
    fun updateOfflineItem(needOffline: Boolean) {
        val iterator = mMenuList.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            val tag = bean.tag
            if (tag.equals(PanelMoreConfigTag.TAG_OFFLINE_REMIND)) {
                if (needOffline) {
                    bean.data = true
                    if (bean.order != PanelMoreConfigTag.TYPE_DEVICE_OFFLINE_REMIND_SECTION) {
                        getOfflineItemStatus()
                    }
                } else {
                    iterator.remove()
                    callbackData(DataTransferUtil.menu2IUIItemBean(mMenuList))
                }
            }
        }
    }

    /**
     * Receives the display items converted from the menu on every publish, including the
     * republishes from asynchronous callbacks.
     */
    abstract fun callbackData(dataList: List<IUIItemBean>)

    /**
     * Sorts before storing and publishing, so the display always follows order. The list is stored
     * by reference, so later in-place updates through mMenuList change this same list.
     */
    open fun handleDataList(menuBeanList: ArrayList<IMenuBean>) {
        sortMenu(menuBeanList)
        mMenuList = menuBeanList
        callbackData(DataTransferUtil.menu2IUIItemBean(menuBeanList))
    }

    open fun sortMenu(mMenuBeanList: ArrayList<IMenuBean>) {
        //直接使用order排序
        if (mMenuBeanList.size > 1) {
            // Kotlin's sortBy is stable, so rows with equal order keep the order in which they
            // were added.
            mMenuBeanList.sortBy { it.order }
        }
    }
}
