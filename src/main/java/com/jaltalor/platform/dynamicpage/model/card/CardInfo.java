/*
 * Copies the title, cover and play count from the card when it is built. The image version and
 * click link are read from the card on every call, so those two follow later changes to the item.
 */
package com.jaltalor.platform.dynamicpage.model.card;

import com.jaltalor.platform.dynamicpage.model.ParamsBuilder;
import com.jaltalor.platform.http.bean.channel.CardItem;

/**
 * A card as the strips and recommendation rows show it.
 */
public class CardInfo {
    public final String title;
    public final String imageUrl;
    public final String playCount;
    private final CardItem item;

    /**
     * The item must not be null, since its fields are read at once.
     */
    public CardInfo(CardItem item) {
        this.item = item;
        this.title = item.title;
        this.imageUrl = item.cover;
        this.playCount = item.playCount;
    }

    public int getImageFlag() {
        return item.getVersion();
    }

    public ParamsBuilder getClickData() {
        return item.getLink();
    }
}
