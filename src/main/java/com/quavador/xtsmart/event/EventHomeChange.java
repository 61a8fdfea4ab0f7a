package com.quavador.xtsmart.event;

/**
 * 通知home改变的实体类
 */
public class EventHomeChange {

}
