/*
 * Pairs a data point value with its label; only the checked flag can change.
 */
package com.quavador.xtsmart.bean;

/**
 * One choice of a data point in the scene editor: its value (Boolean for bool, String for enum),
 * the label shown for it and whether it is ticked in the choice list.
 */
public class OperatorBean {
    /**
     * Typed as Object, so readers cast it by the data point's type.
     */
    private final Object key;
    private final String value;
    /**
     * false until setChecked is called.
     */
    private boolean checked;

    public OperatorBean(Object key, String value) {
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
