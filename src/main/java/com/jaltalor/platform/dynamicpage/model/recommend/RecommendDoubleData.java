/*
 * A recommendation row of two cards, stored as given with no null check, under its own type code.
 */
package com.jaltalor.platform.dynamicpage.model.recommend;

import com.jaltalor.platform.dynamicpage.entity.PageEntity;
import com.jaltalor.platform.dynamicpage.model.card.CardInfo;

public class RecommendDoubleData extends PageEntity {
    public final CardInfo first;
    public final CardInfo second;

    public RecommendDoubleData(CardInfo first, CardInfo second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int getType() {
        return 1793;
    }
}
