/*
 * Passes its three cards to TwoOneCardData unchanged and in the given order, and keeps that
 * class's row type.
 */
package com.jaltalor.platform.dynamicpage.entity.card;

import com.jaltalor.platform.dynamicpage.model.card.TwoOneCardData;
import com.jaltalor.platform.http.bean.channel.CardItem;

/**
 * A row of the style "w_2_1": two small cards above one wide one.
 */
public class W21CardEntity extends TwoOneCardData {

    public W21CardEntity(CardItem card1, CardItem card2, CardItem card3) {
        super(card1, card2, card3);
    }
}
