/*
 * Shows a blurred cover image and a main title, both read from the bound BaseCell's params.
 * initView inflates the layout into this view and caches the two children once. On every bind,
 * postBindView sets the title and starts an asynchronous Picasso load into the cover.
 */
package com.quavador.companionapp.module.home.ui.component;

import android.content.Context;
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

public class MusicImgTitleView extends ConstraintLayout implements ITangramViewLifeCycle {

    public ImageView cover;
    public TextView title;
    /**
     * Read once from resources in pixels and handed to each new BlurTransform.
     */
    public int coverRadius;

    public MusicImgTitleView(Context context) {
        this(context, null);
    }

    public MusicImgTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MusicImgTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_music_img_title, this, true);
        cover = view.findViewById(R.id.iv_cover);
        title = view.findViewById(R.id.tv_title);
        coverRadius = getResources().getDimensionPixelSize(R.dimen.music_cover_radius);
    }

    @Override
    public void cellInited(BaseCell cellData) {
        // The whole view is the click target, and the BaseCell itself is the listener.
        setOnClickListener(cellData);
    }

    @Override
    public void postBindView(BaseCell cellData) {
        title.setText(cellData.optStringParam("mainTitle"));

        // Picasso ties the request to the ImageView, so binding a recycled view replaces any load
        // still pending for its earlier cell.
        Picasso.get()
                .load(cellData.optStringParam("picUrl"))
                .transform(new BlurTransform(coverRadius))
                .into(cover);
    }

    @Override
    public void postUnBindView(BaseCell cellData) {

    }
}
