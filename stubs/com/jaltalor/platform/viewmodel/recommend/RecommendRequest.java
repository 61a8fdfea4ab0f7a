package com.jaltalor.platform.viewmodel.recommend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.http.bean.recommend.album.Album;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the audio-content platform's "guess you like" request: the first page of the
 * catalogue's recommended albums.
 */
public class RecommendRequest {
    private final SubscriptionEnable subscriptions;
    private final RecommendCallback callback;
    private int pageSize = 20;

    public RecommendRequest(SubscriptionEnable subscriptions, RecommendCallback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void load() {
        Catalogue.request(subscriptions, aVoid -> {
            List<JsonObject> albums = new ArrayList<>();
            for (JsonElement id : Catalogue.data().getAsJsonArray("recommendAlbums")) {
                albums.add(Catalogue.album(id.getAsString()));
            }
            return Catalogue.asList(Catalogue.page(albums, 1, pageSize), Album.class);
        }, albums -> callback.onRecommendLoaded(albums), msg -> callback.onError());
    }
}
