package com.jaltalor.platform.loader.listenlist;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.platform.data.api.album.entity.Album;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the audio-content platform's listen-list content loader: the albums or the tracks of
 * a listen list of the catalogue, a page at a time.
 */
public class ListenListLoader extends Catalogue.PageLoader {
    private ListenListLoaderCallback callback;
    private String listId;

    public ListenListLoader(SubscriptionEnable subscriptions, ListenListLoaderCallback callback) {
        super(subscriptions);
        this.callback = callback;
    }

    public void setCallback(ListenListLoaderCallback callback) {
        this.callback = callback;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void loadPage(final int pageNo) {
        Catalogue.request(subscriptions, aVoid -> {
            JsonObject list = Catalogue.existing("listenLists", listId, "听单不存在");
            boolean albums = list.has("albumIds");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement id : list.getAsJsonArray(albums ? "albumIds" : "trackIds")) {
                all.add(albums ? Catalogue.album(id.getAsString()) : Catalogue.albumTrack(Catalogue.track(id.getAsString())));
            }
            List<JsonObject> page = Catalogue.page(all, pageNo, PAGE_SIZE);
            List<?> items = albums ? Catalogue.asList(page, Album.class) : Catalogue.asList(page, Track.class);
            return new Object[]{items, all.size(), Catalogue.totalPage(all.size(), PAGE_SIZE), pageNo};
        }, result -> {
            loaded((Integer) result[3], (Integer) result[2]);
            callback.onTracksLoaded((List) result[0], (Integer) result[3], (Integer) result[2], (Integer) result[1]);
        }, msg -> callback.onTracksFailure(msg));
    }

    public interface ListenListLoaderCallback<T> {
        void onTracksLoaded(List<T> items, int page, int totalPage, int totalItems);

        void onTracksFailure(String errorMsg);
    }
}
