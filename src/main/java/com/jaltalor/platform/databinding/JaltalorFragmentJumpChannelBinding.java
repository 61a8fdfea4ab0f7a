/*
 * Finds the jump channel page's one view, its CommonTitleView title bar, by id under the given
 * root, and keeps it in a final field.
 */
package com.jaltalor.platform.databinding;

import android.view.View;

import com.jaltalor.platform.R;
import com.jaltalor.platform.ui.view.CommonTitleView;

/**
 * The views of layout jaltalor_fragment_jump_channel by id.
 */
public class JaltalorFragmentJumpChannelBinding extends FragmentBinding {
    public final CommonTitleView titleView;

    public JaltalorFragmentJumpChannelBinding(View rootView) {
        super(rootView);
        titleView = rootView.findViewById(R.id.title_view);
    }
}
