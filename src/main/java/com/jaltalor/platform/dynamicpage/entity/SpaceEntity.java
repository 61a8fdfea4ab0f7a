/*
 * A blank row that holds only its height in dp; every instance, dividers included, reports the
 * same type code.
 */
package com.jaltalor.platform.dynamicpage.entity;

/**
 * Blank space of a height in dp.
 */
public class SpaceEntity extends PageEntity {
    public final int height;

    public SpaceEntity(int height) {
        this.height = height;
    }

    @Override
    public int getType() {
        return 2305;
    }
}
