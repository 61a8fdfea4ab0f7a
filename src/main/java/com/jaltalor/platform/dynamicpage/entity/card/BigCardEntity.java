/*
 * Adds nothing to LargeCardData: the card's fields are copied through SmallCardData, and the row
 * type is LargeCardData's.
 */
package com.jaltalor.platform.dynamicpage.entity.card;

import com.jaltalor.platform.dynamicpage.model.card.LargeCardData;
import com.jaltalor.platform.http.bean.channel.CardItem;

/**
 * A row of the style "l_big_1": one card with a large cover and its description.
 */
public class BigCardEntity extends LargeCardData {

    public BigCardEntity(CardItem card) {
        super(card);
    }
}
