/*
 * Passes activator-token requests to a CommonModel it owns, and passes its own destroy on to that
 * model.
 */
package com.tuya.smart.deviceconfig.base.model

import android.content.Context
import com.tuya.smart.android.mvp.model.BaseModel

class ResetDeviceModel(ctx: Context) : BaseModel(ctx) {

    private val mCommonModel: CommonModel = CommonModel(ctx)

    fun getDevConfigToken(action: ((String) -> Unit)?=null, failAction: ((String?, String?) -> Unit)?=null) {
        mCommonModel.getDevConfigToken(action, failAction)
    }

    override fun onDestroy() {
        mCommonModel.onDestroy()
    }

}
