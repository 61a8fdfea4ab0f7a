// Stand-in for the IoT cloud SDK's EnumRule (not served): an enum-type data point equal to a value.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

public class EnumRule extends Rule {
    private EnumRule(String dpCode, String value) {
        super(compare(dpCode, "==", value));
    }

    public static EnumRule newInstance(String dpCode, String value) {
        return new EnumRule(dpCode, value);
    }
}
