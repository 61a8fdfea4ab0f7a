/*
 * Declares about-screen operations: building a MenuBean list from a Context and three Boolean
 * flags, dispatching an entry, checking updates through IUpdateCallBack, uploading logs and
 * opening a market.
 */
package com.tuya.smart.personalsdk.usecase

import android.content.Context

import com.tuya.smart.personalsdk.callback.IUpdateCallBack
import com.tuyasmart.stencil.bean.MenuBean

import java.util.ArrayList

interface ITuyaAboutUseCase {
    fun destroyUpdate()
    fun doUploadLog()
    fun goToMarket(context: Context?): Boolean
    fun getAboutMenuLit(context: Context?, isShowUpdate: Boolean, isShowUpload: Boolean, isShowMarket: Boolean): ArrayList<MenuBean?>?
    fun executeMenuBean(menuBean: MenuBean?)
    fun checkUpdate(callBack: IUpdateCallBack?)
}
