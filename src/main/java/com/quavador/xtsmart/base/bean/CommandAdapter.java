package com.quavador.xtsmart.base.bean;

/**
 * One operation of a quick instruction as the editor lists it.
 */
public class CommandAdapter {
}
