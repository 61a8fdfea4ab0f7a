// Stand-in for the IoT cloud SDK's SceneTask (not served): one action of a scene, the data point
// values to set on a device (executorProperty, by dp id) with the text shown for them. The cloud
// gives a task its id when the scene is saved.
package com.tuya.smart.home.sdk.bean.scene;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SceneTask implements Serializable {
    private String id;
    private String entityId;
    private String entityName;
    private Map<String, Object> executorProperty;
    private Map<String, List<String>> actionDisplayNew;

    public SceneTask(String entityId, String entityName, Map<String, Object> executorProperty) {
        this.entityId = entityId;
        this.entityName = entityName;
        this.executorProperty = executorProperty;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public Map<String, Object> getExecutorProperty() {
        return executorProperty;
    }

    public Map<String, List<String>> getActionDisplayNew() {
        return actionDisplayNew;
    }

    public void setActionDisplayNew(Map<String, List<String>> actionDisplayNew) {
        this.actionDisplayNew = actionDisplayNew;
    }

    @Override
    public String toString() {
        return "SceneTask{id='" + id + "', entityId='" + entityId + "', executorProperty=" + executorProperty + "}";
    }
}
