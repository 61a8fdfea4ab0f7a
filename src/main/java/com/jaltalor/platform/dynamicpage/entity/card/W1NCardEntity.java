/*
 * Passes its one card to OneCardData unchanged and keeps that class's row type.
 */
package com.jaltalor.platform.dynamicpage.entity.card;

import com.jaltalor.platform.dynamicpage.model.card.OneCardData;
import com.jaltalor.platform.http.bean.channel.CardItem;

/**
 * A row of the style "w_1_n": one wide card.
 */
public class W1NCardEntity extends OneCardData {

    public W1NCardEntity(CardItem card1) {
        super(card1);
    }
}
