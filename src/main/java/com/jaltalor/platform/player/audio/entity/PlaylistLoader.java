package com.jaltalor.platform.player.audio.entity;

/**
 * Loads further pages of a playlist from its source.
 */
public interface PlaylistLoader {
    PlaylistPage getPage();

    class Factory {
        public static PlaylistLoader getPageLoader(final PlaylistPage page) {
            return new PlaylistLoader() {
                @Override
                public PlaylistPage getPage() {
                    return page;
                }
            };
        }
    }
}
