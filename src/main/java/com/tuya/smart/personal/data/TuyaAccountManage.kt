/*
 * Returns a new default use case on every call, so each builds its own repository and re-reads the
 * config that chooses its data source.
 */
package com.tuya.smart.personal.data

import android.content.Context
import com.tuya.smart.personalsdk.usecase.ITuyaAccountUseCase
import com.tuya.smart.personalsdk.usecase.ITuyaMyPageUseCase

object TuyaAccountManage {

    fun getAccountUseCase(context: Context): ITuyaAccountUseCase {
        return TuyaDefaultAccountUseCase(context)
    }

    fun getMyPageUseCase(context: Context): ITuyaMyPageUseCase {
        return TuyaDefaultMyUseCase(context)
    }

}
