// Stand-in for the IoT cloud SDK's SceneCondition (not served): what starts an automation, a data
// point of a device (entity type 1) or a timer (entity type 6), with its expression and the text
// shown for it.
package com.tuya.smart.home.sdk.bean.scene;

import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.Serializable;
import java.util.List;

public class SceneCondition implements Serializable {
    public static final int TYPE_DEVICE = 1;
    public static final int TYPE_TIMER = 6;

    private int entityType;
    private String entityId;
    private String entityName;
    private String entitySubIds;
    private List<Object> expr;
    private String exprDisplay;
    private String iconUrl;

    /**
     * The device's data point dpId compared by the rule, e.g. ["$dp1", "==", true].
     */
    public static SceneCondition createDevCondition(DeviceBean device, String dpId, Rule rule) {
        SceneCondition condition = new SceneCondition();
        condition.entityType = TYPE_DEVICE;
        condition.entityId = device.getDevId();
        condition.entityName = device.getName();
        condition.entitySubIds = dpId;
        condition.expr = rule.getExpr();
        return condition;
    }

    /**
     * A timer: the rule's expression holds one map with its time zone, loops, time and date.
     */
    public static SceneCondition createTimerCondition(String display, String name, String type, Rule rule) {
        SceneCondition condition = new SceneCondition();
        condition.entityType = TYPE_TIMER;
        condition.entityId = type;
        condition.entityName = name;
        condition.entitySubIds = type;
        condition.exprDisplay = display;
        condition.expr = rule.getExpr();
        return condition;
    }

    public int getEntityType() {
        return entityType;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getEntitySubIds() {
        return entitySubIds;
    }

    public List<Object> getExpr() {
        return expr;
    }

    public String getExprDisplay() {
        return exprDisplay;
    }

    public void setExprDisplay(String exprDisplay) {
        this.exprDisplay = exprDisplay;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String toString() {
        return "SceneCondition{entityType=" + entityType + ", entityId='" + entityId + "', entitySubIds='"
                + entitySubIds + "', expr=" + expr + ", exprDisplay='" + exprDisplay + "'}";
    }
}
