/*
 * Finds the listen list detail header's views once, in the constructor: the cover as a
 * RatioImageView and the description text, both kept in final fields.
 */
package com.jaltalor.platform.databinding;

import android.view.View;
import android.widget.TextView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.ui.view.RatioImageView;

/**
 * The views of layout jaltalor_fragment_listen_list_detail_header by id.
 */
public class ListenListBinding extends FragmentBinding {
    public final RatioImageView ivCover;
    public final TextView tvDesc;

    public ListenListBinding(View rootView) {
        super(rootView);
        ivCover = rootView.findViewById(R.id.iv_cover);
        tvDesc = rootView.findViewById(R.id.tv_desc);
    }
}
