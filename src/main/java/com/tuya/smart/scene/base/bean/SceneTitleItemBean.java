/*
 * Holds the text of a section title row in the scene list, fixed when the row is built.
 */
package com.tuya.smart.scene.base.bean;

/**
 * A section title row of the scene list.
 */
public class SceneTitleItemBean implements ISceneUIItem {
    private String title;

    public SceneTitleItemBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
