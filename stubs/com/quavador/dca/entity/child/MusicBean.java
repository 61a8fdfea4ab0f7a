// Stand-in for the speaker-cloud SDK's MusicBean (not served): a track as the device reports it in
// MQTT "data" (Gson-read).
package com.quavador.dca.entity.child;

public class MusicBean {
    private String musicId;
    private String musicTitle;

    public String getMusicId() {
        return musicId;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    @Override
    public String toString() {
        return "MusicBean{musicId=" + musicId + ", musicTitle=" + musicTitle + "}";
    }
}
