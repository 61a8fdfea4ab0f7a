package com.jaltalor.platform.presenter.search;

import com.google.gson.JsonObject;
import com.jaltalor.platform.data.api.album.entity.Album;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.http.SearchIndex;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.List;

/**
 * Stands for the audio-content platform's album search, a page at a time. The listener hears that
 * a load succeeded before the page it brought.
 */
public class AlbumSearchLoader extends SearchPager<Album> {
    private final AlbumSearchListener listener;
    private String searchKey;

    public AlbumSearchLoader(SubscriptionEnable subscriptions, AlbumSearchListener listener) {
        super(subscriptions, Album.class);
        this.listener = listener;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public AlbumSearchLoader setKeyword(String keyword) {
        setSearchKey(keyword);
        return this;
    }

    @Override
    List<JsonObject> results() {
        return SearchIndex.albums(searchKey);
    }

    @Override
    Catalogue.PageListener<Album> listener(final int pageNo) {
        return new Catalogue.PageListener<Album>() {
            @Override
            public void onFinished(boolean pastEnd) {
                if (!pastEnd) {
                    page = pageNo;
                    listener.onLoadSuccess();
                }
            }

            @Override
            public void onPage(List<Album> albums) {
                if (pageNo == 1) {
                    listener.onRefreshData(albums);
                } else {
                    listener.onMoreData(albums);
                }
            }

            @Override
            public void onNoMore() {
                listener.onNoMoreData();
            }

            @Override
            public void onError(String msg) {
                listener.onLoadFailure(msg);
            }
        };
    }
}
