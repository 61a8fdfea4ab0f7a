/*
 * Adapter for an album's tracks, and also the DownloadedItem that its rows ask whether a track is
 * downloaded. Each row view is a TrackItemHolder that holds this adapter. The adapter records the
 * downloaded ids through addDownloadId, answers the rows through isDownloaded, and drops what it
 * recorded through refreshDownloadState. After a change in download state, callers still have to
 * rebind the rows with notifyDataSetChanged.
 */
package com.jaltalor.platform.ui.adapter;

import android.content.Context;
import android.view.View;

import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.presenter.album.AlbumDetailPresenter;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.track.TrackItemHolder;
import com.jaltalor.platform.utils.item.DownloadedItem;

/**
 * Tracks as numbered rows with their plays, length and a download button.
 */
public class TrackListAdapter extends BaseAdapter2<Track> implements DownloadedItem {
    private final String albumId;
    /**
     * Holds the download state the adapter has recorded; addDownloadId fills it and
     * refreshDownloadState empties it.
     */
    private final DownloadedTrackSet downloaded = new DownloadedTrackSet();
    private AlbumDetailPresenter presenter;

    public TrackListAdapter(Context context, String albumId) {
        super(context);
        this.albumId = albumId;
    }

    @Override
    public BaseAdapter2.ViewFactory createViewFactory() {
        return new BaseAdapter2.ViewFactory() {
            @Override
            public View createView(int viewType) {
                TrackItemHolder<Track> holder = new TrackItemHolder<>(context);
                // The row gets this adapter, so when it binds a track it can ask isDownloaded for
                // that track.
                holder.setDownloadedItem(TrackListAdapter.this);
                return holder;
            }
        };
    }

    @Override
    public boolean isDownloaded(String albumId, String trackId) {
        // A null album id falls back to the adapter's own album. A row that passes no album is
        // therefore checked against the album this adapter was built for.
        return downloaded.isDownloaded(albumId == null ? this.albumId : albumId, trackId);
    }

    public void addDownloadId(String trackId) {
        downloaded.add(trackId);
    }

    public void setPresenter(AlbumDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Forgets what was known downloaded, so that each row asks the download store again.
     */
    public void refreshDownloadState() {
        downloaded.clear();
    }
}
