package com.jaltalor.platform.http.bean.channel;

import com.jaltalor.platform.dynamicpage.RequestParams;
import com.jaltalor.platform.dynamicpage.model.ParamsBuilder;

/**
 * Stands for the card-item bean of the audio-content platform's server API: one card and what
 * it opens.
 */
public class CardItem {
    public String title;
    public String cover;
    public String playCount;
    public String desc;
    public String episodeCount;
    private int version;
    private int type;
    private String target;
    private String code;
    private String name;

    public int getVersion() {
        return version;
    }

    public ParamsBuilder getLink() {
        return RequestParams.buildParams(new ParamsBuilder(type, target, name), target, type, name, code, name, 0);
    }
}
