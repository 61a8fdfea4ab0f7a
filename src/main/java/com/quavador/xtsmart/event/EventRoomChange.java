package com.quavador.xtsmart.event;

/**
 * 通知room改变的实体类
 */
public class EventRoomChange {

}
