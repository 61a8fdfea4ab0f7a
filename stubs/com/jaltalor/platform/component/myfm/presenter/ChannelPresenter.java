/*
 * Serves radio channels and their tracks from the local catalogue instead of the platform's radio
 * service; getChannels returns synchronously, without using the subscription.
 */
package com.jaltalor.platform.component.myfm.presenter;

import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.rxcore.common.SubscriptionEnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the audio-content platform's radio API: the radio channels of "my FM" and the tracks
 * each one plays, from the catalogue.
 */
public class ChannelPresenter {
    private final SubscriptionEnable subscriptions;

    public ChannelPresenter(SubscriptionEnable subscriptions) {
        this.subscriptions = subscriptions;
    }

    /**
     * The radio channels: their ids and names.
     */
    public List<String[]> getChannels() {
        List<String[]> channels = new ArrayList<>();
        for (JsonObject channel : Catalogue.list("fmChannels")) {
            channels.add(new String[]{channel.get("id").getAsString(), channel.get("name").getAsString()});
        }
        return channels;
    }

    public void loadTracks(final String channelId, final Callback callback) {
        Catalogue.request(subscriptions, aVoid -> {
            JsonObject channel = Catalogue.find("fmChannels", channelId);
            if (channel == null) {
                throw new IllegalArgumentException("电台不存在");
            }
            return Catalogue.asList(Catalogue.albumTracks(Catalogue.tracks(channel.getAsJsonArray("trackIds"))), Track.class);
        }, tracks -> callback.onSuccess(tracks), msg -> callback.onFailure(msg));
    }

    public interface Callback {
        void onSuccess(List<Track> tracks);

        void onFailure(String msg);
    }
}
