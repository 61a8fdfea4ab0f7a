/*
 * Passes its two cards to ColumnCardData unchanged and in the given order, and keeps that class's
 * row type.
 */
package com.jaltalor.platform.dynamicpage.entity.card;

import com.jaltalor.platform.dynamicpage.model.card.ColumnCardData;
import com.jaltalor.platform.http.bean.channel.CardItem;

/**
 * A row of the style "w_2_n*square": two square cards.
 */
public class W2NSquareCardEntity extends ColumnCardData {

    public W2NSquareCardEntity(CardItem card1, CardItem card2) {
        super(card1, card2);
    }
}
