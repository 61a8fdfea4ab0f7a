/*
 * Finds the header image and the title view once in the constructor. BindingInflater builds it for
 * jaltalor_base_header_title_bar, and a missing id leaves its field null.
 */
package com.jaltalor.platform.binding;

import android.view.View;
import android.widget.ImageView;

import com.jaltalor.platform.R;
import com.jaltalor.platform.databinding.FragmentBinding;
import com.jaltalor.platform.ui.view.CommonTitleView;

/**
 * The views of layout jaltalor_base_header_title_bar by id.
 */
public class HeaderTitleBarBinding extends FragmentBinding {
    public final ImageView headerImage;
    public final CommonTitleView titleView;

    public HeaderTitleBarBinding(View rootView) {
        super(rootView);
        headerImage = rootView.findViewById(R.id.header_image);
        titleView = rootView.findViewById(R.id.title_view);
    }
}
