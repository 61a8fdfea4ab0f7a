/*
 * An image view that loads the cell's "picUrl" into itself through Picasso with a blur transform,
 * and makes the BaseCell its click listener. The load begins in postBindView and is cancelled in
 * postUnBindView, so a view unbound before the image arrives does not receive it later.
 */
package com.quavador.companionapp.module.home.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.quavador.companionapp.module.home.R;
import com.squareup.picasso.Picasso;

import unnamed.BlurTransform;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class MusicImgView extends AppCompatImageView implements ITangramViewLifeCycle {

    public int coverRadius;

    public MusicImgView(Context context) {
        this(context, null);
    }

    public MusicImgView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MusicImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read once per view; each bind builds a new BlurTransform with this radius.
        coverRadius = getResources().getDimensionPixelSize(R.dimen.music_cover_radius);
    }

    @Override
    public void cellInited(BaseCell cellData) {
        setOnClickListener(cellData);
    }

    @Override
    public void postBindView(BaseCell cellData) {
        Picasso.get()
                .load(cellData.optStringParam("picUrl"))
                .transform(new BlurTransform(coverRadius))
                .into(this);
    }

    @Override
    public void postUnBindView(BaseCell cellData) {
        Picasso.get().cancelRequest(this);
    }
}
