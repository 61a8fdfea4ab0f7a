/*
 * A two-card row that stores both cards as given, with no null check. It differs from
 * ColumnCardData and SquareCardData only in its type code.
 */
package com.jaltalor.platform.dynamicpage.model.card;

import com.jaltalor.platform.dynamicpage.entity.PageEntity;
import com.jaltalor.platform.http.bean.channel.CardItem;

/**
 * A card row of 2 cards.
 */
public class TwoCardData extends PageEntity {
    public final CardItem card1;
    public final CardItem card2;

    public TwoCardData(CardItem card1, CardItem card2) {
        this.card1 = card1;
        this.card2 = card2;
    }

    @Override
    public int getType() {
        return 1026;
    }
}
