/*
 * Serves account screen requests. Menu lists come from an AccountRepositoryImpl created with the
 * use case, and the temperature sign comes from TempUnitHelper. Nickname, temperature-unit and
 * avatar changes go to the Tuya user SDK through wrappers that adapt or null-guard the caller's
 * callback.
 */
package com.tuya.smart.personal.data

import android.content.Context
import com.tuya.smart.android.network.http.pin.CertPinRefresher
import com.tuya.smart.android.user.api.IBooleanCallback
import com.tuya.smart.android.user.api.IReNickNameCallback
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.personalsdk.usecase.ITuyaAccountUseCase
import com.tuya.smart.sdk.enums.TempUnitEnum
import com.tuyasmart.stencil.bean.MenuBean
import unnamed.TempUnitHelper
import java.io.File

class TuyaDefaultAccountUseCase(context: Context): ITuyaAccountUseCase {

    var mContext: Context = context
    /**
     * Built once per use case, so the local-or-remote source choice is fixed for its lifetime.
     */
    var accountrepository: IAccountRepository = AccountRepositoryImpl()

    override fun getAccountMenuList(): ArrayList<MenuBean> {
        return accountrepository.getMenuList()
    }

    override fun getTempUnit(): String {
        return TempUnitHelper.getTempUnitSign()
    }

    override fun reNickName(aliasName: String?, callback: IReNickNameCallback?) {
        TuyaHomeSdk.getUserInstance().reRickName(aliasName, ReNickNameCallbackWrapper(callback))
    }

    /**
     * The wrapper is needed because the SDK takes IResultCallback while callers pass
     * CertPinRefresher.IResultCallback.
     */
    override fun setTempUnit(tempUnitEnum: TempUnitEnum?, callback: CertPinRefresher.IResultCallback?) {
        TuyaHomeSdk.getUserInstance().setTempUnit(tempUnitEnum, SetTempUnitCallbackWrapper(callback))
    }

    override fun uploadUserAvatar(file: File?, callback: IBooleanCallback?) {
        TuyaHomeSdk.getUserInstance().uploadUserAvatar(file, UploadUserAvatarCallbackWrapper(callback))
    }

    override fun executeMenuBean(menu: MenuBean?) {

    }

}
