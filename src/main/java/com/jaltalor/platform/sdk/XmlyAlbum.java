/*
 * Plain mutable holder for album data handed to the host. Every field starts at Java's default
 * (null, 0 or false) until a setter fills it, and nothing here checks the fields against each
 * other. The nested PayInfo and PriceType hang sale details off payInfo, which stays null unless
 * setPayInfo is called, so readers should check it before following it to prices.
 */
package com.jaltalor.platform.sdk;

/**
 * An album as the host sees it.
 */
public class XmlyAlbum {
    /**
     * Album id as a string; albumCore carries an id too, and nothing here keeps the two in step.
     */
    private String albumId;
    private String albumName;
    private String albumImgUrl;
    /**
     * Stored as given with no range check, so zero passes through unchanged.
     */
    private int totalTracks;
    private boolean shouldPaid;
    /**
     * The id-and-type pair the host passes back to open this album; see AlbumCore for the type
     * values.
     */
    private AlbumCore albumCore;
    private boolean shouldSubscribe;
    /**
     * A long, so play counts beyond the int range fit.
     */
    private long playCount;
    private String announcerName;
    private String albumIntro;
    private PayInfo payInfo;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumImgUrl() {
        return albumImgUrl;
    }

    public void setAlbumImgUrl(String albumImgUrl) {
        this.albumImgUrl = albumImgUrl;
    }

    public int getTotalTracks() {
        return totalTracks;
    }

    public void setTotalTracks(int totalTracks) {
        this.totalTracks = totalTracks;
    }

    public boolean isShouldPaid() {
        return shouldPaid;
    }

    public void setShouldPaid(boolean shouldPaid) {
        this.shouldPaid = shouldPaid;
    }

    public AlbumCore getAlbumCore() {
        return albumCore;
    }

    public void setAlbumCore(AlbumCore albumCore) {
        this.albumCore = albumCore;
    }

    public boolean isShouldSubscribe() {
        return shouldSubscribe;
    }

    public void setShouldSubscribe(boolean shouldSubscribe) {
        this.shouldSubscribe = shouldSubscribe;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public String getAnnouncerName() {
        return announcerName;
    }

    public void setAnnouncerName(String announcerName) {
        this.announcerName = announcerName;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public void setAlbumIntro(String albumIntro) {
        this.albumIntro = albumIntro;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * Sale details of a paid album.
     */
    public static class PayInfo {
        private String albumRichIntro;
        /**
         * All free track ids in one string; nothing here parses it, so its separator format is
         * whatever the code that fills it uses.
         */
        private String freeTrackIds;
        /**
         * Despite the shared name, this field holds the PriceType object, whose own int priceType
         * is a separate code.
         */
        private PriceType priceType;

        public String getAlbumRichIntro() {
            return albumRichIntro;
        }

        public void setAlbumRichIntro(String albumRichIntro) {
            this.albumRichIntro = albumRichIntro;
        }

        public String getFreeTrackIds() {
            return freeTrackIds;
        }

        public void setFreeTrackIds(String freeTrackIds) {
            this.freeTrackIds = freeTrackIds;
        }

        public PriceType getPriceType() {
            return priceType;
        }

        public void setPriceType(PriceType priceType) {
            this.priceType = priceType;
        }
    }

    /**
     * Price of a paid album: a numeric price type code, the full and discounted prices as doubles,
     * and the unit as text. Doubles carry binary rounding, so 0.1 plus 0.2 does not compare equal
     * to 0.3; compare prices with a tolerance or convert them before doing arithmetic.
     */
    public static class PriceType {
        private int priceType;
        private double price;
        private double discountedPrice;
        private String priceUnit;

        public int getPriceType() {
            return priceType;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getDiscountedPrice() {
            return discountedPrice;
        }

        public void setDiscountedPrice(double discountedPrice) {
            this.discountedPrice = discountedPrice;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }
    }
}
