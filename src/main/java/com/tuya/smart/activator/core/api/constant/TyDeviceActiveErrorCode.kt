/*
 * Pairs each activation failure with a string code. Use cases put errorCode, not the enum, into
 * error beans; for example, INVALID_PARAMETER becomes "10002" in ApDeviceActiveUseCase.
 */
package com.tuya.smart.activator.core.api.constant

enum class TyDeviceActiveErrorCode(val errorCode:String) {
    DATA_FORM_ERROR("1"),                     //错误的数据格式
    NOT_FOUND_ROUTER("2"),                    //没有找到路由器
    WIFI_PASSWORD_ERROR("3"),                 //路由器密码错误
    CANNOT_NOT_CONNECT_ROUTER("4"),           //在限制时间内，路由器未能成功连接
    DHCP_DISPATCH_FAIL("5"),                  //路由器未能动态分配IP
    CONNOT_NOT_CONNECT_CLOUDY("6"),           //设备获取到 IP，但在限制时间内未能连接到云端
    SUB_DEV_OVER_LIMIT("7"),                  //子设备超过最大值
    TIMEOUT("1006"),                          //超时
    MESH_FAILURE_CAN_RETRY("10000"),           //mesh组网失败,可重试
    BUSINESS_NETWORK_ERROR("10001"),
    INVALID_PARAMETER("10002"),
    GET_TOKEN_FAILURE("10003"),
}
