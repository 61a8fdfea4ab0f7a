/*
 * Loads the channel list through ChannelListPresenter and, once it has channels, replaces its own
 * root with a music fragment built from them. Cached channels are shown first when present, then
 * the presenter refreshes from the network. Errors are shown only when no cached view exists or
 * the error comes from the cache load. Page time is tracked from start to stop, and startFragment
 * slides a new fragment over this one on the back stack.
 */
package com.jaltalor.platform.ui.channel;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaltalor.platform.R;
import com.jaltalor.platform.common.cache.CacheChannels;
import com.jaltalor.platform.common.widget.LoadingLayout;
import com.jaltalor.platform.databinding.JaltalorFragmentMusicBinding;
import com.jaltalor.platform.flavor.FlavorFragmentFactory;
import com.jaltalor.platform.channel.ChannelListPresenter;
import com.jaltalor.platform.module.search.SearchState;
import com.jaltalor.platform.http.bean.channel.Channel;
import com.jaltalor.platform.data.stat.PageTimer;
import com.jaltalor.platform.sdk.JaltalorActivity;
import com.jaltalor.platform.sdk.fragment.JaltalorMusicFragment;
import com.jaltalor.platform.ui.base.BaseFragment2;
import com.jaltalor.platform.utils.JsonUtils;
import com.jaltalor.platform.utils.Logger;
import com.jaltalor.platform.utils.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道列表加载完成后，替换为频道内容页
 */
public class MusicFragment extends BaseFragment2<JaltalorFragmentMusicBinding> implements ChannelListPresenter.ChannelListView {

    /**
     * Set once cached channels are shown; it keeps later network errors from replacing that
     * content.
     */
    private boolean hasCacheView = false;
    private ChannelListPresenter viewModel;
    private JaltalorMusicFragment.PageConfig pageConfig = null;

    /**
     * Reads the config once and keeps it. Without a usable argument it falls back to a default
     * that shows the back button and the status bar.
     */
    private JaltalorMusicFragment.PageConfig getPageConfig() {
        if (pageConfig != null) {
            return pageConfig;
        }

        if (getArguments() != null) {
            pageConfig = (JaltalorMusicFragment.PageConfig) getArguments().getSerializable("pageConfig");
        }

        if (pageConfig == null) {
            pageConfig = new JaltalorMusicFragment.PageConfig().setShowBackBtn(true).setShowStateBar(true);
        }

        return pageConfig;
    }

    /**
     * Runs on every successful load, so a cached display and a later network display each replace
     * the child fragment in turn.
     */
    private void replaceMusicFragment(ArrayList<Channel> channels) {
        Logger.debug("JaltalorMusicFragment", "replaceMusicFragment()");
        Fragment fragment = getChildrenFragment(channels);
        if (getActivity() instanceof JaltalorActivity) {
            ((JaltalorActivity) getActivity()).getJaltalorActivityHelper().addFragmentToStack(fragment);
        }
        getChildFragmentManager().beginTransaction().replace(R.id.layout_fragment_music_root, fragment).commitAllowingStateLoss();
    }

    @Override
    public LoadingLayout createLoadingLayout() {
        return LoadingLayout.wrap(bindingView.layoutContent);
    }

    /**
     * A flavor factory, when one is installed, takes over building the page; otherwise
     * ContentMusicFragment is used with the same channels and config.
     */
    public Fragment getChildrenFragment(ArrayList<Channel> channels) {
        JaltalorMusicFragment.PageConfig pageConfig = getPageConfig();
        FlavorFragmentFactory factory = FlavorFragmentFactory.Holder.factory;
        if (factory != null) {
            return factory.createMusicFragment(channels, pageConfig);
        } else {
            return ContentMusicFragment.newInstance(channels, pageConfig);
        }
    }

    /**
     * If the cached JSON cannot be parsed into a list, an empty list is still passed on as a
     * success, and the child then gets no channels.
     */
    public void loadCache() {
        CacheChannels cacheChannels = viewModel.loadCachedChannels();
        if (cacheChannels != null) {
            hasCacheView = true;
            ArrayList<Channel> cacheList = new ArrayList<>();
            List<Channel> channelList = JsonUtils.parseList(cacheChannels.channelList, Channel.class);
            if (channelList != null) {
                cacheList.addAll(channelList);
            }
            Logger.debug("JaltalorMusicFragment cache load success.");
            showSuccessView(cacheList);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cache is loaded before the first refresh, so cached content shows while the network
        // request runs.
        viewModel = new ChannelListPresenter(this, getContext(), this);
        loadCache();
        // A retry shows the loading state again and calls refresh(true), while the first load
        // calls refresh() with no argument.
        setLoadingLayoutRetryListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                showLoading();
                viewModel.refresh(true);
            }
        });
        viewModel.refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Timer "1" runs between onStart and onStop, so time spent stopped is not counted.
        PageTimer.get("1").start();
    }

    @Override
    public void onStop() {
        super.onStop();
        PageTimer.get("1").stop();
    }

    @Override
    public int setContent() {
        return R.layout.jaltalor_fragment_music;
    }

    @Override
    public void showEqualCacheView(ArrayList<Channel> channels) {
        if (!getLoadingLayout().isContentShown()) {
            loadCache();
        }
    }

    @Override
    public void showErrorView(String error, boolean loadFromCache) {
        // Both flags come from the presenter; only cache-sourced errors get through once cached
        // content is showing.
        if (!hasCacheView || loadFromCache) {
            showError(error);
        }
    }

    @Override
    public void showSuccessView(ArrayList<Channel> channels) {
        showContentView();
        replaceMusicFragment(channels);
        SearchState.onChannelsShown();
    }

    /**
     * Uses the parent's fragment manager, which holds this fragment, to add the new fragment into
     * layout_fragment_music_root.
     */
    public void startFragment(Fragment from, Fragment to) {
        int in = R.anim.jaltalor_slide_in_from_right;
        int out = R.anim.jaltalor_slide_out_to_right;
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // There is no pop-enter animation. The fragment being left is hidden rather than removed,
        // so popping "jaltalorMusic" shows it again.
        transaction.setCustomAnimations(in, R.anim.jaltalor_open_fragment_cache, 0, out)
                .add(R.id.layout_fragment_music_root, to)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack("jaltalorMusic");
        transaction.hide(from);
        transaction.commitAllowingStateLoss();
    }
}
