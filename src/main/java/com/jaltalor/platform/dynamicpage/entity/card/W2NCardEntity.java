/*
 * Passes its two cards to TwoCardData unchanged and in the given order, and keeps that class's row
 * type.
 */
package com.jaltalor.platform.dynamicpage.entity.card;

import com.jaltalor.platform.dynamicpage.model.card.TwoCardData;
import com.jaltalor.platform.http.bean.channel.CardItem;

/**
 * A row of the style "w_2_n": two cards.
 */
public class W2NCardEntity extends TwoCardData {

    public W2NCardEntity(CardItem card1, CardItem card2) {
        super(card1, card2);
    }
}
