/*
 * An album-list row that copies the given albums into its own list at construction. A null list
 * gives an empty row, and later changes to the caller's list are not seen.
 */
package com.jaltalor.platform.dynamicpage.entity.list;

import com.jaltalor.platform.dynamicpage.entity.PageEntity;
import com.jaltalor.platform.http.bean.recommend.album.Album;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of albums shown as rows of one card.
 */
public class AlbumListEntity extends PageEntity {
    public final List<Album> albums = new ArrayList<>();

    public AlbumListEntity(List<Album> albums) {
        if (albums != null) {
            this.albums.addAll(albums);
        }
    }

    @Override
    public int getType() {
        return 1025;
    }
}
