/*
 * Search-result track row with a push icon and an optional play icon. findViews wires both icons
 * to onClick and shows the play icon only when FlavorConfig enables play. A push tap tags the view
 * with the row's track and forwards it as a child click. A play tap asks the TrackPlayHandler to
 * play and shows the stop icon when that returns true, the try-listen icon otherwise. bindData
 * sets the same icons from the shared PlayingItem by matching its id with the track id.
 */
package com.jaltalor.platform.flavor.wifi.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.flavor.wifi.config.FlavorConfig;
import com.jaltalor.platform.flavor.wifi.ui.adapter.TrackPlayHandler;
import com.jaltalor.platform.ui.track.TrackItemHolder;

/**
 * 搜索结果的音频列表item
 */
public class SearchTrackItem extends TrackItemHolder<Track> {
    private final TrackPlayHandler source;
    private ImageView playIcon;

    public SearchTrackItem(Context context, TrackPlayHandler source) {
        super(context);
        this.source = source;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_flavor_wifi_item_track_search;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_push) {
            if (clickListener != null) {
                // The tag is set before the callback, so the listener can read the track from the
                // view it receives.
                view.setTag(trackData);
                clickListener.onChildClick(view, position);
            }
        } else if (view.getId() == R.id.iv_play) {
            // Passes the position minus one, unlike TrackItem and SubjectAudioItem, which pass it
            // unchanged; for example, a tap on position 3 asks the handler for index 2.
            if (source.onPlayClick(position - 1)) {
                playIcon.setImageResource(R.mipmap.jaltalor_album_detail_btn_stop);
            } else {
                playIcon.setImageResource(R.mipmap.jaltalor_album_detail_btn_trylisten);
            }
        }
    }

    @Override
    public void findViews() {
        super.findViews();
        findViewById(R.id.iv_push).setOnClickListener(this);
        playIcon = findViewById(R.id.iv_play);
        playIcon.setOnClickListener(this);
        playIcon.setVisibility(FlavorConfig.getInstance().isPlayEnabled() ? View.VISIBLE : View.GONE);//根据配置决定是否展示播放按钮
    }

    @Override
    public void bindData(int position, Track audioData) {
        super.bindData(position, audioData);
        String trackId = String.valueOf(audioData.getId());
        // The icon is set on every bind, so a reused row never keeps the icon from the track it
        // showed before. Without a playing item, or with a different id, the row shows try-listen.
        if (playingItem != null && playingItem.getPlayingId() != null && playingItem.getPlayingId().equals(trackId)) {
            if (playingItem.isPlaying()) {
                playIcon.setImageResource(R.mipmap.jaltalor_album_detail_btn_stop);
            } else {
                playIcon.setImageResource(R.mipmap.jaltalor_album_detail_btn_trylisten);
            }
        } else {
            playIcon.setImageResource(R.mipmap.jaltalor_album_detail_btn_trylisten);
        }
    }

    /**
     * Left empty: the icon changes only in bindData and onClick.
     */
    @Override
    public void updatePlayingState(int position, String playingId) {

    }
}
