/*
 * A contract that lets child pages read the album from their host page without holding the host
 * itself.
 */
package com.jaltalor.platform.ui.album2;

import com.jaltalor.platform.net.bean.album.info.Album;

/**
 * What the paid album page hands its child pages: the album, its id and whether it is paid for.
 */
public interface AlbumParams {
    String getAlbumId();

    Album getAlbum();

    boolean isAlbumPaid();
}
