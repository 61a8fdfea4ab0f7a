/*
 * A space row whose no-argument form is 10 dp high; it keeps SpaceEntity's row type code.
 */
package com.jaltalor.platform.dynamicpage.entity;

/**
 * A dividing band of a height in dp between page sections.
 */
public class DividerEntity extends SpaceEntity {

    public DividerEntity() {
        this(10);
    }

    public DividerEntity(int height) {
        super(height);
    }
}
