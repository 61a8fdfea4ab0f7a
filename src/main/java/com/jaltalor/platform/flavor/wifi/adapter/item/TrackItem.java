/*
 * Generic track row with a push icon and an optional play icon; bindData casts each item to Track,
 * so T must be Track or binding throws ClassCastException. findViews wires both icons to onClick
 * and shows the play icon only when FlavorConfig enables play. A push tap tags the view with the
 * track and forwards it as a child click. A play tap passes the position unchanged to the
 * TrackPlayHandler and shows the stop icon on true, the try-listen icon otherwise.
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

public class TrackItem<T> extends TrackItemHolder<T> {
    /**
     * Public, and assigned only in findViews, so they are null until it has run.
     */
    public ImageView pushIcon, playIcon;
    private final TrackPlayHandler source;

    public TrackItem(Context context, TrackPlayHandler source) {
        super(context);
        this.source = source;
    }

    @Override
    public void findViews() {
        super.findViews();
        pushIcon = findViewById(R.id.iv_push);
        pushIcon.setOnClickListener(this);
        playIcon = findViewById(R.id.iv_play);
        playIcon.setOnClickListener(this);
        playIcon.setVisibility(FlavorConfig.getInstance().isPlayEnabled() ? View.VISIBLE : View.GONE);//根据配置决定是否展示播放按钮
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_flavor_wifi_item_track;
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
            // For AlbumDetailFragment this calls onPlayClick with the same index that
            // buildPlayList uses, so row i plays playlist entry i.
            if (source.onPlayClick(position)) {
                playIcon.setImageResource(R.mipmap.jaltalor_album_detail_btn_stop);
            } else {
                playIcon.setImageResource(R.mipmap.jaltalor_album_detail_btn_trylisten);
            }
        }
    }

    @Override
    public void bindData(int position, T audioData) {
        super.bindData(position, audioData);
        // The numeric id is turned into a string so it can be compared with the PlayingItem's
        // string id; for example, id 42 matches only the playing id "42".
        String trackId = String.valueOf(((Track) audioData).getId());
        if (playingItem != null && playingItem.getPlayingId() != null && playingItem.getPlayingId().equals(trackId)) {
            if (playingItem.isPlaying()) {
                playIcon.setImageResource(R.mipmap.jaltalor_album_detail_btn_stop);
            } else {
                playIcon.setImageResource(R.mipmap.jaltalor_album_detail_btn_trylisten);
            }
        } else {
            // Reset on every bind, so a reused row does not keep a stop icon from another track.
            playIcon.setImageResource(R.mipmap.jaltalor_album_detail_btn_trylisten);
        }
    }
}
