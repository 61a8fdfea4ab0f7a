/*
 * Shows one track row made of a title and a detail link. bindData stores the track and its row
 * index and sets the title. refreshSelection bolds and selects the title when the holder's
 * provider reports this track's id as current. onClick turns a title tap into a ParamsBuilder with
 * the row index, and a detail tap into request params built from the track's detail fields.
 */
package com.jaltalor.platform.dynamicpage.view.knowledge;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.RequestParams;
import com.jaltalor.platform.dynamicpage.model.ParamsBuilder;
import com.jaltalor.platform.dynamicpage.view.BaseItemView;
import com.jaltalor.platform.http.bean.card.TrackListResult.Track;
import com.jaltalor.platform.utils.DensityUtil;
import com.jaltalor.platform.ui.base.adapter.ItemBindable;

public class KnowledgeItemView extends BaseItemView implements ItemBindable<Track> {
    private TextView titleView;
    private Track track;
    private int position;
    private KnowledgeCardHolder.PlayableIdProvider playingItem;

    public KnowledgeItemView(Context context) {
        super(context);
    }

    public void refreshSelection() {
        // Needs a provider, a non-null current id and a bound track. If any of these is missing,
        // or the id differs from track.getId(), the title is shown normal and unselected.
        if (playingItem != null
                && playingItem.getPlayableId() != null
                && track != null
                && playingItem.getPlayableId().equals(track.getId())) {
            titleView.setSelected(true);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            titleView.setSelected(false);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.jaltalor_item_dyncpage_know_item;
    }

    @Override
    public void onClick(View view) {
        if (view == titleView) {//播放
            onItemClick(view, new ParamsBuilder(position, null, null));
        } else if (view.getId() == R.id.tv_go_detail) {//详情
            // The detail id is converted to an int once and used both as the ParamsBuilder id and
            // in buildParams, along with the detail title, image and description.
            int trackId = DensityUtil.toInt(track.getDetailId());
            onItemClick(view, RequestParams.buildParams(new ParamsBuilder(trackId, track.getDetailTitle(), ""),
                    "", trackId, track.getDetailTitle(), track.getDetailImage(), track.getDetailDesc(), 0));
        }
    }

    public void setPlayingItem(final KnowledgeCardHolder.PlayableIdProvider playingItem) {
        this.playingItem = playingItem;
    }

    @Override
    public void findViews() {
        titleView = findViewById(R.id.tv_title);
        titleView.setOnClickListener(this);
        findViewById(R.id.tv_go_detail).setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Track data) {
        this.position = position;
        track = data;

        titleView.setText(data.getTitle());
        refreshSelection();
    }

    @Override
    public void initData() {

    }
}
