/*
 * Finds the album classify page's views once, in the constructor: the title bar, a LinearLayout
 * tab bar, the TabLayout, a more button and the ViewPager. They are only found here. Nothing in
 * this class ties the tabs to the pager, so that wiring is left to whoever holds the binding.
 */
package com.jaltalor.platform.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jaltalor.platform.R;
import com.jaltalor.platform.ui.view.CommonTitleView;

/**
 * The views of layout jaltalor_fragment_album_classify by id.
 */
public class JaltalorFragmentAlbumClassifyBinding extends FragmentBinding {
    public final CommonTitleView titleView;
    public final LinearLayout tabBar;
    public final TabLayout tabLayout;
    public final ImageView ivMore;
    public final ViewPager viewPager;

    public JaltalorFragmentAlbumClassifyBinding(View rootView) {
        super(rootView);
        titleView = rootView.findViewById(R.id.title_view);
        tabBar = rootView.findViewById(R.id.tab_bar);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        ivMore = rootView.findViewById(R.id.iv_more);
        viewPager = rootView.findViewById(R.id.view_pager);
    }
}
