/*
 * Works out what album pages show about an album's price and which ways of paying the signed-in
 * user has. check reads the user's VIP flag from UserSession once and freezes it, together with
 * the album's flags, into a PayState. The PayState getters only combine those stored booleans. The
 * price helpers read the album's AlbumPrice, where price type 1 means the album is sold track by
 * track. Several methods are aliases that return the same results.
 */
package com.jaltalor.platform.utils;

import com.jaltalor.platform.data.api.album.entity.Album;
import com.jaltalor.platform.model.bean.xmly.album.AlbumPrice;
import com.jaltalor.platform.user.LoginUser;
import com.jaltalor.platform.user.UserSession;

import java.math.BigDecimal;

/**
 * What the pages show of an album's sale, and what the signed-in user may buy of it.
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
        // Going through String.valueOf keeps the double's short decimal form, so 9.9 stays 9.9
        // instead of the long binary expansion that new BigDecimal(double) gives. toPlainString
        // avoids exponent form, so 20.0 gives "20" rather than "2E+1".
        return new BigDecimal(String.valueOf(price)).stripTrailingZeros().toPlainString();
    }

    /**
     * The album's sale for the signed-in user; paid tells that the server confirmed the album
     * bought.
     */
    public static PayState check(com.jaltalor.platform.net.bean.album.info.Album album, boolean paid) {
        // A null user, meaning nobody is logged in, counts as not VIP.
        LoginUser user = UserSession.getInstance().getLoginUser();
        return new PayState(album, paid, user != null && user.isVip());
    }

    public static PayState checkPayState(com.jaltalor.platform.net.bean.album.info.Album album, boolean paid) {
        return check(album, paid);
    }

    /**
     * The signed-in user has bought the album.
     */
    public static boolean isPurchased(com.jaltalor.platform.net.bean.album.info.Album album) {
        return album.isAuthorized();
    }

    /**
     * The album is sold a track at a time (price type 1) rather than whole.
     */
    public static boolean isTrackPurchase(com.jaltalor.platform.net.bean.album.info.Album album) {
        AlbumPrice price = album.getPriceInfo();
        // An album with no price info is never treated as a track sale.
        return price != null && price.getPriceType() == 1;
    }

    public static boolean hasProduct(com.jaltalor.platform.net.bean.album.info.Album album) {
        return isTrackPurchase(album);
    }

    public static boolean requiresTrackId(com.jaltalor.platform.net.bean.album.info.Album album) {
        return isTrackPurchase(album);
    }

    /**
     * The buy button's words with the price, e.g. "6.9元购买专辑" or "19.9元购买本集".
     */
    public static String getBuyText(com.jaltalor.platform.net.bean.album.info.Album album) {
        AlbumPrice price = album.getPriceInfo();
        // Without price info the button shows the plain buy word with no amount.
        if (price == null) {
            return "购买";
        }
        // Uses the discounted price. For example, a discounted 6.90 on a whole-album sale gives
        // "6.9元购买专辑".
        return formatPrice(price.getDiscountedPrice()) + (isTrackPurchase(album) ? "元购买本集" : "元购买专辑");
    }

    public static String getPriceText(com.jaltalor.platform.net.bean.album.info.Album album) {
        return getBuyText(album);
    }

    public static String getButtonText(com.jaltalor.platform.net.bean.album.info.Album album) {
        return getBuyText(album);
    }

    /**
     * What there is to pay for: a paid album that the user has neither bought nor hears free as a
     * VIP member can be bought when it has a price, or opened by VIP membership when it is a VIP
     * album.
     */
    public static class PayState {
        private final boolean vipAlbum;
        private final boolean vipFree;
        private final boolean bought;
        private final boolean purchasable;
        private final boolean canBuy;
        private final boolean canOpenVip;

        PayState(com.jaltalor.platform.net.bean.album.info.Album album, boolean paid, boolean userVip) {
            // The album counts as bought if either the server's confirmation or the album's own
            // authorized flag says so.
            bought = paid || album.isAuthorized();
            vipAlbum = album.isVipFree();
            // True only when the album is free for VIP members and this user is one.
            vipFree = vipAlbum && userVip;
            // Buying the album is offered whenever price info is present, whatever the other flags
            // say.
            canBuy = album.getPriceInfo() != null;
            canOpenVip = vipAlbum && !userVip;
            // Example: a paid VIP album that is not bought, with a non-VIP user, gives purchasable
            // true and canOpenVip true. If it also has a price, hasVip and hasAlbum are both true,
            // so isPayable is true and isCompact is false.
            purchasable = album.isPaid() && !bought && !vipFree;
        }

        public boolean isPurchasable() {
            return purchasable;
        }

        public boolean needsPurchase() {
            return purchasable;
        }

        public boolean shouldShowVipTip() {
            // True when a VIP user hears the album free without having bought it.
            return vipFree && !bought;
        }

        public boolean isVipAlbum() {
            return vipAlbum;
        }

        public boolean isVipFree() {
            return vipFree;
        }

        public boolean canOpenVip() {
            return canOpenVip;
        }

        public boolean canBuy() {
            return canBuy;
        }

        public boolean hasVip() {
            // VIP is offered only while a purchase is still needed.
            return purchasable && canOpenVip;
        }

        public boolean hasAlbum() {
            return purchasable && canBuy;
        }

        /**
         * Only one way to pay: the dialog is lower.
         */
        public boolean isCompact() {
            // Also true when no way to pay is offered, because hasVip && hasAlbum is then false.
            return !(hasVip() && hasAlbum());
        }

        public boolean isPayable() {
            return hasVip() || hasAlbum();
        }

        public boolean isVipVisible() {
            return hasVip();
        }

        public boolean isAlbumVisible() {
            return hasAlbum();
        }
    }
}
