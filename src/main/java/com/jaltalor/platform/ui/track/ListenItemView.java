/*
 * Binds an album from the data API to a row in the shared album item layout, adding the track
 * count that the user album rows leave out. findViews caches the child views from that layout
 * once, and bindData then only sets content on each reuse, so bindData depends on findViews having
 * run first.
 */
package com.jaltalor.platform.ui.track;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.data.api.album.entity.Album;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.ui.image.ImageLoader2;
import com.jaltalor.platform.utils.ConvertUtils;

/**
 * An album row: cover, title, intro, tracks and plays.
 */
public class ListenItemView extends BaseItemView implements ItemBindable<Album> {
    private ImageView coverView;
    private TextView titleView;
    private TextView descView;
    private TextView episodeCountView;
    private TextView playCountView;

    public ListenItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_album;
    }

    /**
     * tv_episode_count is looked up here as well, so the layout from getLayoutId must contain it,
     * or bindData fails on a null view.
     */
    @Override
    public void findViews() {
        coverView = findViewById(R.id.iv_img);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        episodeCountView = findViewById(R.id.tv_episode_count);
        playCountView = findViewById(R.id.tv_play_count);
    }

    @Override
    public void bindData(int position, Album album) {
        ImageLoader2.load(coverView, album.getCoverUrl(), R.mipmap.jaltalor_loading_img_1_to_1, 8, 80, 80);
        titleView.setText(album.getTitle());
        descView.setText(album.getIntro());
        // The track count is joined to the episode suffix by string concatenation, so 12 tracks
        // shows as "12集".
        episodeCountView.setText(album.getTrackCount() + "集");
        playCountView.setText(ConvertUtils.formatCount(album.getPlayCount()));
    }
}
