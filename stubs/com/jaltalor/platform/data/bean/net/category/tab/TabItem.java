package com.jaltalor.platform.data.bean.net.category.tab;

/**
 * Stands for a tab of a category or recommendation page of the audio-content platform's API.
 */
public class TabItem {
    private String id;
    private String title;
    private int type;
    private int styleId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getStyleId() {
        return styleId;
    }
}
