/*
 * Maps drawable names to int ids in the Android resource-id form, where every value here has
 * 0x7f08 in its top 16 bits and a distinct entry number in its low 16 bits, from 0x0007 up to
 * 0x05df. Most fields are compile-time constants set where they are declared. Thirty are blank
 * finals that get their values in the static block, which runs once when the class is first
 * initialized. Down the declaration list the values strictly increase, so no two names share an
 * id, and the private constructor leaves the class as a holder of static fields only.
 */
package com.quavador.companionapp.module.home;

/**
 * Final, with only static int fields and a private constructor, so it is neither subclassed nor
 * instantiated. A field with a literal initializer is a constant variable, so Java copies its
 * value into each class that reads it at compile time. A blank final assigned in the static block
 * is instead read from this class at run time, which first runs the static block. Each value has
 * the shape of an id for Android APIs that take a drawable resource id, such as
 * Resources.getDrawable or ImageView.setImageResource.
 */
public final class R$drawable {
    /**
     * The abc_ entries form one unbroken run. There are 86 fields, and 0x5c - 0x07 + 1 = 86
     * values, so each value from 0x7f080007 to 0x7f08005c is used exactly once. In decimal this
     * first value is 2131230720 + 7 = 2131230727. Because the values must stay strictly increasing
     * and distinct, a new name added inside this run cannot reuse any of these numbers.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    public static final int abc_btn_check_material_anim = 0x7f08000b;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
    public static final int abc_btn_radio_material = 0x7f080010;
    public static final int abc_btn_radio_material_anim = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public static final int abc_cab_background_internal_bg = 0x7f080016;
    public static final int abc_cab_background_top_material = 0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background = 0x7f08001a;
    public static final int abc_edit_text_material = 0x7f08001b;
    public static final int abc_ic_ab_back_material = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_star_black_16dp = 0x7f080028;
    public static final int abc_ic_star_black_36dp = 0x7f080029;
    public static final int abc_ic_star_black_48dp = 0x7f08002a;
    public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
    public static final int abc_ic_voice_search_api_material = 0x7f08002e;
    public static final int abc_item_background_holo_dark = 0x7f08002f;
    public static final int abc_item_background_holo_light = 0x7f080030;
    public static final int abc_list_divider_material = 0x7f080031;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
    public static final int abc_list_focused_holo = 0x7f080033;
    public static final int abc_list_longpressed_holo = 0x7f080034;
    public static final int abc_list_pressed_holo_dark = 0x7f080035;
    public static final int abc_list_pressed_holo_light = 0x7f080036;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
    public static final int abc_list_selector_holo_dark = 0x7f08003b;
    public static final int abc_list_selector_holo_light = 0x7f08003c;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
    public static final int abc_ratingbar_indicator_material = 0x7f08003f;
    public static final int abc_ratingbar_material = 0x7f080040;
    public static final int abc_ratingbar_small_material = 0x7f080041;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
    public static final int abc_seekbar_thumb_material = 0x7f080047;
    public static final int abc_seekbar_tick_mark_material = 0x7f080048;
    public static final int abc_seekbar_track_material = 0x7f080049;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
    public static final int abc_spinner_textfield_background_material = 0x7f08004b;
    public static final int abc_switch_thumb_material = 0x7f08004c;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;
    public static final int abc_tab_indicator_material = 0x7f08004e;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
    public static final int abc_text_cursor_material = 0x7f080050;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
    public static final int abc_textfield_search_material = 0x7f08005b;
    public static final int abc_vector_test = 0x7f08005c;
    /**
     * ad_counter_tv_bg takes 0x7f08005d, directly after abc_vector_test's 0x5c. The next field
     * jumps to 0x69, so no field in this class has any of the eleven entry numbers 0x5e through
     * 0x68.
     */
    public static final int ad_counter_tv_bg = 0x7f08005d;
    public static final int avd_hide_password = 0x7f080069;
    public static final int avd_show_password = 0x7f08006a;
    public static final int back_n = 0x7f08006b;
    public static final int back_p = 0x7f08006c;
    /**
     * Blank final whose value, 0x7f080077, is set in the static block. Because it is not a
     * constant variable, it cannot serve as a switch case label, and each read is a field load.
     * Java's definite-assignment rule makes compilation fail if the static block drops this
     * assignment or assigns it twice.
     */
    public static final int banner_load;
    public static final int bg_connecting = 0x7f08007c;
    public static final int bg_mask = 0x7f080081;
    /**
     * Blank final set to 0x7f080083 in the static block, which places it between bg_mask at 0x81
     * and bg_n at 0x84 and keeps the rising order.
     */
    public static final int bg_music_img_list_card;
    public static final int bg_n = 0x7f080084;
    public static final int bg_share = 0x7f08008f;
    public static final int bg_update = 0x7f080092;
    /**
     * btn_arrow_down is 0x7f0800b0, and the blank final just below it takes the next entry,
     * 0x7f0800b1, from the static block.
     */
    public static final int btn_arrow_down = 0x7f0800b0;
    /**
     * Blank final assigned 0x7f0800b1 in the static block; like the other blank finals, it is not
     * folded into callers at compile time.
     */
    public static final int btn_arrow_right;
    /**
     * Four consecutive ids, 0xb6 through 0xb9, cover the checked and unchecked states and the two
     * animated transitions between them.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0800b6;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b7;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800b8;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800b9;
    /**
     * From btn_close at 0xba to btn_tv_control at 0xda the values keep rising, but with gaps, for
     * example 0xba to 0xbc and 0xc2 to 0xc6.
     */
    public static final int btn_close = 0x7f0800ba;
    public static final int btn_control_child = 0x7f0800bc;
    public static final int btn_delete = 0x7f0800bd;
    public static final int btn_fold = 0x7f0800be;
    public static final int btn_fold_child = 0x7f0800bf;
    public static final int btn_full_screen = 0x7f0800c0;
    public static final int btn_full_screen_child = 0x7f0800c1;
    public static final int btn_list_play = 0x7f0800c2;
    public static final int btn_order = 0x7f0800c6;
    public static final int btn_pause2 = 0x7f0800c7;
    public static final int btn_pictures = 0x7f0800c8;
    public static final int btn_pictures_child = 0x7f0800c9;
    public static final int btn_play2 = 0x7f0800ca;
    /**
     * The btn_radio_ state and animation entries run 0xcb through 0xce without a gap, and
     * btn_radio_play through btn_radio_playing3 continue at 0xcf through 0xd2.
     */
    public static final int btn_radio_off_mtrl = 0x7f0800cb;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800cc;
    public static final int btn_radio_on_mtrl = 0x7f0800cd;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800ce;
    public static final int btn_radio_play = 0x7f0800cf;
    public static final int btn_radio_playing1 = 0x7f0800d0;
    public static final int btn_radio_playing2 = 0x7f0800d1;
    public static final int btn_radio_playing3 = 0x7f0800d2;
    /**
     * The six btn_selector_ ids are consecutive, 0xd4 through 0xd9, which matches the six fields:
     * 0xd9 - 0xd4 + 1 = 6.
     */
    public static final int btn_selector_back = 0x7f0800d4;
    public static final int btn_selector_enlarge = 0x7f0800d5;
    public static final int btn_selector_home = 0x7f0800d6;
    public static final int btn_selector_more = 0x7f0800d7;
    public static final int btn_selector_off = 0x7f0800d8;
    public static final int btn_selector_reduce = 0x7f0800d9;
    public static final int btn_tv_control = 0x7f0800da;
    /**
     * checkbox is 0xeb, but the next field is 0xed, so entry 0xec has no name in this class.
     */
    public static final int checkbox = 0x7f0800eb;
    public static final int checkbox_checked_child = 0x7f0800ed;
    public static final int checkbox_checked_child2 = 0x7f0800ee;
    public static final int circle = 0x7f0800f0;
    /**
     * The three common_btn_bg ids run 0xf4 to 0xf6, and the next field continues straight into
     * 0xf7.
     */
    public static final int common_btn_bg = 0x7f0800f4;
    public static final int common_btn_bg2 = 0x7f0800f5;
    public static final int common_btn_bg3 = 0x7f0800f6;
    public static final int common_full_open_on_phone = 0x7f0800f7;
    /**
     * The 18 common_google_signin_ fields take 0xf8 through 0x109 with no gap, since 0x109 - 0xf8
     * + 1 = 18. Together with common_full_open_on_phone at 0xf7, the unbroken run starts one entry
     * earlier.
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f0800f8;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800f9;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800fa;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800fb;
    public static final int common_google_signin_btn_icon_disabled = 0x7f0800fc;
    public static final int common_google_signin_btn_icon_light = 0x7f0800fd;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f0800fe;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f0800ff;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080100;
    public static final int common_google_signin_btn_text_dark = 0x7f080101;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f080102;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f080103;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080104;
    public static final int common_google_signin_btn_text_disabled = 0x7f080105;
    public static final int common_google_signin_btn_text_light = 0x7f080106;
    public static final int common_google_signin_btn_text_light_focused = 0x7f080107;
    public static final int common_google_signin_btn_text_light_normal = 0x7f080108;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f080109;
    /**
     * Blank final set to 0x7f080175 in the static block, one below
     * design_bottom_navigation_item_background at 0x176.
     */
    public static final int demo;
    /**
     * The six design_ entries are consecutive, 0x176 through 0x17b.
     */
    public static final int design_bottom_navigation_item_background = 0x7f080176;
    public static final int design_fab_background = 0x7f080177;
    public static final int design_ic_visibility = 0x7f080178;
    public static final int design_ic_visibility_off = 0x7f080179;
    public static final int design_password_eye = 0x7f08017a;
    public static final int design_snackbar_background = 0x7f08017b;
    /**
     * dialog_shadow, dot_blue and the blank final dot_normal sit at 0x17f, 0x181 and 0x182.
     * Entries 0x17c to 0x17e and 0x180 have no field here.
     */
    public static final int dialog_shadow = 0x7f08017f;
    public static final int dot_blue = 0x7f080181;
    /**
     * Blank final assigned 0x7f080182 in the static block, directly after dot_blue.
     */
    public static final int dot_normal;
    /**
     * The paired _n/_s and _n/_p names in the following entries each take two adjacent ids, for
     * example down_n 0x185 and down_s 0x186, and enlarge_n 0x18b and enlarge_p 0x18c.
     */
    public static final int down_n = 0x7f080185;
    public static final int down_s = 0x7f080186;
    public static final int drawer_account = 0x7f080187;
    public static final int drawer_feedback_pictures = 0x7f080188;
    public static final int enlarge_n = 0x7f08018b;
    public static final int enlarge_p = 0x7f08018c;
    /**
     * The 30 exo_ fields span 0x18f to 0x1c9, which is 59 numbers, so this run has gaps. For
     * example, exo_controls_rewind is 0x199 and the next field, exo_edit_mode_logo, is 0x19d.
     */
    public static final int exo_controls_fastforward = 0x7f08018f;
    public static final int exo_controls_fullscreen_enter = 0x7f080190;
    public static final int exo_controls_fullscreen_exit = 0x7f080191;
    public static final int exo_controls_next = 0x7f080192;
    public static final int exo_controls_pause = 0x7f080193;
    public static final int exo_controls_play = 0x7f080194;
    public static final int exo_controls_previous = 0x7f080195;
    public static final int exo_controls_repeat_all = 0x7f080196;
    public static final int exo_controls_repeat_off = 0x7f080197;
    public static final int exo_controls_repeat_one = 0x7f080198;
    public static final int exo_controls_rewind = 0x7f080199;
    public static final int exo_edit_mode_logo = 0x7f08019d;
    public static final int exo_icon_fastforward = 0x7f0801b0;
    public static final int exo_icon_next = 0x7f0801b3;
    public static final int exo_icon_pause = 0x7f0801b4;
    public static final int exo_icon_play = 0x7f0801b5;
    public static final int exo_icon_previous = 0x7f0801b6;
    public static final int exo_icon_rewind = 0x7f0801ba;
    public static final int exo_icon_stop = 0x7f0801bd;
    public static final int exo_media_action_repeat_all = 0x7f0801bf;
    public static final int exo_media_action_repeat_off = 0x7f0801c0;
    public static final int exo_media_action_repeat_one = 0x7f0801c1;
    /**
     * The eight exo_notification_ fields are consecutive, 0x1c2 through 0x1c9, and they close the
     * exo_ run.
     */
    public static final int exo_notification_fastforward = 0x7f0801c2;
    public static final int exo_notification_next = 0x7f0801c3;
    public static final int exo_notification_pause = 0x7f0801c4;
    public static final int exo_notification_play = 0x7f0801c5;
    public static final int exo_notification_previous = 0x7f0801c6;
    public static final int exo_notification_rewind = 0x7f0801c7;
    public static final int exo_notification_small_icon = 0x7f0801c8;
    public static final int exo_notification_stop = 0x7f0801c9;
    /**
     * flowviewgrop_item_box takes 0x1e7, the entry just before the jaltalor_ run starts at 0x1e8.
     */
    public static final int flowviewgrop_item_box = 0x7f0801e7;
    /**
     * The jaltalor_ fields form the largest unbroken run. There are 127 fields, and 0x266 - 0x1e8
     * + 1 = 614 - 488 + 1 = 127, so each entry from 0x7f0801e8 through 0x7f080266 has exactly one
     * name. Inserting a field inside this run without renumbering would collide with a value
     * already in use.
     */
    public static final int jaltalor_album_pay_btn = 0x7f0801e8;
    public static final int jaltalor_album_pay_vip_btn = 0x7f0801e9;
    public static final int jaltalor_anim_music_playing = 0x7f0801ea;
    public static final int jaltalor_anim_music_playing_white = 0x7f0801eb;
    public static final int jaltalor_anim_player_enterance_c = 0x7f0801ec;
    public static final int jaltalor_anim_player_enterance_w = 0x7f0801ed;
    public static final int jaltalor_animset_cat_loading = 0x7f0801ee;
    public static final int jaltalor_animset_wave_loading = 0x7f0801ef;
    public static final int jaltalor_animset_wave_loading_white = 0x7f0801f0;
    public static final int jaltalor_bg_actionsheet_cancel = 0x7f0801f1;
    public static final int jaltalor_bg_actionsheet_header = 0x7f0801f2;
    public static final int jaltalor_bg_album_detail_channel = 0x7f0801f3;
    public static final int jaltalor_bg_album_detail_copyright = 0x7f0801f4;
    public static final int jaltalor_bg_album_detail_intro = 0x7f0801f5;
    public static final int jaltalor_bg_album_detail_track_not_pay = 0x7f0801f6;
    public static final int jaltalor_bg_album_detail_track_try_listen = 0x7f0801f7;
    public static final int jaltalor_bg_album_subscribe_item_btn = 0x7f0801f8;
    public static final int jaltalor_bg_alertbutton_bottom = 0x7f0801f9;
    public static final int jaltalor_bg_alertbutton_left = 0x7f0801fa;
    public static final int jaltalor_bg_alertbutton_none = 0x7f0801fb;
    public static final int jaltalor_bg_alertbutton_right = 0x7f0801fc;
    public static final int jaltalor_bg_alertview_alert = 0x7f0801fd;
    public static final int jaltalor_bg_api_login_activity = 0x7f0801fe;
    public static final int jaltalor_bg_api_login_btn = 0x7f0801ff;
    public static final int jaltalor_bg_api_login_check_code_et = 0x7f080200;
    public static final int jaltalor_bg_api_login_dialog = 0x7f080201;
    public static final int jaltalor_bg_api_login_et = 0x7f080202;
    public static final int jaltalor_bg_btn_vipbuy_me_vip = 0x7f080203;
    public static final int jaltalor_bg_btn_vipbuy_vip = 0x7f080204;
    public static final int jaltalor_bg_buyvip_dialog_close = 0x7f080205;
    public static final int jaltalor_bg_buyvip_vip_corner = 0x7f080206;
    public static final int jaltalor_bg_buyvip_vip_tips = 0x7f080207;
    public static final int jaltalor_bg_channel_recommend_age_s = 0x7f080208;
    public static final int jaltalor_bg_dialog_baby_pop_up = 0x7f080209;
    public static final int jaltalor_bg_dynpage_card_w2n_square_white = 0x7f08020a;
    public static final int jaltalor_bg_item_age_select = 0x7f08020b;
    public static final int jaltalor_bg_item_vipbuy_vip = 0x7f08020c;
    public static final int jaltalor_bg_nlu_activity = 0x7f08020d;
    public static final int jaltalor_bg_pay_album_intro_decoration = 0x7f08020e;
    public static final int jaltalor_bg_permission_dialog = 0x7f08020f;
    public static final int jaltalor_bg_player_pay_view = 0x7f080210;
    public static final int jaltalor_bg_title_empty = 0x7f080211;
    public static final int jaltalor_bg_title_vip_tips = 0x7f080212;
    public static final int jaltalor_btn_age_select_ok = 0x7f080213;
    public static final int jaltalor_btn_bg_common_dialog_left = 0x7f080214;
    public static final int jaltalor_btn_bg_common_dialog_right = 0x7f080215;
    public static final int jaltalor_btn_card_pause_nor = 0x7f080216;
    public static final int jaltalor_btn_card_play_nor = 0x7f080217;
    public static final int jaltalor_btn_player_pay_album = 0x7f080218;
    public static final int jaltalor_btn_player_pay_vip = 0x7f080219;
    public static final int jaltalor_btn_player_subscribe = 0x7f08021a;
    public static final int jaltalor_btn_vip_entrance = 0x7f08021b;
    public static final int jaltalor_curosr_api_login_et = 0x7f08021c;
    public static final int jaltalor_gray_radius = 0x7f08021d;
    public static final int jaltalor_ic_channel_recommend_age_bg = 0x7f08021e;
    public static final int jaltalor_item_bg_my_fm_top_news = 0x7f08021f;
    public static final int jaltalor_item_user_profile_head_corner_bg = 0x7f080220;
    public static final int jaltalor_list_divider = 0x7f080221;
    public static final int jaltalor_list_view_item_bg = 0x7f080222;
    public static final int jaltalor_list_view_item_user_preference_bg = 0x7f080223;
    public static final int jaltalor_list_view_search_item_bg = 0x7f080224;
    public static final int jaltalor_loading_layout_button = 0x7f080225;
    public static final int jaltalor_loading_player_btn = 0x7f080226;
    public static final int jaltalor_loading_player_fm = 0x7f080227;
    public static final int jaltalor_login_bg_head = 0x7f080228;
    public static final int jaltalor_login_btn_account = 0x7f080229;
    public static final int jaltalor_login_btn_login = 0x7f08022a;
    public static final int jaltalor_login_btn_phone = 0x7f08022b;
    public static final int jaltalor_login_btn_pwd = 0x7f08022c;
    public static final int jaltalor_login_btn_user = 0x7f08022d;
    public static final int jaltalor_login_enter_btn_fast = 0x7f08022e;
    public static final int jaltalor_login_enter_btn_phone = 0x7f08022f;
    public static final int jaltalor_login_et_curosr = 0x7f080230;
    public static final int jaltalor_login_profile_btn_exit = 0x7f080231;
    public static final int jaltalor_login_toast_bg = 0x7f080232;
    public static final int jaltalor_my_fm_bg_entrance_child = 0x7f080233;
    public static final int jaltalor_mzbanner_indicator_normal = 0x7f080234;
    public static final int jaltalor_mzbanner_indicator_selected = 0x7f080235;
    public static final int jaltalor_new_list_divider = 0x7f080236;
    public static final int jaltalor_notification_default_cover_mini = 0x7f080237;
    public static final int jaltalor_notification_player_hidden = 0x7f080238;
    public static final int jaltalor_notification_player_next = 0x7f080239;
    public static final int jaltalor_notification_player_play = 0x7f08023a;
    public static final int jaltalor_notification_player_prev = 0x7f08023b;
    public static final int jaltalor_notification_player_stop = 0x7f08023c;
    public static final int jaltalor_player_notification_logo = 0x7f08023d;
    public static final int jaltalor_search_bg_title = 0x7f08023e;
    public static final int jaltalor_seekbar_music_player_progress = 0x7f08023f;
    public static final int jaltalor_selector_pickerview_btn = 0x7f080240;
    public static final int jaltalor_selector_shape_bg_select_album_master = 0x7f080241;
    public static final int jaltalor_selector_shape_bg_select_album_minor = 0x7f080242;
    public static final int jaltalor_selector_user_img_body = 0x7f080243;
    public static final int jaltalor_selector_user_img_dad = 0x7f080244;
    public static final int jaltalor_selector_user_img_girl = 0x7f080245;
    public static final int jaltalor_selector_user_img_mam = 0x7f080246;
    public static final int jaltalor_shape_bg_album_subscription = 0x7f080247;
    public static final int jaltalor_shape_bg_banner_logo = 0x7f080248;
    public static final int jaltalor_shape_bg_btn_common = 0x7f080249;
    public static final int jaltalor_shape_bg_content_music_1 = 0x7f08024a;
    public static final int jaltalor_shape_bg_content_music_2 = 0x7f08024b;
    public static final int jaltalor_shape_bg_dynpage_search = 0x7f08024c;
    public static final int jaltalor_shape_bg_dynpage_search_gray = 0x7f08024d;
    public static final int jaltalor_shape_bg_et_baby_guide_name = 0x7f08024e;
    public static final int jaltalor_shape_bg_et_search = 0x7f08024f;
    public static final int jaltalor_shape_bg_et_search_gray = 0x7f080250;
    public static final int jaltalor_shape_bg_image_above_text_shadow = 0x7f080251;
    public static final int jaltalor_shape_bg_item_recommend_album_count = 0x7f080252;
    public static final int jaltalor_shape_bg_item_recommend_album_playcount = 0x7f080253;
    public static final int jaltalor_shape_bg_music_player = 0x7f080254;
    public static final int jaltalor_shape_bg_subject_audio_img = 0x7f080255;
    public static final int jaltalor_shape_bg_tag_search_hot_word = 0x7f080256;
    public static final int jaltalor_shape_bg_text_shadow_bottom = 0x7f080257;
    public static final int jaltalor_shape_bg_text_shadow_top = 0x7f080258;
    public static final int jaltalor_shape_bg_voice_view = 0x7f080259;
    public static final int jaltalor_shape_dot_dynpage_banner_selected = 0x7f08025a;
    public static final int jaltalor_shape_dot_dynpage_banner_unselected = 0x7f08025b;
    public static final int jaltalor_state_album_detail_channel = 0x7f08025c;
    public static final int jaltalor_thumb_music_player_progress = 0x7f08025d;
    public static final int jaltalor_voice_left_animation = 0x7f08025e;
    public static final int jaltalor_voice_pickup_bg = 0x7f08025f;
    public static final int jaltalor_voice_view_bg = 0x7f080260;
    public static final int jaltalor_voice_view_left01 = 0x7f080261;
    public static final int jaltalor_voice_view_left02 = 0x7f080262;
    public static final int jaltalor_voice_view_left03 = 0x7f080263;
    public static final int jaltalor_voice_view_right02 = 0x7f080264;
    public static final int jaltalor_web_view_seek_bar_progress = 0x7f080265;
    public static final int jaltalor_white_radius = 0x7f080266;
    /**
     * This entry follows the jaltalor_ run even though its name sorts before it, because the list
     * is kept in id order, not name order: 0x26a is greater than 0x266.
     */
    public static final int googleg_disabled_color_18 = 0x7f08026a;
    public static final int googleg_standard_color_18 = 0x7f08026b;
    /**
     * The six home_ ids are consecutive, 0x26f through 0x274.
     */
    public static final int home_mic_button = 0x7f08026f;
    public static final int home_more_content = 0x7f080270;
    public static final int home_n = 0x7f080271;
    public static final int home_p = 0x7f080272;
    public static final int home_player_bg = 0x7f080273;
    public static final int home_shape_reading_bg = 0x7f080274;
    /**
     * The four ic_mtrl_ ids run 0x27a through 0x27d, and the two ic_skip_ ids run 0x280 to 0x281.
     */
    public static final int ic_mtrl_checked_circle = 0x7f08027a;
    public static final int ic_mtrl_chip_checked_black = 0x7f08027b;
    public static final int ic_mtrl_chip_checked_circle = 0x7f08027c;
    public static final int ic_mtrl_chip_close_circle = 0x7f08027d;
    public static final int ic_skip_next_white_24dp = 0x7f080280;
    public static final int ic_skip_previous_white_24dp = 0x7f080281;
    /**
     * The seven ico_action_ fields cover 0x284 through 0x28b, which is eight numbers, so 0x288 is
     * the one entry in that span with no field.
     */
    public static final int ico_action_audio = 0x7f080284;
    public static final int ico_action_customize = 0x7f080285;
    public static final int ico_action_music = 0x7f080286;
    public static final int ico_action_news = 0x7f080287;
    public static final int ico_action_reply = 0x7f080289;
    public static final int ico_action_smarthome = 0x7f08028a;
    public static final int ico_action_weather = 0x7f08028b;
    public static final int ico_add_child = 0x7f08028c;
    public static final int ico_arrow_more = 0x7f08028d;
    /**
     * Blank final assigned 0x7f08028e in the static block. It sits between ico_arrow_more at 0x28d
     * and ico_category1 at 0x28f.
     */
    public static final int ico_categories;
    /**
     * ico_category1 through ico_category6 take 0x28f through 0x294 in order, so each name's digit
     * is its offset from 0x28e.
     */
    public static final int ico_category1 = 0x7f08028f;
    public static final int ico_category2 = 0x7f080290;
    public static final int ico_category3 = 0x7f080291;
    public static final int ico_category4 = 0x7f080292;
    public static final int ico_category5 = 0x7f080293;
    public static final int ico_category6 = 0x7f080294;
    public static final int ico_checked_child = 0x7f080297;
    public static final int ico_clear = 0x7f080298;
    public static final int ico_device_add = 0x7f08029a;
    public static final int ico_device_add_child = 0x7f08029b;
    /**
     * Blank final assigned 0x7f08029d in the static block, just before ico_female_child at 0x29e.
     */
    public static final int ico_favorite;
    public static final int ico_female_child = 0x7f08029e;
    public static final int ico_female_child2 = 0x7f08029f;
    public static final int ico_male_child = 0x7f0802a0;
    /**
     * ico_playing1, ico_playing2 and ico_playing3 are blank finals at 0x2a1, 0x2a3 and 0x2a5. Each
     * is followed by its _child constant at the next id, 0x2a2, 0x2a4 and 0x2a6, so static-block
     * values and declared values interleave in one rising sequence.
     */
    public static final int ico_playing1;
    public static final int ico_playing1_child = 0x7f0802a2;
    public static final int ico_playing2;
    public static final int ico_playing2_child = 0x7f0802a4;
    public static final int ico_playing3;
    public static final int ico_playing3_child = 0x7f0802a6;
    /**
     * Blank final assigned 0x7f0802a7 in the static block. The next field, ico_share_moments, is
     * 0x2aa.
     */
    public static final int ico_playlist;
    public static final int ico_share_moments = 0x7f0802aa;
    public static final int ico_share_qr_code = 0x7f0802ab;
    public static final int ico_share_save = 0x7f0802ac;
    public static final int ico_share_wechat = 0x7f0802ad;
    /**
     * Blank final assigned 0x7f0802ae in the static block, between ico_share_wechat at 0x2ad and
     * ico_trash at 0x2b0.
     */
    public static final int ico_singer;
    public static final int ico_trash = 0x7f0802b0;
    public static final int ico_tv_play = 0x7f0802b1;
    public static final int ico_tv_playing = 0x7f0802b2;
    public static final int ico_winner = 0x7f0802b7;
    /**
     * The icon_ fields rise with gaps, from icon_blue at 0x2ba to icon_searching at 0x2d6.
     */
    public static final int icon_blue = 0x7f0802ba;
    public static final int icon_cloud = 0x7f0802bd;
    public static final int icon_cloud_s = 0x7f0802be;
    public static final int icon_init = 0x7f0802c8;
    public static final int icon_init_s = 0x7f0802c9;
    public static final int icon_music = 0x7f0802ce;
    public static final int icon_notification = 0x7f0802d0;
    public static final int icon_searching = 0x7f0802d6;
    /**
     * img_load, img_load2 and img_music_default are blank finals at 0x2e8, 0x2e9 and 0x2ea.
     * img_no_service continues at 0x2eb as a declared constant.
     */
    public static final int img_load;
    public static final int img_load2;
    public static final int img_music_default;
    public static final int img_no_service = 0x7f0802eb;
    public static final int img_qqmusic = 0x7f0802ec;
    /**
     * img_radio1 through img_radio6 are consecutive, 0x2ed through 0x2f2.
     */
    public static final int img_radio1 = 0x7f0802ed;
    public static final int img_radio2 = 0x7f0802ee;
    public static final int img_radio3 = 0x7f0802ef;
    public static final int img_radio4 = 0x7f0802f0;
    public static final int img_radio5 = 0x7f0802f1;
    public static final int img_radio6 = 0x7f0802f2;
    public static final int img_search = 0x7f0802f3;
    public static final int kprogresshud_spinner = 0x7f0802f5;
    public static final int left_n = 0x7f0802f7;
    public static final int left_s = 0x7f0802f8;
    public static final int leftbar_mode_child = 0x7f0802ff;
    public static final int leftbar_profile_child = 0x7f080300;
    /**
     * The seven lib_ fields are consecutive, 0x303 through 0x309.
     */
    public static final int lib_selector_round_border_right = 0x7f080303;
    public static final int lib_shape_border = 0x7f080304;
    public static final int lib_shape_border_dialog = 0x7f080305;
    public static final int lib_shape_round_border_left = 0x7f080306;
    public static final int lib_shape_round_border_right = 0x7f080307;
    public static final int lib_shape_round_border_right_enable = 0x7f080308;
    public static final int lib_shape_round_border_s = 0x7f080309;
    public static final int logo_quavador = 0x7f080318;
    /**
     * The seven material_ fields take 0x320 through 0x326 without a gap.
     */
    public static final int material_ic_calendar_black_24dp = 0x7f080320;
    public static final int material_ic_clear_black_24dp = 0x7f080321;
    public static final int material_ic_edit_black_24dp = 0x7f080322;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080323;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080324;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080325;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080326;
    public static final int more_n = 0x7f080329;
    public static final int more_p = 0x7f08032a;
    /**
     * The nine mtrl_ fields take 0x32b through 0x333 without a gap.
     */
    public static final int mtrl_dialog_background = 0x7f08032b;
    public static final int mtrl_dropdown_arrow = 0x7f08032c;
    public static final int mtrl_ic_arrow_drop_down = 0x7f08032d;
    public static final int mtrl_ic_arrow_drop_up = 0x7f08032e;
    public static final int mtrl_ic_cancel = 0x7f08032f;
    public static final int mtrl_ic_error = 0x7f080330;
    public static final int mtrl_popupmenu_background = 0x7f080331;
    public static final int mtrl_popupmenu_background_dark = 0x7f080332;
    public static final int mtrl_tabs_default_indicator = 0x7f080333;
    /**
     * The nav_ fields run from 0x337 to 0x351. Four of them are blank finals whose values fill
     * their places in the sequence from the static block. Within the span, only 0x349, between
     * nav_fold and nav_playing, has no field.
     */
    public static final int nav_add = 0x7f080337;
    public static final int nav_add_blue = 0x7f080338;
    public static final int nav_add_child = 0x7f080339;
    public static final int nav_add_default = 0x7f08033a;
    public static final int nav_add_default_child = 0x7f08033b;
    /**
     * nav_arrow_down at 0x33c and nav_arrow_up at 0x33e are blank finals. Each is followed by its
     * _child constant at the next id.
     */
    public static final int nav_arrow_down;
    public static final int nav_arrow_down_child = 0x7f08033d;
    public static final int nav_arrow_up;
    public static final int nav_arrow_up_child = 0x7f08033f;
    public static final int nav_avatar = 0x7f080340;
    public static final int nav_back = 0x7f080341;
    /**
     * Blank final assigned 0x7f080342, between nav_back at 0x341 and nav_back_child at 0x343.
     */
    public static final int nav_back_black;
    public static final int nav_back_child = 0x7f080343;
    public static final int nav_back_w = 0x7f080344;
    public static final int nav_favorites = 0x7f080345;
    public static final int nav_favorites_s = 0x7f080346;
    public static final int nav_favorites_s_child = 0x7f080347;
    public static final int nav_fold = 0x7f080348;
    public static final int nav_playing = 0x7f08034a;
    /**
     * nav_playing_child and nav_playing_default are blank finals at 0x34b and 0x34c, between
     * nav_playing at 0x34a and nav_playing_w at 0x34d.
     */
    public static final int nav_playing_child;
    public static final int nav_playing_default;
    public static final int nav_playing_w = 0x7f08034d;
    public static final int nav_scan = 0x7f08034e;
    public static final int nav_search = 0x7f08034f;
    public static final int nav_search_child = 0x7f080350;
    public static final int nav_search_default = 0x7f080351;
    public static final int navigation_empty_icon = 0x7f080352;
    /**
     * The twelve notification_ and notify_ fields are consecutive, 0x361 through 0x36c.
     */
    public static final int notification_action_background = 0x7f080361;
    public static final int notification_bg = 0x7f080362;
    public static final int notification_bg_low = 0x7f080363;
    public static final int notification_bg_low_normal = 0x7f080364;
    public static final int notification_bg_low_pressed = 0x7f080365;
    public static final int notification_bg_normal = 0x7f080366;
    public static final int notification_bg_normal_pressed = 0x7f080367;
    public static final int notification_icon_background = 0x7f080368;
    public static final int notification_template_icon_bg = 0x7f080369;
    public static final int notification_template_icon_low_bg = 0x7f08036a;
    public static final int notification_tile_bg = 0x7f08036b;
    public static final int notify_panel_notification_icon_bg = 0x7f08036c;
    /**
     * The off_, ok_ and play_bg ids are 0x36d, 0x36e, 0x36f, 0x370, then a jump to 0x3fb. No field
     * in this class has an entry from 0x371 through 0x3fa.
     */
    public static final int off_n = 0x7f08036d;
    public static final int off_p = 0x7f08036e;
    public static final int ok_n = 0x7f08036f;
    public static final int ok_s = 0x7f080370;
    public static final int play_bg = 0x7f0803fb;
    /**
     * The 18 player_ fields take 0x3fc through 0x40d with no gap. Eight of them are blank finals
     * and ten are declared constants. For example, player_pause is 0x401, between player_next at
     * 0x400 and player_pause2_child at 0x402, so a value changed in the static block must still
     * fit this order.
     */
    public static final int player_back_w;
    public static final int player_circulation;
    public static final int player_favorites_n;
    public static final int player_favorites_p;
    public static final int player_next = 0x7f080400;
    public static final int player_pause;
    public static final int player_pause2_child = 0x7f080402;
    public static final int player_pause_child = 0x7f080403;
    public static final int player_play;
    public static final int player_play2_child = 0x7f080405;
    public static final int player_play_child = 0x7f080406;
    public static final int player_playall = 0x7f080407;
    public static final int player_playall_child = 0x7f080408;
    public static final int player_playing_w = 0x7f080409;
    public static final int player_playlist;
    public static final int player_pre = 0x7f08040b;
    public static final int player_random = 0x7f08040c;
    public static final int player_single;
    /**
     * progress_round, progressbar_circle and progressbar_drawable take 0x40f through 0x411. The
     * reduce_ and right_ pairs follow at 0x413 to 0x416.
     */
    public static final int progress_round = 0x7f08040f;
    public static final int progressbar_circle = 0x7f080410;
    public static final int progressbar_drawable = 0x7f080411;
    public static final int reduce_n = 0x7f080413;
    public static final int reduce_p = 0x7f080414;
    public static final int right_n = 0x7f080415;
    public static final int right_s = 0x7f080416;
    /**
     * The sdk_ ids jump to 0x4c4 and 0x4c5, well above right_s at 0x416, and the search_ entries
     * continue at 0x4c7 through 0x4c9.
     */
    public static final int sdk_btn_tv_control = 0x7f0804c4;
    public static final int sdk_nav_back = 0x7f0804c5;
    public static final int search_btn_gray_box = 0x7f0804c7;
    public static final int search_delet_nor = 0x7f0804c8;
    public static final int search_shape_round_border = 0x7f0804c9;
    /**
     * The shape_ fields rise from 0x4db to 0x4f3 with small gaps. The two blank finals below fill
     * 0x4e4 and 0x4e5 within that range.
     */
    public static final int shape_dash_line = 0x7f0804db;
    public static final int shape_gradient = 0x7f0804dd;
    public static final int shape_hifi_album_more = 0x7f0804de;
    public static final int shape_hifi_musiclist = 0x7f0804df;
    public static final int shape_image_bg = 0x7f0804e0;
    public static final int shape_move_date_image_bg = 0x7f0804e1;
    public static final int shape_music_btn_bj = 0x7f0804e2;
    /**
     * shape_pop_select and shape_pop_unselect are blank finals at 0x4e4 and 0x4e5, after
     * shape_music_btn_bj at 0x4e2 and before shape_quick_add_bg at 0x4e7.
     */
    public static final int shape_pop_select;
    public static final int shape_pop_unselect;
    public static final int shape_quick_add_bg = 0x7f0804e7;
    public static final int shape_quick_create_bg = 0x7f0804e8;
    public static final int shape_reading_bg = 0x7f0804e9;
    public static final int shape_round_version_bg = 0x7f0804eb;
    public static final int shape_state_bg1 = 0x7f0804ed;
    public static final int shape_state_bg2 = 0x7f0804ee;
    public static final int shape_tv_detail_bg = 0x7f0804f0;
    public static final int shape_tv_selection_item_bg = 0x7f0804f1;
    public static final int shape_vertical_dash_line = 0x7f0804f2;
    public static final int shape_water_round = 0x7f0804f3;
    /**
     * The six skin_ fields are consecutive, 0x4f6 through 0x4fb.
     */
    public static final int skin_btn_check = 0x7f0804f6;
    public static final int skin_btn_check_box = 0x7f0804f7;
    public static final int skin_btn_check_box_outline_blank = 0x7f0804f8;
    public static final int skin_btn_radio = 0x7f0804f9;
    public static final int skin_btn_radio_checked = 0x7f0804fa;
    public static final int skin_btn_radio_unchecked = 0x7f0804fb;
    /**
     * The three speaker_ ids are consecutive, 0x4ff through 0x501.
     */
    public static final int speaker_honeycomb = 0x7f0804ff;
    public static final int speaker_photo = 0x7f080500;
    public static final int speaker_screen = 0x7f080501;
    /**
     * The ids from the tangram_ pair through tooltip_frame_light rise from 0x529 to 0x530, leaving
     * only 0x52e without a field.
     */
    public static final int tangram_linearscrollview_indicator = 0x7f080529;
    public static final int tangram_linearscrollview_indicator_bg = 0x7f08052a;
    public static final int test_custom_background = 0x7f08052b;
    public static final int textview_box = 0x7f08052c;
    public static final int toast_bg = 0x7f08052d;
    public static final int tooltip_frame_dark = 0x7f08052f;
    public static final int tooltip_frame_light = 0x7f080530;
    /**
     * The five tuya_ fields are consecutive, 0x533 through 0x537.
     */
    public static final int tuya_default_panel_activity_recyclerview_divider = 0x7f080533;
    public static final int tuya_default_panel_button_primary_bg = 0x7f080534;
    public static final int tuya_default_panel_dialog_bg = 0x7f080535;
    public static final int tuya_default_panel_dialog_recyclerview_divider = 0x7f080536;
    public static final int tuya_default_panel_dialog_title_bg = 0x7f080537;
    /**
     * The two uamp_ ids are 0x55e and 0x55f.
     */
    public static final int uamp_ic_pause_white_24dp = 0x7f08055e;
    public static final int uamp_ic_play_arrow_white_24dp = 0x7f08055f;
    /**
     * up_n and up_s hold the two highest values, 0x5de and 0x5df. In decimal, 0x7f0805df is
     * 2131230720 + 1503 = 2131232223, which is still below Integer.MAX_VALUE (2147483647), so
     * every id in this class is a positive int.
     */
    public static final int up_n = 0x7f0805de;
    public static final int up_s = 0x7f0805df;

