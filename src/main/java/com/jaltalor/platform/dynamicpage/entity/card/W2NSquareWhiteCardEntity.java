/*
 * Passes its two cards to SquareCardData unchanged, so it differs from the plain square row only
 * in its type code.
 */
package com.jaltalor.platform.dynamicpage.entity.card;

import com.jaltalor.platform.dynamicpage.model.card.SquareCardData;
import com.jaltalor.platform.http.bean.channel.CardItem;

/**
 * A row of the style "w_2_n*square_white": two square cards on white.
 */
public class W2NSquareWhiteCardEntity extends SquareCardData {

    public W2NSquareWhiteCardEntity(CardItem card1, CardItem card2) {
        super(card1, card2);
    }
}
