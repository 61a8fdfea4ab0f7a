/*
 * Handles taps on "my" page menu entries and supplies their list from MyPageRepositoryImpl.
 * executeMenuBean first diverts temporary users away from help and more-service entries, using the
 * login service looked up through MicroContext. It then logs the bean's event, clears its red dot,
 * resolves the target URI and routes to it.
 */
package com.tuya.smart.personal.data

import android.content.Context
import android.text.TextUtils
import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.loginapi.LoginUserService
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.personal.RouterConstants
import com.tuya.smart.personal.utils.StatUtils
import com.tuya.smart.personalsdk.usecase.ITuyaMyPageUseCase
import com.tuyasmart.stencil.bean.MenuBean
import unnamed.EventStatHelper

class TuyaDefaultMyUseCase(context: Context): ITuyaMyPageUseCase  {

    private val mContext: Context = context
    val myPageRepository: IMyPageRepository = MyPageRepositoryImpl()

    private fun gotoCompleteUserInfoViewController() {
        val logtemporyUserService = MicroContext.getServiceManager().findServiceByInterface(LoginUserService::class.java.name) as LoginUserService?
        logtemporyUserService?.gotoCompleteUserInfoViewController(mContext)
    }

    /**
     * Reports false when no LoginUserService is registered, so such entries then open normally.
     */
    private fun isTemporaryUser(): Boolean {
        val logtemporyUserService = MicroContext.getServiceManager().findServiceByInterface(LoginUserService::class.java.name) as LoginUserService?
        return logtemporyUserService?.let { service -> service.isTemporaryUser } ?: false
    }

    /**
     * A bean with an empty tag does nothing at all, because every step sits inside the tag check.
     */
    override fun executeMenuBean(menu: MenuBean) {
        if(!TextUtils.isEmpty(menu.tag)) {
            when(menu.tag) {
                "help","moreService" -> {
                    if(isTemporaryUser()) {
                        gotoCompleteUserInfoViewController()
                        return
                    }
                }
            }


            var event = menu.eventName
            if (!TextUtils.isEmpty(event)) {
                // Names starting with "event_", such as event_profile_phone, go to
                // EventStatHelper; every other non-empty name goes to StatUtils.
                if (event.startsWith("event_")) {
                    EventStatHelper.event(mContext, event)
                } else {
                    StatUtils.event(event)
                }
            }

            if(menu.isNeedShowRedDot) {
                menu.isNeedShowRedDot = false
            }

            var uri = menu.uri
            val icon = menu.icon
            if (!TextUtils.isEmpty(icon)) {
                when(icon) {
                    "personal_me_verify" -> {
                        // Requires a logged-in user, otherwise this throws NullPointerException
                        // before routing. The bean's own URI is replaced by the bind or change
                        // cellphone route, depending on whether a mobile number is stored.
                        val userBean = TuyaHomeSdk.getUserInstance().user ?: throw NullPointerException()
                        uri = if (TextUtils.isEmpty(userBean.mobile)) {
                            RouterConstants.getUri("bind_cellphone")
                        } else {
                            RouterConstants.getUri("bind_cellphone_change")
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(uri)) {
                UrlRouter.execute(mContext, uri)
            }
        }
    }

    override fun getMenuList(): ArrayList<MenuBean> {
        return myPageRepository.getMenuList()
    }

}
