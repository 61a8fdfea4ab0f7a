/*
 * Row data for the info header, adding only an avatar URL.
 */
package com.tuya.smart.personal.plug

import com.tuya.smart.uispec.list.plug.text.TextBean

class PersonalHeadTextBean : TextBean() {
    var headUrl: String? = null
}
