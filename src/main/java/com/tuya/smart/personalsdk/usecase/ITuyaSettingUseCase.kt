/*
 * Declares settings operations: reading cache size as a String, clearing cache, logging out and
 * refreshing user info through callbacks, plus building and dispatching a MenuBean list.
 */
package com.tuya.smart.personalsdk.usecase

import com.tuya.smart.android.user.api.ILogoutCallback
import com.tuya.smart.sdk.api.IResultCallback
import com.tuyasmart.stencil.bean.MenuBean

import java.util.ArrayList

interface ITuyaSettingUseCase {
    fun getCacheSize(): String?
    fun clearCache()
    fun exitLogin(callback: ILogoutCallback?)
    fun updateUserInfo(callback: IResultCallback?)
    fun getSettingMenuLit(): ArrayList<MenuBean?>?
    fun executeMenuBean(menuBean: MenuBean)
}
