package com.jaltalor.platform.http.bean.channel;

import java.util.List;

/**
 * Stands for the card bean of the audio-content platform's server API: a titled group of cards in
 * one style.
 */
public class Card {
    private String title;
    private String style;
    private List<CardItem> items;

    public String getTitle() {
        return title;
    }

    public String getStyle() {
        return style;
    }

    public List<CardItem> getItems() {
        return items;
    }
}
