package com.jaltalor.platform.net.bean.album.info;

import com.google.gson.annotations.SerializedName;
import com.jaltalor.platform.model.bean.xmly.Announcer;
import com.jaltalor.platform.model.bean.xmly.album.AlbumPrice;

import java.io.Serializable;
import java.util.List;

/**
 * Stands for the album bean of the audio-content platform's album-info API (the paid album page):
 * the album with how it is sold and what the logged-in user may hear of it.
 */
public class Album implements Serializable {
    private long id;
    private String title;
    private String coverUrl;
    private Announcer announcer;
    private long playCount;
    private int trackCount;
    private String intro;
    private String richIntro;
    private String extraInfo;
    private String colorStyle;
    private String colorValue;
    private String colorTheme;
    private boolean paid;
    private boolean vipFree;
    @SerializedName("freeTrackIds")
    private String extraText;
    private List<AlbumPrice> priceTypeInfos;
    private boolean authorized;
    private boolean allListenable;
    private boolean tryListenable;

    public long getId() {
        return id;
    }

    public long getAlbumId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }

    public long getPlayCount() {
        return playCount;
    }

    public int getTrackCount() {
        return trackCount;
    }

    public String getSummary() {
        return intro;
    }

    public String getDescription() {
        return intro;
    }

    public String getRichIntro() {
        return richIntro;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getColorStyle() {
        return colorStyle;
    }

    public String getColorValue() {
        return colorValue;
    }

    public String getColorTheme() {
        return colorTheme;
    }

    public boolean isPaid() {
        return paid;
    }

    /**
     * A VIP album: free to listen for VIP members.
     */
    public boolean isVipFree() {
        return vipFree;
    }

    /**
     * The ids of the tracks one may listen to before buying, comma separated.
     */
    public String getExtraText() {
        return extraText;
    }

    /**
     * The album's first way of sale, or null for an album that is not sold.
     */
    public AlbumPrice getPriceInfo() {
        return priceTypeInfos == null || priceTypeInfos.isEmpty() ? null : priceTypeInfos.get(0);
    }

    /**
     * The logged-in user has bought the album.
     */
    public boolean isAuthorized() {
        return authorized;
    }

    /**
     * The logged-in user may hear every track: bought, or free to a VIP member.
     */
    public boolean isAllListenable() {
        return allListenable;
    }

    public boolean isTryListenable() {
        return tryListenable;
    }
}
