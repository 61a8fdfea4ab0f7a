package com.jaltalor.platform.presenter.search;

import com.jaltalor.platform.data.api.album.entity.Album;

import java.util.List;

/**
 * Stands for the callback of the audio-content platform's album search.
 */
public interface AlbumSearchListener {
    void onRefreshData(List<Album> list);

    void onMoreData(List<Album> list);

    void onNoMoreData();

    void onLoadFailure(String message);

    void onLoadSuccess();
}
