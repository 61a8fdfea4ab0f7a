package com.jaltalor.platform.sdk.xiaoyaos;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.jaltalor.platform.data.bean.nlu.result.NluData;
import com.jaltalor.platform.data.bean.nlu.result.NluIntent;
import com.jaltalor.platform.data.bean.nlu.result.NluResult;
import com.jaltalor.platform.data.bean.nlu.result.PageModel;
import com.jaltalor.platform.http.Catalogue;

import java.util.List;

/**
 * Stands for the voice-assistant OS SDK the platform talks to on voice devices. This is a phone
 * without that OS: the assistant is not supported, and nothing it would start starts. Its
 * language understanding (understand) is a cloud service and answers: it finds in the text a
 * subscribe or unsubscribe request, a radio of the catalogue ("故事电台"), or an album or track of
 * the catalogue named by its title, and answers on the main thread as the network does.
 */
public class XiaoyaOS {
    public static final XiaoyaOS INSTANCE = new XiaoyaOS();
    public final XiaoyaOS voiceManager = this;
    private VoiceResultListener listener;

    public boolean isSupported() {
        return false;
    }

    public void setVoiceListener(VoiceResultListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the assistant's voice page; without the assistant there is none.
     */
    public void startOSActivity(Activity activity, String params) {
    }

    public void startOSFloatActivity(Activity activity, int top, String key) {
    }

    /**
     * Understands the text: intent "album_subscribe" / "album_subscribe_delete", "play_radio"
     * (the radio's first track, its name as the situation), "album_play" (the named album from its
     * first track, or the named track in its album), or no intent.
     */
    public void understand(final String text, final NluListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(understand(text));
            }
        });
    }

    private NluResult understand(String text) {
        if (text.contains("取消订阅") || text.contains("取消收藏")) {
            return new NluResult(new NluIntent("album_subscribe_delete"), "好的");
        }
        if (text.contains("订阅") || text.contains("收藏")) {
            return new NluResult(new NluIntent("album_subscribe"), "好的");
        }
        for (JsonObject radio : Catalogue.list("fmChannels")) {
            String name = radio.get("name").getAsString();
            if (text.contains(name) && radio.getAsJsonArray("trackIds").size() > 0) {
                JsonObject track = Catalogue.track(radio.getAsJsonArray("trackIds").get(0).getAsString());
                return withItem("play_radio", "好的，为你播放" + name, track.get("albumId").getAsString(), track.get("id").getAsString(), name);
            }
        }
        for (JsonObject album : Catalogue.list("albums")) {
            String title = album.get("title").getAsString();
            List<JsonObject> tracks = Catalogue.tracksOf(album.get("id").getAsString());
            if (text.contains(title) && !tracks.isEmpty()) {
                return withItem("album_play", "好的，为你播放" + title, album.get("id").getAsString(), tracks.get(0).get("id").getAsString(), null);
            }
        }
        for (JsonObject track : Catalogue.list("tracks")) {
            String title = track.get("title").getAsString();
            if (text.contains(title)) {
                return withItem("album_play", "好的，为你播放" + title, track.get("albumId").getAsString(), track.get("id").getAsString(), null);
            }
        }
        return new NluResult(null, null);
    }

    private static NluResult withItem(String intent, String voice, String albumId, String trackId, String situation) {
        NluResult result = new NluResult(new NluIntent(intent), voice);
        result.getDataList().add(new NluData(new PageModel(albumId, trackId, situation)));
        return result;
    }

    public interface NluListener {
        void onResult(NluResult result);
    }

    public static class Holder {
        public static XiaoyaOS instance = INSTANCE;

        public static boolean isSupported() {
            return instance.isSupported();
        }
    }

    public static class Manager {
        public static XiaoyaOS instance = INSTANCE;

        public static boolean isEnabled() {
            return instance.isSupported();
        }
    }

    public interface VoiceResultListener {
        void onResult(String text, boolean isFinal);
    }
}
