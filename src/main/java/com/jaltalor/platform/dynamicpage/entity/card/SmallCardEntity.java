/*
 * Adds nothing to SmallCardData, so the card's fields are copied at construction and the row type
 * is SmallCardData's.
 */
package com.jaltalor.platform.dynamicpage.entity.card;

import com.jaltalor.platform.dynamicpage.model.card.SmallCardData;
import com.jaltalor.platform.http.bean.channel.CardItem;

/**
 * A row of the style "l_small_1": one card with a small cover and its description.
 */
public class SmallCardEntity extends SmallCardData {

    public SmallCardEntity(CardItem card) {
        super(card);
    }
}
