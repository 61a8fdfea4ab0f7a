package com.jaltalor.platform.presenter.search;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltalor.platform.data.api.album.entity.Album;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the audio-content platform's recommendations for a search without results: the
 * recommended albums of the catalogue, a page at a time.
 */
public class SearchDataLoader {
    private static final int PAGE_SIZE = 10;
    private final SubscriptionEnable subscriptions;
    private final DataCallback<List<Album>> callback;
    private int page;

    public SearchDataLoader(SubscriptionEnable subscriptions, DataCallback<List<Album>> callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    /**
     * The request of the first page.
     */
    public Request getRequest() {
        return new Request();
    }

    public void loadMore() {
        loadPage(page + 1);
    }

    private void loadPage(final int pageNo) {
        Catalogue.loadPage(subscriptions, aVoid -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement id : Catalogue.data().getAsJsonArray("recommendAlbums")) {
                all.add(Catalogue.album(id.getAsString()));
            }
            return all;
        }, pageNo, PAGE_SIZE, Album.class, false, new Catalogue.PageListener<Album>() {
            @Override
            public void onFinished(boolean pastEnd) {
                if (!pastEnd) {
                    page = pageNo;
                    callback.onShowContent();
                }
            }

            @Override
            public void onPage(List<Album> albums) {
                if (pageNo == 1) {
                    callback.onLoadSuccess(albums);
                } else {
                    callback.onLoadMoreSuccess(albums);
                }
            }

            @Override
            public void onNoMore() {
                callback.onNoMore();
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    public class Request {
        public void start() {
            loadPage(1);
        }
    }
}