    static {
        // Assigns all thirty blank finals, one statement each, once during class initialization,
        // before any of them can be read. No assignment reads another field, so reordering these
        // lines does not change any value. Each value lands between its neighbours' declared
        // values, keeping the class-wide order strictly rising and distinct.
        banner_load = 0x7f080077;
        bg_music_img_list_card = 0x7f080083;
        btn_arrow_right = 0x7f0800b1;
        demo = 0x7f080175;
        dot_normal = 0x7f080182;
        ico_categories = 0x7f08028e;
        ico_favorite = 0x7f08029d;
        ico_playing1 = 0x7f0802a1;
        ico_playing2 = 0x7f0802a3;
        ico_playing3 = 0x7f0802a5;
        ico_playlist = 0x7f0802a7;
        ico_singer = 0x7f0802ae;
        img_load = 0x7f0802e8;
        img_load2 = 0x7f0802e9;
        img_music_default = 0x7f0802ea;
        nav_arrow_down = 0x7f08033c;
        nav_arrow_up = 0x7f08033e;
        nav_back_black = 0x7f080342;
        nav_playing_child = 0x7f08034b;
        nav_playing_default = 0x7f08034c;
        player_back_w = 0x7f0803fc;
        player_circulation = 0x7f0803fd;
        player_favorites_n = 0x7f0803fe;
        player_favorites_p = 0x7f0803ff;
        player_pause = 0x7f080401;
        player_play = 0x7f080404;
        player_playlist = 0x7f08040a;
        player_single = 0x7f08040d;
        shape_pop_select = 0x7f0804e4;
        shape_pop_unselect = 0x7f0804e5;
    }

    /**
     * Private and empty, so no instance is ever created and all access goes through the static
     * fields.
     */
    private R$drawable() {
    }
}
