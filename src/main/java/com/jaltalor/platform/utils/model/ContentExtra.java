/*
 * Immutable holder of the content id a tapped item belongs to, fixed at construction.
 */
package com.jaltalor.platform.utils.model;

/**
 * Data of a tapped item: the content a tapped item belongs to.
 */
public class ContentExtra {
    private final String contentId;

    public ContentExtra(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }
}
