package com.quavador.xtsmart.event;

/**
 * 登出通知类
 */
public class LogoutEvent {

}
