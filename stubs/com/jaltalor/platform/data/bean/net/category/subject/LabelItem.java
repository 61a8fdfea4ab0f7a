package com.jaltalor.platform.data.bean.net.category.subject;

/**
 * Stands for a label group of a subject in the audio-content platform's subject API, written
 * "major|minor1,minor2".
 */
public class LabelItem {
    private String value;

    public String getValue() {
        return value;
    }
}
