/*
 * Immutable pairing of a track id with its play address, as delivered in a list to
 * BatchAudioUrlCallback; both fields are fixed at construction.
 */
package com.jaltalor.platform.sdk;

/**
 * The play address of one track.
 */
public class XmlyAudioUrl {
    private final String id;
    private final String playUrl;

    public XmlyAudioUrl(String id, String playUrl) {
        this.id = id;
        this.playUrl = playUrl;
    }

    public String getId() {
        return id;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
