package com.tuya.smart.activator.core.api

import com.tuya.smart.activator.core.api.callback.IDataCallBack
import com.tuya.smart.activator.core.api.callback.ILoopResultCallBack
import com.tuya.smart.activator.core.api.callback.IResultCallBack
import com.tuya.smart.api.service.MicroServiceManager

/**
 * Facade that forwards every call unchanged to the TyDeviceActiveService found through
 * MicroServiceManager. It adds no checks or state of its own.
 */
object TyDeviceActivator : ITyActivator {
    /**
     * The lookup runs on the first call to any method, and its result is kept for the life of this
     * object.
     */
    private val mTyDeviceActiveService by lazy {
        MicroServiceManager.getInstance().findServiceByInterface<TyDeviceActiveService>(TyDeviceActiveService::class.java.name)
    }

    /***
     * 设备绑定到home
     * @param homeId long
     * @param devIds List<String>
     * @param callBack IResultCallBack
     *
     */
    override fun bindDeviceToHome(homeId: Long, devIds: MutableList<String>, callBack: IResultCallBack) {
        // devIds is passed through as given; an empty list is not rejected here.
        mTyDeviceActiveService.bindDeviceToHome(homeId, devIds, callBack)
    }

    /***
     * 生成摄像头二维码
     * @param ssid String
     * @param pwd String
     * @param token String
     * @param callBack IDataCallBack<String>
     *
     */
    override fun createIpcQRCodeUrl(ssid: String, pwd: String, token: String, callBack: IDataCallBack<String>) {
        mTyDeviceActiveService.createIpcQRCodeUrl(ssid, pwd, token, callBack)
    }

    /***
     * 获取配网token
     * @param callBack IDataCallBack<String>
     *
     */
    override fun getDeviceActiveToken(callBack: IDataCallBack<String>) {
        mTyDeviceActiveService.getDeviceActiveToken(callBack)
    }

    /***
     * 获取配网token
     * @param homeId long
     * @param callBack IDataCallBack<String>
     *
     */
    override fun getDeviceActiveTokenViaHomeId(homeId: Long, callBack: IDataCallBack<String>) {
        mTyDeviceActiveService.getDeviceActiveTokenViaHomeId(homeId, callBack)
    }

    /***
     * 获取免密码mesh组网设备列表
     * @param homeId long
     * @return MutableList<String>
     *
     */
    override fun getFreePassDeviceList(homeId: Long): MutableList<String> {
        return mTyDeviceActiveService.getFreePassDeviceList(homeId)
    }

    /***
     * 获取蓝牙网关配网设备列表
     * @param homeId long
     * @return MutableList<String>
     *
     */
    override fun getGatewayRouterDeviceList(homeId: Long): MutableList<String> {
        // Like the other list getters, this returns whatever list the service returns for homeId.
        return mTyDeviceActiveService.getGatewayRouterDeviceList(homeId)
    }

    /***
     * 获取闪电配网设备列表
     * @param homeId long
     * @return MutableList<String>
     *
     */
    override fun getLightningDeviceList(homeId: Long): MutableList<String> {
        return mTyDeviceActiveService.getLightningDeviceList(homeId)
    }

    /***
     * 获取闪电配网设备列表
     * @param homeId long
     * @return MutableList<String>
     *
     */
    override fun getLightningRouterDeviceList(homeId: Long): MutableList<String> {
        // Shares its doc text with getLightningDeviceList but forwards to
        // getLightningRouterDeviceList, which is a separate service call.
        return mTyDeviceActiveService.getLightningRouterDeviceList(homeId)
    }

    /***
     * 配网结果查询
     * @param token String
     * @param callBack ILoopResultCallBack
     *
     */
    override fun loopQueryActiveResultByToken(token: String, callBack: ILoopResultCallBack) {


        // The looping and the point at which it ends are decided by the service; this method only
        // hands over the token and callback.
        mTyDeviceActiveService.loopQueryActiveResultByToken(token, callBack)

    }

    /***
     * 创建配网 实例化
     * @return ITyActiveManager
     *
     */
    override fun newTyActiveManager(): ITyActiveManager {
        // Whether each call yields a fresh manager is decided by the service.
        return mTyDeviceActiveService.newTyActiveManager()
    }

    /***
     * 创建闪电配网搜索对象
     * @return ITyLightningSearchManager
     *
     */
    override fun newTyLightningSearchManager(): ITyLightningSearchManager {
        return mTyDeviceActiveService.newTyLightningSearchManager()
    }

    /***
     * 创建本地网络设备搜索对象
     * @return ITyLocalNetworkSearchManager
     *
     */
    override fun newTyLocalNetworkSearchManager(): ITyLocalNetworkSearchManager {
        return mTyDeviceActiveService.newTyLocalNetworkSearchManager()
    }

    /***
     * 删除子设备
     * @param devId String
     *
     */
    override fun removeSubDevice(devId: String) {
        mTyDeviceActiveService.removeSubDevice(devId)
    }

    /***
     * 重置配网
     * @param tokens List<String>
     * @param devIds List<String>
     *
     */
    override fun resetDevice(tokens: MutableList<String>, devIds: MutableList<String>) {
        // tokens and devIds are forwarded in that order as two separate lists.
        mTyDeviceActiveService.resetDevice(tokens, devIds)
    }
}
