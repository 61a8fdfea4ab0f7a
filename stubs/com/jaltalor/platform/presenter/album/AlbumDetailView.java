package com.jaltalor.platform.presenter.album;

import com.jaltalor.platform.data.bean.album.AlbumResponse;

/**
 * Stands for the view side of the audio-content platform's album-detail presenter.
 */
public interface AlbumDetailView {
    void showAlbumDetail(AlbumResponse albumResponse);

    void appendTracks(AlbumResponse albumResponse);

    void stopRefreshing();

    void onLoadError(String msg);
}
