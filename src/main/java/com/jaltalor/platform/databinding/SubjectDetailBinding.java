/*
 * Finds the subject album detail header's views once, in the constructor: a plain View for the top
 * space, the cover image and the description text, all kept in final fields.
 */
package com.jaltalor.platform.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.platform.R;

/**
 * The views of layout jaltalor_fragment_subject_album_detail_header by id.
 */
public class SubjectDetailBinding extends FragmentBinding {
    public final View topSpace;
    public final ImageView ivCover;
    public final TextView tvDesc;

    public SubjectDetailBinding(View rootView) {
        super(rootView);
        topSpace = rootView.findViewById(R.id.top_space);
        ivCover = rootView.findViewById(R.id.iv_cover);
        tvDesc = rootView.findViewById(R.id.tv_desc);
    }
}
