// Stand-in for the IoT cloud's scenes (part of the TuyaHomeSdk stand-in, not served): each home's
// scenes kept in memory, for the logged-in user's homes only. Running a scene sets the data points
// of its tasks on the home's online devices (CloudDevices). Answers are detached copies, handed
// over on the main looper; with nobody logged in a call fails and tells the need-login listener.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.api.ITuyaSceneManager;
import com.tuya.smart.home.sdk.api.ITuyaSmartScene;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything here lives in process memory rather than on the cloud, so scenes vanish when the
 * process ends and no network call is made. Each call takes the lock of TuyaHomeSdk.HOMES, checks
 * the login and the home, device or scene, and builds its detached answer inside that lock. It
 * then replies through reply(), which posts to the main looper after the lock is released. Scene
 * handles from scene() hold only an id and look the scene up again on every call.
 */
class MemoryScenes implements ITuyaSceneManager {
    private static final String NO_HOME = "HOME_NOT_EXIST";
    private static final String NO_DEVICE = "DEVICE_NOT_EXIST";
    private static final String NO_SCENE = "SCENE_NOT_EXIST";
    /**
     * Each home's scenes in the order they were made; the background and match type given at
     * creation are not kept (nothing reads them).
     */
    private final Map<Long, List<SceneBean>> scenesByHome = new HashMap<>();
    /**
     * Scene ids are counted up in process from 3001 and task ids from 7001, instead of being
     * assigned by the cloud.
     */
    private long lastSceneId = 3000;
    private long lastTaskId = 7000;

