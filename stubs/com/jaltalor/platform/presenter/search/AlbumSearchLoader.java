package com.jaltalor.platform.presenter.search;

import com.jaltalor.platform.data.api.album.entity.Album;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.http.SearchIndex;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

import java.util.List;

/**
 * Stands for the audio-content platform's album search, a page at a time. The listener hears that
 * a load succeeded before the page it brought.
 */
public class AlbumSearchLoader {
    private static final int PAGE_SIZE = 20;
    private final SubscriptionEnable subscriptions;
    private final AlbumSearchListener listener;
    private String searchKey;
    private int page = 1;

    public AlbumSearchLoader(SubscriptionEnable subscriptions, AlbumSearchListener listener) {
        this.subscriptions = subscriptions;
        this.listener = listener;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public AlbumSearchLoader setKeyword(String keyword) {
        setSearchKey(keyword);
        return this;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void load() {
        loadPage(page);
    }

    public void loadMore() {
        loadPage(page + 1);
    }

    private void loadPage(final int pageNo) {
        subscriptions.addSubscription(Observable.create(new Func1<Void, Object[]>() {
            @Override
            public Object[] call(Void aVoid) {
                List<com.google.gson.JsonObject> all = SearchIndex.albums(searchKey);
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
                    listener.onNoMoreData();
                    return;
                }
                page = pageNo;
                listener.onLoadSuccess();
                if (pageNo == 1) {
                    listener.onRefreshData(albums);
                } else {
                    listener.onMoreData(albums);
                }
                if (pageNo >= totalPage) {
                    listener.onNoMoreData();
                }
            }

            @Override
            public void onError(String msg) {
                listener.onLoadFailure(msg);
            }
        }));
    }
}
