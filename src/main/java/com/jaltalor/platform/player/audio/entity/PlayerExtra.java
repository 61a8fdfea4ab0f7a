/*
 * Fixed description of a playlist's source; getTag builds the key "type:contentId", so type 2 and
 * id "a1" give "2:a1", and a null id gives "2:null".
 */
package com.jaltalor.platform.player.audio.entity;

import java.io.Serializable;

/**
 * What a playlist was made from: the source's data, its paging, and a tag of the source's kind and
 * id that tells one list from another.
 */
public class PlayerExtra {
    public final Serializable data;
    public final PlaylistPage playlistPage;
    /**
     * The type comes first in the tag, so the same id under two kinds gives two different tags.
     */
    public final byte type;
    /**
     * Read only through the tag.
     */
    private final String contentId;

    public PlayerExtra(Serializable data, String contentId, byte type) {
        this(data, null, contentId, type);
    }

    public PlayerExtra(Serializable data, PlaylistPage playlistPage, String contentId, byte type) {
        this.data = data;
        this.playlistPage = playlistPage;
        this.contentId = contentId;
        this.type = type;
    }

    public String getTag() {
        return getTag(contentId, type);
    }

    public static String getTag(String contentId, byte type) {
        return type + ":" + contentId;
    }
}
