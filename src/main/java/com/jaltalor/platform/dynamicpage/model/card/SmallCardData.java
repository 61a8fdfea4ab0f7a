/*
 * Takes a snapshot of five text fields from the card when it is built. It keeps the card itself
 * for the version and link, which are read from it on each call.
 */
package com.jaltalor.platform.dynamicpage.model.card;

import com.jaltalor.platform.dynamicpage.entity.PageEntity;
import com.jaltalor.platform.dynamicpage.model.ParamsBuilder;
import com.jaltalor.platform.http.bean.channel.CardItem;

/**
 * A card row of one wide card with its description.
 */
public class SmallCardData extends PageEntity {
    public final String title;
    public final String desc;
    public final String playCount;
    public final String episodeCount;
    public final String cover;
    private final CardItem item;

    /**
     * The item must not be null, since its fields are read at once.
     */
    public SmallCardData(CardItem item) {
        this.item = item;
        this.title = item.title;
        this.desc = item.desc;
        this.playCount = item.playCount;
        this.episodeCount = item.episodeCount;
        this.cover = item.cover;
    }

    /**
     * Read from the card on each call rather than copied, unlike the text fields.
     */
    public int getVersion() {
        return item.getVersion();
    }

    public ParamsBuilder getLink() {
        return item.getLink();
    }

    @Override
    public int getType() {
        return 1030;
    }
}
