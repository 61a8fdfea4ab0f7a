/*
 * A three-card row that stores its cards in the given order, with no null check. OneTwoCardData
 * has the same fields but a different type code.
 */
package com.jaltalor.platform.dynamicpage.model.card;

import com.jaltalor.platform.dynamicpage.entity.PageEntity;
import com.jaltalor.platform.http.bean.channel.CardItem;

/**
 * A card row of 3 cards.
 */
public class TwoOneCardData extends PageEntity {
    public final CardItem card1;
    public final CardItem card2;
    public final CardItem card3;

    public TwoOneCardData(CardItem card1, CardItem card2, CardItem card3) {
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
    }

    @Override
    public int getType() {
        return 1028;
    }
}
