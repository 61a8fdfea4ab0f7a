/*
 * Finds the music content page's views once, in the constructor: a StatusBarView, the header
 * LinearLayout and a ScrollViewPager. The pager type comes from the platform's own view package
 * rather than being the androidx ViewPager the other bindings use.
 */
package com.jaltalor.platform.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.jaltalor.platform.R;
import com.jaltalor.platform.ui.view.ScrollViewPager;
import com.jaltalor.platform.ui.view.StatusBarView;

/**
 * The views of layout jaltalor_fragment_content_music by id.
 */
public class JaltalorFragmentContentMusicBinding extends FragmentBinding {
    public final StatusBarView statusBar;
    public final LinearLayout layoutHeader;
    public final ScrollViewPager viewPager;

    public JaltalorFragmentContentMusicBinding(View rootView) {
        super(rootView);
        statusBar = rootView.findViewById(R.id.status_bar);
        layoutHeader = rootView.findViewById(R.id.layout_header);
        viewPager = rootView.findViewById(R.id.view_pager);
    }
}
