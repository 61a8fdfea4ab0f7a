package com.quavador.xtsmart.event;

/**
 * The two scene kinds that SceneSaveEvent can carry.
 */
public enum SceneType {
    AUTO,//自动化
    EXE,//智能场景
}
