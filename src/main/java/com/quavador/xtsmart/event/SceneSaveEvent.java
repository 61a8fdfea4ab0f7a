/*
 * Mutable event holding one SceneType value, set at construction and replaceable through the
 * setter; a null type is stored as given.
 */
package com.quavador.xtsmart.event;

public class SceneSaveEvent {

    private SceneType sceneType;

    public SceneSaveEvent(SceneType sceneType) {
        this.sceneType = sceneType;
    }

    public SceneType getSceneType() {
        return this.sceneType;
    }

    public void setSceneType(SceneType sceneType) {
        this.sceneType = sceneType;
    }

}
