// Stand-in for the IoT cloud SDK's condition Rule (not served): the expression a scene condition
// tests, as the cloud stores it.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Rule implements Serializable {
    private final ArrayList<Object> expr;

    Rule(Object... expr) {
        this.expr = new ArrayList<>(Arrays.asList(expr));
    }

    /**
     * A data point compared with a value: "dp1", "==", true gives ["$dp1", "==", true].
     */
    static Object[] compare(String dpCode, String operator, Object value) {
        return new Object[]{"$" + dpCode, operator, value};
    }

    public List<Object> getExpr() {
        return new ArrayList<>(expr);
    }
}
