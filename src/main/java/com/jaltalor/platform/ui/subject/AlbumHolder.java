/*
 * Album row base that inflates the album layout and looks up the cover, title, description,
 * episode-count and play-count views into public fields. It binds no data itself. Subclasses fill
 * these fields and may return another layout from getLayoutId, which needs the same view ids or
 * the lookups return null.
 */
package com.jaltalor.platform.ui.subject;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;

public class AlbumHolder extends BaseItemView {
    public ImageView coverView;
    public TextView titleView, descView, episodeCountView, playCountView;

    public AlbumHolder(Context context) {
        super(context);
    }

    @Override
    public void findViews() {
        coverView = (ImageView) findViewById(R.id.iv_img);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        episodeCountView = (TextView) findViewById(R.id.tv_episode_count);
        playCountView = (TextView) findViewById(R.id.tv_play_count);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_album;
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void release() {
    }
}
