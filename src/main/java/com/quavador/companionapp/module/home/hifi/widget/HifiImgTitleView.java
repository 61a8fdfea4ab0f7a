/*
 * A Tangram cell view that shows a cover image with a title and an artist line. initViews inflates
 * the layout and reads the cover corner size from resources once. postBindView fills the texts
 * from the mainTitle and artist params and loads picUrl through a BlurTransform built with that
 * stored size.
 */
package com.quavador.companionapp.module.home.hifi.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavador.companionapp.module.home.R;
import com.squareup.picasso.Picasso;

import unnamed.BlurTransform;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class HifiImgTitleView extends ConstraintLayout implements ITangramViewLifeCycle {

    public TextView titleView;
    public TextView artistView;
    public ImageView coverView;
    /**
     * Size in pixels, read once at construction and passed to each BlurTransform made in
     * postBindView.
     */
    public int coverRadius;

    public HifiImgTitleView(Context context) {
        this(context, null);
    }

    public HifiImgTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HifiImgTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The constructor's context is passed on directly; it is the same one handed to super.
        initViews(context);
    }

    public final void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.hifi_music_list_title, this, true);
        coverView = view.findViewById(R.id.iv_cover);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        artistView = view.findViewById(R.id.tv_artist);
        // getDimensionPixelSize converts the dimension into whole pixels for this screen's
        // density, so the stored value differs between devices.
        coverRadius = getResources().getDimensionPixelSize(R.dimen.music_cover_radius);
    }

    @Override
    public void cellInited(BaseCell cellData) {
        setOnClickListener(cellData);
    }

    @Override
    public void postBindView(BaseCell cellData) {
        titleView.setText(cellData.optStringParam("mainTitle"));
        artistView.setText(cellData.optStringParam("artist"));
        String picUrl = cellData.optStringParam("picUrl");
        // A new BlurTransform is created on each bind; an empty picUrl becomes null so Picasso
        // loads no image instead of rejecting an empty path.
        Picasso.get().load(TextUtils.isEmpty(picUrl) ? null : picUrl).transform(new BlurTransform(coverRadius)).into(coverView);
    }

    @Override
    public void postUnBindView(BaseCell cellData) {

    }
}
