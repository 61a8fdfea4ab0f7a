/*
 * Finds the album detail header's views once, in the constructor, and keeps them in final public
 * fields so callers reach each view without searching again. Every lookup runs findViewById under
 * the given root, which returns null for an id that is not under it, so the root passed in must be
 * the inflated header layout. getRoot still returns that root.
 */
package com.jaltalor.platform.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;

/**
 * The views of layout jaltalor_fragment_album_detail_header by id.
 */
public class AlbumDetailBinding extends FragmentBinding {
    public final ViewGroup layoutHeader;
    public final View layoutTop;
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvAnnouncer;
    public final TextView tvPlayCount;
    public final TextView tvIntro;
    public final TextView tvTrackCount;
    public final TextView tvSort;

    public AlbumDetailBinding(View rootView) {
        super(rootView);
        layoutHeader = rootView.findViewById(R.id.layout_header);
        layoutTop = rootView.findViewById(R.id.layout_top);
        ivCover = rootView.findViewById(R.id.iv_cover);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvAnnouncer = rootView.findViewById(R.id.tv_announcer);
        tvPlayCount = rootView.findViewById(R.id.tv_play_count);
        tvIntro = rootView.findViewById(R.id.tv_intro);
        tvTrackCount = rootView.findViewById(R.id.tv_track_count);
        tvSort = rootView.findViewById(R.id.tv_sort);
    }
}
