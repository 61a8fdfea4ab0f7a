/*
 * List adapter whose view factory creates a DownloadedTrackHolder for each row and hands it the
 * adapter's PlayingItem.
 */
package com.jaltalor.platform.ui.adapter;

import android.content.Context;
import android.view.View;

import com.jaltalor.platform.database.download.entity.DownloadedTrack;
import com.jaltalor.platform.ui.base.adapter.BaseAdapter2;
import com.jaltalor.platform.ui.downloaded.DownloadedTrackHolder;
import com.jaltalor.platform.utils.playing.PlayingItem;

/**
 * The downloaded tracks of an album, the playing one marked.
 */
public class DownloadedAlbumAdapter extends BaseAdapter2<DownloadedTrack> {
    private PlayingItem playingItem;

    public DownloadedAlbumAdapter(Context context) {
        super(context);
    }

    /**
     * Holders get the PlayingItem only when they are created, so call this before the list first
     * creates rows; rows made earlier keep the value they were created with.
     */
    public void setPlayingItem(PlayingItem playingItem) {
        this.playingItem = playingItem;
    }

    @Override
    public BaseAdapter2.ViewFactory createViewFactory() {
        return new BaseAdapter2.ViewFactory() {
            @Override
            public View createView(int viewType) {
                DownloadedTrackHolder holder = new DownloadedTrackHolder(context);
                holder.setPlayingItem(playingItem);
                return holder;
            }
        };
    }
}
