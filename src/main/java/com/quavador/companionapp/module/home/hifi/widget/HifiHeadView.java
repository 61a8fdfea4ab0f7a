/*
 * A Tangram cell view that shows a title beside an icon. Clicks anywhere on the view go to the
 * cell. In postBindView the url param chooses the icon: four keywords pick bundled drawables, and
 * any other value is loaded by Picasso and cropped to a circle.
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
import unnamed.CircleTransform;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class HifiHeadView extends LinearLayout implements ITangramViewLifeCycle {

    public TextView titleView;
    public ImageView iconView;
    public HifiHeadView(Context context) {
        this(context, null);
    }

    public HifiHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HifiHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hifi_head_layout, this, true);
        titleView = (TextView) view.findViewById(R.id.head_title);
        iconView = (ImageView) view.findViewById(R.id.head_image_view);
    }

    @Override
    public void cellInited(BaseCell cellData) {
        // Only the whole view gets a listener here; the title and icon get none of their own.
        setOnClickListener(cellData);
    }

    @Override
    public void postBindView(BaseCell cellData) {
        titleView.setText(cellData.optStringParam("title"));
        // Known keywords map to bundled icons; anything else is loaded as an image URL
        String iconUrl = cellData.optStringParam("url");
        // Matching is exact and case-sensitive, so "Playlist" is not a keyword and goes to Picasso
        // as an image path.
        if (iconUrl.equals("playlist")) {
            iconView.setImageDrawable(getResources().getDrawable(R.drawable.ico_playlist));
        } else if (iconUrl.equals("category")) {
            iconView.setImageDrawable(getResources().getDrawable(R.drawable.ico_categories));
        } else if (iconUrl.equals("singer")) {
            iconView.setImageDrawable(getResources().getDrawable(R.drawable.ico_singer));
        } else if (iconUrl.equals("favorite")) {
            iconView.setImageDrawable(getResources().getDrawable(R.drawable.ico_favorite));
        } else {
            // An empty url becomes null so Picasso shows no image instead of rejecting the path;
            // CircleTransform is applied to the loaded bitmap before it reaches iconView.
            Picasso.get().load(TextUtils.isEmpty(iconUrl) ? null : iconUrl).transform(new CircleTransform()).into(iconView);
        }
    }

    @Override
    public void postUnBindView(BaseCell cellData) {

    }
}
