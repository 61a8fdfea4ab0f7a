/*
 * Immutable holder of the target id a tapped item should open, fixed at construction.
 */
package com.jaltalor.platform.utils.model;

/**
 * Data of a tapped item: the page a tapped item opens instead of its own target.
 */
public class TargetExtra {
    private final String targetId;

    public TargetExtra(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }
}
