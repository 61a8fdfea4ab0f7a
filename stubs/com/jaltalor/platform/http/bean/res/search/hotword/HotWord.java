package com.jaltalor.platform.http.bean.res.search.hotword;

/**
 * Stands for a hot search word of the audio-content platform's search API.
 */
public class HotWord {
    private String name;

    public String getName() {
        return name;
    }
}
