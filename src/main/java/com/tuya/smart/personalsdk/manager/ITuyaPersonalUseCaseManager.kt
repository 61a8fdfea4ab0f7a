/*
 * Exposes one use-case object for each personal page (settings, about, account, my page and
 * safety), so callers reach each page's logic through a single manager.
 */
package com.tuya.smart.personalsdk.manager

import com.tuya.smart.personalsdk.usecase.ITuyaAboutUseCase
import com.tuya.smart.personalsdk.usecase.ITuyaAccountUseCase
import com.tuya.smart.personalsdk.usecase.ITuyaMyPageUseCase
import com.tuya.smart.personalsdk.usecase.ITuyaSafetyUseCase
import com.tuya.smart.personalsdk.usecase.ITuyaSettingUseCase

interface ITuyaPersonalUseCaseManager {

  val settingPageUseCase: ITuyaSettingUseCase

  val aboutPageUseCase: ITuyaAboutUseCase

  val accountPageUseCase: ITuyaAccountUseCase

  val myPageUseCase: ITuyaMyPageUseCase

  val safePageUseCase: ITuyaSafetyUseCase
}
