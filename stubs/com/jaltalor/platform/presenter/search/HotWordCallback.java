package com.jaltalor.platform.presenter.search;

import com.jaltalor.platform.http.bean.res.search.hotword.HotWord;

import java.util.List;

/**
 * Stands for the callback of the audio-content platform's hot-word request.
 */
public interface HotWordCallback {
    void showHotWords(List<HotWord> hotWords);

    void onRetry();
}
