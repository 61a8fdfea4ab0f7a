package com.jaltalor.platform.presenter.search;

import com.jaltalor.platform.data.api.album.entity.Album;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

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
        subscriptions.addSubscription(Observable.create(new Func1<Void, Object[]>() {
            @Override
            public Object[] call(Void aVoid) {
                List<com.google.gson.JsonObject> all = new ArrayList<>();
                for (com.google.gson.JsonElement id : Catalogue.data().getAsJsonArray("recommendAlbums")) {
                    all.add(Catalogue.album(id.getAsString()));
                }
                return new Object[]{Catalogue.asList(Catalogue.page(all, pageNo, PAGE_SIZE), Album.class),
                        Catalogue.totalPage(all.size(), PAGE_SIZE)};
            }
        }).subscribeOnMainUI(new CommonObserver<Object[]>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onNext(Object[] result) {
                List<Album> albums = (List<Album>) result[0];
                int totalPage = (Integer) result[1];
                if (pageNo > 1 && pageNo > totalPage) {
                    callback.onNoMore();
                    return;
                }
                page = pageNo;
                callback.onShowContent();
                if (pageNo == 1) {
                    callback.onLoadSuccess(albums);
                } else {
                    callback.onLoadMoreSuccess(albums);
                }
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        }));
    }

    public class Request {
        public void start() {
            loadPage(1);
        }
    }
}
