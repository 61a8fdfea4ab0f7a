// Stand-in for the IoT cloud SDK's scene manager (not served), as returned by
// TuyaHomeSdk.getSceneManagerInstance(): the scenes of a home, and the devices and data points a
// scene can use. The in-memory implementation is MemoryScenes.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Map;

public interface ITuyaSceneManager {
    /**
     * The home's scenes with their ids, names, states and conditions, without their tasks.
     */
    void getSimpleSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> callback);

    /**
     * The home's scenes in full.
     */
    void getSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> callback);

    void createScene(long homeId, String name, String background, List<SceneCondition> conditions,
                     List<SceneTask> tasks, int matchType, ITuyaResultCallback<SceneBean> callback);

    /**
     * A task that sets the device's data points to the values given by dp id; not saved until its
     * scene is.
     */
    SceneTask createDpTask(String devId, Map<?, ?> dps);

    /**
     * The home's devices that have a data point a condition can test.
     */
    void getConditionDevList(long homeId, ITuyaResultCallback<List<DeviceBean>> callback);

    /**
     * The home's devices that have a data point a task can set.
     */
    void getTaskDevList(long homeId, ITuyaResultCallback<List<DeviceBean>> callback);

    void getDeviceConditionOperationList(String devId, ITuyaResultCallback<List<TaskListBean>> callback);

    void getDeviceTaskOperationList(String devId, ITuyaResultCallback<List<TaskListBean>> callback);
}
