/*
 * A Tangram cell view that shows an album header with a title, a background image and a "more"
 * control. The layout is inflated once during construction. cellInited sends clicks on the whole
 * view and on the more view to the cell, and postBindView fills the title and image from the
 * cell's mainTitle and coverUrl params.
 */
package com.quavador.companionapp.module.home.hifi.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavador.companionapp.module.home.R;
import com.squareup.picasso.Picasso;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class HifiAlbumHeadView extends LinearLayout implements ITangramViewLifeCycle {

    public TextView titleView;
    public TextView moreView;
    public ImageView bgView;

    public HifiAlbumHeadView(Context context) {
        this(context, null);
    }

    public HifiAlbumHeadView(Context context, AttributeSet attrs) {
        // Each constructor ends in the three-argument one, so initViews runs once per instance.
        this(context, attrs, -1);
    }

    public HifiAlbumHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hifi_album_head, this, true);
        titleView = view.findViewById(R.id.tv_title);
        moreView = view.findViewById(R.id.more);
        bgView = view.findViewById(R.id.iv_bg);
    }

    @Override
    public void cellInited(BaseCell cellData) {
        setOnClickListener(cellData);
        moreView.setOnClickListener(cellData);
    }

    @Override
    public void postBindView(BaseCell cellData) {
        titleView.setText(cellData.optStringParam("mainTitle"));

        String coverUrl = cellData.optStringParam("coverUrl");
        // An empty coverUrl becomes null, because Picasso rejects an empty path but treats null as
        // no image and leaves the placeholder.
        Picasso.get().load(TextUtils.isEmpty(coverUrl) ? null : coverUrl).into(bgView);
    }

    @Override
    public void postUnBindView(BaseCell cellData) {

    }
}
