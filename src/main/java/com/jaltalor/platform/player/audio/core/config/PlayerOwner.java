/*
 * Lets the owning app map a track's address before playback; Default returns every address
 * unchanged, null included.
 */
package com.jaltalor.platform.player.audio.core.config;

/**
 * The app that owns the player: it may rewrite a track's address before playing.
 */
public interface PlayerOwner {
    String resolveUrl(String url);

    class Default implements PlayerOwner {
        @Override
        public String resolveUrl(String url) {
            return url;
        }
    }
}
