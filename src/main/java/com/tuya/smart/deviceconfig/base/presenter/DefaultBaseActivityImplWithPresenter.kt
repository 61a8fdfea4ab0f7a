/*
 * Activity base class holding a nullable presenter of type T, which stays null unless assigned,
 * and forwarding onDestroy to it after the activity's own teardown.
 */
package com.tuya.smart.deviceconfig.base.presenter

import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.base.activity.DefaultBaseActivityImpl

/**
 * 继承 DefaultBaseActivityImpl ，并且自带 presenter 的基类
 */
abstract class DefaultBaseActivityImplWithPresenter<T : BasePresenter> : DefaultBaseActivityImpl() {
    var mPresenter: T? = null

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }
}
