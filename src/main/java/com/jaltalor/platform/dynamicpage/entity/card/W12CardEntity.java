/*
 * Passes its three cards to OneTwoCardData unchanged and in the given order, and keeps that
 * class's row type.
 */
package com.jaltalor.platform.dynamicpage.entity.card;

import com.jaltalor.platform.dynamicpage.model.card.OneTwoCardData;
import com.jaltalor.platform.http.bean.channel.CardItem;

/**
 * A row of the style "w_1_2": one wide card above two small ones.
 */
public class W12CardEntity extends OneTwoCardData {

    public W12CardEntity(CardItem card1, CardItem card2, CardItem card3) {
        super(card1, card2, card3);
    }
}
