/*
 * A "more" row below a group of search results, with the title it shows and which group it
 * extends.
 */
package com.jaltalor.platform.ui.adapter.item.search;

import com.jaltalor.platform.ui.base.adapter.ListItem;

/**
 * "More" under a group of a search page: type 1 more tracks, 2 more albums.
 */
public class MoreItem implements ListItem {
    public final String title;
    public final int type;

    public MoreItem(String title, int type) {
        this.title = title;
        this.type = type;
    }

    @Override
    public int getItemType() {
        // View type 4, which is different from TrackItem's 2 and AlbumItem's 3, so a view factory
        // can pick the "more" row view.
        return 4;
    }
}
