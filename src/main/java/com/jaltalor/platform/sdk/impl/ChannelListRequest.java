/*
 * Acts as the view of a ChannelListPresenter and turns each channel list it receives into pages
 * for the host callback. request first delivers any cached list synchronously and then calls
 * refresh, so the callback can fire twice. The first call has isFromCache true; the second carries
 * the fresh list, with isEqualCache set when it matches the cache. Each delivery builds a home
 * page and one page per channel, all sharing one PageConfig.
 */
package com.jaltalor.platform.sdk.impl;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.jaltalor.platform.channel.ChannelListPresenter;
import com.jaltalor.platform.common.cache.CacheChannels;
import com.jaltalor.platform.http.bean.channel.Channel;
import com.jaltalor.platform.sdk.XmlyRequest;
import com.jaltalor.platform.sdk.channel.IChannel;
import com.jaltalor.platform.sdk.exception.JaltalorException;
import com.jaltalor.platform.sdk.fragment.JaltalorMusicFragment;
import com.jaltalor.platform.ui.channel.ChannelContentFragment;
import com.jaltalor.platform.utils.JsonUtils;
import com.jaltalor.rxcore.common.SimpleSubscriptionEnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the channel list for the host: first the cached list of an earlier run, if any, then the
 * fresh one.
 */
public class ChannelListRequest implements XmlyRequest, ChannelListPresenter.ChannelListView {
    private final IChannel.ChannelListCallback callback;
    private final SimpleSubscriptionEnable subscription = new SimpleSubscriptionEnable();

    public ChannelListRequest(IChannel.ChannelListCallback callback) {
        this.callback = callback;
    }

    public XmlyRequest request(Context context) {
        // The presenter gets this instance's subscription, which ties the presenter's work to
        // cancel.
        ChannelListPresenter presenter = new ChannelListPresenter(subscription, context, this);
        CacheChannels cacheChannels = presenter.loadCachedChannels();
        if (cacheChannels != null) {
            List<Channel> cached = JsonUtils.parseList(cacheChannels.channelList, Channel.class);
            // When parseList returns null, the cached delivery is skipped and the fresh load still
            // runs.
            if (cached != null) {
                // Copied into an ArrayList because deliver takes one; cached data always goes out
                // with isEqualCache false.
                deliver(new ArrayList<>(cached), true, false);
            }
        }
        presenter.refresh();
        return this;
    }

    @Override
    public void cancel() {
        subscription.removeSubscription();
    }

    @Override
    public void showSuccessView(ArrayList<Channel> channels) {
        deliver(channels, false, false);
    }

    @Override
    public void showEqualCacheView(ArrayList<Channel> channels) {
        deliver(channels, false, true);
    }

    @Override
    public void showErrorView(String msg, boolean isShowRetryBtn) {
        // The retry-button flag is dropped; the host sees only the message, wrapped in a
        // JaltalorException.
        callback.onFailure(new JaltalorException(msg));
    }

    private void deliver(final ArrayList<Channel> channels, boolean isFromCache, boolean isEqualCache) {
        // Embedded as a tab of the host, so the home shows neither a back button nor its own
        // status bar.
        final JaltalorMusicFragment.PageConfig pageConfig = new JaltalorMusicFragment.PageConfig()
                .setShowBackBtn(false).setShowStateBar(false);
        IChannel.ChannelPage home = new IChannel.ChannelPage() {
            @Override
            public Fragment getFragment() {
                return JaltalorMusicFragment.newInstance(pageConfig);
            }
        };
        // Walks from the end so the lowest selected index wins. With flags false, true, true,
        // selected ends at 1; with none selected it stays 0, and with an empty list the loop never
        // runs.
        int selected = 0;
        for (int i = channels.size() - 1; i >= 0; i--) {
            if (channels.get(i).isSelected()) {
                selected = i;
            }
        }
        IChannel.ChannelPage[] pages = new IChannel.ChannelPage[channels.size()];
        for (int i = 0; i < channels.size(); i++) {
            final Channel channel = channels.get(i);
            final int index = i;
            final boolean isMain = i == selected;
            // Each page captures its own channel and index and builds a fresh fragment on every
            // getFragment call; only the selected index gets isMain true.
            pages[i] = new IChannel.ChannelPage() {
                @Override
                public Fragment getFragment() {
                    return ChannelContentFragment.newInstance(channel, pageConfig, isMain, false, index);
                }
            };
        }
        callback.onSuccess(home, pages, isFromCache, isEqualCache);
    }
}
