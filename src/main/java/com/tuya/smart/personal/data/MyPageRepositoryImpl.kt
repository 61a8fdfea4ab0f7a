/*
 * Builds the "my" page menu. It picks a local or remote data source once at construction and
 * converts that source's entries to MenuBeans. As the MenuUtils ChangeToMenuBeans hook, it also
 * sets converted beans' event names and red dots from their source IMenuBean and from stored
 * flags.
 */
package com.tuya.smart.personal.data

import android.text.TextUtils
import com.tuya.smart.android.base.utils.PreferencesUtil
import com.tuya.smart.personal.base.utils.MenuUtils
import com.tuya.smart.personal.data.source.BaseMyPageDataSource
import com.tuya.smart.personal.data.source.MyPageLocalDataSource
import com.tuya.smart.personal.data.source.MyPageRemoteDataSource
import com.tuya.smart.personal.utils.PersonalMenuJsonFileParser
import com.tuyasmart.stencil.bean.IMenuBean
import com.tuyasmart.stencil.bean.MenuBean
import unnamed.PreferenceStorage

class MyPageRepositoryImpl : IMyPageRepository,MenuUtils.ChangeToMenuBeans{

    var myPageDataSource: BaseMyPageDataSource

    init {
        // Unlike the account repository, an empty parse result here counts as missing, so both
        // null and empty pick the local source.
        myPageDataSource = if (PersonalMenuJsonFileParser.readJsonFileAndParse("configList.json", "my").isNullOrEmpty()) {
            MyPageLocalDataSource()
        } else {
            MyPageRemoteDataSource()
        }
    }

    override fun getMenuList(): ArrayList<MenuBean> {
        return if(myPageDataSource is MyPageLocalDataSource) {
            // Passing this repository lets MenuUtils call change while converting; the local
            // source uses the personal-bean converter, any other source uses the IMenuBean one.
            MenuUtils.IPersonalMenuBeansChangeToMenuBeans((myPageDataSource as MyPageLocalDataSource).getPageMenuList(),this) as ArrayList<MenuBean>
        }else {
            MenuUtils.IMenuBeansChangeToMenuBeans(myPageDataSource.getPageMenuList(),this) as ArrayList<MenuBean>
        }
    }

    /**
     * Checks run in order and later matches overwrite earlier ones, so a "personal_me_verify" icon
     * bean whose click is "setting" ends with the setting event id, not event_profile_phone.
     */
    override fun change(menuBean: MenuBean, iMenuBean: IMenuBean) {
        if ("personal_me_verify" == iMenuBean.icon) {
            menuBean.eventName = "event_profile_phone"
        }
        if(iMenuBean.click != null) {
            when(iMenuBean.click) {
                "setting" -> menuBean.eventName = "4Hvstmb44rDapaK1nprXT"
                "message" -> menuBean.eventName = "4OvyEdiLK9KUNq1AQiHZM"
                "help_center" -> menuBean.eventName = "3d3afeb5377d0eb737f1bbb164f76ec4"
                "family" -> menuBean.eventName = "12CcnbbvnPSaJjkkhgLba"
                "scan" -> menuBean.eventName = "5f41264617d4e0abbe955c91be405b15"
                "more_service" -> {
                    menuBean.eventName = "4VzodLLDpFRLVXFuMflAJ"
                    menuBean.eventName = "4Hvstmb44rDapaK1nprXT"
                }
            }
        }
        if ("personal_icon_big_message" == iMenuBean.icon) {
            menuBean.isNeedShowRedDot = PreferenceStorage.getBoolean("message_has_new")
        }
        // A "taste" tag sets the experience event, overriding any event set by the click mapping
        // above.
        if (!TextUtils.isEmpty(iMenuBean.tag) && "taste" == iMenuBean.tag) {
            when(iMenuBean.tag) {
                "taste" -> menuBean.eventName = "event_experience_in_person_center"
                "scan" -> menuBean.eventName = "event_scan_enter"
            }
        }
        if ("message" == iMenuBean.tag) {
            // The dot shows if any of the three message flags is set, e.g. alarm false, family
            // true, notification false gives true; missing keys count as false.
            menuBean.isNeedShowRedDot = PreferencesUtil.getBoolean("message_alarm_has_new", false) || PreferencesUtil.getBoolean("message_family_has_new", false) || PreferencesUtil.getBoolean("message_notification_has_new", false)
        }
        if ("personal_icon_big_help_center" == iMenuBean.icon) {
            menuBean.isNeedShowRedDot = PreferencesUtil.getBoolean("message_feedback_new", false)
        }
    }
}
