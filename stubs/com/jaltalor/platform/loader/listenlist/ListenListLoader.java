package com.jaltalor.platform.loader.listenlist;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.data.api.album.entity.Album;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the audio-content platform's listen-list content loader: the albums or the tracks of
 * a listen list of the catalogue, a page at a time.
 */
public class ListenListLoader {
    private static final int PAGE_SIZE = 20;
    private final SubscriptionEnable subscriptions;
    private ListenListLoaderCallback callback;
    private String listId;
    private int page;
    private int totalPage = 1;

    public ListenListLoader(SubscriptionEnable subscriptions, ListenListLoaderCallback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    public void setCallback(ListenListLoaderCallback callback) {
        this.callback = callback;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public void load() {
        loadPage(1);
    }

    public void loadNextPage() {
        if (page < totalPage) {
            loadPage(page + 1);
        }
    }

    private void loadPage(final int pageNo) {
        subscriptions.addSubscription(Observable.create(new Func1<Void, Object[]>() {
            @Override
            public Object[] call(Void aVoid) {
                JsonObject list = Catalogue.find("listenLists", listId);
                if (list == null) {
                    throw new IllegalArgumentException("听单不存在");
                }
                boolean albums = list.has("albumIds");
                List<JsonObject> all = new ArrayList<>();
                for (JsonElement id : list.getAsJsonArray(albums ? "albumIds" : "trackIds")) {
                    all.add(albums ? Catalogue.album(id.getAsString()) : Catalogue.albumTrack(Catalogue.track(id.getAsString())));
                }
                List<JsonObject> page = Catalogue.page(all, pageNo, PAGE_SIZE);
                List<?> items = albums ? Catalogue.asList(page, Album.class) : Catalogue.asList(page, Track.class);
                return new Object[]{items, all.size(), Catalogue.totalPage(all.size(), PAGE_SIZE), pageNo};
            }
        }).subscribeOnMainUI(new CommonObserver<Object[]>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onNext(Object[] result) {
                page = (Integer) result[3];
                totalPage = (Integer) result[2];
                callback.onTracksLoaded((List) result[0], page, totalPage, (Integer) result[1]);
            }

            @Override
            public void onError(String msg) {
                callback.onTracksFailure(msg);
            }
        }));
    }

    public interface ListenListLoaderCallback<T> {
        void onTracksLoaded(List<T> items, int page, int totalPage, int totalItems);

        void onTracksFailure(String errorMsg);
    }
}
