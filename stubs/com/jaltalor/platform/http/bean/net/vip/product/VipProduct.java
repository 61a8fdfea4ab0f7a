package com.jaltalor.platform.http.bean.net.vip.product;

/**
 * Stands for a VIP product of the audio-content platform's VIP API.
 */
public class VipProduct {
    private String productId;
    private String title;
    private String tag;
    private String notice;
    private double price;
    private double originPrice;

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getNotice() {
        return notice;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginPrice() {
        return originPrice;
    }
}
