/*
 * Finds the album intro page's views once, in the constructor, and keeps them in final public
 * fields, with the title bar as a CommonTitleView.
 */
package com.jaltalor.platform.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.ui.view.CommonTitleView;

/**
 * The views of layout jaltalor_fragment_album_detail_intro by id.
 */
public class AlbumIntroBinding extends FragmentBinding {
    public final View layoutRoot;
    public final CommonTitleView titleView;
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvAnnouncer;
    public final TextView tvIntro;

    /**
     * rootView goes to the base first, then each id is looked up beneath it; layoutRoot comes from
     * the layout_root id lookup and is kept apart from the view getRoot returns.
     */
    public AlbumIntroBinding(View rootView) {
        super(rootView);
        layoutRoot = rootView.findViewById(R.id.layout_root);
        titleView = rootView.findViewById(R.id.title_view);
        ivCover = rootView.findViewById(R.id.iv_cover);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvAnnouncer = rootView.findViewById(R.id.tv_announcer);
        tvIntro = rootView.findViewById(R.id.tv_intro);
    }
}
