/*
 * Row data for the header item: avatar URL, two names and a temporary flag.
 */
package com.tuya.smart.personal.plug

import com.tuya.smart.uispec.list.plug.text.TextBean

class HeadTextBean : TextBean() {
    var isTemporary: Boolean = false
    var headUrl: String? = null
    var nickName: String? = null
    var userName: String? = null
}
