package com.jaltalor.platform.presenter.album.track;

import com.jaltalor.platform.data.bean.album.AlbumResponse;
import com.jaltalor.platform.presenter.album.AlbumDetailPresenter;
import com.jaltalor.platform.presenter.album.AlbumDetailView;
import com.jaltalor.rxcore.common.SubscriptionEnable;

/**
 * Stands for the audio-content platform's track-list presenter of the paid album page: the
 * album-detail presenter's paging of an album's tracks, told to a TrackListCallback.
 */
public class TrackListPresenter extends AlbumDetailPresenter {

    public TrackListPresenter(SubscriptionEnable subscriptions, final TrackListCallback callback) {
        super(subscriptions, new AlbumDetailView() {
            @Override
            public void showAlbumDetail(AlbumResponse albumResponse) {
                callback.onRefreshed(albumResponse.getTracks());
            }

            @Override
            public void appendTracks(AlbumResponse albumResponse) {
                callback.onMoreLoaded(albumResponse.getTracks());
            }

            @Override
            public void stopRefreshing() {
            }

            @Override
            public void onLoadError(String msg) {
                callback.onLoadFailed(msg);
            }
        });
    }

    public void setAlbumId(String albumId) {
        init(albumId);
    }

    public boolean isReversed() {
        return !isAscending();
    }

    public void setReversed(boolean reversed) {
        setAscending(!reversed);
    }

    public int getCurrentPage() {
        return getMaxPage();
    }
}
