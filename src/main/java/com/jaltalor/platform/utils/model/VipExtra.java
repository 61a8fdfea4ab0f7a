/*
 * Immutable holder of a tapped item's VIP flag, fixed at construction.
 */
package com.jaltalor.platform.utils.model;

/**
 * Data of a tapped item: whether it is for VIP members.
 */
public class VipExtra {
    private final boolean vip;

    public VipExtra(boolean vip) {
        this.vip = vip;
    }

    public boolean isVip() {
        return vip;
    }
}
