/*
 * Maps each mipmap image resource of this module to the integer id that resource lookups take,
 * with one public static final int per image and nothing else. Every value lies between 0x7F0F0000
 * and 0x7F0F011E. In the Android id layout that means package byte 0x7F, type byte 0x0F and a
 * 16-bit entry index in the low half. Each field is a compile-time constant, so javac copies its
 * value into every class that reads it. Editing a number here does not reach those callers until
 * they are compiled again.
 */
package com.quavador.companionapp.module.home;

/**
 * The class is final and has only static fields and a private constructor, so it acts as a
 * namespace: callers read R$mipmap.name and never hold an instance. No field's value depends on
 * another field, so lines can be moved in the source without changing any id.
 */
public final class R$mipmap {
    /**
     * The tuya_ entries are declared first but carry the highest ids, 2131689752 to 2131689758
     * (entries 0x118 to 0x11E). Declaration order in this file says nothing about id order. The
     * numbers follow name order across the whole type, where "jaltalor" sorts before "tuya".
     */
    public static final int tuya_default_panel_arrow_right = 2131689752;
    /**
     * Each of these seven constants is one more than the line above it. Within this block, source
     * order and id order agree: 2131689753 = 2131689752 + 1.
     */
    public static final int tuya_default_panel_dialog_item_checked = 2131689753;
    public static final int tuya_default_panel_dialog_item_placeholder = 2131689754;
    public static final int tuya_default_panel_ic_add = 2131689755;
    public static final int tuya_default_panel_ic_arrow_back = 2131689756;
    public static final int tuya_default_panel_ic_sub = 2131689757;
    /**
     * This is the largest value in the class, 2131689758 - 2131689472 = 286 entries above the
     * smallest.
     */
    public static final int tuya_default_panel_offline = 2131689758;
    /**
     * This is the smallest id in the class, 2131689472 = 0x7F0F0000, entry 0, and every other
     * entry index is counted from it. For example, jaltalor_bg_my_fm_1 at 2131689497 is entry 25.
     * From this field down to the last one, each id is exactly one more than the field above it.
     */
    public static final int jaltalor_album_detail_btn_daoxu = 2131689472;
    public static final int jaltalor_album_detail_btn_download_attention = 2131689473;
    public static final int jaltalor_album_detail_btn_download_normal = 2131689474;
    public static final int jaltalor_album_detail_btn_playall = 2131689475;
    public static final int jaltalor_album_detail_btn_return = 2131689476;
    public static final int jaltalor_album_detail_btn_shunxu = 2131689477;
    public static final int jaltalor_album_detail_btn_stop = 2131689478;
    public static final int jaltalor_album_detail_btn_trylisten = 2131689479;
    public static final int jaltalor_album_detail_ic_bofangliang = 2131689480;
    public static final int jaltalor_album_detail_ic_push = 2131689481;
    public static final int jaltalor_album_detail_ic_shichang = 2131689482;
    public static final int jaltalor_album_detail_ic_subscribe = 2131689483;
    public static final int jaltalor_album_detail_ic_subscribed = 2131689484;
    public static final int jaltalor_album_detail_ic_zhubo = 2131689485;
    public static final int jaltalor_album_detail_intro_icon_close = 2131689486;
    public static final int jaltalor_album_detail_intro_icon_logo = 2131689487;
    public static final int jaltalor_album_detail_jinpin_btn_play = 2131689488;
    public static final int jaltalor_album_list_btn_shaixuan_selected = 2131689489;
    public static final int jaltalor_album_list_nav_btn_more_normal = 2131689490;
    public static final int jaltalor_album_list_nav_btn_more_selected = 2131689491;
    /**
     * The _h and _n variants are neighbours, with _h one lower (2131689492, then 2131689493),
     * matching name order since h sorts before n. The login _h/_n pairs further down follow the
     * same pattern.
     */
    public static final int jaltalor_babylove_ic_collect_h = 2131689492;
    public static final int jaltalor_babylove_ic_collect_n = 2131689493;
    public static final int jaltalor_banner_icon_logo = 2131689494;
    public static final int jaltalor_bg_age_select_pop = 2131689495;
    public static final int jaltalor_bg_default_load_head_a = 2131689496;
    public static final int jaltalor_bg_my_fm_1 = 2131689497;
    public static final int jaltalor_bg_personal_center_a = 2131689498;
    /**
     * The notification buttons come in _normal/_pressed pairs of consecutive ids, and in every
     * pair _normal is the lower one. Hidden is 2131689499 and 2131689500, next is 2131689501 and
     * 2131689502, and so on through stop at 2131689507 and 2131689508.
     */
    public static final int jaltalor_btn_notification_hidden_normal = 2131689499;
    public static final int jaltalor_btn_notification_hidden_pressed = 2131689500;
    public static final int jaltalor_btn_notification_player_next_normal = 2131689501;
    public static final int jaltalor_btn_notification_player_next_pressed = 2131689502;
    public static final int jaltalor_btn_notification_player_play_normal = 2131689503;
    public static final int jaltalor_btn_notification_player_play_pressed = 2131689504;
    public static final int jaltalor_btn_notification_player_prev_normal = 2131689505;
    public static final int jaltalor_btn_notification_player_prev_pressed = 2131689506;
    public static final int jaltalor_btn_notification_player_stop_normal = 2131689507;
    public static final int jaltalor_btn_notification_player_stop_pressed = 2131689508;
    public static final int jaltalor_buy_ic_play = 2131689509;
    /**
     * These four frames have one-digit suffixes, so name order and numeric order agree and frame n
     * is 2131689510 + n. For example, loading2 is 2131689512.
     */
    public static final int jaltalor_common_anim_loading0 = 2131689510;
    public static final int jaltalor_common_anim_loading1 = 2131689511;
    public static final int jaltalor_common_anim_loading2 = 2131689512;
    public static final int jaltalor_common_anim_loading3 = 2131689513;
    /**
     * The white frames repeat the same four suffixes four ids higher, so white_loadingN =
     * common_anim_loadingN + 4. For example, white_loading0 is 2131689510 + 4 = 2131689514.
     */
    public static final int jaltalor_common_anim_white_loading0 = 2131689514;
    public static final int jaltalor_common_anim_white_loading1 = 2131689515;
    public static final int jaltalor_common_anim_white_loading2 = 2131689516;
    public static final int jaltalor_common_anim_white_loading3 = 2131689517;
    public static final int jaltalor_common_ic_search = 2131689518;
    /**
     * The _c_ series of three sits just before the _w_ series, so _w_k is _c_k + 3: _c_1 is
     * 2131689519 and _w_1 is 2131689522.
     */
    public static final int jaltalor_common_player_enterance_c_1 = 2131689519;
    public static final int jaltalor_common_player_enterance_c_2 = 2131689520;
    public static final int jaltalor_common_player_enterance_c_3 = 2131689521;
    public static final int jaltalor_common_player_enterance_w_1 = 2131689522;
    public static final int jaltalor_common_player_enterance_w_2 = 2131689523;
    public static final int jaltalor_common_player_enterance_w_3 = 2131689524;
    public static final int jaltalor_common_player_play_normal = 2131689525;
    public static final int jaltalor_common_player_play_white = 2131689526;
    public static final int jaltalor_download_del_normal = 2131689527;
    public static final int jaltalor_download_del_selected = 2131689528;
    public static final int jaltalor_download_list_btn_return = 2131689529;
    /**
     * Three states of one button have consecutive ids 2131689530 to 2131689532, in the order
     * normal, selected, unable.
     */
    public static final int jaltalor_download_piliangxiazai_btn_xuanze_normal = 2131689530;
    public static final int jaltalor_download_piliangxiazai_btn_xuanze_selected = 2131689531;
    public static final int jaltalor_download_piliangxiazai_btn_xuanze_unable = 2131689532;
    public static final int jaltalor_downloading_btn_download = 2131689533;
    public static final int jaltalor_dync_title_icon_more = 2131689534;
    public static final int jaltalor_ic_age_select_off = 2131689535;
    public static final int jaltalor_ic_album_detail_more = 2131689536;
    public static final int jaltalor_ic_channel_recommend_age_drop = 2131689537;
    public static final int jaltalor_ic_channel_recommend_age_more = 2131689538;
    public static final int jaltalor_ic_logo_text = 2131689539;
    public static final int jaltalor_ic_main_bought = 2131689540;
    public static final int jaltalor_ic_main_page_title_left = 2131689541;
    public static final int jaltalor_ic_main_recent_player = 2131689542;
    public static final int jaltalor_ic_main_subscription = 2131689543;
    public static final int jaltalor_ic_piliangxiazai = 2131689544;
    public static final int jaltalor_ic_player_list_lock = 2131689545;
    public static final int jaltalor_ic_player_tip_vip = 2131689546;
    public static final int jaltalor_ic_vip_profile_ad = 2131689547;
    public static final int jaltalor_ic_vip_profile_buy = 2131689548;
    public static final int jaltalor_ic_vip_profile_listen = 2131689549;
    public static final int jaltalor_ic_vip_profile_play_history = 2131689550;
    public static final int jaltalor_ic_vip_profile_subscribe = 2131689551;
    public static final int jaltalor_ic_vip_profile_vip_manage = 2131689552;
    public static final int jaltalor_ic_vip_profile_vip_more = 2131689553;
    /**
     * The _nor/_on pair is consecutive, with _nor lower by one (2131689554, then 2131689555).
     */
    public static final int jaltalor_ic_vip_profile_vip_status_nor = 2131689554;
    public static final int jaltalor_ic_vip_profile_vip_status_on = 2131689555;
    public static final int jaltalor_ic_vip_profile_vip_ticket = 2131689556;
    public static final int jaltalor_ic_vip_profile_zk = 2131689557;
    public static final int jaltalor_ic_vip_profile_zx = 2131689558;
    public static final int jaltalor_ic_vipbuy_list_ad = 2131689559;
    public static final int jaltalor_ic_vipbuy_list_flag = 2131689560;
    public static final int jaltalor_ic_vipbuy_list_listen = 2131689561;
    public static final int jaltalor_ic_vipbuy_list_ticket = 2131689562;
    public static final int jaltalor_ic_vipbuy_tips = 2131689563;
    public static final int jaltalor_ic_vipbuy_title = 2131689564;
    public static final int jaltalor_icon_album_shouqi = 2131689565;
    public static final int jaltalor_icon_album_zhankai = 2131689566;
    public static final int jaltalor_icon_babylove_my_information = 2131689567;
    public static final int jaltalor_icon_back = 2131689568;
    public static final int jaltalor_icon_back_white = 2131689569;
    public static final int jaltalor_icon_buy_my_information = 2131689570;
    public static final int jaltalor_icon_close_pop_up = 2131689571;
    public static final int jaltalor_icon_del_all_nor = 2131689572;
    public static final int jaltalor_icon_recent_play_my_information = 2131689573;
    public static final int jaltalor_icon_subject_audio_intro_collapse = 2131689574;
    public static final int jaltalor_icon_subject_audio_intro_expand = 2131689575;
    public static final int jaltalor_icon_subject_shouqi = 2131689576;
    public static final int jaltalor_icon_subject_zhankai = 2131689577;
    public static final int jaltalor_icon_subscribe_author = 2131689578;
    public static final int jaltalor_icon_subscribe_shanchu = 2131689579;
    public static final int jaltalor_icon_subscribe_time = 2131689580;
    public static final int jaltalor_icon_user_edit_custom_pencil_small = 2131689581;
    public static final int jaltalor_img_age_select_xmm = 2131689582;
    public static final int jaltalor_img_empty = 2131689583;
    public static final int jaltalor_img_know_card_title = 2131689584;
    public static final int jaltalor_img_vipbuy_me_vip = 2131689585;
    public static final int jaltalor_img_vipbuy_vip = 2131689586;
    public static final int jaltalor_jingpin_lable = 2131689587;
    public static final int jaltalor_jingpin_vip_label = 2131689588;
    public static final int jaltalor_know_card_icon_more = 2131689589;
    public static final int jaltalor_load_empty = 2131689590;
    public static final int jaltalor_load_err = 2131689591;
    /**
     * The 30 loading_cat frames get ids in the string order of their names, not numeric order. _1
     * is 2131689592, then _10 to _19 take 2131689593 to 2131689602, and _2 only comes at
     * 2131689603. So frame n is not 2131689592 + n - 1, and adding 1 to the _1 id yields _10, not
     * _2. An animation must be built from the named constants in frame order rather than by id
     * arithmetic.
     */
    public static final int jaltalor_loading_cat_1 = 2131689592;
    public static final int jaltalor_loading_cat_10 = 2131689593;
    public static final int jaltalor_loading_cat_11 = 2131689594;
    public static final int jaltalor_loading_cat_12 = 2131689595;
    public static final int jaltalor_loading_cat_13 = 2131689596;
    public static final int jaltalor_loading_cat_14 = 2131689597;
    public static final int jaltalor_loading_cat_15 = 2131689598;
    public static final int jaltalor_loading_cat_16 = 2131689599;
    public static final int jaltalor_loading_cat_17 = 2131689600;
    public static final int jaltalor_loading_cat_18 = 2131689601;
    public static final int jaltalor_loading_cat_19 = 2131689602;
    /**
     * _2 follows _19, not _1: 2131689603 is 2131689592 + 11, and the ten ids in between are taken
     * by _10 to _19.
     */
    public static final int jaltalor_loading_cat_2 = 2131689603;
    public static final int jaltalor_loading_cat_20 = 2131689604;
    public static final int jaltalor_loading_cat_21 = 2131689605;
    public static final int jaltalor_loading_cat_22 = 2131689606;
    public static final int jaltalor_loading_cat_23 = 2131689607;
    public static final int jaltalor_loading_cat_24 = 2131689608;
    public static final int jaltalor_loading_cat_25 = 2131689609;
    public static final int jaltalor_loading_cat_26 = 2131689610;
    public static final int jaltalor_loading_cat_27 = 2131689611;
    public static final int jaltalor_loading_cat_28 = 2131689612;
    public static final int jaltalor_loading_cat_29 = 2131689613;
    public static final int jaltalor_loading_cat_3 = 2131689614;
    /**
     * _30 falls between _3 (2131689614) and _4 (2131689616), at 2131689615. The last name in
     * string order, _9, holds the highest id of the series, 2131689621.
     */
    public static final int jaltalor_loading_cat_30 = 2131689615;
    public static final int jaltalor_loading_cat_4 = 2131689616;
    public static final int jaltalor_loading_cat_5 = 2131689617;
    public static final int jaltalor_loading_cat_6 = 2131689618;
    public static final int jaltalor_loading_cat_7 = 2131689619;
    public static final int jaltalor_loading_cat_8 = 2131689620;
    public static final int jaltalor_loading_cat_9 = 2131689621;
    /**
     * 14_to_10 sorts before 1_to_1 because the character 4 sorts before the underscore, so it gets
     * the lower id, 2131689622 against 2131689623. The suffixes are not compared as numbers.
     */
    public static final int jaltalor_loading_img_14_to_10 = 2131689622;
    public static final int jaltalor_loading_img_1_to_1 = 2131689623;
    public static final int jaltalor_loading_img_2_to_1 = 2131689624;
    /**
     * The 24 wave frames, 2131689625 to 2131689648, follow the same string order as the cat
     * frames: _1, _10 to _19, _2, _20 to _24, then _3 to _9. So _2 is 2131689636, eleven above _1,
     * and _9 ends the run.
     */
    public static final int jaltalor_loading_wave_1 = 2131689625;
    public static final int jaltalor_loading_wave_10 = 2131689626;
    public static final int jaltalor_loading_wave_11 = 2131689627;
    public static final int jaltalor_loading_wave_12 = 2131689628;
    public static final int jaltalor_loading_wave_13 = 2131689629;
    public static final int jaltalor_loading_wave_14 = 2131689630;
    public static final int jaltalor_loading_wave_15 = 2131689631;
    public static final int jaltalor_loading_wave_16 = 2131689632;
    public static final int jaltalor_loading_wave_17 = 2131689633;
    public static final int jaltalor_loading_wave_18 = 2131689634;
    public static final int jaltalor_loading_wave_19 = 2131689635;
    public static final int jaltalor_loading_wave_2 = 2131689636;
    public static final int jaltalor_loading_wave_20 = 2131689637;
    public static final int jaltalor_loading_wave_21 = 2131689638;
    public static final int jaltalor_loading_wave_22 = 2131689639;
    public static final int jaltalor_loading_wave_23 = 2131689640;
    public static final int jaltalor_loading_wave_24 = 2131689641;
    public static final int jaltalor_loading_wave_3 = 2131689642;
    public static final int jaltalor_loading_wave_4 = 2131689643;
    public static final int jaltalor_loading_wave_5 = 2131689644;
    public static final int jaltalor_loading_wave_6 = 2131689645;
    public static final int jaltalor_loading_wave_7 = 2131689646;
    public static final int jaltalor_loading_wave_8 = 2131689647;
    public static final int jaltalor_loading_wave_9 = 2131689648;
    /**
     * Each white_wave frame is exactly 24 above the wave frame with the same suffix, because both
     * series have the same 24 suffixes in the same order. For example, white_wave_1 is 2131689625
     * + 24 = 2131689649, and white_wave_9 is 2131689648 + 24 = 2131689672.
     */
    public static final int jaltalor_loading_white_wave_1 = 2131689649;
    public static final int jaltalor_loading_white_wave_10 = 2131689650;
    public static final int jaltalor_loading_white_wave_11 = 2131689651;
    public static final int jaltalor_loading_white_wave_12 = 2131689652;
    public static final int jaltalor_loading_white_wave_13 = 2131689653;
    public static final int jaltalor_loading_white_wave_14 = 2131689654;
    public static final int jaltalor_loading_white_wave_15 = 2131689655;
    public static final int jaltalor_loading_white_wave_16 = 2131689656;
    public static final int jaltalor_loading_white_wave_17 = 2131689657;
    public static final int jaltalor_loading_white_wave_18 = 2131689658;
    public static final int jaltalor_loading_white_wave_19 = 2131689659;
    public static final int jaltalor_loading_white_wave_2 = 2131689660;
    public static final int jaltalor_loading_white_wave_20 = 2131689661;
    public static final int jaltalor_loading_white_wave_21 = 2131689662;
    public static final int jaltalor_loading_white_wave_22 = 2131689663;
    public static final int jaltalor_loading_white_wave_23 = 2131689664;
    public static final int jaltalor_loading_white_wave_24 = 2131689665;
    public static final int jaltalor_loading_white_wave_3 = 2131689666;
    public static final int jaltalor_loading_white_wave_4 = 2131689667;
    public static final int jaltalor_loading_white_wave_5 = 2131689668;
    public static final int jaltalor_loading_white_wave_6 = 2131689669;
    public static final int jaltalor_loading_white_wave_7 = 2131689670;
    public static final int jaltalor_loading_white_wave_8 = 2131689671;
    public static final int jaltalor_loading_white_wave_9 = 2131689672;
    /**
     * The login ids run from 2131689673 to 2131689692 in name order, which puts a bare name before
     * its _h variant. For example, jaltalor_login_icon_yanzheng is 2131689687 and
     * jaltalor_login_icon_yanzheng_h is 2131689688.
     */
    public static final int jaltalor_login_ic_et_del = 2131689673;
    public static final int jaltalor_login_icon_close = 2131689674;
    public static final int jaltalor_login_icon_close_x = 2131689675;
    public static final int jaltalor_login_icon_enter = 2131689676;
    public static final int jaltalor_login_icon_eye_h = 2131689677;
    public static final int jaltalor_login_icon_eye_n = 2131689678;
    public static final int jaltalor_login_icon_logo = 2131689679;
    public static final int jaltalor_login_icon_mima_h = 2131689680;
    public static final int jaltalor_login_icon_mima_n = 2131689681;
    /**
     * jaltalor_login_icon_mob_h and jaltalor_login_icon_mobl are neighbours, 2131689682 and
     * 2131689683, because the underscore sorts before l. They are two separate names, not an _h/_n
     * pair.
     */
    public static final int jaltalor_login_icon_mob_h = 2131689682;
    public static final int jaltalor_login_icon_mobl = 2131689683;
    public static final int jaltalor_login_icon_sj = 2131689684;
    public static final int jaltalor_login_icon_user_h = 2131689685;
    public static final int jaltalor_login_icon_user_n = 2131689686;
    public static final int jaltalor_login_icon_yanzheng = 2131689687;
    public static final int jaltalor_login_icon_yanzheng_h = 2131689688;
    public static final int jaltalor_login_img_bg = 2131689689;
    public static final int jaltalor_login_img_head_mao = 2131689690;
    public static final int jaltalor_login_img_mao_hand = 2131689691;
    public static final int jaltalor_login_logo_xiaoya = 2131689692;
    public static final int jaltalor_logo_content_music_head_disable = 2131689693;
    public static final int jaltalor_logo_content_music_head_normal = 2131689694;
    public static final int jaltalor_logo_ximalaya_login_white = 2131689695;
    /**
     * The _normal and _slected constants are consecutive, at 2131689696 and 2131689697.
     */
    public static final int jaltalor_main_btn_del_normal = 2131689696;
    public static final int jaltalor_main_btn_del_slected = 2131689697;
    public static final int jaltalor_main_ic_bofangliang = 2131689698;
    public static final int jaltalor_main_ic_bofangliang_white = 2131689699;
    public static final int jaltalor_main_ic_jishu = 2131689700;
    public static final int jaltalor_main_search_ic_search = 2131689701;
    public static final int jaltalor_main_search_ic_search_gray = 2131689702;
    public static final int jaltalor_music_player_icon_back = 2131689703;
    public static final int jaltalor_music_player_pic_bg_play_wu = 2131689704;
    public static final int jaltalor_music_player_pic_bg_ye = 2131689705;
    public static final int jaltalor_music_player_pic_bg_ye2 = 2131689706;
    public static final int jaltalor_music_player_pic_bg_yun = 2131689707;
    public static final int jaltalor_music_player_title_logo = 2131689708;
    public static final int jaltalor_my_btn_return = 2131689709;
    public static final int jaltalor_my_fm_entrance_ic_player = 2131689710;
    public static final int jaltalor_my_fm_ic_play = 2131689711;
    public static final int jaltalor_my_fm_ic_play_next = 2131689712;
    public static final int jaltalor_my_fm_ic_play_pre = 2131689713;
    public static final int jaltalor_my_fm_ic_stop = 2131689714;
    public static final int jaltalor_my_fm_img_srfm = 2131689715;
    public static final int jaltalor_os_icon_voice = 2131689716;
    public static final int jaltalor_os_icon_voice_search = 2131689717;
    /**
     * From 2131689718 to 2131689729, each id is one more than the line above. The
     * _normal/_selected pairs inside keep _normal as the lower id: jishu is 2131689720 and
     * 2131689721, play is 2131689725 and 2131689726.
     */
    public static final int jaltalor_player_btn_danquxunhuan = 2131689718;
    public static final int jaltalor_player_btn_jindu = 2131689719;
    public static final int jaltalor_player_btn_jishu_normal = 2131689720;
    public static final int jaltalor_player_btn_jishu_selected = 2131689721;
    public static final int jaltalor_player_btn_liebiaoxunhuan = 2131689722;
    public static final int jaltalor_player_btn_next_normal = 2131689723;
    public static final int jaltalor_player_btn_play_bg = 2131689724;
    public static final int jaltalor_player_btn_play_normal = 2131689725;
    public static final int jaltalor_player_btn_play_selected = 2131689726;
    public static final int jaltalor_player_btn_previous_normal = 2131689727;
    public static final int jaltalor_player_btn_shunxubofang = 2131689728;
    public static final int jaltalor_player_btn_suijibofang = 2131689729;
    /**
     * This pair is consecutive, with _normal at 2131689730 and _selected at 2131689731.
     */
    public static final int jaltalor_player_download_btn_normal = 2131689730;
    public static final int jaltalor_player_download_btn_selected = 2131689731;
    public static final int jaltalor_player_list_btn_download_normal = 2131689732;
    public static final int jaltalor_player_seekbar_dot_progress = 2131689733;
    public static final int jaltalor_recent_play_ic_del = 2131689734;
    public static final int jaltalor_search_btn_return_normal = 2131689735;
    public static final int jaltalor_search_ic_del = 2131689736;
    public static final int jaltalor_search_ic_refresh = 2131689737;
    /**
     * The three shadow ids are consecutive, 2131689738 to 2131689740, in the order bottom, left,
     * right.
     */
    public static final int jaltalor_shadow_bottom = 2131689738;
    public static final int jaltalor_shadow_left = 2131689739;
    public static final int jaltalor_shadow_right = 2131689740;
    public static final int jaltalor_user_icon_edit_custom = 2131689741;
    /**
     * Each user image and its _pre variant are consecutive, base name first: boy
     * 2131689742/2131689743, dad 2131689744/2131689745, girl 2131689746/2131689747, mother
     * 2131689748/2131689749. Across these four pairs, a _pre id is its base id + 1.
     */
    public static final int jaltalor_user_img_boy = 2131689742;
    public static final int jaltalor_user_img_boy_pre = 2131689743;
    public static final int jaltalor_user_img_dad = 2131689744;
    public static final int jaltalor_user_img_dad_pre = 2131689745;
    public static final int jaltalor_user_img_girl = 2131689746;
    public static final int jaltalor_user_img_girl_pre = 2131689747;
    public static final int jaltalor_user_img_mother = 2131689748;
    public static final int jaltalor_user_img_mother_pre = 2131689749;
    /**
     * Last jaltalor id, 2131689750. The tuya_ block starts at 2131689752, so the values in this class
     * are not contiguous. No id can be derived from another across that boundary.
     */
    public static final int jaltalor_vip_label = 2131689750;

    /**
     * The constructor is empty and private, so no code outside the class can create an instance,
     * and the constants are only read as static fields.
     */
    private R$mipmap() {
    }
}
