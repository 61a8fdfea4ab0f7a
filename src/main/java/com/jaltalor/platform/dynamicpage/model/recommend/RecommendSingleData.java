/*
 * A recommendation row of one card, stored as given with no null check, under its own type code.
 */
package com.jaltalor.platform.dynamicpage.model.recommend;

import com.jaltalor.platform.dynamicpage.entity.PageEntity;
import com.jaltalor.platform.dynamicpage.model.card.CardInfo;

public class RecommendSingleData extends PageEntity {
    public final CardInfo cardInfo;

    public RecommendSingleData(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    @Override
    public int getType() {
        return 1794;
    }
}
