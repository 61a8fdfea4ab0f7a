package com.jaltalor.platform.utils.item;

/**
 * A list of one album's tracks.
 */
public interface AlbumItem {
}
