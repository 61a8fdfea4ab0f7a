/*
 * A search result row that carries one track and asks BaseAdapter2 for view type 2.
 */
package com.jaltalor.platform.ui.adapter.item.search;

import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.ui.base.adapter.ListItem;

/**
 * A track row of a search page.
 */
public class TrackItem implements ListItem {
    public final Track track;

    public TrackItem(Track track) {
        this.track = track;
    }

    @Override
    public int getItemType() {
        // View type 2 sets track rows apart from album rows (3) and "more" rows (4).
        return 2;
    }
}
