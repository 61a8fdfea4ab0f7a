package com.jaltalor.platform.viewmodel.recommend;

import com.jaltalor.platform.http.bean.recommend.album.Album;

import java.util.List;

/**
 * Stands for the callback of the audio-content platform's recommendation request.
 */
public interface RecommendCallback {
    void onRecommendLoaded(List<Album> list);

    void onError();
}
