/*
 * A one-card row that stores its card as given, with no null check, and reports its own type code.
 */
package com.jaltalor.platform.dynamicpage.model.card;

import com.jaltalor.platform.dynamicpage.entity.PageEntity;
import com.jaltalor.platform.http.bean.channel.CardItem;

/**
 * A card row of 1 card.
 */
public class OneCardData extends PageEntity {
    public final CardItem card1;

    public OneCardData(CardItem card1) {
        this.card1 = card1;
    }

    @Override
    public int getType() {
        return 1027;
    }
}
