/*
 * Declares account operations that report through callbacks: avatar upload from a File,
 * temperature unit change and nickname change. It also declares an account MenuBean list and
 * dispatch of a selected entry, while getTempUnit returns its value directly.
 */
package com.tuya.smart.personalsdk.usecase

import com.tuya.smart.android.network.http.pin.CertPinRefresher
import com.tuya.smart.android.user.api.IBooleanCallback
import com.tuya.smart.android.user.api.IReNickNameCallback
import com.tuya.smart.sdk.enums.TempUnitEnum
import com.tuyasmart.stencil.bean.MenuBean

import java.io.File
import java.util.ArrayList

interface ITuyaAccountUseCase {
    fun uploadUserAvatar(file: File?, callback: IBooleanCallback?)
    fun getTempUnit(): String?
    fun setTempUnit(value: TempUnitEnum?, callback: CertPinRefresher.IResultCallback?)
    fun reNickName(name: String?, callback: IReNickNameCallback?)
    fun getAccountMenuList(): ArrayList<MenuBean?>?
    fun executeMenuBean(menuBean: MenuBean)
}
