// Stand-in for the IoT cloud SDK's ITuyaSmartScene (not served), as returned by
// TuyaHomeSdk.newSceneInstance(sceneId): one scene of the logged-in user's homes. The in-memory
// implementation is MemoryScenes.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

public interface ITuyaSmartScene {
    /**
     * Sets the data points of each task on its device (online devices only).
     */
    void executeScene(IResultCallback callback);

    void enableScene(String sceneId, IResultCallback callback);

    void disableScene(String sceneId, IResultCallback callback);

    void deleteScene(IResultCallback callback);

    /**
     * Replaces the scene's name, conditions and tasks with those of the bean; new tasks get ids.
     */
    void modifyScene(SceneBean scene, ITuyaResultCallback<SceneBean> callback);
}
