/*
 * A title row holding one string, taken either directly or from a Card's title; the Card form
 * needs a non-null card.
 */
package com.jaltalor.platform.dynamicpage.entity.title;

import com.jaltalor.platform.dynamicpage.entity.PageEntity;
import com.jaltalor.platform.http.bean.channel.Card;

/**
 * A section title.
 */
public class TitleEntity extends PageEntity {
    public final String title;

    public TitleEntity(String title) {
        this.title = title;
    }

    public TitleEntity(Card card) {
        this(card.getTitle());
    }

    @Override
    public int getType() {
        return 1537;
    }
}
