/*
 * Adapter for search result rows, mixing tracks, albums and group headers with a "more" link.
 * createViewFactory picks a row view by view type and bindItem binds it by the item's class, so
 * the two must agree. A TrackItem must come with view type 2, an AlbumItem with 3, and a MoreItem
 * with any other type, or the casts fail. It also answers download checks for track rows through a
 * DownloadedTrackSet.
 */
package com.jaltalor.platform.ui.adapter;

import android.content.Context;
import android.view.View;

import com.jaltalor.platform.R;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.ui.adapter.item.search.AlbumItem;
import com.jaltalor.platform.ui.adapter.item.search.MoreItem;
import com.jaltalor.platform.ui.adapter.item.search.TrackItem;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.ui.base.adapter.ListItem;
import com.jaltalor.platform.ui.search.item.SearchTitleItem;
import com.jaltalor.platform.ui.search.item.TrackSearchItem;
import com.jaltalor.platform.ui.track.ListenItemView;
import com.jaltalor.platform.ui.track.TrackItemHolder;
import com.jaltalor.platform.utils.item.DownloadedItem;

/**
 * The rows of a search page: tracks, albums, and "more" under a group.
 */
public class RecommendAdapter extends BaseAdapter2<ListItem> implements DownloadedItem {
    private final DownloadedTrackSet downloaded = new DownloadedTrackSet();
    /**
     * Kept here because bindItem hands it to each track row and "more" row together with that
     * row's position.
     */
    private ItemClickListener.ChildClickListener childListener;

    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter2.ViewFactory createViewFactory() {
        return new BaseAdapter2.ViewFactory() {
            @Override
            public View createView(int viewType) {
                switch (viewType) {
                    case 2:
                        TrackSearchItem holder = new TrackSearchItem(context);
                        // Track rows ask this adapter whether a track is downloaded, and the
                        // adapter answers through the shared DownloadedTrackSet.
                        holder.setDownloadedItem(RecommendAdapter.this);
                        return holder;
                    case 3:
                        return new ListenItemView(context);
                    default:
                        return new SearchTitleItem(context);
                }
            }
        };
    }

    @Override
    public void setOnChildClickListener(ItemClickListener.ChildClickListener listener) {
        super.setOnChildClickListener(listener);
        // Stored after the base call so bindItem can pass it on; rows bound before this call keep
        // the old listener until they are rebound.
        childListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindItem(View view, final int position, ListItem item) {
        if (item instanceof TrackItem) {
            TrackItemHolder<Track> row = (TrackItemHolder<Track>) view;
            row.setItemClickListener(childListener, position);
            row.bindData(position, ((TrackItem) item).track);
        } else if (item instanceof AlbumItem) {
            ((ListenItemView) view).bindData(position, ((AlbumItem) item).album);
        } else if (item instanceof MoreItem) {
            SearchTitleItem row = (SearchTitleItem) view;
            row.setItemClickListener(childListener, position);
            row.bindData(position, (MoreItem) item);
        }
    }

    @Override
    public boolean isDownloaded(String albumId, String trackId) {
        return downloaded.isDownloaded(albumId, trackId);
    }

    /**
     * Records a track as downloaded without a DownloadManager lookup, so later checks for that id
     * return true at once.
     */
    public void markDownloaded(String trackId) {
        downloaded.add(trackId);
    }
}
