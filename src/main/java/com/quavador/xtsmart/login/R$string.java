/*
 * Maps each named string resource to a fixed int identifier, held in static final fields of a
 * class that cannot be instantiated. Most fields are compile-time constants, so code that reads
 * them gets the number built in when it is compiled. Five are blank finals filled by the static
 * block, so reads of those go to the field at run time. Declarations run in strictly ascending
 * order of value, so every identifier is distinct.
 */
package com.quavador.xtsmart.login;

/**
 * Declared final with only static members, so it is never subclassed and acts purely as a
 * namespace; every value in it has 0x7f13 as its upper half, and only the lower 16 bits differ
 * between fields.
 */
public final class R$string {
    /**
     * The first run, 0x7f130019 through 0x7f130033, holds 27 fields with no gap: 0x33 minus 0x19
     * is 0x1a, or 26, plus one for the inclusive start. Consecutive values leave no room, so a
     * field added inside such a run needs a value that collides with none of its neighbours.
     */
    public static final int abc_action_bar_home_description = 0x7f130019;
    public static final int abc_action_bar_up_description = 0x7f13001a;
    public static final int abc_action_menu_overflow_description = 0x7f13001b;
    public static final int abc_action_mode_done = 0x7f13001c;
    public static final int abc_activity_chooser_view_see_all = 0x7f13001d;
    public static final int abc_activitychooserview_choose_application = 0x7f13001e;
    public static final int abc_capital_off = 0x7f13001f;
    public static final int abc_capital_on = 0x7f130020;
    public static final int abc_menu_alt_shortcut_label = 0x7f130021;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f130022;
    public static final int abc_menu_delete_shortcut_label = 0x7f130023;
    public static final int abc_menu_enter_shortcut_label = 0x7f130024;
    public static final int abc_menu_function_shortcut_label = 0x7f130025;
    public static final int abc_menu_meta_shortcut_label = 0x7f130026;
    public static final int abc_menu_shift_shortcut_label = 0x7f130027;
    public static final int abc_menu_space_shortcut_label = 0x7f130028;
    public static final int abc_menu_sym_shortcut_label = 0x7f130029;
    public static final int abc_prepend_shortcut_label = 0x7f13002a;
    public static final int abc_search_hint = 0x7f13002b;
    public static final int abc_searchview_description_clear = 0x7f13002c;
    public static final int abc_searchview_description_query = 0x7f13002d;
    public static final int abc_searchview_description_search = 0x7f13002e;
    public static final int abc_searchview_description_submit = 0x7f13002f;
    public static final int abc_searchview_description_voice = 0x7f130030;
    public static final int abc_shareactionprovider_share_with = 0x7f130031;
    public static final int abc_shareactionprovider_share_with_application = 0x7f130032;
    public static final int abc_toolbar_collapse_description = 0x7f130033;
    /**
     * A blank final with no initializer here; the static block gives it 0x7f130036, which keeps
     * the ascending order between abc_toolbar_collapse_description at 0x7f130033 and alarm_clock
     * at 0x7f130075. Leaving it unassigned there would be a compile error, as would assigning it
     * twice.
     */
    public static final int about_privacy;
    public static final int about_user;
    /**
     * After about_user at 0x7f130038 the values jump to 0x7f130075, so the numbering is sparse and
     * no value can be predicted from the field before it.
     */
    public static final int alarm_clock = 0x7f130075;
    public static final int app_name = 0x7f1300a1;
    public static final int appbar_scrolling_view_behavior = 0x7f1300a3;
    /**
     * Nineteen fields from 0x7f13021d to 0x7f13022f run without a gap: 0x22f minus 0x21d is 0x12,
     * or 18, plus one. The eight reading messages take 0x21d to 0x224, the dialog title takes
     * 0x225, and the ten share entries take 0x226 to 0x22f.
     */
    public static final int baby_reading_msg = 0x7f13021d;
    public static final int baby_reading_msg1 = 0x7f13021e;
    public static final int baby_reading_msg2 = 0x7f13021f;
    public static final int baby_reading_msg3 = 0x7f130220;
    public static final int baby_reading_msg4 = 0x7f130221;
    public static final int baby_reading_msg5 = 0x7f130222;
    public static final int baby_reading_msg6 = 0x7f130223;
    public static final int baby_reading_msg7 = 0x7f130224;
    public static final int baby_sex_dialog_title = 0x7f130225;
    public static final int baby_share_circle_friends = 0x7f130226;
    public static final int baby_share_friends = 0x7f130227;
    public static final int baby_share_msg = 0x7f130228;
    public static final int baby_share_msg1 = 0x7f130229;
    public static final int baby_share_msg2 = 0x7f13022a;
    public static final int baby_share_msg3 = 0x7f13022b;
    public static final int baby_share_msg4 = 0x7f13022c;
    public static final int baby_share_msg5 = 0x7f13022d;
    public static final int baby_share_msg6 = 0x7f13022e;
    public static final int baby_share_msg7 = 0x7f13022f;
    public static final int bottom_sheet_behavior = 0x7f130256;
    public static final int character_counter_content_description = 0x7f13027f;
    public static final int character_counter_overflowed_content_description = 0x7f130280;
    public static final int character_counter_pattern = 0x7f130281;
    public static final int chip_text = 0x7f130286;
    public static final int clear_text_end_icon_content_description = 0x7f13028d;
    /**
     * Eighteen consecutive values, 0x7f13029b through 0x7f1302ac, since 0x2ac minus 0x29b is 0x11,
     * or 17, plus one.
     */
    public static final int common_google_play_services_enable_button = 0x7f13029b;
    public static final int common_google_play_services_enable_text = 0x7f13029c;
    public static final int common_google_play_services_enable_title = 0x7f13029d;
    public static final int common_google_play_services_install_button = 0x7f13029e;
    public static final int common_google_play_services_install_text = 0x7f13029f;
    public static final int common_google_play_services_install_title = 0x7f1302a0;
    public static final int common_google_play_services_notification_channel_name = 0x7f1302a1;
    public static final int common_google_play_services_notification_ticker = 0x7f1302a2;
    public static final int common_google_play_services_unknown_issue = 0x7f1302a3;
    public static final int common_google_play_services_unsupported_text = 0x7f1302a4;
    public static final int common_google_play_services_update_button = 0x7f1302a5;
    public static final int common_google_play_services_update_text = 0x7f1302a6;
    public static final int common_google_play_services_update_title = 0x7f1302a7;
    public static final int common_google_play_services_updating_text = 0x7f1302a8;
    public static final int common_google_play_services_wear_update_text = 0x7f1302a9;
    public static final int common_open_on_phone = 0x7f1302aa;
    public static final int common_signin_button_text = 0x7f1302ab;
    public static final int common_signin_button_text_long = 0x7f1302ac;
    public static final int error_icon_content_description = 0x7f13039d;
    public static final int exposed_dropdown_menu_content_description = 0x7f1303de;
    public static final int fab_transformation_scrim_behavior = 0x7f1303e3;
    public static final int fab_transformation_sheet_behavior = 0x7f1303e4;
    public static final int female = 0x7f13043b;
    /**
     * Order follows value rather than name. These 33 fields, 0x7f130454 through 0x7f130474 with no
     * gap, sit after female (0x7f13043b) and before hello_blank_fragment (0x7f1304bb), although
     * their names sort after it. A field added to this class must be placed by value, not
     * alphabetically, to keep the ascending order that makes every identifier distinct.
     */
    public static final int jaltalor_baby_guide_profile_desc = 0x7f130454;
    public static final int jaltalor_baby_guide_profile_tip_fill = 0x7f130455;
    public static final int jaltalor_baby_guide_profile_tip_next = 0x7f130456;
    public static final int jaltalor_baby_guide_profile_title = 0x7f130457;
    public static final int jaltalor_baby_guide_profile_title_last_step = 0x7f130458;
    public static final int jaltalor_list_header_hint_normal = 0x7f130459;
    public static final int jaltalor_list_header_hint_release = 0x7f13045a;
    public static final int jaltalor_list_loading = 0x7f13045b;
    public static final int jaltalor_list_no_more_loading = 0x7f13045c;
    public static final int jaltalor_list_order_asc = 0x7f13045d;
    public static final int jaltalor_list_order_desc = 0x7f13045e;
    public static final int jaltalor_list_refresh_done = 0x7f13045f;
    public static final int jaltalor_list_refreshing = 0x7f130460;
    public static final int jaltalor_not_login_tip = 0x7f130461;
    public static final int jaltalor_pickerview_cancel = 0x7f130462;
    public static final int jaltalor_pickerview_day = 0x7f130463;
    public static final int jaltalor_pickerview_hours = 0x7f130464;
    public static final int jaltalor_pickerview_minutes = 0x7f130465;
    public static final int jaltalor_pickerview_month = 0x7f130466;
    public static final int jaltalor_pickerview_seconds = 0x7f130467;
    public static final int jaltalor_pickerview_submit = 0x7f130468;
    public static final int jaltalor_pickerview_year = 0x7f130469;
    public static final int jaltalor_tip_baby_like_list_empty = 0x7f13046a;
    public static final int jaltalor_tip_bought_list_empty = 0x7f13046b;
    public static final int jaltalor_tip_download_list_added = 0x7f13046c;
    public static final int jaltalor_tip_download_list_empty = 0x7f13046d;
    public static final int jaltalor_tip_download_list_exist = 0x7f13046e;
    public static final int jaltalor_tip_downloaded_empty_data = 0x7f13046f;
    public static final int jaltalor_tip_downloading_empty_data = 0x7f130470;
    public static final int jaltalor_tip_invalid_album = 0x7f130471;
    public static final int jaltalor_tip_load_empty_data = 0x7f130472;
    public static final int jaltalor_tip_network_disconnect = 0x7f130473;
    public static final int jaltalor_tip_network_load_failure = 0x7f130474;
    /**
     * This value and the next, 0x7f1304bb and 0x7f1304be, are three apart, so 0x7f1304bc and
     * 0x7f1304bd are not used by any field here.
     */
    public static final int hello_blank_fragment = 0x7f1304bb;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1304be;
    public static final int icon_content_description = 0x7f130539;
    public static final int ijkplayer_dummy = 0x7f13053e;
    public static final int item_view_role_description = 0x7f1307fa;
    /**
     * lib_add_note takes 0x7f13080f. The value 0x7f130810 is skipped, and the next 23 fields run
     * from 0x7f130811 through 0x7f130827 without a break.
     */
    public static final int lib_add_note = 0x7f13080f;
    public static final int lib_chat_group_hint = 0x7f130811;
    public static final int lib_chat_group_ok = 0x7f130812;
    public static final int lib_chat_group_title = 0x7f130813;
    public static final int lib_personal_btn_msg = 0x7f130814;
    public static final int lib_personal_btn_msg1 = 0x7f130815;
    public static final int lib_personal_msg = 0x7f130816;
    public static final int lib_personal_msg1 = 0x7f130817;
    public static final int lib_personal_msg_1 = 0x7f130818;
    public static final int lib_personal_msg_2 = 0x7f130819;
    public static final int lib_personal_title_0 = 0x7f13081a;
    public static final int lib_personal_title_1 = 0x7f13081b;
    public static final int lib_personal_user_name = 0x7f13081c;
    public static final int lib_quick_delete_msg = 0x7f13081d;
    public static final int lib_window_cancel = 0x7f13081e;
    public static final int lib_window_delete = 0x7f13081f;
    public static final int lib_window_deterdmine = 0x7f130820;
    public static final int lib_window_edit_hint = 0x7f130821;
    public static final int lib_window_edit_number = 0x7f130822;
    public static final int lib_window_edit_number2 = 0x7f130823;
    public static final int lib_window_edit_number_msg = 0x7f130824;
    public static final int lib_window_msg = 0x7f130825;
    public static final int lib_window_quick_title = 0x7f130826;
    public static final int lib_window_save = 0x7f130827;
    public static final int male = 0x7f130888;
    public static final int material_slider_range_end = 0x7f13088e;
    public static final int material_slider_range_start = 0x7f13088f;
    /**
     * The longest unbroken run in the class: 35 fields from 0x7f1308d1 to 0x7f1308f3, since 0x8f3
     * minus 0x8d1 is 0x22, or 34, plus one.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f1308d1;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1308d2;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1308d3;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1308d4;
    public static final int mtrl_picker_a11y_next_month = 0x7f1308d5;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1308d6;
    public static final int mtrl_picker_announce_current_selection = 0x7f1308d7;
    public static final int mtrl_picker_cancel = 0x7f1308d8;
    public static final int mtrl_picker_confirm = 0x7f1308d9;
    public static final int mtrl_picker_date_header_selected = 0x7f1308da;
    public static final int mtrl_picker_date_header_title = 0x7f1308db;
    public static final int mtrl_picker_date_header_unselected = 0x7f1308dc;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1308dd;
    public static final int mtrl_picker_invalid_format = 0x7f1308de;
    public static final int mtrl_picker_invalid_format_example = 0x7f1308df;
    public static final int mtrl_picker_invalid_format_use = 0x7f1308e0;
    public static final int mtrl_picker_invalid_range = 0x7f1308e1;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1308e2;
    public static final int mtrl_picker_out_of_range = 0x7f1308e3;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1308e4;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1308e5;
    public static final int mtrl_picker_range_header_selected = 0x7f1308e6;
    public static final int mtrl_picker_range_header_title = 0x7f1308e7;
    public static final int mtrl_picker_range_header_unselected = 0x7f1308e8;
    public static final int mtrl_picker_save = 0x7f1308e9;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1308ea;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1308eb;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1308ec;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1308ed;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1308ee;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1308ef;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1308f0;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1308f1;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1308f2;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1308f3;
    public static final int nav_app_bar_navigate_up_description = 0x7f1308fd;
    public static final int nav_app_bar_open_drawer_description = 0x7f1308fe;
    /**
     * 0x7f13097d is followed by a gap of two, then four consecutive values from 0x7f130980 to
     * 0x7f130983.
     */
    public static final int password_toggle_content_description = 0x7f13097d;
    public static final int path_password_eye = 0x7f130980;
    public static final int path_password_eye_mask_strike_through = 0x7f130981;
    public static final int path_password_eye_mask_visible = 0x7f130982;
    public static final int path_password_strike_through = 0x7f130983;
    public static final int please_check_network = 0x7f1309b8;
    public static final int quick_create_msg3 = 0x7f130a32;
    public static final int search_menu_title = 0x7f130b32;
    public static final int status_bar_notification_info_overflow = 0x7f130b86;
    /**
     * Blank final that the static block fills with 0x7f130b88, which lands between
     * status_bar_notification_info_overflow at 0x7f130b86 and str_curr_new_version at 0x7f130b89,
     * so the ascending order still holds. Because it is not a constant variable, it cannot be used
     * as a switch case label, unlike the initialized fields around it.
     */
    public static final int str_correct_phone_number;
    public static final int str_curr_new_version = 0x7f130b89;
    public static final int str_dialog_phone_msg = 0x7f130b8a;
    public static final int str_dialog_phone_msg1 = 0x7f130b8b;
    public static final int str_dialog_phone_title = 0x7f130b8c;
    /**
     * Gets 0x7f130b8d in the static block. That is the only free value between the field above at
     * 0x7f130b8c and the one below at 0x7f130b8e.
     */
    public static final int str_input_verification_code;
    public static final int str_migu_expire_btn = 0x7f130b8e;
    public static final int str_migu_expire_content = 0x7f130b8f;
    public static final int str_migu_expire_title = 0x7f130b90;
    public static final int str_net_err = 0x7f130b91;
    public static final int str_net_not_ok = 0x7f130b92;
    public static final int str_network_hint_msg = 0x7f130b93;
    public static final int str_network_right_btn = 0x7f130b94;
    public static final int str_none_play_list = 0x7f130b95;
    /**
     * 0x7f130b96 is skipped before this value, and 0x7f130b98 and 0x7f130b99 after it, so this
     * stretch is not one contiguous block.
     */
    public static final int str_request_failed = 0x7f130b97;
    /**
     * Gets 0x7f130b9a from the static block. Code that reads it loads the field at run time, so
     * recompiling this class alone changes what callers see. For the initialized fields, callers
     * compiled against an earlier value keep the number they built in until they are recompiled
     * too.
     */
    public static final int str_verification_code;
    public static final int str_version_dialog_btn = 0x7f130b9b;
    public static final int str_version_dialog_btn_ignore = 0x7f130b9c;
    public static final int str_version_dialog_msg = 0x7f130b9d;
    public static final int str_version_dialog_title = 0x7f130b9e;
    /**
     * Eight consecutive values, 0x7f130bd6 through 0x7f130bdd, followed by a jump of more than
     * 0x400 to 0x7f130feb.
     */
    public static final int tuya_default_panel_cancel = 0x7f130bd6;
    public static final int tuya_default_panel_confirm = 0x7f130bd7;
    public static final int tuya_default_panel_control_failed = 0x7f130bd8;
    public static final int tuya_default_panel_device_bean_get_failed = 0x7f130bd9;
    public static final int tuya_default_panel_dialog_hint = 0x7f130bda;
    public static final int tuya_default_panel_empty_dev_id = 0x7f130bdb;
    public static final int tuya_default_panel_invalid_dp = 0x7f130bdc;
    public static final int tuya_default_panel_number_dialog_tip = 0x7f130bdd;
    /**
     * Seven values without a gap, 0x7f130feb through 0x7f130ff1.
     */
    public static final int ui_custom_answer = 0x7f130feb;
    public static final int ui_device = 0x7f130fec;
    public static final int ui_home = 0x7f130fed;
    public static final int ui_skill = 0x7f130fee;
    public static final int ui_skills_list = 0x7f130fef;
    public static final int ui_smart_home = 0x7f130ff0;
    public static final int ui_store = 0x7f130ff1;
    /**
     * The last two values, 0x7f131044 and 0x7f131047, are the largest in the class. Their lower
     * halves pass 0x0fff, but the upper half is still 0x7f13. Like every value here they stay
     * below 0x80000000, so as Java ints they are positive.
     */
    public static final int wifi_connect = 0x7f131044;
    public static final int wifi_connect_msg = 0x7f131047;

    // Assigned at class init, so these are not compile-time constants
    static {
        // Runs once, when the class is first initialized. Reading any of these five fields
        // triggers that initialization, whereas reading one of the constant fields does not,
        // because its value is already compiled into the code that reads it.
        about_privacy = 0x7f130036;
        about_user = 0x7f130038;
        str_correct_phone_number = 0x7f130b88;
        str_input_verification_code = 0x7f130b8d;
        str_verification_code = 0x7f130b9a;
    }

    /**
     * Private and empty, so no instance can be created from outside; the class is used only
     * through its static fields.
     */
    private R$string() {
    }
}
