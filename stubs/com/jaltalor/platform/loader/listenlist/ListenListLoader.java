package com.jaltalor.platform.loader.listenlist;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the audio-content platform's listen-list content loader: the tracks of a listen list
 * of the catalogue, a page at a time.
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

    /**
     * The list's items as the server gives them: its tracks.
     */
    protected List<?> items(JsonObject list) {
        List<JsonObject> tracks = new ArrayList<>();
        for (JsonObject track : Catalogue.tracks(ids(list, "trackIds"))) {
            tracks.add(Catalogue.albumTrack(track));
        }
        return Catalogue.asList(tracks, Track.class);
    }

    protected static JsonArray ids(JsonObject list, String key) {
        return list.has(key) ? list.getAsJsonArray(key) : new JsonArray();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void loadPage(final int pageNo) {
        Catalogue.request(subscriptions, aVoid -> {
            List<?> all = items(Catalogue.existing("listenLists", listId, "听单不存在"));
            return new Object[]{Catalogue.page(all, pageNo, PAGE_SIZE), all.size(), Catalogue.totalPage(all.size(), PAGE_SIZE), pageNo};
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
