// Stand-in for the IoT cloud SDK's scene bean (not served): a scene as the cloud keeps it. A scene
// with conditions is an automation (it can be enabled and disabled); one without is run by a tap.
package com.tuya.smart.home.sdk.bean.scene;

import java.io.Serializable;
import java.util.List;

public class SceneBean implements Serializable {
    private String id;
    private String name;
    private boolean enabled = true;
    private List<SceneCondition> conditions;
    private List<SceneTask> actions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<SceneCondition> getConditions() {
        return conditions;
    }

    public void setConditions(List<SceneCondition> conditions) {
        this.conditions = conditions;
    }

    public List<SceneTask> getActions() {
        return actions;
    }

    public void setActions(List<SceneTask> actions) {
        this.actions = actions;
    }

    @Override
    public String toString() {
        return "SceneBean{id='" + id + "', name='" + name + "', enabled=" + enabled + ", conditions=" + conditions
                + ", actions=" + actions + "}";
    }
}
