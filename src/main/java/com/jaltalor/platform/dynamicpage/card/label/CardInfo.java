/*
 * Chooses one of three tag constants for an album and maps a tag to a label image or a colour; a
 * CardInfo instance only carries a colour setting for getColor. The tag choosers work from
 * different inputs. getLabelResId and getTagColor then map the chosen tag, giving 0 for TAG_NONE
 * or for any value they do not know.
 */
package com.jaltalor.platform.dynamicpage.card.label;

import com.jaltalor.platform.R;
import com.jaltalor.platform.data.bean.net.category.subject.AlbumItem;

/**
 * The label an album carries on its cover: none, paid ("精品") or VIP, and its colour.
 */
public class CardInfo {
    public static final int TAG_NONE = 0;
    public static final int TAG_PAID = 1;
    public static final int TAG_VIP = 2;
    private String colorStyle;
    /**
     * Read by getColor; set only through create, since the class has no setters.
     */
    private String colorValue;
    private String colorTheme;

    /**
     * An album's colour setting: its style, its value ("#RRGGBB") and its theme.
     */
    public static CardInfo create(String colorStyle, String colorValue, String colorTheme) {
        CardInfo info = new CardInfo();
        info.colorStyle = colorStyle;
        info.colorValue = colorValue;
        info.colorTheme = colorTheme;
        return info;
    }

    /**
     * The colour of the setting's value, or 0 without a valid one.
     */
    public static int getColor(CardInfo info) {
        // A null info, a missing value or an empty one gives 0 without calling parseColor.
        if (info == null || info.colorValue == null || info.colorValue.isEmpty()) {
            return 0;
        }
        // parseColor throws IllegalArgumentException on text it cannot read, such as "#12";
        // catching it makes a bad value give 0 as well.
        try {
            return android.graphics.Color.parseColor(info.colorValue);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * A subject's album is either a VIP album or a featured one.
     */
    public static int getLabelType(AlbumItem album) {
        // Never TAG_NONE: every non-VIP album gets TAG_PAID.
        return album.isVip() ? TAG_VIP : TAG_PAID;
    }

    public static int getLabelResId(int labelType) {
        switch (labelType) {
            case TAG_VIP:
                return R.mipmap.jaltalor_vip_label;
            case TAG_PAID:
                return R.mipmap.jaltalor_jingpin_lable;
            default:
                return 0;
        }
    }

    public static int getAlbumTag(com.jaltalor.platform.http.bean.net.recommend.item.AlbumItem album) {
        // Yields only TAG_PAID or TAG_NONE, never TAG_VIP.
        return album.isPaid() ? TAG_PAID : TAG_NONE;
    }

    /**
     * The tag of a pay type (0 free, 1 paid, 2 VIP); with tags off, or VIP off for a VIP album, no
     * tag.
     */
    public static int getTag(boolean showTag, int payType, boolean vipEnabled) {
        // Traced: (false, 2, true) gives TAG_NONE, (true, 2, false) gives TAG_NONE, and (true, 2,
        // true) gives TAG_VIP. Any other non-zero pay type, such as 1 or 3, gives TAG_PAID.
        if (!showTag || payType == 0) {
            return TAG_NONE;
        }
        if (payType == 2) {
            return vipEnabled ? TAG_VIP : TAG_NONE;
        }
        return TAG_PAID;
    }

    public static int getTagColor(int tag) {
        switch (tag) {
            case TAG_VIP:
                return 0xFFE8B66B;
            case TAG_PAID:
                return 0xFFFF6A3D;
            default:
                return 0;
        }
    }
}
