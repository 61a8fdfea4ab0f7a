/*
 * Fills a vertical container with one inflated album row per entry of an AlbumListEntity, each row
 * showing title, intro, track count, formatted play count and cover. BaseItemView takes the layout
 * from getLayoutId, then findViews finds the container that bindData rebuilds on every call. A tap
 * on a row passes that album's link to onItemClick.
 */
package com.jaltalor.platform.dynamicpage.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.entity.list.AlbumListEntity;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.http.bean.recommend.album.Album;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;
import com.jaltalor.platform.utils.ConvertUtils;

/**
 * A list of albums, one row each; a row opens its album.
 */
public class ListCardHolder extends BaseItemView implements ItemBindable<AlbumListEntity> {
    private LinearLayout listView;

    public ListCardHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dynpage_card_list;
    }

    @Override
    public void findViews() {
        listView = findViewById(R.id.layout_card_list);
    }

    @Override
    public void bindData(int position, AlbumListEntity data) {
        // Without this, binding the same holder again would stack new rows under the old ones;
        // clearing first keeps exactly one row per album, and an empty albums list leaves the card
        // empty.
        listView.removeAllViews();
        for (final Album album : data.albums) {
            // Inflating against listView with attachToRoot false gives the row the container's
            // layout params without adding it yet; it is added only after it has been filled.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.jaltalor_item_album, listView, false);
            ((TextView) row.findViewById(R.id.tv_title)).setText(album.getTitle());
            ((TextView) row.findViewById(R.id.tv_desc)).setText(album.getIntro());
            ((TextView) row.findViewById(R.id.tv_episode_count)).setText(album.getTrackCount() + "集");
            ((TextView) row.findViewById(R.id.tv_play_count)).setText(ConvertUtils.formatCount(album.getPlayCount()));
            loadImage((ImageView) row.findViewById(R.id.iv_img), album.getCoverUrl(), 0, 8, 80, 80, R.mipmap.jaltalor_loading_img_1_to_1);
            // album is final, so each listener keeps its own album; a tap reports the link of that
            // row's album, not of the last one bound.
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v, album.getLink());
                }
            });
            listView.addView(row);
        }
    }
}
