package com.jaltalor.platform.http.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltalor.platform.http.Catalogue;
import com.jaltalor.platform.http.bean.audio.detail.AudioResponse;
import com.jaltalor.platform.http.bean.channel.Channel;
import com.jaltalor.platform.http.bean.channel.ChannelListResponse;
import com.jaltalor.platform.sdk.XmlyAudioUrl;
import com.jaltalor.platform.utils.ParamEncoder;
import com.jaltalor.rxcore.Observable;
import com.jaltalor.rxcore.functions.Func1;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the audio-content platform's main service (channel list and single audio), answering
 * from the catalogue.
 */
public class ApiProvider {
    private static final Service SERVICE = new Service();

    public static Service getService() {
        return SERVICE;
    }

    public static class Service {

        /**
         * The body is the encoded request; one without an app key is refused with code 401.
         */
        public Observable<ChannelListResponse> getChannelList(final String body) {
            return Observable.create(new Func1<Void, ChannelListResponse>() {
                @Override
                public ChannelListResponse call(Void aVoid) {
                    JsonObject request = JsonParser.parseString(ParamEncoder.decode(body)).getAsJsonObject();
                    if (!request.has("appKey") || request.get("appKey").getAsString().isEmpty()) {
                        return new ChannelListResponse(401, "appKey无效", null);
                    }
                    ChannelListResponse.ChannelListData data = Catalogue.as(Catalogue.data().get("channelConfig"),
                            ChannelListResponse.ChannelListData.class);
                    data.setChannels(Catalogue.asList(Catalogue.list("channels"), Channel.class));
                    return new ChannelListResponse(0, "ok", data);
                }
            });
        }

        /**
         * One track by id; an unknown id fails with code 404.
         */
        public Observable<AudioResponse> getAudio(final String id) {
            return Observable.create(new Func1<Void, AudioResponse>() {
                @Override
                public AudioResponse call(Void aVoid) {
                    JsonObject track = Catalogue.track(id);
                    if (track == null) {
                        return new AudioResponse(404, "音频不存在", null);
                    }
                    JsonObject album = Catalogue.album(track.get("albumId").getAsString());
                    if (album.get("paid").getAsBoolean() && !track.get("free").getAsBoolean()) {
                        return new AudioResponse(403, "付费音频", null);
                    }
                    return new AudioResponse(0, "ok", new AudioResponse.AudioData(id, track.get("title").getAsString(),
                            track.get("duration").getAsInt(), album.getAsJsonObject("announcer").get("nickname").getAsString(),
                            Catalogue.mediaUrl(track.get("playUrl").getAsString()), track.get("coverUrl").getAsString(),
                            track.get("playCount").getAsLong()));
                }
            });
        }
    
        /**
         * The play addresses of the tracks, in the order asked. A track of a paid album that is
         * not one of its free tracks gets none: the user has not bought it.
         */
        public Observable<List<XmlyAudioUrl>> getPlayUrls(final String[] trackIds, final boolean paid, final String deviceType) {
            return Observable.create(new Func1<Void, List<XmlyAudioUrl>>() {
                @Override
                public List<XmlyAudioUrl> call(Void aVoid) {
                    List<XmlyAudioUrl> urls = new ArrayList<>();
                    for (String id : trackIds) {
                        JsonObject track = Catalogue.track(id);
                        if (track == null) {
                            continue;
                        }
                        boolean albumPaid = paid || Catalogue.album(track.get("albumId").getAsString()).get("paid").getAsBoolean();
                        if (albumPaid && !track.get("free").getAsBoolean()) {
                            continue;
                        }
                        urls.add(new XmlyAudioUrl(id, Catalogue.mediaUrl(track.get("playUrl").getAsString())));
                    }
                    return urls;
                }
            });
        }
    }
}
