/*
 * Holds a scene task and its done flag, which the progress window sets as the scene runs.
 */
package com.quavador.xtsmart.bean;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

/**
 * One task of a running scene in the progress window, and whether it has been carried out.
 */
public class SceneOperWinAdapterBean {
    private final SceneTask sceneTask;
    /**
     * false until setComplete is called.
     */
    private boolean complete;

    public SceneOperWinAdapterBean(SceneTask sceneTask) {
        this.sceneTask = sceneTask;
    }

    public SceneTask getSceneTask() {
        return sceneTask;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
