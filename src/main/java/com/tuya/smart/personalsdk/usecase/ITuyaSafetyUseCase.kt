/*
 * Declares safety-screen operations: changing a login setting with an Int switch through a
 * Business.ResultListener, looking up regions for a country code, and building and dispatching a
 * MenuBean list.
 */
package com.tuya.smart.personalsdk.usecase

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.user.api.IGetRegionCallback
import com.tuyasmart.stencil.bean.MenuBean

import java.util.ArrayList

interface ITuyaSafetyUseCase {
    fun mDoubleLoginSetting(listener: Business.ResultListener<Boolean?>?, switch: Int?)
    fun getSafeMenuLit(): ArrayList<MenuBean?>?
    fun getRegionListWithCountryCode(countryCode: String?, callback: IGetRegionCallback?)
    fun executeMenuBean(menuBean: MenuBean)
}
