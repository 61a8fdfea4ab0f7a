/*
 * A mutable tap request: the constructor sets the type, target and extra, the setters replace
 * them, and data and pageItem stay null until they are set.
 */
package com.jaltalor.platform.dynamicpage.model;

import com.jaltalor.platform.dynamicpage.PageItem;

/**
 * What a tap on a page item asks for: a type code, its target, an extra value, and optional data
 * and statistics item.
 */
public class ParamsBuilder {
    private int type;
    private String target;
    private String extra;
    private Object data;
    private PageItem pageItem;

    public ParamsBuilder(int type, String target, String extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    /**
     * Replaces the type code.
     */
    public void setCategory(int type) {
        this.type = type;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * Replaces the target, exactly as setTarget does.
     */
    public void setId(String target) {
        this.target = target;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Replaces the extra value.
     */
    public void setName(String extra) {
        this.extra = extra;
    }

    public Object getData() {
        return data;
    }

    /**
     * Unlike the field setters, setData and setPageItem return this, so the calls can be chained.
     */
    public ParamsBuilder setData(Object data) {
        this.data = data;
        return this;
    }

    public PageItem getPageItem() {
        return pageItem;
    }

    public ParamsBuilder setPageItem(PageItem pageItem) {
        this.pageItem = pageItem;
        return this;
    }

    @Override
    public String toString() {
        // Shows only the type, target and extra; data and pageItem are left out.
        return "ParamsBuilder{" + type + ", " + target + ", " + extra + '}';
    }
}
