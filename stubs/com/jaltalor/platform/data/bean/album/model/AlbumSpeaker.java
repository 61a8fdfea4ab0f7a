package com.jaltalor.platform.data.bean.album.model;

import java.io.Serializable;

/**
 * Stands for the announcer bean of the audio-content platform's album API.
 */
public class AlbumSpeaker implements Serializable {
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
