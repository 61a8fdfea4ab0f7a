/*
 * Host-facing types for the channel list. ChannelListCallback hands over one home page plus one
 * page per channel. The ChannelPage objects that ChannelListRequest delivers create a new fragment
 * on every getFragment call rather than returning a shared one.
 */
package com.jaltalor.platform.sdk.channel;

import androidx.fragment.app.Fragment;

public interface IChannel {

    /**
     * One page of the channel home; getFragment creates the page to embed.
     */
    interface ChannelPage {
        Fragment getFragment();
    }

    interface ChannelListCallback {
        /**
         * @param channelPage  the channel home with every channel as a tab
         * @param channelPages one page per channel, in list order
         * @param isFromCache  the list came from the cache of an earlier run
         * @param isEqualCache the fresh list equals the cached one
         */
        void onSuccess(ChannelPage channelPage, ChannelPage[] channelPages, boolean isFromCache, boolean isEqualCache);

        void onFailure(Exception e);
    }
}
