package com.jaltalor.platform.model.bean.xmly.album;

/**
 * Stands for a price of a paid album in the audio-content platform's album API.
 */
public class AlbumPrice {
    private int priceType;
    private double price;
    private double discountedPrice;
    private String priceUnit;

    public int getPriceType() {
        return priceType;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscountedPrice() {
        return discountedPrice;
    }

    public String getPriceUnit() {
        return priceUnit;
    }
}
