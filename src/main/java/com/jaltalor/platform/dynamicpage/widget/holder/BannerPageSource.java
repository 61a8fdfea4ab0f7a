/*
 * BannerView calls getCreator once for each page it builds, so each returned creator serves one
 * page.
 */
package com.jaltalor.platform.dynamicpage.widget.holder;

/**
 * Hands the banner a new page creator for each page.
 */
public interface BannerPageSource {
    ViewCreator getCreator();
}
