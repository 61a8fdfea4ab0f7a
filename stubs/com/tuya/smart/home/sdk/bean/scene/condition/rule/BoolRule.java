// Stand-in for the IoT cloud SDK's BoolRule (not served): a switch-type data point equal to a value.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

public class BoolRule extends Rule {
    private BoolRule(String dpCode, boolean value) {
        super(compare(dpCode, "==", value));
    }

    public static BoolRule newInstance(String dpCode, boolean value) {
        return new BoolRule(dpCode, value);
    }
}
