/*
 * Renders a list card with a blurred cover, a main title and up to three numbered song rows, where
 * the song part and the singer part of each row get different colors. Every constructor ends in
 * initView, which inflates the layout into this view and caches its children once. cellInited
 * makes the BaseCell the click listener. postBindView refills every child from the cell's params
 * on each bind, so a recycled view keeps nothing from its previous cell.
 */
package com.quavador.companionapp.module.home.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavador.companionapp.module.home.R;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BlurTransform;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * Card cell with a blurred cover, a main title and up to three "song - singer" rows, all read from
 * BaseCell params.
 */
public class MusicImgListView extends ConstraintLayout implements ITangramViewLifeCycle {

    public static String componentName = "music-img-list";
    /**
     * titleColor tints the "n. song - " prefix of a row, and singerColor tints the singer name
     * that follows it.
     */
    public final static int titleColor = Color.parseColor("#FF46464A");
    public final static int singerColor = Color.parseColor("#FF8E8E92");

    public ImageView cover;
    public TextView title;
    /**
     * There are three slots, so postBindView shows at most three entries of "content" and ignores
     * the rest.
     */
    public TextView[] songViews = new TextView[3];
    public int coverRadius;

    public MusicImgListView(Context context) {
        this(context, null);
    }

    public MusicImgListView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MusicImgListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // With attachToRoot true the children join this layout and the returned view is this one,
        // so the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_music_img_list, this, true);
        setBackgroundResource(R.drawable.bg_music_img_list_card);
        cover = view.findViewById(R.id.iv_cover);
        title = view.findViewById(R.id.tv_title);
        songViews[0] = view.findViewById(R.id.tv_song_1);
        songViews[1] = view.findViewById(R.id.tv_song_2);
        songViews[2] = view.findViewById(R.id.tv_song_3);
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
                .into(cover);
        title.setText(cellData.optStringParam("mainTitle"));

        // All rows are cleared first because the loop only writes rows that have data. Without
        // this, a shorter array or a null entry would leave old songs showing.
        for (TextView songView : songViews) {
            songView.setText(null);
        }

        JSONArray jsonArray = cellData.optJsonArrayParam("content");
        if (jsonArray != null) {
            int size = jsonArray.length();

            // The loop stops at the smaller bound: five entries fill rows 0 to 2, and one entry
            // fills only row 0.
            for (int i = 0; i < size && i < songViews.length; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    String index = (i + 1) + ". ";
                    String song = jsonObject.optString("song");
                    // For i = 0 and song "A" this gives "1. A - ", seven characters, all covered
                    // by the first span.
                    String text = index + song + " - ";
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    stringBuilder.append(text);
                    stringBuilder.setSpan(new ForegroundColorSpan(titleColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    String singer = jsonObject.optString("singer");
                    if (singer == null) {
                        singer = "";
                    }

                    stringBuilder.append(singer);
                    // The singer span starts where the prefix ends. Singer "B" gives the range 7
                    // to 8, so only the name takes singerColor.
                    stringBuilder.setSpan(new ForegroundColorSpan(singerColor), text.length(), text.length() + singer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    songViews[i].setText(stringBuilder);
                }
            }
        }
    }

    @Override
    public void postUnBindView(BaseCell cellData) {

    }
}
