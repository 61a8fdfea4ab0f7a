/*
 * Constants whose values are their own names in lower case, listed in ASCII order of the names.
 * Several ClickEvent values start with one of these, such as user_buy_vip.
 */
package com.jaltalor.platform.analytics;

/**
 * Names of the reported pages.
 */
public class PageEvent {
    public static final String ALBUM_DETAIL_PAGE = "album_detail_page";
    public static final String ALBUM_DETAIL_PAGE_PAY = "album_detail_page_pay";
    public static final String HOME_PAGE = "home_page";
    public static final String LOGIN_PAGE_DIALOG = "login_page_dialog";
    public static final String MUSIC_PLAY_PAGE = "music_play_page";
    public static final String USER_BUY_VIP = "user_buy_vip";
    public static final String USER_PROFILE_PAGE = "user_profile_page";
    public static final String USER_PROFILE_PAGE_BABY = "user_profile_page_baby";
}
