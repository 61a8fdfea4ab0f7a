/*
 * Exposes one eagerly made instance whose isPlayEnabled answers false whatever the state.
 */
package com.jaltalor.platform.flavor.wifi.config;

/**
 * Settings of the push ("wifi") flavor; this program plays nothing on the phone from its list
 * rows, so their play icons stay hidden.
 */
public class FlavorConfig {
    private static final FlavorConfig INSTANCE = new FlavorConfig();

    public static FlavorConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Always false, so any check guarded by it never turns on playback from list rows.
     */
    public boolean isPlayEnabled() {
        return false;
    }
}
