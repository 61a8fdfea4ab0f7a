/*
 * Finds the views of one my FM page item once, in the constructor: the content layout, the title
 * and album texts, the previous, play and next buttons, and a loading ProgressBar found apart from
 * the play button. TopNewsBinding also looks up the same ids iv_play, iv_previous, iv_next and
 * progress_loading, each in its own layout.
 */
package com.jaltalor.platform.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltalor.platform.R;

/**
 * The views of layout jaltalor_fragment_my_fm_item by id.
 */
public class MyFmItemBinding extends FragmentBinding {
    public final LinearLayout layoutContent;
    public final TextView tvTitle;
    public final TextView tvAlbum;
    public final ImageView ivPrevious;
    public final ImageView ivPlay;
    public final ProgressBar progressLoading;
    public final ImageView ivNext;

    public MyFmItemBinding(View rootView) {
        super(rootView);
        layoutContent = rootView.findViewById(R.id.layout_content);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvAlbum = rootView.findViewById(R.id.tv_album);
        ivPrevious = rootView.findViewById(R.id.iv_previous);
        ivPlay = rootView.findViewById(R.id.iv_play);
        progressLoading = rootView.findViewById(R.id.progress_loading);
        ivNext = rootView.findViewById(R.id.iv_next);
    }
}
