/*
 * Splits each banner into its image address and the banner itself as its link. Both lists
 * therefore have the same length, and index i in each comes from the same banner. The banner list
 * must not be null.
 */
package com.jaltalor.platform.dynamicpage.model;

import com.jaltalor.platform.http.bean.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner's images and, at the same positions, what each opens.
 */
public class BannerData {
    public final List<String> imageUrls = new ArrayList<>();
    public final List<ItemLink> pages = new ArrayList<>();

    public BannerData(List<ChannelInfo.Banner> banners) {
        for (final ChannelInfo.Banner banner : banners) {
            imageUrls.add(banner.imageUrl);
            pages.add(banner);
        }
    }
}
