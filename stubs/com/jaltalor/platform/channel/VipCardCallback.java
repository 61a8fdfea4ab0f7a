package com.jaltalor.platform.channel;

import com.jaltalor.platform.data.bean.net.category.tab.TabItem;

import java.util.List;

/**
 * Stands for the callback of the audio-content platform's tab request.
 */
public interface VipCardCallback {
    void onTabsLoaded(List<TabItem> list);

    void onLoadFailed(String msg);

    default void onMoreTabsLoaded(List<TabItem> list) {
    }

    /**
     * After the tabs were handed over.
     */
    default void onLoadSuccess() {
    }

    /**
     * After any answer, loaded, empty or failed.
     */
    default void onLoadFinished() {
    }

    default void onNoMore() {
    }

    default void onEmpty() {
    }
}
