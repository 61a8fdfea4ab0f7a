// Stand-in for the IoT cloud SDK's ValueRule (not served): a numeric data point compared with a
// value ("<", "==" or ">"); the value is the raw integer, before the schema's scale.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

public class ValueRule extends Rule {
    private ValueRule(String dpCode, String operator, int value) {
        super(compare(dpCode, operator, value));
    }

    public static ValueRule newInstance(String dpCode, String operator, int value) {
        return new ValueRule(dpCode, operator, value);
    }
}
