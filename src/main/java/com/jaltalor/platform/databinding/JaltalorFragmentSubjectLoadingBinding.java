/*
 * Finds the subject loading page's title bar and content FrameLayout once, in the constructor.
 * Unlike the album loading binding, its content area is looked up by the content_layout id.
 */
package com.jaltalor.platform.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.jaltalor.platform.R;
import com.jaltalor.platform.ui.view.CommonTitleView;

/**
 * The views of layout jaltalor_fragment_subject_loading by id.
 */
public class JaltalorFragmentSubjectLoadingBinding extends FragmentBinding {
    public final CommonTitleView titleView;
    public final FrameLayout contentLayout;

    public JaltalorFragmentSubjectLoadingBinding(View rootView) {
        super(rootView);
        titleView = rootView.findViewById(R.id.title_view);
        contentLayout = rootView.findViewById(R.id.content_layout);
    }
}
