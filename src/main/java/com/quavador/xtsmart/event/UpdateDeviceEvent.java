package com.quavador.xtsmart.event;

/**
 * 设备变化通知类
 */
public class UpdateDeviceEvent {

}
