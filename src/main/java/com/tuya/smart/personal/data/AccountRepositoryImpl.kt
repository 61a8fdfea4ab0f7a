/*
 * Picks where account menu entries come from when the repository is built, and turns them into
 * MenuBean lists on request. The source is chosen once in init and kept for every later
 * getMenuList call.
 */
package com.tuya.smart.personal.data

import com.tuya.smart.personal.base.utils.MenuUtils
import com.tuya.smart.personal.data.source.AccountLocalDataSource
import com.tuya.smart.personal.data.source.AccountRemoteDataSource
import com.tuya.smart.personal.data.source.BaseAccountDataSource
import com.tuya.smart.personal.utils.PersonalMenuJsonFileParser
import com.tuyasmart.stencil.bean.MenuBean

class AccountRepositoryImpl : IAccountRepository{

    var accountDataSource: BaseAccountDataSource

    init {
        // Any non-null parse result for the "account" key, even an empty one, selects the remote
        // source; only null falls back to local.
        accountDataSource = if (PersonalMenuJsonFileParser.readJsonFileAndParse("configList.json", "account") != null) {
            AccountRemoteDataSource()
        } else {
            AccountLocalDataSource()
        }
    }

    override fun getMenuList(): ArrayList<MenuBean> {
        return if(accountDataSource is AccountLocalDataSource) {
            MenuUtils.IPersonalMenuBeansChangeToMenuBeans((accountDataSource as AccountLocalDataSource).accountMenuList,null) as ArrayList<MenuBean>
        }else {
            MenuUtils.IMenuBeansChangeToMenuBeans(accountDataSource.accountMenuList,null) as ArrayList<MenuBean>
        }
    }
}
