/*
 * Only the type code is overridden; construction and field copying are SmallCardData's.
 */
package com.jaltalor.platform.dynamicpage.model.card;

import com.jaltalor.platform.http.bean.channel.CardItem;

/**
 * A card row of one large card: the same fields as the small card, another row type.
 */
public class LargeCardData extends SmallCardData {

    public LargeCardData(CardItem item) {
        super(item);
    }

    @Override
    public int getType() {
        return 1032;
    }
}
