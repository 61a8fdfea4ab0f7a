/*
 * Event that carries a list of scene tasks; the constructor keeps the given list as is and the
 * getter returns that same list.
 */
package com.quavador.xtsmart.event;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;

public class SceneAddTaskEvent {

    private List<SceneTask> mSceneTasks;

    public SceneAddTaskEvent(List<SceneTask> tasks) {
        mSceneTasks = tasks;
    }

    public List<SceneTask> getSceneTasks() {
        return mSceneTasks;
    }

}
