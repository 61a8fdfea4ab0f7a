/*
 * Provides the shared row builders for the account menu and a time-zone list fetched once per
 * instance. Construction sends the time-zone request, and a successful response replaces list,
 * which accountAndPlace later searches for the user's zone. Each builder returns a fresh
 * single-row list, and the subclasses arrange those lists into the final menu.
 */
package com.tuya.smart.personal.data.source

import android.text.TextUtils
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.api.MicroContext
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.personal.R
import com.tuya.smart.personal.base.bean.TimezoneeBean
import com.tuya.smart.personal.base.business.TimeZoneBusiness
import com.tuya.smart.sdk.TuyaSdk
import com.tuyasmart.stencil.bean.IMenuBean
import unnamed.TempUnitStore

open class BaseAccountDataSource : IAccountDataSource {
    /**
     * Declared above init so it is constructed before the request is sent.
     */
    private val mTimeZoneBusiness = TimeZoneBusiness()

    /**
     * Starts empty so lookups made before a response find no match. It is declared before init so
     * that a result delivered during construction is not overwritten by this initializer.
     */
    var list: List<TimezoneeBean>? = ArrayList()

    init {
        //获得时区信息
        mTimeZoneBusiness.requestTimeZone(object :
            Business.ResultListener<ArrayList<TimezoneeBean>>() {
            // On failure list keeps its current contents, so the time-zone row shows the not-set
            // text.
            override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: ArrayList<TimezoneeBean>?,
                apiName: String?
            ) {
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: ArrayList<TimezoneeBean>?,
                apiName: String?
            ) {
                list = bizResult
            }

        })
    }

    /**
     * Returns null here; AccountRemoteDataSource overrides it to read the config file.
     */
    open override fun getAccountMenuList(): List<List<IMenuBean?>?>? {
        return null
    }

    /**
     * Matches the logged-in user's timezoneId against list and shows the first match's display
     * text. It shows the not-set text when nothing matches, which includes the case where no user
     * is logged in and no entry has an empty id.
     */
    fun accountAndPlace(): ArrayList<IMenuBean> {
        val metaMenuItems = ArrayList<IMenuBean>()
        var timeZoneId: String = ""
        if (TuyaHomeSdk.getUserInstance().user != null) {
            timeZoneId = TuyaHomeSdk.getUserInstance().user!!.timezoneId
        }
        var zoneItem: IMenuBean? = null
        var display = ""
        for (bean in list!!) {
            if (bean.timezoneId == timeZoneId) {
                display = bean.display
                break
            }
        }
        if (TextUtils.isEmpty(display)) {
            zoneItem = IMenuBean(
                R.string.ty_personalcenter_time_zone,
                TuyaSdk.getApplication().getString(R.string.ty_gesture_not_set), "", "timeZone"
            )
            zoneItem.setItemContentDesc(
                MicroContext.getApplication().getString(R.string.auto_test_center_timezone)
            )
        } else {
            zoneItem = IMenuBean(R.string.ty_personalcenter_time_zone, display, "", "timeZone")
            zoneItem.setItemContentDesc(
                MicroContext.getApplication().getString(R.string.auto_test_center_timezone)
            )
        }
        metaMenuItems.add(zoneItem)
        return metaMenuItems
    }

    fun accountAndCelsius(): ArrayList<IMenuBean> {
        val metaMenuItems = ArrayList<IMenuBean>()
        val plugItem =
            IMenuBean(R.string.temperature_unit, TempUnitStore.getTempUnitSign(), "", "unit")
        plugItem.itemContentDesc = MicroContext.getApplication()
            .getString(R.string.auto_test_center_temp)
        metaMenuItems.add(plugItem)
        return metaMenuItems
    }

    fun accountAndSafety(): ArrayList<IMenuBean> {
        val metaMenuItems = ArrayList<IMenuBean>()
        // Unlike the other rows, this one is built from a resolved string rather than a resource
        // id. Its tag is set to security separately, which is the type the remote config
        // dispatches on for this row.
        var safety = IMenuBean(
            MicroContext.getApplication().getString(R.string.account_security),
            "",
            "1",
            "account_and_safety"
        )
        safety.tag = "security"
        safety.itemContentDesc = MicroContext.getApplication()
            .getString(R.string.auto_test_center_account)
        metaMenuItems.add(safety)
        return metaMenuItems
    }

    fun getHeadMenu(): ArrayList<IMenuBean> {
        val metaMenuItems = ArrayList<IMenuBean>()
        val logoItem = IMenuBean()
        logoItem.click = "avatar"
        logoItem.tag = "avatar"
        logoItem.itemContentDesc =
            MicroContext.getApplication().getString(R.string.auto_test_user_info)
        metaMenuItems.add(logoItem)
        return metaMenuItems
    }

    /**
     * Returns an empty string when no user is logged in and otherwise the stored nickname, which
     * may be null; callers test both cases with TextUtils.isEmpty.
     */
    fun getNickName(): String? {
        val user = TuyaHomeSdk.getUserInstance().user ?: return ""
        return user.nickName
    }

    fun nickNameAndPhone(): ArrayList<IMenuBean> {
        val metaMenuItems = ArrayList<IMenuBean>()
        val nickName = getNickName()
        var nick: String? = nickName
        if (TextUtils.isEmpty(nick)) {
            nick = MicroContext.getApplication().getString(R.string.click_set_neekname)
        }
        val nickNameItem = IMenuBean(R.string.ty_add_share_nickname, nick, "", "nick")
        nickNameItem.itemContentDesc = MicroContext.getApplication()
            .getString(R.string.auto_test_center_nickname)
        metaMenuItems.add(nickNameItem)
        return metaMenuItems
    }


}
