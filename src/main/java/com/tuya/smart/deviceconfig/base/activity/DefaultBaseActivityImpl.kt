/*
 * Base activity that fixes the startup order: onCreate runs the overridable hooks around setting
 * the layout. Every hook defaults to doing nothing, so subclasses override only the ones they
 * need.
 */
package com.tuya.smart.deviceconfig.base.activity

import android.os.Bundle
import com.tuyasmart.stencil.base.activity.BaseActivity

abstract class DefaultBaseActivityImpl : BaseActivity() {

    override fun getPageName(): String {
        return this.javaClass.simpleName
    }


    open fun initBeforeLayout(): Unit {

    }

    open fun initPresenter(): Unit {

    }

    open fun initTitle(): Unit {

    }

    open fun initData(): Unit {

    }

    open fun initView(): Unit {

    }

    open fun initEvent(): Unit {

    }

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, so no views from the layout exist yet.
        initBeforeLayout()
        setContentView(getLayoutId())
        initPresenter()
        initToolbar()
        initTitle()
        initData()
        initView()
        initEvent()
    }
}
