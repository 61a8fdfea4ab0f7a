package com.jaltalor.platform.http.bean.channel;

import java.io.Serializable;

/**
 * Stands for the channel bean of the audio-content platform's server API: one tab of the channel
 * home.
 */
public class Channel implements Serializable {
    private String id;
    private String name;
    private int type;
    private boolean selected;
    private boolean main;
    private String modelList;
    private int headerFlags;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isMain() {
        return main;
    }

    public String getModelList() {
        return modelList;
    }

    public int getHeaderFlags() {
        return headerFlags;
    }
}
