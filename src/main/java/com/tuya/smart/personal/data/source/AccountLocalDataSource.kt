/*
 * Builds the personal-center account menu from local state rather than a config file, reusing the
 * row builders and the time-zone list inherited from BaseAccountDataSource. getDefaultMenuBeans
 * stacks three groups in order: a header with a spacer, avatar and nickname, then the security row
 * from the base class, then temperature unit and time zone. Each group becomes one inner list of
 * the nested menu list.
 */
package com.tuya.smart.personal.data.source

import android.text.TextUtils
import com.tuya.smart.api.MicroContext
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.personal.R
import com.tuya.smart.sdk.TuyaSdk
import com.tuyasmart.stencil.bean.IMenuBean
import unnamed.TempUnitStore

class AccountLocalDataSource : BaseAccountDataSource() {
    /**
     * Delegates to BaseAccountDataSource, whose implementation returns null, so this source
     * supplies no menu through this method.
     */
    override fun getAccountMenuList(): List<List<IMenuBean?>?>? {
        return super.getAccountMenuList()
    }

    private fun getDefaultMenuBeans(): List<List<IMenuBean>> {
        val menuList = mutableListOf<List<IMenuBean>>()
        //head and nickName
        menuList.add(headAndNickName())
        //account and safety
        menuList.add(accountAndSafety())
        //place and celsius
        menuList.add(placeAndCelsius())
        return menuList
    }

    private fun headAndNickName(): ArrayList<IMenuBean> {
        val metaMenuItems = ArrayList<IMenuBean>()

        //顶部空白view
        val line = IMenuBean()
        // A spacer row whose titleSize carries the gap height, as in
        // AccountRemoteDataSource.getEmptyMenuBean, fixed here at 16.
        line.tag = "empty"
        line.titleSize = 16
        metaMenuItems.add(line)

        val logoItem = IMenuBean()
        logoItem.click = "avatar"
        logoItem.tag = "avatar"
        logoItem.itemContentDesc = MicroContext.getApplication()
            .getString(R.string.auto_test_user_info)
        metaMenuItems.add(logoItem)

        var nick: String? = getNickName()
        // getNickName returns an empty string when there is no user and may return null; both fall
        // back to the prompt text.
        if (TextUtils.isEmpty(nick)) {
            nick = MicroContext.getApplication().getString(R.string.click_set_neekname)
        }
        val nickNameItem = IMenuBean(R.string.ty_add_share_nickname, nick, "", "nick")
        nickNameItem.itemContentDesc = MicroContext.getApplication()
            .getString(R.string.auto_test_center_nickname)
        metaMenuItems.add(nickNameItem)
        return metaMenuItems

    }

    private fun placeAndCelsius(): ArrayList<IMenuBean> {
        val secondPart = ArrayList<IMenuBean>()
        var timeZoneId: String = ""
        // Without a logged-in user the id stays empty, so the lookup below matches only a
        // time-zone entry whose id is also empty.
        if (TuyaHomeSdk.getUserInstance().user != null) {
            timeZoneId = TuyaHomeSdk.getUserInstance().user!!.timezoneId
        }
        val plugItem =
            IMenuBean(R.string.temperature_unit, TempUnitStore.getTempUnitSign(), "", "unit")
        plugItem.itemContentDesc = MicroContext.getApplication()
            .getString(R.string.auto_test_center_temp)
        secondPart.add(plugItem)
        var display = ""
        // Takes the display text of the first entry whose id equals the user's; list is the
        // inherited time-zone list filled by the request sent in the base constructor.
        for (bean in list!!) {
            if (bean.timezoneId == timeZoneId) {
                display = bean.display
                break
            }
        }
        var zoneItem: IMenuBean? = null
        // No match, for example before the time-zone request has succeeded, shows the not-set
        // text.
        if (TextUtils.isEmpty(display)) {
            zoneItem = IMenuBean(
                R.string.ty_personalcenter_time_zone,
                TuyaSdk.getApplication().getString(R.string.ty_gesture_not_set), "", "timeZone"
            )
            zoneItem.itemContentDesc = MicroContext.getApplication()
                .getString(R.string.auto_test_center_timezone)
        } else {
            zoneItem = IMenuBean(R.string.ty_personalcenter_time_zone, display, "", "timeZone")
            zoneItem.itemContentDesc = MicroContext.getApplication()
                .getString(R.string.auto_test_center_timezone)
        }
        secondPart.add(zoneItem)
        return secondPart
    }
}
