/*
 * A Tangram cell view that shows a playlist card: a blurred header image with a title, a detail
 * control and three fixed song rows, each with a round image, a title and an artist. The
 * constructor stores the context and inflates the layout once. cellInited sends clicks from the
 * card, the detail view and each row to the cell; postBindView then fills every view from the
 * mainTitle and picUrl params and from numbered params such as image1, title1 and artist1. No row
 * is hidden here when its params are missing.
 */
package com.quavador.companionapp.module.home.hifi.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavador.companionapp.module.home.R;
import com.squareup.picasso.Picasso;

import unnamed.BlurTransform;
import com.tmall.wireless.tangram.structure.BaseCell;
import unnamed.CircleTransform;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class HifiMusicListView extends FrameLayout implements ITangramViewLifeCycle {

    public TextView albumTitleView;
    public ImageView albumImageView;
    public ImageView image1View;
    public TextView title1View;
    public TextView artist1View;
    public ImageView image2View;
    public TextView title2View;
    public TextView artist2View;
    public ImageView image3View;
    public TextView title3View;
    public TextView artist3View;
    public LinearLayout item1Layout;
    public LinearLayout item2Layout;
    public LinearLayout item3Layout;
    public TextView albumDetailView;
    /**
     * Context from the constructor, used by initViews for inflation.
     */
    public Context context;

    public HifiMusicListView(Context context) {
        this(context, null);
    }

    public HifiMusicListView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HifiMusicListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This has to come before initViews, which inflates through this field; otherwise
        // LayoutInflater.from would receive null.
        this.context = context;
        initViews();
    }

    public final void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.hifi_music_list, this, true);
        albumTitleView = view.findViewById(R.id.album_title);
        albumImageView = view.findViewById(R.id.album_image);

        image1View = view.findViewById(R.id.music_list_image1);
        title1View = view.findViewById(R.id.music_list_title1);
        artist1View = view.findViewById(R.id.music_list_author1);
        image2View = view.findViewById(R.id.music_list_image2);
        title2View = view.findViewById(R.id.music_list_title2);
        artist2View = view.findViewById(R.id.music_list_author2);
        image3View = view.findViewById(R.id.music_list_image3);
        title3View = view.findViewById(R.id.music_list_title3);
        artist3View = view.findViewById(R.id.music_list_author3);
        item1Layout = view.findViewById(R.id.music_list_1);
        item2Layout = view.findViewById(R.id.music_list_2);
        item3Layout = view.findViewById(R.id.music_list_3);
        albumDetailView= view.findViewById(R.id.album_detail);
    }

    @Override
    public void cellInited(BaseCell cellData) {
        setOnClickListener(cellData);
        albumDetailView.setOnClickListener(cellData);
        // Tags tell the click handler which of the three items was tapped
        item1Layout.setOnClickListener(cellData);
        // Tags are zero-based Strings: item1Layout reports "0" and item3Layout "2", so a handler
        // reading the tag gets a String, not an Integer.
        item1Layout.setTag("0");
        item2Layout.setOnClickListener(cellData);
        item2Layout.setTag("1");
        item3Layout.setOnClickListener(cellData);
        item3Layout.setTag("2");
    }

    @Override
    public void postBindView(BaseCell cellData) {
        albumTitleView.setText(cellData.optStringParam("mainTitle"));
        String picUrl = cellData.optStringParam("picUrl");
        // The header image goes through BlurTransform with a fixed argument, while the three row
        // images below are cropped to circles.
        Picasso.get().load(TextUtils.isEmpty(picUrl) ? null : picUrl).transform(new BlurTransform(20)).into(albumImageView);

        // Each row image follows the same pattern: an empty param becomes null, so Picasso shows
        // no image for that row instead of rejecting the path.
        String image1 = cellData.optStringParam("image1");
        Picasso.get().load(TextUtils.isEmpty(image1) ? null : image1).transform(new CircleTransform()).into(image1View);
        String image2 = cellData.optStringParam("image2");
        Picasso.get().load(TextUtils.isEmpty(image2) ? null : image2).transform(new CircleTransform()).into(image2View);
        String image3 = cellData.optStringParam("image3");
        Picasso.get().load(TextUtils.isEmpty(image3) ? null : image3).transform(new CircleTransform()).into(image3View);
        // Params are paired by their number suffix, so title2 and artist2 belong to image2View and
        // item2Layout, the row tagged "1".
        title1View.setText(cellData.optStringParam("title1"));
        title2View.setText(cellData.optStringParam("title2"));
        title3View.setText(cellData.optStringParam("title3"));
        artist1View.setText(cellData.optStringParam("artist1"));
        artist2View.setText(cellData.optStringParam("artist2"));
        artist3View.setText(cellData.optStringParam("artist3"));
    }

    @Override
    public void postUnBindView(BaseCell cellData) {
    }
}
