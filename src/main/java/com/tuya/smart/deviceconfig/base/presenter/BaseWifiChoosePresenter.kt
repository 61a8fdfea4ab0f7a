/*
 * Presenter for the work Wi-Fi choose screen that passes two view actions to a lazily built
 * WorkWifiChooseModel and handles the results in callbacks. openExplainPage takes an explain URL
 * from the model and, if it is non-empty, opens it through UrlRouter on the web route.
 * requestToken sends the model's token result to the view's success or failure method.
 */
package com.tuya.smart.deviceconfig.base.presenter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.base.contract.BaseWorkWifiChooseContract
import com.tuya.smart.deviceconfig.base.extension.res2String
import com.tuya.smart.deviceconfig.base.model.WorkWifiChooseModel

class BaseWifiChoosePresenter(val mContext: Context, val mView: BaseWorkWifiChooseContract.View) : BasePresenter(), BaseWorkWifiChooseContract.Presenter{

    private val mModel: WorkWifiChooseModel by lazy { WorkWifiChooseModel() }

    companion object {
        const val URI = "Uri"
        const val TITLE = "Title"
        const val TYPE_KEY = "transition_type"
        const val TYPE_VALUE = "bottom_to_top"
        const val ENABLE_LEFT_AREA = "enableLeftArea"
        const val LEFT_MENU_ID = "leftMenuId"
        const val WEB_ROUTE = "tuyaweb"
    }

    override fun openExplainPage() {
        mModel.getExplainUrl { it: String ->
            if (!TextUtils.isEmpty(it)){
                val bundle = Bundle()
                bundle.putString(URI, it)
                bundle.putString(TYPE_KEY, TYPE_VALUE)
                bundle.putString(TITLE, res2String(R.string.feedback_faq, mContext))
                // Stores the string resource id as an int, not the resolved text.
                bundle.putInt(LEFT_MENU_ID, R.string.complete_submit)
                bundle.putBoolean(ENABLE_LEFT_AREA, false)
                UrlRouter.execute(
                    UrlRouter.makeBuilder(mContext, WEB_ROUTE, bundle)
                )
            }
        }
    }

    override fun requestToken() {
        mModel.getDevConfigToken({ it: String ->
            mView.onGetTokenSuccess(it)
        },{
            // The failure value goes to the view unchanged.
            mView.onGetTokenFail(it)
        })
    }
}
