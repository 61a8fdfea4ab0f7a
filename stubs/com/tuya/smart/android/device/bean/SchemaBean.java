// Stand-in for one entry of a device's schema in the IoT cloud SDK (not served): a data point of
// the device's product, by its id (as text), with its name, its type ("bool", "enum" or "value"),
// whether it can be set ("rw") or only reported ("ro"), the labels of its values (bool and enum,
// by the value as text: "true", "false" or the enum value) and its range (value).
package com.tuya.smart.android.device.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class SchemaBean implements Serializable {
    private final String id;
    private final String name;
    private final String type;
    private final String mode;
    private final LinkedHashMap<String, String> range;
    private final ValueSchemaBean property;

    public SchemaBean(String id, String name, String type, String mode, LinkedHashMap<String, String> range,
                      ValueSchemaBean property) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.mode = mode;
        this.range = range;
        this.property = property;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getMode() {
        return mode;
    }

    public LinkedHashMap<String, String> getRange() {
        return range;
    }

    public ValueSchemaBean getProperty() {
        return property;
    }
}
