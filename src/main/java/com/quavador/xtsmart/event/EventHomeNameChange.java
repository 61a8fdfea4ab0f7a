package com.quavador.xtsmart.event;

/**
 * 通知home名称改变的实体类
 */
public class EventHomeNameChange {

}
