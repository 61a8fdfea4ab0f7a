/*
 * Turns user actions and results into page navigation for the device search flow. Some methods
 * start activities or router targets directly with fixed request codes. openWebPage and
 * openHelpWebPage only ask the host's model for a URL, and handleMessage opens the web page when a
 * String URL arrives. openCompletePage serialises the host's success and error lists to JSON and
 * starts the result page with request code 4105. onActivityResult catches that code, may open a
 * single device panel, and then finishes the current screen.
 */
package com.tuya.smart.deviceconfig.searchv2.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import com.alibaba.fastjson.JSON
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.deviceconfig.api.TuyaDeviceActivatorImpl
import com.tuya.smart.deviceconfig.auto.activity.FreeScanConfigCompleteActivity
import com.tuya.smart.deviceconfig.auto.activity.ScanConfigFindDeviceActivity
import com.tuya.smart.deviceconfig.auto.activity.ScanConfigSubChooseGatewayActivity
import com.tuya.smart.deviceconfig.base.activity.WorkWifiChooseActivity
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.base.extension.finishActivity
import com.tuya.smart.deviceconfig.base.extension.startActivityForResultWithAnim
import com.tuya.smart.deviceconfig.constant.ConfigModeEnum
import com.tuya.smart.deviceconfig.searchv2.Contract
import com.tuya.smart.deviceconfig.searchv2.util.getPackageName
import com.tuya.smart.deviceconfig.utils.NetUtil
import com.tuya.smart.network.error.api.NetworkErrorHandler

/**
 * 新路由管理
 * Scope: 页面路由跳转
 */
class RoutePresenter : Contract.SubPresenter, Contract.RoutePresenter {
    companion object {
        /**
         * Matched as a substring of the top activity's class name, so any class whose name
         * contains it counts as a web container.
         */
        const val WEB_CONTAINER_NAME = "WebViewActivity"
    }

    private val mModel = mHost.mModel
    private val mConfigSuccessDevices = mHost.mConfigSuccessDevices
    private val mConfigErrorDevices = mHost.mConfigErrorDevices

    constructor(mContext: Context, mView: Contract.View, mHost: Contract.HostPresenter) : super(mContext, mView, mHost)

