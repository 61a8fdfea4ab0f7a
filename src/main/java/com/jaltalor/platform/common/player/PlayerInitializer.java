/*
 * Calls getInstance only for its side effect and drops the manager it returns.
 */
package com.jaltalor.platform.common.player;

import com.jaltalor.platform.player.audio.core.local.FxPlayerManager;

/**
 * Readies the player: the client connects to the player service.
 */
public class PlayerInitializer {

    public static void init() {
        FxPlayerManager.getInstance();
    }
}
