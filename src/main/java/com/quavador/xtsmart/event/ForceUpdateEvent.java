package com.quavador.xtsmart.event;

/**
 * 强制更新类
 */
public class ForceUpdateEvent {

}
