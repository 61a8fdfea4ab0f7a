/*
 * Mutable holder for one scene condition; no constructor sets it, so it starts null until the
 * setter is called and readers must handle null.
 */
package com.quavador.xtsmart.event;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;

public class SceneTimerEvent {

    private SceneCondition sceneCondition;

    public SceneCondition getSceneCondition() {
        return sceneCondition;
    }

    public void setSceneCondition(SceneCondition sceneCondition) {
        this.sceneCondition = sceneCondition;
    }

}
