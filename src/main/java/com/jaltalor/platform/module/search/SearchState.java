/*
 * Keeps a process-wide flag that onChannelsShown sets; get returns the search word from
 * ConfigManager once the flag is set, and an empty string before that. The flag is only ever set
 * to true here, so from the first onChannelsShown on, every call reads ConfigManager. getOsParams
 * and getVoiceSearchKey return the same value as get.
 */
package com.jaltalor.platform.module.search;

import com.jaltalor.platform.utils.AppContextHolder;
import com.jaltalor.platform.utils.ConfigManager;

/**
 * What a voice search starts with: the default search word of the channel list, once the channels
 * are shown.
 */
public class SearchState {
    private static boolean channelsShown;

    public static void onChannelsShown() {
        channelsShown = true;
    }

    public static String get() {
        return channelsShown ? ConfigManager.getInstance(AppContextHolder.getContext()).getSearchWord() : "";
    }

    public static String getOsParams() {
        return get();
    }

    public static String getVoiceSearchKey() {
        return get();
    }
}
