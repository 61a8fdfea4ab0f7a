/*
 * A strip row that copies the given cards into its own list. The list must not be null, because
 * addAll would throw on it, unlike the row types that check for null.
 */
package com.jaltalor.platform.dynamicpage.model.nav;

import com.jaltalor.platform.dynamicpage.entity.PageEntity;
import com.jaltalor.platform.dynamicpage.model.card.CardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal "guess you like" strip.
 */
public class GuessLikeData extends PageEntity {
    public final List<CardInfo> cards = new ArrayList<>();

    public GuessLikeData(List<CardInfo> cards) {
        this.cards.addAll(cards);
    }

    @Override
    public int getType() {
        return 773;
    }
}
