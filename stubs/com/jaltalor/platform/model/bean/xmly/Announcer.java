package com.jaltalor.platform.model.bean.xmly;

/**
 * Stands for the announcer bean of the audio-content platform's server API.
 */
public class Announcer {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
