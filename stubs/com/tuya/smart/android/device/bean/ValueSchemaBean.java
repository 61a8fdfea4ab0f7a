// Stand-in for the IoT cloud SDK's ValueSchemaBean (not served): the range of a numeric data point.
// Values are integers scaled by 10^scale (scale 1: a raw 255 means 25.5), in steps of step.
package com.tuya.smart.android.device.bean;

import java.io.Serializable;

public class ValueSchemaBean implements Serializable {
    private final int min;
    private final int max;
    private final int step;
    private final int scale;
    private final String unit;

    public ValueSchemaBean(int min, int max, int step, int scale, String unit) {
        this.min = min;
        this.max = max;
        this.step = step;
        this.scale = scale;
        this.unit = unit;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getStep() {
        return step;
    }

    public int getScale() {
        return scale;
    }

    public String getUnit() {
        return unit;
    }
}
