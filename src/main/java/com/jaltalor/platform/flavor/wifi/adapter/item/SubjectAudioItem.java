/*
 * Subject-list audio row with a push icon and an optional play icon. findViews wires both icons to
 * onClick and shows the play icon only when FlavorConfig enables play. A push tap tags the view
 * with the row's SubjectAudio and forwards it as a child click. A play tap passes the row position
 * unchanged to the TrackPlayHandler and shows the stop icon on true, the try-listen icon
 * otherwise. bindData compares the shared PlayingItem id directly with the item's track id string
 * to choose the icon.
 */
package com.jaltalor.platform.flavor.wifi.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.data.bean.net.category.subject.SubjectAudio;
import com.jaltalor.platform.flavor.wifi.config.FlavorConfig;
import com.jaltalor.platform.flavor.wifi.ui.adapter.TrackPlayHandler;
import com.jaltalor.platform.ui.subject.SubjectAudioHolder;

public class SubjectAudioItem extends SubjectAudioHolder {
    /**
     * Final, so every tap on this row goes to the handler given at construction.
     */
    private final TrackPlayHandler source;
    private ImageView playIcon;

    public SubjectAudioItem(Context context, TrackPlayHandler source) {
        super(context);
        this.source = source;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_flavor_wifi_item_subject_audio;
    }

    /**
     * Both presenter hooks are empty, so all per-row work is done in bindData and findViews.
     */
    @Override
    public ItemPresenter<SubjectAudio> createPresenter(SubjectAudioHolder holder) {
        return new ItemPresenter<SubjectAudio>() {
            @Override
            public void init() {

            }

            @Override
            public void bind(int position, SubjectAudio item) {

            }
        };
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_push) {
            if (clickListener != null) {
                // The tag is set before the callback, so the listener can read the SubjectAudio
                // from the view it receives.
                view.setTag(audioData);
                clickListener.onChildClick(view, position);
            }
        } else if (view.getId() == R.id.iv_play) {
            // The icon follows only the handler's return value, so other rows keep their icons
            // until they are bound again.
            if (source.onPlayClick(position)) {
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
    public void bindData(int position, SubjectAudio audioData) {
        super.bindData(position, audioData);
        // Compared as strings with no conversion, so the ids must be formatted the same way to
        // match; a null playing id always gives the try-listen icon.
        if (playingItem != null && playingItem.getPlayingId() != null && playingItem.getPlayingId().equals(audioData.getTrackId())) {//绑定时，判断要显示图标的类型
            if (playingItem.isPlaying()) {//根据当前播放条目的播放状态决定图标
                playIcon.setImageResource(R.mipmap.jaltalor_album_detail_btn_stop);
            } else {
                playIcon.setImageResource(R.mipmap.jaltalor_album_detail_btn_trylisten);
            }
        } else {
            // Reset on every bind, so a reused row does not keep a stop icon from another item.
            playIcon.setImageResource(R.mipmap.jaltalor_album_detail_btn_trylisten);
        }
    }
}
