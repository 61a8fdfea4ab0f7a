/*
 * Looks up its five views once in the constructor and keeps them in final fields. An id missing
 * from the inflated layout leaves its field null, since findViewById returns null. BindingInflater
 * builds it for the downloaded album header layout.
 */
package com.jaltalor.platform.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.databinding.FragmentBinding;

/**
 * The views of layout jaltalor_fragment_downloaded_album_detail_header by id.
 */
public class DownloadedAlbumBinding extends FragmentBinding {
    public final LinearLayout layoutHeader;
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvDownloadCount;
    public final TextView btnAlbumDetail;

    public DownloadedAlbumBinding(View rootView) {
        super(rootView);
        layoutHeader = rootView.findViewById(R.id.layout_header);
        ivCover = rootView.findViewById(R.id.iv_cover);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvDownloadCount = rootView.findViewById(R.id.tv_download_count);
        btnAlbumDetail = rootView.findViewById(R.id.btn_album_detail);
    }
}
