package com.jaltalor.platform.loader.album;

import com.jaltalor.platform.model.bean.xmly.FreeAlbumDetail;

/**
 * Stands for the callback of the audio-content platform's free-album loader.
 */
public interface AlbumDetailView {
    void onAlbumLoaded(FreeAlbumDetail albumDetail);

    void onAlbumMoreLoaded(FreeAlbumDetail albumDetail);

    void onAlbumFailure(String errorMsg);

    void onNoMoreData();
}
