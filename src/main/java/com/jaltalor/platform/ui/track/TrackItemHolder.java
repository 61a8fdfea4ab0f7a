/*
 * Shows a track as a numbered row with title, play count, duration and a playing animation. The
 * type parameter is only nominal: bindData casts the data to Track and keeps it in trackData.
 * updatePlayingState either shows the animation for the track whose id matches the shared
 * PlayingItem, or writes a sequence number that follows the order set by setOrderItem. Taps on an
 * optional download button are forwarded with the bound Track as the view's tag.
 */
package com.jaltalor.platform.ui.track;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.utils.ConvertUtils;
import com.jaltalor.platform.utils.item.AlbumItem;
import com.jaltalor.platform.utils.item.DownloadedItem;
import com.jaltalor.platform.utils.item.OrderItem;
import com.jaltalor.platform.utils.playing.PlayingItem;

public class TrackItemHolder<T> extends BaseItemView implements ItemClickListener, ItemBindable<T> {
    public TextView stateNumber, title, playCount, duration;
    private ImageView playingAnim;
    public Track trackData;
    public int position;
    public ChildClickListener clickListener;
    public PlayingItem playingItem;
    private DownloadedItem downloadedItem;
    public OrderItem orderItem;
    private AlbumItem albumItem;

    public TrackItemHolder(Context context) {
        super(context);
    }

    @Override
    public void findViews() {
        stateNumber = (TextView) findViewById(R.id.tv_state_number);
        playingAnim = (ImageView) findViewById(R.id.iv_playing_anim);

        title = (TextView) findViewById(R.id.tv_title);
        playCount = (TextView) findViewById(R.id.tv_play_count);
        duration = (TextView) findViewById(R.id.tv_duration);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_track;
    }

    @Override
    public void setListeners() {
        // rows of a locked track have no download button
        View download = findViewById(R.id.iv_download);
        if (download != null) {
            download.setOnClickListener(this);
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Matched by id, as the download view is not kept in a field.
        if (id == R.id.iv_download) {
            if (clickListener != null) {
                // Tags the view with the Track bound at tap time so the listener can read it
                // directly.
                v.setTag(trackData);
                clickListener.onChildClick(v, position);
            }
        }
    }

    public ImageView getMoreOpt() {
        return null;
    }

    public void setAlbumItem(AlbumItem albumItem) {
        this.albumItem = albumItem;
    }

    public void setDownloadedItem(DownloadedItem downloadedItem) {
        this.downloadedItem = downloadedItem;
    }

    public void setOrderItem(OrderItem orderItem) {
        this.orderItem = orderItem;
    }

    public void setPlayingItem(PlayingItem playingItem) {
        this.playingItem = playingItem;
    }

    @Override
    public void bindData(int position, T data) {
        // Throws ClassCastException if the holder is bound to anything other than a Track.
        trackData = (Track) data;

        // The numeric id is turned into a string to match the string id held by PlayingItem.
        updatePlayingState(position, String.valueOf(trackData.getId()));

        title.setText(trackData.getTitle());
        playCount.setText(ConvertUtils.format(trackData.getPlayCount()));
        duration.setText(ConvertUtils.format(trackData.getDuration()));
    }

    public void updatePlayingState(int position, String viewTrackId) {
        if (playingItem != null && playingItem.getPlayingId() != null && playingItem.getPlayingId().equals(viewTrackId)) {
            // A single space replaces the number while this track is the current one.
            stateNumber.setText(" ");
            playingAnim.setVisibility(VISIBLE);
            AnimationDrawable ad = (AnimationDrawable) playingAnim.getDrawable();
            if (playingItem.isPlaying()) {
                ad.start();
            } else {
                ad.stop();
            }
        } else {
            // in descending order the number counts down from the total
            if (orderItem != null && orderItem.isDescending()) {
                // With a total of 20, position 0 shows 20 and position 19 shows 1. In ascending
                // order, or without an OrderItem, position 0 shows 1.
                stateNumber.setText(String.valueOf(orderItem.getTotalCount() - position));
            } else {
                stateNumber.setText(String.valueOf(position + 1));
            }
            // INVISIBLE keeps the animation's space, and stopping it keeps a reused row from
            // animating for another track.
            playingAnim.setVisibility(INVISIBLE);
            AnimationDrawable ad = (AnimationDrawable) playingAnim.getDrawable();
            ad.stop();
        }
    }

    @Override
    public void setItemClickListener(ChildClickListener listener, int position) {
        clickListener = listener;
        this.position = position;
    }
}
