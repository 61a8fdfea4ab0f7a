/*
 * Holds a data point row: the data point is fixed, and the chosen choice or number with its unit
 * can be changed as the user edits.
 */
package com.quavador.xtsmart.bean;

import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;

/**
 * One data point row of the operator page: the data point, and what was picked for it, a choice
 * or a number with its unit (Integer.MIN_VALUE while none is set).
 */
public class SceneOperAdapterBean {
    private final TaskListBean taskListBean;
    /**
     * null until a choice is picked.
     */
    private OperatorBean operatorBean;
    /**
     * Check value against Integer.MIN_VALUE before using it, since that value means no number has
     * been set.
     */
    private int value = Integer.MIN_VALUE;
    /**
     * Starts empty, not null, so it can be shown without a null check.
     */
    private String unit = "";

    public SceneOperAdapterBean(TaskListBean taskListBean) {
        this.taskListBean = taskListBean;
    }

    public TaskListBean getTaskListBean() {
        return taskListBean;
    }

    public OperatorBean getOperatorBean() {
        return operatorBean;
    }

    public void setOperatorBean(OperatorBean operatorBean) {
        this.operatorBean = operatorBean;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
