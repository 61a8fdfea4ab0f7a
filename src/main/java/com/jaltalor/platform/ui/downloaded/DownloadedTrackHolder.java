/*
 * Shows one downloaded track as a list row with its title, artist, a playing animation and a
 * delete button. bindData fills the texts and calls updatePlayingState. updatePlayingState
 * compares the row's track id with the id held by the PlayingItem passed to setPlayingItem, so the
 * one matching row shows the animation and every other row shrinks it to zero width. A tap on the
 * delete button is reported to the ChildClickListener with the position stored by
 * setItemClickListener. findViews has to run before setListeners and bindData, which use the views
 * it assigns.
 */
package com.jaltalor.platform.ui.downloaded;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.database.download.entity.DownloadedTrack;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.utils.playing.PlayingItem;

public class DownloadedTrackHolder extends BaseItemView implements ItemClickListener, ItemBindable<DownloadedTrack> {
    private ImageView playingAnim, deleteButton;
    private TextView title, artist;
    /**
     * Each set of params is created on first use and then reused, so repeated rebinding does not
     * allocate new ones.
     */
    private RelativeLayout.LayoutParams invisibleParams, visibleParams;
    private ChildClickListener clickListener;
    private int position;
    private PlayingItem playingItem;

    public DownloadedTrackHolder(Context context) {
        super(context);
    }

    /**
     * Zero width with a 40dp height hides the view horizontally without changing the row's height.
     */
    private void setRelativeLayoutInvisible(View view) {
        if (invisibleParams == null) {
            int margin = DensityUtil.dp2px(40.0F);
            invisibleParams = new RelativeLayout.LayoutParams(0, margin);
        }
        view.setLayoutParams(invisibleParams);
    }

    private void setRelativeLayoutVisible(View view) {
        if (visibleParams == null) {
            int margin = DensityUtil.dp2px(40.0F);
            visibleParams = new RelativeLayout.LayoutParams(margin, margin);
        }
        view.setLayoutParams(visibleParams);
    }

    @Override
    public void setListeners() {
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void release() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_downloaded_track;
    }

    @Override
    public void onClick(View v) {
        if (v == deleteButton) {
            if (clickListener != null) {
                clickListener.onChildClick(v, position);
            }
        }
    }

    public void setPlayingItem(PlayingItem playingItem) {
        this.playingItem = playingItem;
    }

    @Override
    public void findViews() {
        playingAnim = (ImageView) findViewById(R.id.iv_playing_anim);
        title = (TextView) findViewById(R.id.tv_title);
        artist = (TextView) findViewById(R.id.tv_artist);
        deleteButton = (ImageView) findViewById(R.id.iv_delete);
    }

    @Override
    public void bindData(int position, DownloadedTrack data) {
        updatePlayingState(position, data.getTrackId());
        title.setText(data.getTitle());
        artist.setText(data.getArtist());
    }

    /**
     * If the PlayingItem's id is "42" and viewTrackId is "42", the animation gets a 40dp square
     * and runs only while isPlaying is true. With no PlayingItem, a null id or any other id, it
     * falls through to the zero-width, stopped state. The image's drawable must be an
     * AnimationDrawable for the casts to succeed.
     */
    public void updatePlayingState(int position, String viewTrackId) {
        if (playingItem != null) {
            String playingTrackId = playingItem.getPlayingId();
            if (playingTrackId != null&&playingTrackId.equals(viewTrackId)) {
                setRelativeLayoutVisible(playingAnim);
                AnimationDrawable ad = (AnimationDrawable) playingAnim.getDrawable();
                if (playingItem.isPlaying()) {
                    ad.start();
                } else {
                    ad.stop();
                }
                return;
            }
        }
        setRelativeLayoutInvisible(playingAnim);
        AnimationDrawable ad = (AnimationDrawable) playingAnim.getDrawable();
        ad.stop();
    }

    /**
     * onClick reports the stored position, so it must be refreshed whenever the row is bound to
     * another item.
     */
    @Override
    public void setItemClickListener(ChildClickListener listener, int position) {
        clickListener = listener;
        this.position = position;
    }
}
