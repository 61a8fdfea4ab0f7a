/*
 * Finds the paid album page's views once, in the constructor, and keeps them in final public
 * fields: title bar, app bar, cover, texts, intro header and footer, content area, tab layout and
 * view pager. Each comes from findViewById under the given root and is null if its id is absent
 * there.
 */
package com.jaltalor.platform.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jaltalor.platform.R;
import com.jaltalor.platform.ui.view.CommonTitleView;

/**
 * The views of layout jaltalor_fragment_album_pay_impl by id.
 */
public class AlbumPayBinding extends FragmentBinding {
    public final CommonTitleView titleView;
    public final AppBarLayout appBarLayout;
    public final ImageView coverView;
    public final TextView tvTitle;
    public final TextView tvAnnouncer;
    public final TextView tvCount;
    public final View introHeader;
    public final TextView tvIntro;
    public final View introFooter;
    public final View contentLayout;
    /**
     * Nothing here links the tab layout to the view pager; the constructor only finds them.
     */
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public AlbumPayBinding(View rootView) {
        super(rootView);
        titleView = rootView.findViewById(R.id.title_view);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        // The field is named coverView but is found by the iv_cover id, the id the other album
        // bindings keep in ivCover.
        coverView = rootView.findViewById(R.id.iv_cover);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvAnnouncer = rootView.findViewById(R.id.tv_announcer);
        tvCount = rootView.findViewById(R.id.tv_count);
        introHeader = rootView.findViewById(R.id.layout_intro_header);
        tvIntro = rootView.findViewById(R.id.tv_intro);
        introFooter = rootView.findViewById(R.id.layout_intro_footer);
        contentLayout = rootView.findViewById(R.id.layout_content);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
    }
}
