package com.jaltalor.platform.presenter.listenlist;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltalor.platform.data.api.album.entity.Album;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the audio-content platform's listen-list album loader: the albums of a listen list of
 * the catalogue, a page at a time; for a list of tracks, the albums they come from, each once.
 */
public class ListenListLoader extends com.jaltalor.platform.loader.listenlist.ListenListLoader {

    public ListenListLoader(SubscriptionEnable subscriptions, ListenListLoaderCallback callback) {
        super(subscriptions, callback);
    }

    @Override
    protected List<?> items(JsonObject list) {
        List<JsonObject> albums = new ArrayList<>();
        for (JsonElement id : ids(list, "albumIds")) {
            albums.add(Catalogue.album(id.getAsString()));
        }
        for (JsonObject track : Catalogue.tracks(ids(list, "trackIds"))) {
            JsonObject album = Catalogue.album(track.get("albumId").getAsString());
            if (!albums.contains(album)) {
                albums.add(album);
            }
        }
        return Catalogue.asList(albums, Album.class);
    }
}
