package com.jaltalor.platform.utils;

import com.jaltalor.platform.data.api.album.entity.Album;

import java.math.BigDecimal;

/**
 * What the pages show of an album's sale.
 */
public class AlbumPurchaseChecker {

    /**
     * The mark of a cover: 1 for a paid album, 0 for a free one.
     */
    public static int getPayTag(Album album) {
        return album.isPaid() ? 1 : 0;
    }

    /**
     * A price in yuan without trailing zeros: 9.90 gives "9.9", 20.00 gives "20".
     */
    public static String formatPrice(double price) {
        return new BigDecimal(String.valueOf(price)).stripTrailingZeros().toPlainString();
    }
}
