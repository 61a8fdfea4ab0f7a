// Stand-in for the IoT cloud SDK's TaskListBean (not served): one data point of a device as a scene
// can use it, from the device's schema: its id, name and type ("bool", "enum" or "value"), the
// choices with their labels (bool and enum), the range (value) and, for a condition on a value,
// the comparison operators.
package com.tuya.smart.home.sdk.bean.scene.dev;

import com.tuya.smart.android.device.bean.ValueSchemaBean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class TaskListBean {
    private final long dpId;
    private final String name;
    private final String type;
    private final LinkedHashMap<Object, String> tasks;
    private final ValueSchemaBean valueSchemaBean;
    private final List<String> operators;

    public TaskListBean(long dpId, String name, String type, LinkedHashMap<Object, String> tasks,
                        ValueSchemaBean valueSchemaBean, List<String> operators) {
        this.dpId = dpId;
        this.name = name;
        this.type = type;
        this.tasks = tasks;
        this.valueSchemaBean = valueSchemaBean;
        this.operators = operators;
    }

    public long getDpId() {
        return dpId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Each choice (Boolean for bool, String for enum) with its label; null for a value.
     */
    public HashMap<Object, String> getTasks() {
        return tasks;
    }

    public ValueSchemaBean getValueSchemaBean() {
        return valueSchemaBean;
    }

    public List<String> getOperators() {
        return operators;
    }
}