    @Override
    public void getSimpleSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> callback) {
        List<SceneBean> answer = null;
        boolean loggedIn;
        synchronized (TuyaHomeSdk.HOMES) {
            loggedIn = TuyaHomeSdk.HOMES.homesOfUser() != null;
            if (TuyaHomeSdk.HOMES.home(homeId) != null) {
                answer = new ArrayList<>();
                for (SceneBean scene : scenesOf(homeId)) {
                    SceneBean simple = CloudDevices.copy(scene);
                    simple.setActions(null);
                    answer.add(simple);
                }
            }
        }
        reply(callback, loggedIn, answer, NO_HOME, "no home " + homeId);
    }

    @Override
    public void getSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> callback) {
        List<SceneBean> answer = null;
        boolean loggedIn;
        synchronized (TuyaHomeSdk.HOMES) {
            loggedIn = TuyaHomeSdk.HOMES.homesOfUser() != null;
            if (TuyaHomeSdk.HOMES.home(homeId) != null) {
                answer = new ArrayList<>();
                for (SceneBean scene : scenesOf(homeId)) {
                    answer.add(CloudDevices.copy(scene));
                }
            }
        }
        reply(callback, loggedIn, answer, NO_HOME, "no home " + homeId);
    }

    @Override
    public void createScene(long homeId, String name, String background, List<SceneCondition> conditions,
                            List<SceneTask> tasks, int matchType, ITuyaResultCallback<SceneBean> callback) {
        SceneBean answer = null;
        boolean loggedIn;
        synchronized (TuyaHomeSdk.HOMES) {
            loggedIn = TuyaHomeSdk.HOMES.homesOfUser() != null;
            if (TuyaHomeSdk.HOMES.home(homeId) != null) {
                SceneBean scene = new SceneBean();
                scene.setId(String.valueOf(++lastSceneId));
                store(scene, name, conditions, tasks);
                scenesOf(homeId).add(scene);
                answer = CloudDevices.copy(scene);
            }
        }
        reply(callback, loggedIn, answer, NO_HOME, "no home " + homeId);
    }

    @Override
    public SceneTask createDpTask(String devId, Map<?, ?> dps) {
        String name;
        synchronized (TuyaHomeSdk.HOMES) {
            DeviceBean device = CloudDevices.find(devId);
            name = device == null ? null : device.getName();
        }
        // dp ids are kept as text, as the devices' dps are
        HashMap<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<?, ?> dp : dps.entrySet()) {
            values.put(String.valueOf(dp.getKey()), dp.getValue());
        }
        return new SceneTask(devId, name, values);
    }

    @Override
    public void getConditionDevList(long homeId, ITuyaResultCallback<List<DeviceBean>> callback) {
        devices(homeId, false, callback);
    }

    @Override
    public void getTaskDevList(long homeId, ITuyaResultCallback<List<DeviceBean>> callback) {
        devices(homeId, true, callback);
    }

    @Override
    public void getDeviceConditionOperationList(String devId, ITuyaResultCallback<List<TaskListBean>> callback) {
        operations(devId, false, callback);
    }

    @Override
    public void getDeviceTaskOperationList(String devId, ITuyaResultCallback<List<TaskListBean>> callback) {
        operations(devId, true, callback);
    }

    ITuyaSmartScene scene(String sceneId) {
        return new Scene(sceneId);
    }

    /**
     * The home's devices with a data point that a condition can test, or that a task can set.
     */
    private void devices(long homeId, boolean settable, ITuyaResultCallback<List<DeviceBean>> callback) {
        List<DeviceBean> answer = null;
        boolean loggedIn;
        synchronized (TuyaHomeSdk.HOMES) {
            loggedIn = TuyaHomeSdk.HOMES.homesOfUser() != null;
            HomeBean home = TuyaHomeSdk.HOMES.home(homeId);
            if (home != null) {
                answer = new ArrayList<>();
                for (DeviceBean device : home.getDeviceList()) {
                    if (!usable(device, settable).isEmpty()) {
                        answer.add(CloudDevices.copy(device));
                    }
                }
            }
        }
        reply(callback, loggedIn, answer, NO_HOME, "no home " + homeId);
    }

    private void operations(String devId, boolean settable, ITuyaResultCallback<List<TaskListBean>> callback) {
        List<TaskListBean> answer = null;
        boolean loggedIn;
        synchronized (TuyaHomeSdk.HOMES) {
            loggedIn = TuyaHomeSdk.HOMES.homesOfUser() != null;
            DeviceBean device = CloudDevices.find(devId);
            if (device != null) {
                answer = new ArrayList<>();
                for (SchemaBean dp : usable(device, settable)) {
                    answer.add(operation(dp, !settable));
                }
            }
        }
        reply(callback, loggedIn, answer, NO_DEVICE, "no device " + devId);
    }

    private static List<SchemaBean> usable(DeviceBean device, boolean settable) {
        List<SchemaBean> usable = new ArrayList<>();
        for (SchemaBean dp : device.getSchema()) {
            boolean known = "bool".equals(dp.getType()) || "enum".equals(dp.getType()) || "value".equals(dp.getType());
            if (known && (!settable || "rw".equals(dp.getMode()))) {
                usable.add(dp);
            }
        }
        return usable;
    }

    /**
     * A data point as a scene offers it: bool choices keyed by Boolean, enum choices by their value,
     * and for a condition on a value the operators to compare it with.
     */
    private static TaskListBean operation(SchemaBean dp, boolean condition) {
        LinkedHashMap<Object, String> choices = null;
        if ("bool".equals(dp.getType())) {
            choices = new LinkedHashMap<>();
            for (Map.Entry<String, String> choice : dp.getRange().entrySet()) {
                choices.put(Boolean.valueOf(choice.getKey()), choice.getValue());
            }
        } else if ("enum".equals(dp.getType())) {
            choices = new LinkedHashMap<>(dp.getRange());
        }
        List<String> operators = condition && "value".equals(dp.getType())
                ? new ArrayList<>(Arrays.asList("<", "==", ">")) : null;
        return new TaskListBean(Long.parseLong(dp.getId()), dp.getName(), dp.getType(), choices, dp.getProperty(),
                operators);
    }

    /**
     * The home's scene list as stored; call under the lock.
     */
    private List<SceneBean> scenesOf(long homeId) {
        List<SceneBean> scenes = scenesByHome.get(homeId);
        if (scenes == null) {
            scenes = new ArrayList<>();
            scenesByHome.put(homeId, scenes);
        }
        return scenes;
    }

    /**
     * Writes name, conditions and tasks into the stored scene; a task without an id gets one.
     * Call under the lock.
     */
    private void store(SceneBean scene, String name, List<SceneCondition> conditions, List<SceneTask> tasks) {
        scene.setName(name);
        scene.setConditions(conditions == null ? null : CloudDevices.copy(new ArrayList<>(conditions)));
        List<SceneTask> actions = tasks == null ? null : CloudDevices.copy(new ArrayList<>(tasks));
        if (actions != null) {
            for (SceneTask task : actions) {
                if (task.getId() == null) {
                    task.setId(String.valueOf(++lastTaskId));
                }
            }
        }
        scene.setActions(actions);
    }

    /**
     * The list of the logged-in user's home that holds the scene, or null; call under the lock.
     */
    private List<SceneBean> listHolding(String sceneId) {
        List<HomeBean> homes = TuyaHomeSdk.HOMES.homesOfUser();
        if (homes != null) {
            for (HomeBean home : homes) {
                for (SceneBean scene : scenesOf(home.getHomeId())) {
                    if (scene.getId().equals(sceneId)) {
                        return scenesOf(home.getHomeId());
                    }
                }
            }
        }
        return null;
    }

    private SceneBean find(String sceneId) {
        List<SceneBean> scenes = listHolding(sceneId);
        if (scenes != null) {
            for (SceneBean scene : scenes) {
                if (scene.getId().equals(sceneId)) {
                    return scene;
                }
            }
        }
        return null;
    }

    private static <T> void reply(ITuyaResultCallback<T> callback, boolean loggedIn, T answer, String code,
                                  String message) {
        if (!loggedIn) {
            TuyaHomeSdk.HOMES.needLogin(callback::onError);
        } else if (answer == null) {
            CloudDevices.MAIN.post(() -> callback.onError(code, message));
        } else {
            CloudDevices.MAIN.post(() -> callback.onSuccess(answer));
        }
    }

    private static void reply(IResultCallback callback, boolean loggedIn, boolean found, String sceneId) {
        if (!loggedIn) {
            TuyaHomeSdk.HOMES.needLogin(callback::onError);
        } else if (!found) {
            CloudDevices.MAIN.post(() -> callback.onError(NO_SCENE, "no scene " + sceneId));
        } else {
            CloudDevices.MAIN.post(callback::onSuccess);
        }
    }

    /**
     * One scene of the logged-in user's homes, looked up at each call.
     */
    private class Scene implements ITuyaSmartScene {
        private final String sceneId;

        Scene(String sceneId) {
            this.sceneId = sceneId;
        }

        @Override
        public void executeScene(IResultCallback callback) {
            boolean loggedIn;
            SceneBean scene;
            synchronized (TuyaHomeSdk.HOMES) {
                loggedIn = TuyaHomeSdk.HOMES.homesOfUser() != null;
                scene = find(sceneId);
                if (scene != null && scene.getActions() != null) {
                    for (SceneTask task : scene.getActions()) {
                        DeviceBean device = CloudDevices.find(task.getEntityId());
                        if (device != null && task.getExecutorProperty() != null) {
                            CloudDevices.set(device, task.getExecutorProperty());
                        }
                    }
                }
            }
            reply(callback, loggedIn, scene != null, sceneId);
        }

        @Override
        public void enableScene(String sceneId, IResultCallback callback) {
            setEnabled(sceneId, true, callback);
        }

        @Override
        public void disableScene(String sceneId, IResultCallback callback) {
            setEnabled(sceneId, false, callback);
        }

        private void setEnabled(String sceneId, boolean enabled, IResultCallback callback) {
            boolean loggedIn;
            SceneBean scene;
            synchronized (TuyaHomeSdk.HOMES) {
                loggedIn = TuyaHomeSdk.HOMES.homesOfUser() != null;
                scene = find(sceneId);
                if (scene != null) {
                    scene.setEnabled(enabled);
                }
            }
            reply(callback, loggedIn, scene != null, sceneId);
        }

        @Override
        public void deleteScene(IResultCallback callback) {
            boolean loggedIn;
            boolean found;
            synchronized (TuyaHomeSdk.HOMES) {
                loggedIn = TuyaHomeSdk.HOMES.homesOfUser() != null;
                List<SceneBean> scenes = listHolding(sceneId);
                found = scenes != null && scenes.remove(find(sceneId));
            }
            reply(callback, loggedIn, found, sceneId);
        }

        @Override
        public void modifyScene(SceneBean changed, ITuyaResultCallback<SceneBean> callback) {
            boolean loggedIn;
            SceneBean answer = null;
            synchronized (TuyaHomeSdk.HOMES) {
                loggedIn = TuyaHomeSdk.HOMES.homesOfUser() != null;
                SceneBean scene = find(sceneId);
                if (scene != null) {
                    store(scene, changed.getName(), changed.getConditions(), changed.getActions());
                    answer = CloudDevices.copy(scene);
                }
            }
            reply(callback, loggedIn, answer, NO_SCENE, "no scene " + sceneId);
        }
    }
}
