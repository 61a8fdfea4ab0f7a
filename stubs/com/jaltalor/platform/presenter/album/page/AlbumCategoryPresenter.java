package com.jaltalor.platform.presenter.album.page;

import com.google.gson.JsonObject;
import com.jaltalor.platform.data.api.album.entity.Album;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the audio-content platform's album lists, a page at a time from the catalogue. The
 * tag names the list: a category id gives that category's albums.
 */
public class AlbumCategoryPresenter {
    private static final int PAGE_SIZE = 20;
    private final SubscriptionEnable subscriptions;
    private final Callback callback;
    private String tag;
    private int page;
    private int totalPage = 1;

    public AlbumCategoryPresenter(SubscriptionEnable subscriptions, Callback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void loadFirstPage() {
        callback.onRefreshStart();
        loadPage(1);
    }

    public void loadNextPage() {
        if (page >= totalPage) {
            callback.showNoMoreData();
            return;
        }
        loadPage(page + 1);
    }

    @SuppressWarnings("unchecked")
    private void loadPage(final int pageNo) {
        Catalogue.request(subscriptions, aVoid -> {
            List<JsonObject> albums = new ArrayList<>();
            for (JsonObject album : Catalogue.list("albums")) {
                if (album.get("categoryId").getAsString().equals(tag)) {
                    albums.add(album);
                }
            }
            return new Object[]{Catalogue.asList(Catalogue.page(albums, pageNo, PAGE_SIZE), Album.class),
                    Catalogue.totalPage(albums.size(), PAGE_SIZE)};
        }, result -> {
            page = pageNo;
            totalPage = (Integer) result[1];
            if (pageNo == 1) {
                callback.showAlbums((List<Album>) result[0]);
            } else {
                callback.appendAlbums((List<Album>) result[0]);
            }
            if (pageNo >= totalPage) {
                callback.showNoMoreData();
            }
        }, msg -> callback.showLoadError(msg));
    }

    public interface Callback {
        void onRefreshStart();

        void showAlbums(List<Album> albums);

        void appendAlbums(List<Album> albums);

        void showLoadError(String msg);

        void showNoMoreData();
    }
}
