/*
 * Constants whose values are their own names in lower case, so a logged value maps straight back
 * to its constant. The first part of each name groups the taps by screen or panel. Values are
 * plain strings, and two constants with equal values could not be told apart in the log.
 */
package com.jaltalor.platform.analytics;

/**
 * Names of the reported taps.
 */
public class ClickEvent {
    /**
     * The list is kept in ASCII order of the constant names. That order puts PLAYER_PAY before
     * PLAY_PAGE, because E sorts before the underscore.
     */
    public static final String ALBUM_DETAIL_BUY = "album_detail_buy";
    public static final String ALBUM_DETAIL_DETAIL = "album_detail_detail";
    public static final String ALBUM_DETAIL_DIALOG_BTN_BUY = "album_detail_dialog_btn_buy";
    public static final String ALBUM_DETAIL_DIALOG_BTN_VIP = "album_detail_dialog_btn_vip";
    public static final String ALBUM_DETAIL_ITEM_AUDIO = "album_detail_item_audio";
    public static final String ALBUM_DETAIL_LIST = "album_detail_list";
    public static final String ALBUM_DETAIL_SUBSCRIBE = "album_detail_subscribe";
    public static final String ALBUM_DETAIL_VIP = "album_detail_vip";
    /**
     * Buttons and modules of the home are two groups, HOME_BTN and HOME_MODULE, which sort one
     * after the other.
     */
    public static final String HOME_BTN_OS = "home_btn_os";
    public static final String HOME_BTN_PLAY_ENTER = "home_btn_play_enter";
    public static final String HOME_BTN_SEARCH = "home_btn_search";
    public static final String HOME_BTN_USER_HEAD = "home_btn_user_head";
    public static final String HOME_MODULE_ALL_CATEGORY = "home_module_all_category";
    public static final String HOME_MODULE_BANNER = "home_module_banner";
    public static final String HOME_MODULE_CARD = "home_module_card";
    public static final String HOME_MODULE_EDIT_AGE = "home_module_edit_age";
    public static final String HOME_MODULE_GUESS_LIKE = "home_module_guess_like";
    public static final String HOME_MODULE_MORE = "home_module_more";
    public static final String HOME_MODULE_MY_FM = "home_module_my_fm";
    public static final String HOME_MODULE_NAV = "home_module_nav";
    public static final String HOME_MODULE_RECOMMEND = "home_module_recommend";
    public static final String HOME_MODULE_USER_BOUGHT = "home_module_user_bought";
    public static final String HOME_MODULE_USER_HISTORY = "home_module_user_history";
    public static final String HOME_MODULE_USER_SUBSCRIBE = "home_module_user_subscribe";
    /**
     * The three ways offered on the login page.
     */
    public static final String LOGIN_PAGE_BTN_APP_QUICK = "login_page_btn_app_quick";
    public static final String LOGIN_PAGE_BTN_PASSWORD = "login_page_btn_password";
    public static final String LOGIN_PAGE_BTN_PHONE = "login_page_btn_phone";
    /**
     * Buy and VIP taps from the player's pay prompt, which are kept apart from the album detail's
     * own buy and VIP taps.
     */
    public static final String PLAYER_PAY_BTN_BUY = "player_pay_btn_buy";
    public static final String PLAYER_PAY_BTN_VIP = "player_pay_btn_vip";
    /**
     * The playback page's controls, one constant per button.
     */
    public static final String PLAY_PAGE_BTN_ALBUM = "play_page_btn_album";
    public static final String PLAY_PAGE_BTN_LIST = "play_page_btn_list";
    public static final String PLAY_PAGE_BTN_MODE = "play_page_btn_mode";
    public static final String PLAY_PAGE_BTN_NEXT = "play_page_btn_next";
    public static final String PLAY_PAGE_BTN_PREV = "play_page_btn_prev";
    public static final String PLAY_PAGE_BTN_SUBSCRIBE = "play_page_btn_subscribe";
    public static final String PLAY_PAGE_BTN_TOGGLE = "play_page_btn_toggle";
    /**
     * Both values start with user_buy_vip, the value of PageEvent.USER_BUY_VIP.
     */
    public static final String USER_BUY_VIP_BTN_VIP = "user_buy_vip_btn_vip";
    public static final String USER_BUY_VIP_REM_CARD = "user_buy_vip_rem_card";
    /**
     * Taps on the user profile page; BTN_BUY and BTN_BUY_VIP are separate events.
     */
    public static final String USER_PROFILE_BTN_AREA = "user_profile_btn_area";
    public static final String USER_PROFILE_BTN_BIRTHDAY = "user_profile_btn_birthday";
    public static final String USER_PROFILE_BTN_BUY = "user_profile_btn_buy";
    public static final String USER_PROFILE_BTN_BUY_VIP = "user_profile_btn_buy_vip";
    public static final String USER_PROFILE_BTN_EXIT = "user_profile_btn_exit";
    public static final String USER_PROFILE_BTN_GENDER = "user_profile_btn_gender";
    public static final String USER_PROFILE_BTN_LOGO = "user_profile_btn_logo";
    public static final String USER_PROFILE_BTN_PARENT = "user_profile_btn_parent";
    public static final String USER_PROFILE_BTN_RECENT_PLAY = "user_profile_btn_recent_play";
    public static final String USER_PROFILE_BTN_SUBSCRIBE = "user_profile_btn_subscribe";
}
