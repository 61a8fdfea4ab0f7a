// Stand-in for the speakers that the speaker cloud commands (devices, not served): each device's
// player, kept in memory by device id (its play list, the playing track, the play mode and its
// state "free", "play" or "suspend"). Like the real speaker, a device reports each change on its
// MQTT topic "app_<deviceId>" as {"do": action, "data": ...}: app_play, app_suspend,
// app_continue_play, app_next, app_prev, app_play_mode and, when asked, app_state. It publishes
// through the broker of the setting MqttConstants.IOT_HUB_ADDR (this machine by default), from a
// thread of its own; a broker that cannot be reached only costs the reports.
package com.quavador.dca;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.log.Log;
import com.quavador.dca.mqtt.MqttConstants;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class Speaker {
    static final int MODE_LIST_LOOP = 1;
    static final int MODE_SINGLE_LOOP = 2;
    static final String FREE = "free";
    static final String PLAY = "play";
    static final String SUSPEND = "suspend";

    private static final Gson GSON = new Gson();
    private static final Map<String, Speaker> SPEAKERS = new HashMap<>();
    private static final ExecutorService LINK = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "speaker-mqtt");
        thread.setDaemon(true);
        return thread;
    });
    private static MqttClient client;

    private final String deviceId;
    private final List<MusicBean> playList = new ArrayList<>();
    private int index = -1;
    private int mode = MODE_LIST_LOOP;
    private String state = FREE;

    private Speaker(String deviceId) {
        this.deviceId = deviceId;
    }

    static synchronized Speaker of(String deviceId) {
        Speaker speaker = SPEAKERS.get(deviceId);
        if (speaker == null) {
            speaker = new Speaker(deviceId);
            SPEAKERS.put(deviceId, speaker);
        }
        return speaker;
    }

    /**
     * Replaces the play list and plays track start (from 0); each track's sort is its place (from 1).
     */
    synchronized MusicBean play(List<MusicBean> tracks, int start) {
        playList.clear();
        for (MusicBean track : tracks) {
            MusicBean copy = DcaSdk.copy(track, MusicBean.class);
            copy.setIsplay(false);
            copy.setSort(playList.size() + 1);
            playList.add(copy);
        }
        return jump(start, "app_play");
    }

    /**
     * Plays the track whose sort is given.
     */
    synchronized MusicBean playSort(int sort) {
        return jump(sort - 1, "app_play");
    }

    /**
     * Inserts the track after the playing one and plays it.
     */
    synchronized MusicBean playAfterCurrent(MusicBean track) {
        playList.add(index + 1, DcaSdk.copy(track, MusicBean.class));
        for (int i = 0; i < playList.size(); i++) {
            playList.get(i).setSort(i + 1);
        }
        return jump(index + 1, "app_play");
    }

    synchronized MusicBean next() {
        return jump((index + 1) % playList.size(), "app_next");
    }

    synchronized MusicBean prev() {
        return jump((index - 1 + playList.size()) % playList.size(), "app_prev");
    }

    synchronized void pause() {
        state = SUSPEND;
        report("app_suspend", current(), null);
    }

    synchronized void resume() {
        state = PLAY;
        report("app_continue_play", current(), null);
    }

    synchronized void setMode(int mode) {
        this.mode = mode;
        JsonObject data = new JsonObject();
        data.addProperty("mode", mode);
        report("app_play_mode", null, data);
    }

    /**
     * Publishes app_state: the state, and the playing track unless the speaker is free.
     */
    synchronized void reportState() {
        report("app_state", FREE.equals(state) ? null : current(), null);
    }

    synchronized boolean hasTrack() {
        return index >= 0 && index < playList.size();
    }

    synchronized int mode() {
        return mode;
    }

    /**
     * Detached copies of the play list, the playing track flagged.
     */
    synchronized List<MusicBean> playList() {
        List<MusicBean> copies = new ArrayList<>();
        for (int i = 0; i < playList.size(); i++) {
            MusicBean copy = DcaSdk.copy(playList.get(i), MusicBean.class);
            copy.setIsplay(i == index);
            copies.add(copy);
        }
        return copies;
    }

    private MusicBean jump(int to, String action) {
        index = to;
        state = PLAY;
        MusicBean track = current();
        report(action, track, null);
        return track;
    }

    private MusicBean current() {
        return hasTrack() ? DcaSdk.copy(playList.get(index), MusicBean.class) : null;
    }

    private void report(String action, MusicBean track, JsonObject data) {
        if (data == null) {
            data = track == null ? new JsonObject() : GSON.toJsonTree(track).getAsJsonObject();
        }
        if ("app_state".equals(action)) {
            data.addProperty("state", state);
        }
        JsonObject message = new JsonObject();
        message.addProperty("do", action);
        message.add("data", data);
        String topic = "app_" + deviceId;
        String payload = message.toString();
        LINK.execute(() -> publish(topic, payload));
    }

    private static void publish(String topic, String payload) {
        try {
            if (client == null || !client.isConnected()) {
                client = new MqttClient(MqttConstants.IOT_HUB_ADDR, "speaker-" + UUID.randomUUID(), new MemoryPersistence());
                MqttConnectOptions options = new MqttConnectOptions();
                options.setConnectionTimeout(5);
                client.connect(options);
            }
            client.publish(topic, payload.getBytes("UTF-8"), 1, false);
            Log.i("Speaker", "publish " + topic + " " + payload);
        } catch (MqttException | java.io.UnsupportedEncodingException e) {
            Log.w("Speaker", "cannot report on " + topic + ": " + e);
        }
    }
}
