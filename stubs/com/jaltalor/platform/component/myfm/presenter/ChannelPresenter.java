package com.jaltalor.platform.component.myfm.presenter;

import com.google.gson.JsonObject;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.model.bean.xmly.track.Track;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.common.CommonObserver;
import com.jaltalor.rxcore.common.SubscriptionEnable;
import com.jaltalor.rxcore.functions.Func1;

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
        subscriptions.addSubscription(Observable.create(new Func1<Void, List<Track>>() {
            @Override
            public List<Track> call(Void aVoid) {
                JsonObject channel = Catalogue.find("fmChannels", channelId);
                if (channel == null) {
                    throw new IllegalArgumentException("电台不存在");
                }
                return Catalogue.asList(Catalogue.albumTracks(Catalogue.tracks(channel.getAsJsonArray("trackIds"))), Track.class);
            }
        }).subscribeOnMainUI(new CommonObserver<List<Track>>() {
            @Override
            public void onNext(List<Track> tracks) {
                callback.onSuccess(tracks);
            }

            @Override
            public void onError(String msg) {
                callback.onFailure(msg);
            }
        }));
    }

    public interface Callback {
        void onSuccess(List<Track> tracks);

        void onFailure(String msg);
    }
}
