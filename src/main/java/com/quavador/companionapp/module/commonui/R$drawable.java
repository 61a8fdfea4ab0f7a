/*
 * Holds one integer identifier per named drawable entry, for the Android resource calls that take
 * a drawable id, such as Resources.getDrawable or ImageView.setImageResource. Every field is a
 * public static final int with a literal initializer, so each is a compile-time constant that
 * javac copies into any class reading it. Because of that, changing a value here has no effect on
 * a class that reads it until that class is recompiled. The class has no mutable state and runs no
 * code when loaded. Callers only read the fields and never create an instance.
 */
package com.quavador.companionapp.module.commonui;

/**
 * Names run in plain character order, which puts digits before the underscore, and the values rise
 * strictly with them, so no two fields share a number. For example, player_pause2_child at
 * 2131231746 sorts before player_pause_child at 2131231747. Since the values are distinct
 * constants, any of them can be a switch case label next to the others without a duplicate-label
 * error.
 */
public final class R$drawable {
    /**
     * Starts a run in which each value is exactly one more than the one above it. From 2131230727
     * here to 2131230812 at abc_vector_test there are 86 names and 2131230812 − 2131230727 = 85
     * steps.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    public static final int abc_vector_test = 2131230812;
    /**
     * The unbroken run ends here: ad_counter_tv_bg is 2131230813 but the next name is 2131230825,
     * a jump of 12. A missing id therefore can't be worked out by adding to a neighbour; always
     * read the named field.
     */
    public static final int ad_counter_tv_bg = 2131230813;
    public static final int avd_hide_password = 2131230825;
    public static final int avd_show_password = 2131230826;
    public static final int bg_connecting = 2131230844;
    public static final int bg_share = 2131230863;
    public static final int bg_update = 2131230866;
    /**
     * These four checkbox entries are consecutive, 2131230902 through 2131230905, and follow the
     * same name order as the rest of the table.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230902;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230903;
    public static final int btn_checkbox_unchecked_mtrl = 2131230904;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230905;
    public static final int btn_close = 2131230906;
    public static final int btn_control_child = 2131230908;
    public static final int btn_fold_child = 2131230911;
    public static final int btn_full_screen_child = 2131230913;
    public static final int btn_pictures_child = 2131230921;
    public static final int btn_radio_off_mtrl = 2131230923;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230924;
    public static final int btn_radio_on_mtrl = 2131230925;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230926;
    public static final int btn_tv_control = 2131230938;
    /**
     * checkbox (2131230955) and checkbox_checked_child (2131230957) are separate entries two
     * apart, so one can't stand in for the other.
     */
    public static final int checkbox = 2131230955;
    public static final int checkbox_checked_child = 2131230957;
    public static final int circle = 2131230960;
    public static final int common_btn_bg = 2131230964;
    public static final int common_btn_bg2 = 2131230965;
    public static final int common_btn_bg3 = 2131230966;
    /**
     * The values skip from common_btn_bg3 at 2131230966 to 2131231094 here, a gap of 128. This is
     * the widest gap so far, so the size of a number says nothing about how near its name is in
     * the list.
     */
    public static final int design_bottom_navigation_item_background = 2131231094;
    public static final int design_fab_background = 2131231095;
    public static final int design_ic_visibility = 2131231096;
    public static final int design_ic_visibility_off = 2131231097;
    public static final int design_password_eye = 2131231098;
    public static final int design_snackbar_background = 2131231099;
    public static final int dialog_shadow = 2131231103;
    /**
     * The ico_ names sort ahead of icon_ because the underscore has a lower character code than
     * the letter n. That is why ico_winner (2131231415) sits just before icon_blue (2131231418).
     */
    public static final int ic_mtrl_chip_checked_black = 2131231355;
    public static final int ic_mtrl_chip_checked_circle = 2131231356;
    public static final int ic_mtrl_chip_close_circle = 2131231357;
    public static final int ico_action_audio = 2131231364;
    public static final int ico_action_customize = 2131231365;
    public static final int ico_action_music = 2131231366;
    public static final int ico_action_news = 2131231367;
    public static final int ico_action_reply = 2131231369;
    public static final int ico_action_smarthome = 2131231370;
    public static final int ico_action_weather = 2131231371;
    public static final int ico_add_child = 2131231372;
    public static final int ico_checked_child = 2131231383;
    public static final int ico_device_add_child = 2131231387;
    public static final int ico_female_child = 2131231390;
    public static final int ico_male_child = 2131231392;
    public static final int ico_playing1_child = 2131231394;
    public static final int ico_playing2_child = 2131231396;
    public static final int ico_playing3_child = 2131231398;
    public static final int ico_share_moments = 2131231402;
    public static final int ico_share_qr_code = 2131231403;
    public static final int ico_share_save = 2131231404;
    public static final int ico_share_wechat = 2131231405;
    public static final int ico_winner = 2131231415;
    /**
     * icon_cloud (2131231421) and icon_cloud_s (2131231422) are adjacent values, and so are
     * icon_init and icon_init_s. Swapping one member of such a pair for the other compiles without
     * complaint, so the name has to be checked.
     */
    public static final int icon_blue = 2131231418;
    public static final int icon_cloud = 2131231421;
    public static final int icon_cloud_s = 2131231422;
    public static final int icon_init = 2131231432;
    public static final int icon_init_s = 2131231433;
    public static final int icon_searching = 2131231446;
    public static final int img_no_service = 2131231467;
    public static final int img_search = 2131231475;
    public static final int leftbar_mode_child = 2131231487;
    public static final int leftbar_profile_child = 2131231488;
    public static final int lib_selector_round_border_right = 2131231491;
    public static final int lib_shape_border = 2131231492;
    public static final int lib_shape_border_dialog = 2131231493;
    public static final int lib_shape_round_border_left = 2131231494;
    public static final int lib_shape_round_border_right = 2131231495;
    public static final int lib_shape_round_border_right_enable = 2131231496;
    public static final int lib_shape_round_border_s = 2131231497;
    public static final int logo_quavador = 2131231512;
    public static final int mtrl_tabs_default_indicator = 2131231539;
    /**
     * From here through nav_fold the values rise by exactly one per line, 2131231543 to
     * 2131231560. That is 17 steps for 18 names.
     */
    public static final int nav_add = 2131231543;
    public static final int nav_add_blue = 2131231544;
    public static final int nav_add_child = 2131231545;
    public static final int nav_add_default = 2131231546;
    public static final int nav_add_default_child = 2131231547;
    public static final int nav_arrow_down = 2131231548;
    public static final int nav_arrow_down_child = 2131231549;
    public static final int nav_arrow_up = 2131231550;
    public static final int nav_arrow_up_child = 2131231551;
    public static final int nav_avatar = 2131231552;
    public static final int nav_back = 2131231553;
    public static final int nav_back_black = 2131231554;
    public static final int nav_back_child = 2131231555;
    public static final int nav_back_w = 2131231556;
    public static final int nav_favorites = 2131231557;
    public static final int nav_favorites_s = 2131231558;
    public static final int nav_favorites_s_child = 2131231559;
    public static final int nav_fold = 2131231560;
    /**
     * The value after nav_fold skips 2131231561 and lands on 2131231562, so this second run is not
     * joined to the one above it.
     */
    public static final int nav_playing = 2131231562;
    public static final int nav_playing_child = 2131231563;
    public static final int nav_playing_default = 2131231564;
    public static final int nav_playing_w = 2131231565;
    public static final int nav_scan = 2131231566;
    public static final int nav_search = 2131231567;
    public static final int nav_search_child = 2131231568;
    public static final int nav_search_default = 2131231569;
    /**
     * navigation_empty_icon comes after every nav_ name because the underscore in nav_ sorts ahead
     * of the i in navigation.
     */
    public static final int navigation_empty_icon = 2131231570;
    public static final int notification_action_background = 2131231585;
    public static final int notification_bg = 2131231586;
    public static final int notification_bg_low = 2131231587;
    public static final int notification_bg_low_normal = 2131231588;
    public static final int notification_bg_low_pressed = 2131231589;
    public static final int notification_bg_normal = 2131231590;
    public static final int notification_bg_normal_pressed = 2131231591;
    public static final int notification_icon_background = 2131231592;
    public static final int notification_template_icon_bg = 2131231593;
    public static final int notification_template_icon_low_bg = 2131231594;
    public static final int notification_tile_bg = 2131231595;
    public static final int notify_panel_notification_icon_bg = 2131231596;
    /**
     * The values jump from 2131231596 at notify_panel_notification_icon_bg to 2131231746 here, a
     * gap of 150, the widest in the table.
     */
    public static final int player_pause2_child = 2131231746;
    public static final int player_pause_child = 2131231747;
    public static final int player_play2_child = 2131231749;
    public static final int player_play_child = 2131231750;
    public static final int player_playall_child = 2131231752;
    public static final int progress_round = 2131231759;
    public static final int progressbar_circle = 2131231760;
    public static final int progressbar_drawable = 2131231761;
    /**
     * The three search_ entries run consecutively, 2131231943 to 2131231945, after a jump of 182
     * from progressbar_drawable.
     */
    public static final int search_btn_gray_box = 2131231943;
    public static final int search_delet_nor = 2131231944;
    public static final int search_shape_round_border = 2131231945;
    public static final int shape_dash_line = 2131231963;
    public static final int shape_gradient = 2131231965;
    public static final int shape_image_bg = 2131231968;
    public static final int shape_move_date_image_bg = 2131231969;
    public static final int shape_quick_add_bg = 2131231975;
    public static final int shape_quick_create_bg = 2131231976;
    public static final int shape_reading_bg = 2131231977;
    public static final int shape_round_version_bg = 2131231979;
    public static final int shape_state_bg1 = 2131231981;
    public static final int shape_state_bg2 = 2131231982;
    public static final int shape_tv_detail_bg = 2131231984;
    public static final int shape_tv_selection_item_bg = 2131231985;
    public static final int shape_vertical_dash_line = 2131231986;
    public static final int shape_water_round = 2131231987;
    /**
     * The six skin_btn_ entries form one unbroken run, 2131231990 to 2131231995. Within it,
     * skin_btn_check sorts before skin_btn_check_box because a name that is a prefix of another
     * comes first.
     */
    public static final int skin_btn_check = 2131231990;
    public static final int skin_btn_check_box = 2131231991;
    public static final int skin_btn_check_box_outline_blank = 2131231992;
    public static final int skin_btn_radio = 2131231993;
    public static final int skin_btn_radio_checked = 2131231994;
    public static final int skin_btn_radio_unchecked = 2131231995;
    public static final int speaker_honeycomb = 2131231999;
    public static final int speaker_photo = 2131232000;
    public static final int speaker_screen = 2131232001;
    /**
     * The last three values, 2131232045, 2131232047 and 2131232048, are the highest in the table.
     * A new entry whose name sorts after tooltip_frame_light would need a value above 2131232048
     * to keep the ascending order.
     */
    public static final int toast_bg = 2131232045;
    public static final int tooltip_frame_dark = 2131232047;
    public static final int tooltip_frame_light = 2131232048;

    /**
     * The private constructor, together with the final class, means no code outside this class can
     * create an instance or declare a subclass. Every use therefore goes through the static
     * fields, for example R$drawable.circle.
     */
    private R$drawable() {
    }
}
