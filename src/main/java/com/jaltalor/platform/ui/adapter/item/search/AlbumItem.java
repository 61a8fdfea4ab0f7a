/*
 * A search result row that carries one album and asks BaseAdapter2 for view type 3.
 */
package com.jaltalor.platform.ui.adapter.item.search;

import com.jaltalor.platform.data.api.album.entity.Album;
import com.jaltalor.platform.ui.base.adapter.ListItem;

/**
 * An album row of a search page.
 */
public class AlbumItem implements ListItem {
    public final Album album;

    public AlbumItem(Album album) {
        this.album = album;
    }

    @Override
    public int getItemType() {
        // This type must differ from the other search items: TrackItem uses 2 and MoreItem uses 4.
        return 3;
    }
}
