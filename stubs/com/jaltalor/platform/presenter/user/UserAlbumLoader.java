package com.jaltalor.platform.presenter.user;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.http.JaltalorApi;
import com.jaltalor.platform.model.bean.xmly.album.Album;
import com.jaltalor.platform.pay.web.PayHelper;
import com.jaltalor.platform.presenter.account.SubscriptionManager;
import com.jaltalor.platform.user.UserSession;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands for the audio-content platform's lists of the user's albums: the subscribed ones (latest
 * first), the ones the signed-in user bought, and the ones the signed-in user played lately, from
 * the play history the app uploaded (latest first).
 */
public class UserAlbumLoader {
    public static final int SUBSCRIBED = 1;
    public static final int PURCHASED = 2;
    public static final int RECENT = 3;
    private final SubscriptionEnable subscriptions;
    private final Callback callback;

    public UserAlbumLoader(SubscriptionEnable subscriptions, Callback callback) {
        this.subscriptions = subscriptions;
        this.callback = callback;
    }

    public void load(final int kind) {
        Catalogue.request(subscriptions, aVoid -> {
            Set<String> ids = new LinkedHashSet<>();
            if (kind == SUBSCRIBED) {
                List<String> subscribed = SubscriptionManager.subscribedIds();
                for (int i = subscribed.size() - 1; i >= 0; i--) {
                    ids.add(subscribed.get(i));
                }
            } else if (kind == PURCHASED) {
                for (JsonObject album : Catalogue.list("albums")) {
                    if (PayHelper.isPaid(album.get("id").getAsString())) {
                        ids.add(album.get("id").getAsString());
                    }
                }
            } else {
                List<JsonObject> history = JaltalorApi.INSTANCE.getHistoryService().getReceived();
                for (int i = history.size() - 1; i >= 0; i--) {
                    JsonObject record = history.get(i);
                    JsonElement user = record.get("userId");
                    if (!UserSession.getUid().isEmpty() && record.has("album_id") && user != null
                            && !user.isJsonNull() && UserSession.getUid().equals(user.getAsString())) {
                        ids.add(record.get("album_id").getAsString());
                    }
                }
            }
            List<JsonObject> albums = new ArrayList<>();
            for (String id : ids) {
                JsonObject album = Catalogue.album(id);
                if (album != null) {
                    albums.add(album);
                }
            }
            return Catalogue.asList(albums, Album.class);
        }, albums -> callback.onAlbumsLoaded(albums), msg -> callback.onLoadFailed(msg));
    }

    public interface Callback {
        void onAlbumsLoaded(List<Album> albums);

        void onLoadFailed(String msg);
    }
}
