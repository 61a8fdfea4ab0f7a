/*
 * Builds the account menu from the "account" section of configList.json, so the config decides
 * which rows appear and in what order. getAccountMenuList parses the file, and getConfigMenuBeans
 * walks the entries, mapping each known type to a row builder inherited from BaseAccountDataSource
 * and any other type to a generic row via convertToMenuBean. Spacer entries go through
 * getEmptyMenuBean, which uses getMenuBeansByType to check that a bound row would actually be
 * produced.
 */
package com.tuya.smart.personal.data.source

import android.text.TextUtils
import com.tuya.smart.api.MicroContext
import com.tuya.smart.personal.RouterConstants
import com.tuya.smart.personal.utils.PersonalMenuBean
import com.tuya.smart.personal.utils.PersonalMenuJsonFileParser
import com.tuyasmart.stencil.bean.IMenuBean

class AccountRemoteDataSource : BaseAccountDataSource() {
    override fun getAccountMenuList(): List<List<IMenuBean?>?>? {
        val jsons =
            PersonalMenuJsonFileParser.readJsonFileAndParse("configList.json", "account")
        // A null parse result is passed on as null rather than as an empty list.
        if (jsons != null) {
            return getConfigMenuBeans(jsons)
        }
        return null
    }

    /**
     * Each kept entry becomes its own inner list, in config order. Example: types avatar, empty
     * with no bindTypes, nick, and an unknown type with a title yield four groups; an entry with
     * no type, or an unknown type without a title, adds nothing.
     */
    private fun getConfigMenuBeans(jsons: List<PersonalMenuBean>?): List<List<IMenuBean>> {
        val result: MutableList<List<IMenuBean>> = ArrayList()
        if (jsons != null && !jsons.isEmpty()) {
            val size = jsons.size
            for (i in 0 until size) {
                val jsonItem = jsons[i]
                if (jsonItem == null || TextUtils.isEmpty(jsonItem.type)) {
                    continue
                }
                when (jsonItem.type) {
                    "security" -> {
                        val accountAndSafety = accountAndSafety()
                        if (accountAndSafety != null && !accountAndSafety.isEmpty()) {
                            result.add(accountAndSafety)
                        }
                    }
                    "unit" -> {
                        val accountAndCelsius = accountAndCelsius()
                        if (accountAndCelsius != null && !accountAndCelsius.isEmpty()) {
                            result.add(accountAndCelsius)
                        }
                    }
                    "nick" -> {
                        val nickNameAndPhone = nickNameAndPhone()
                        if (nickNameAndPhone != null && !nickNameAndPhone.isEmpty()) {
                            result.add(nickNameAndPhone)
                        }
                    }
                    "timeZone" -> {
                        val accountAndPlace = accountAndPlace()
                        if (accountAndPlace != null && !accountAndPlace.isEmpty()) {
                            result.add(accountAndPlace)
                        }
                    }
                    "avatar" -> {
                        val headMenu = getHeadMenu()
                        if (headMenu != null && !headMenu.isEmpty()) {
                            result.add(headMenu)
                        }
                    }
                    "empty" -> {
                        val empty = getEmptyMenuBean(jsonItem, jsons)
                        if (empty != null) {
                            result.add(empty)
                        }
                    }
                    else -> {
                        val arrayList = ArrayList<IMenuBean>()
                        val iMenuBean = convertToMenuBean(jsonItem)
                        if (iMenuBean != null) {
                            arrayList.add(iMenuBean)
                            result.add(arrayList)
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Returns a one-row spacer whose titleSize is the configured height, or null to drop it. With
     * bindTypes set, the spacer survives only if some entry anywhere in the list, before or after
     * it, has a bound type and produces rows; with no bindTypes it is always kept. Example:
     * bindTypes [security] with a security entry present keeps it, while bindTypes naming only a
     * titleless custom type drops it.
     */
    private fun getEmptyMenuBean(empty: PersonalMenuBean, menuBeans: List<PersonalMenuBean>): List<IMenuBean>? {
        val bindTypes = empty.bindTypes
        if (bindTypes != null && bindTypes.size > 0) {
            val size = menuBeans.size
            var findIndex = -1
            for (index in 0 until size) {
                val item = menuBeans[index]
                for (type in bindTypes) {
                    if (type == item.type) {
                        val resultItem = getMenuBeansByType(item)
                        if (resultItem != null && !resultItem.isEmpty()) {
                            findIndex = index
                            // This break leaves only the inner loop; scanning continues, but only
                            // whether findIndex is still -1 matters.
                            break
                        }
                    }
                }
            }
            if (findIndex == -1) {
                return null
            }
        }
        val space = ArrayList<IMenuBean>()
        val line = IMenuBean()
        line.tag = "empty"
        line.titleSize = empty.height
        space.add(line)
        return space
    }

    /**
     * Mirrors the dispatch in getConfigMenuBeans so getEmptyMenuBean can test a bound type without
     * adding rows; the empty type returns no rows, so one spacer never keeps another alive.
     */
    private fun getMenuBeansByType(item: PersonalMenuBean): List<IMenuBean> {
        val arrayList = ArrayList<IMenuBean>()
        if (item == null || TextUtils.isEmpty(item.type)) {
            return arrayList
        }
        when (item.type) {
            "empty" -> return arrayList
            "security" -> return accountAndSafety()
            "unit" -> return accountAndCelsius()
            "nick" -> return nickNameAndPhone()
            "timeZone" -> return accountAndPlace()
            "avatar" -> return getHeadMenu()
            else -> {
                val iMenuBean = convertToMenuBean(item)
                if (iMenuBean != null) {
                    arrayList.add(iMenuBean)
                }
                return arrayList
            }
        }
    }

    /**
     * Turns a config entry into a row. The icon is looked up by drawable name in the app package,
     * the title is required, the url goes through RouterConstants.getUri, and the type becomes the
     * tag. A null return for an empty title makes both callers skip the entry, while a null bean
     * instead yields a blank IMenuBean.
     */
    private fun convertToMenuBean(bean: PersonalMenuBean?): IMenuBean? {
        val result = IMenuBean()
        if (bean != null) {
            try {
                val getIconResId = MicroContext.getApplication().resources
                    .getIdentifier(
                        bean.icon,
                        "drawable",
                        MicroContext.getApplication().packageName
                    )
                // getIdentifier returns 0 when no drawable has that name, which leaves the row
                // without an icon; lookup exceptions are printed and likewise leave it unset.
                if (getIconResId != 0) {
                    result.setIconResId(getIconResId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (TextUtils.isEmpty(bean.title)) {
                return null
            }
            result.title = bean.title
            if (!TextUtils.isEmpty(bean.url)) {
                result.target = RouterConstants.getUri(bean.url)
            }
            result.tag = bean.type
        }
        return result
    }

}
