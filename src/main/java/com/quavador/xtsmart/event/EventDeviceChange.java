package com.quavador.xtsmart.event;

/**
 * 设备更改事件
 */
public class EventDeviceChange {

}
