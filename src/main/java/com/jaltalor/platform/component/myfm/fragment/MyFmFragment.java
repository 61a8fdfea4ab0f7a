/*
 * Builds a ViewPager whose first page is the top news, followed by one page per entry of the
 * channel presenter. Each page's name goes into pageNames in the same order as the adapter. On a
 * page change, the old page is told it is hidden and the new one that it is shown, and the play
 * button calls triggerAction on the page shown. Both reach only pages that are BaseMyFmFragment
 * instances and already added. getChannelPresenter returns the one presenter made here, while
 * getTopNewsPresenter makes a new one on each call.
 */
package com.jaltalor.platform.component.myfm.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.component.myfm.presenter.ChannelPresenter;
import com.jaltalor.platform.component.myfm.presenter.TopNewsPresenter;
import com.jaltalor.platform.databinding.MyFmBinding;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.ui.base.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * "My FM": the top news and one page per radio channel, side by side; the play button plays the
 * page shown.
 */
public class MyFmFragment extends BaseFragment2<MyFmBinding> {
    private final List<String> pageNames = new ArrayList<>();
    private TabPagerAdapter adapter;
    private ChannelPresenter channelPresenter;
    private String selectedPage;

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_my_fm;
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before the pages are built, because the channel list is read
        // from it.
        channelPresenter = new ChannelPresenter(this);
        adapter = new TabPagerAdapter(getChildFragmentManager());
        pageNames.add("TOP新闻");
        adapter.addFragment(TopNewsFragment.newInstance(null, 0), "TOP新闻");
        int index = 1;
        // Each entry's first element is passed to the page and its second becomes the page's name;
        // indexes start at 1 because 0 is the top news.
        for (String[] channel : channelPresenter.getChannels()) {
            pageNames.add(channel[1]);
            adapter.addFragment(MyFmItemFragment.newInstance(channel[0], index++), channel[1]);
        }
        bindingView.viewPager.setAdapter(adapter);
        bindingView.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Starts at 0, the page a ViewPager shows first; swiping from 0 to 2 tells page 0
            // false and page 2 true.
            private int current;

            @Override
            public void onPageSelected(int position) {
                notifyVisible(current, false);
                notifyVisible(position, true);
                current = position;
            }
        });
        bindingView.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment page = adapter.getItem(bindingView.viewPager.getCurrentItem());
                if (page instanceof BaseMyFmFragment && page.isAdded()) {
                    ((BaseMyFmFragment<?>) page).triggerAction();
                }
            }
        });
    }

    private void notifyVisible(int position, boolean visible) {
        Fragment page = adapter.getItem(position);
        // A page the pager has not added yet is skipped and gets no call.
        if (page instanceof BaseMyFmFragment && page.isAdded()) {
            ((BaseMyFmFragment<?>) page).onVisibleChanged(visible);
        }
    }

    public ChannelPresenter getChannelPresenter() {
        return channelPresenter;
    }

    public TopNewsPresenter getTopNewsPresenter(TopNewsPresenter.Callback callback) {
        return new TopNewsPresenter(this, callback);
    }

    /**
     * The name of the page at index, or null for an index with no page.
     */
    public String getPageName(int index) {
        // Index 0 is the top news and 1 is the first channel, matching the pager's order.
        return index >= 0 && index < pageNames.size() ? pageNames.get(index) : null;
    }

    /**
     * The page the user looks at; null is the top news.
     */
    public void setSelectedPage(String name) {
        selectedPage = name;
    }
}