    /**
     * 跳转子设备点配路由
     */
    override fun openSubMeshResultPage(configBean: DeviceScanConfigBean, meshType: String) {
        val bundle = Bundle().apply {
            putString("config_id", configBean.deviceConfigId) //配网id
            putString("data", configBean.extra) //配网extra data
            putString("mesh_type", meshType) //mesh类型
            putInt("type", 1)
        }

        // No branch in onActivityResult handles request code 4104, so this route's result is not
        // acted on here.
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "meshDialogConfig", bundle).setRequestCode(4104))
    }

    @SuppressLint("NewApi")
    private fun canOpenWebContainer(): Boolean {
        try {
            val am = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only the top task is queried; if the list is null or empty, or its top activity is
            // null, the method falls through to true.
            val runningTaskInfos = am.getRunningTasks(1)
            if (runningTaskInfos != null && runningTaskInfos.isNotEmpty()) {
                val componentName = runningTaskInfos[0].topActivity
                if (componentName != null) {
                    val componentClassName = componentName.className
                    if (componentClassName.contains(WEB_CONTAINER_NAME)) {
                        return false
                    }
                }
            }
        } catch (e: Exception) {
        }

        return true
    }

    private fun onGetWebHelpUrlSuccess(url: String?) {
        url?.let {
            startWebPage(it)
        }
    }

    private fun onGetWebUrlFail(result: Result<*>) {
        // The error tip is shown only when the context is an Activity; otherwise the failure
        // produces no visible output.
        if (mContext is Activity) {
            NetworkErrorHandler.showErrorTip(mContext, result.errorCode, result.error)
        }
    }

    private fun onGetWebUrlSuccess(url: String?) {
        url?.let {
            startWebPage(it)
        }
    }

    private fun onResultCompletePage(data: Intent?) {
        data?.run {
            val deviceAlreadyBind = getBooleanExtra("device_already_bind", false)
            // Example: a success list of [id1] with device_already_bind false opens id1's panel,
            // while two ids, or the flag set to true, open nothing.
            if (!deviceAlreadyBind) {//仅有一个设备配网成功时直接打开面板
                getStringArrayListExtra("config_success_id_list")?.let {
                    if (it.size == 1) {
                        TuyaDeviceActivatorImpl.getInstance().openDevicePanel(it[0])
                    }
                }
            }
        }

        // Runs even when data is null, so returning from the result page always closes this
        // screen.
        mContext.finishActivity()
    }

    private fun startWebPage(url: String) {
        // When a web container is already on top, this returns without opening anything and the
        // URL is dropped.
        if (canOpenWebContainer()) {
            val bundle = Bundle().apply {
                putString("Uri", url)
            }

            UrlRouter.execute(UrlRouter.makeBuilder(mContext, "tuyaweb", bundle))
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        val result = msg.obj as Result<*>
        when (msg.what) {
            4353 -> {
                (result.obj as? String)?.let { onGetWebUrlSuccess(it) }
            }

            4355 -> {
                onGetWebUrlFail(result)
            }

            4354 -> {
                (result.obj as? String)?.let { onGetWebHelpUrlSuccess(it) }
            }
        }

        // The return value comes from the superclass rather than a fixed true.
        return super.handleMessage(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only 4105 is handled; results for 4098, 4099, 4100, 4104 and 4106 started from this
        // class pass through untouched.
        when (requestCode) {
            4105 -> { //配网结果页
                onResultCompletePage(data)
            }
        }
    }

    /**
     * 打开应用设置页面
     */
    override fun openAppSettingPage() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", getPackageName(mContext), null)
        intent.setData(uri)
        mContext.startActivityForResultWithAnim(intent, 4099)
    }

    /**
     * 打开配网结果页
     */
    override fun openCompletePage(configType: Int) {
        val intent = Intent(mContext, FreeScanConfigCompleteActivity::class.java)
        // Each list is added only when it is non-empty, so the result page may receive neither
        // extra, while config_type is always set.
        if (mConfigSuccessDevices.isNotEmpty()) intent.putExtra("activeBeansJson", JSON.toJSONString(mConfigSuccessDevices))
        if (mConfigErrorDevices.isNotEmpty()) intent.putExtra("unbindBeansJson", JSON.toJSONString(mConfigErrorDevices))
        intent.putExtra("config_type", configType)
        mContext.startActivityForResultWithAnim(intent, 4105)
    }

    /**
     * 打开其他设备页
     */
    override fun openFindDevicePage() {
        val intent = Intent(mContext, ScanConfigFindDeviceActivity::class.java)
        intent.putExtra("scanFindBeansJson", JSON.toJSONString(mHost.mDevMap.values)) //扫描到的设备列表

        // The whole scanned device map is passed as JSON, and this screen finishes right after the
        // next one starts, with no request code to return to.
        mContext.startActivityForResultWithAnim(intent)
        mContext.finishActivity()
    }

    /**
     * 打开子设备路由页
     */
    override fun openGatewayChoosePage(id: String) {
        val intent = Intent(mContext, ScanConfigSubChooseGatewayActivity::class.java)
        intent.putExtra("gateway_sub_selected_id", id)
        intent.putExtra("extra_device_config_type", ConfigModeEnum.ZIGSUB.type) //配网模式，用于选择网关列表

        mContext.startActivityForResultWithAnim(intent, 4106, 3)
    }

    /**
     * Only requests the help URL under the faq category; handleMessage opens the page when a 4354
     * message carries a String.
     */
    override fun openHelpWebPage(key: String) {
        mModel.getHelpUrl("faq", key)
    }

    /**
     * 打开定位开关设置页
     */
    override fun openLocationSettingPage() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        mContext.startActivityForResultWithAnim(intent, 4098)
    }

    override fun openWebPage(type: Int) {
        // Same pattern: the page opens from handleMessage on 4353, and 4355 shows a network error
        // tip instead.
        mModel.getWebUrl(type)
    }

    /**
     * 打开Wi-Fi选择页面
     */
    override fun openWifiChoosePage() {
        WorkWifiChooseActivity.actionStart(mContext, WorkWifiChooseActivity.WifiChooseType.AUTO_SCAN, null, false,
                4100, 3)
    }

    /**
     * 打开Wi-Fi设置页
     */
    override fun openWifiSettingPage() {
        NetUtil.jumpToWifiSettingPage(mContext)
    }
}
