/*
 * Maps names to fixed int identifiers, one public static final int field per name, and each value
 * here begins with 0x7f0a and differs from the others only in its low 16 bits. The class has no
 * methods and no mutable state, and its private constructor stops anyone from creating an
 * instance, so other code only reads the fields statically. Every field is a constant expression,
 * so the Java compiler copies its value into each class that reads it. Code compiled against an
 * older value keeps that value until it is rebuilt, and no call order applies because nothing is
 * computed at run time.
 */
package com.quavador.xtsmart.login;

/**
 * Resource id class
 */
public final class R$id {
    /**
     * Private and empty so no instance can be made; the fields are all static, so an instance
     * would carry nothing, and the final class rules out a subclass that could expose a public
     * constructor.
     */
    private R$id() {}

    /**
     * Worked value: 0x7f0a0000 is 2131361792 in decimal, so this field is 2131361793. The top byte
     * 0x7f is below 0x80, so the sign bit is clear and every id in this class is a positive int
     * well under Integer.MAX_VALUE (2147483647); comparing or sorting these ids needs no unsigned
     * handling.
     */
    public static final int BOTTOM_END = 0x7f0a0001;

    /**
     * Differs from BOTTOM_END by one in the low bits, but nothing in the class ties the two values
     * together, so code must name the field it wants instead of adding an offset to a neighbour.
     */
    public static final int BOTTOM_START = 0x7f0a0002;

    /**
     * The low bits jump from 0x0002 on BOTTOM_START to 0x0005 here, and 0x7f0a0003 and 0x7f0a0004
     * belong to no field in this class; a loop over a numeric range of ids would hit numbers that
     * have no name here.
     */
    public static final int FixedBehind = 0x7f0a0005;

    public static final int FixedFront = 0x7f0a0006;

    public static final int MatchLayout = 0x7f0a0008;

    /**
     * Scale here (0x7f0a0010) and scale further down (0x7f0a0745) differ only in the case of the
     * first letter. Java names are case sensitive, so both fields exist and hold different ids,
     * and picking the wrong one still compiles but refers to a different resource.
     */
    public static final int Scale = 0x7f0a0010;

    public static final int TOP_END = 0x7f0a0018;

    public static final int TOP_START = 0x7f0a0019;

    /**
     * TOP_START holds 0x0019 and this field holds 0x001b, the last of the names that start with a
     * capital letter; the lower-case names that follow begin at 0x001f, so the capitalised names
     * sit below them both in line order and in value.
     */
    public static final int Translate = 0x7f0a001b;

    /**
     * Holds 0x001f, one below the first numbered custom action at 0x0020, so the numbered group
     * that follows starts on the next value with no hole in between.
     */
    public static final int accessibility_action_clickable_span = 0x7f0a001f;

    /**
     * The 32 fields accessibility_custom_action_0 to _31 fill 0x7f0a0020 through 0x7f0a003f with
     * no hole, but they follow the text order of their names, not numeric order: _0, _1, _10 to
     * _19, _2, _20 to _29, _3, _30, _31, _4 to _9. So the id for action n is not 0x7f0a0020 + n.
     * For n = 2 that sum gives 0x7f0a0022, which is the value of _10.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a0020;

    public static final int accessibility_custom_action_1 = 0x7f0a0021;

    /**
     * Follows _1 directly (0x0021 then 0x0022), in line with the text order of the names, where
     * "10" comes before "2".
     */
    public static final int accessibility_custom_action_10 = 0x7f0a0022;

    public static final int accessibility_custom_action_11 = 0x7f0a0023;

    public static final int accessibility_custom_action_12 = 0x7f0a0024;

    public static final int accessibility_custom_action_13 = 0x7f0a0025;

    public static final int accessibility_custom_action_14 = 0x7f0a0026;

    public static final int accessibility_custom_action_15 = 0x7f0a0027;

    public static final int accessibility_custom_action_16 = 0x7f0a0028;

    public static final int accessibility_custom_action_17 = 0x7f0a0029;

    public static final int accessibility_custom_action_18 = 0x7f0a002a;

    public static final int accessibility_custom_action_19 = 0x7f0a002b;

    /**
     * Lands at 0x002c, twelve values after _0: one slot goes to _1 and ten to _10 through _19
     * before it. A table that maps an action number to its id therefore has to list the fields one
     * by one.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a002c;

    public static final int accessibility_custom_action_20 = 0x7f0a002d;

    public static final int accessibility_custom_action_21 = 0x7f0a002e;

    public static final int accessibility_custom_action_22 = 0x7f0a002f;

    public static final int accessibility_custom_action_23 = 0x7f0a0030;

    public static final int accessibility_custom_action_24 = 0x7f0a0031;

    public static final int accessibility_custom_action_25 = 0x7f0a0032;

    public static final int accessibility_custom_action_26 = 0x7f0a0033;

    public static final int accessibility_custom_action_27 = 0x7f0a0034;

    public static final int accessibility_custom_action_28 = 0x7f0a0035;

    public static final int accessibility_custom_action_29 = 0x7f0a0036;

    /**
     * Holds 0x0037. After _2 at 0x002c come _20 to _29 at 0x002d to 0x0036, and then this field.
     */
    public static final int accessibility_custom_action_3 = 0x7f0a0037;

    public static final int accessibility_custom_action_30 = 0x7f0a0038;

    /**
     * _31 at 0x0039 carries the highest action number, yet _4 to _9 follow it at 0x003a to 0x003f,
     * so the largest number in this group does not hold the largest value.
     */
    public static final int accessibility_custom_action_31 = 0x7f0a0039;

    public static final int accessibility_custom_action_4 = 0x7f0a003a;

    public static final int accessibility_custom_action_5 = 0x7f0a003b;

    public static final int accessibility_custom_action_6 = 0x7f0a003c;

    public static final int accessibility_custom_action_7 = 0x7f0a003d;

    public static final int accessibility_custom_action_8 = 0x7f0a003e;

    public static final int accessibility_custom_action_9 = 0x7f0a003f;

    /**
     * Its 0x0040 comes straight after 0x003f, the last numbered action id, so the range 0x0020 to
     * 0x003f holds only that numbered group.
     */
    public static final int account_login_layout = 0x7f0a0040;

    /**
     * Between action0 (0x0041) and action_bar (0x0047), five values have no field. Holes like this
     * recur down the file, so these ids must never be used as indexes into a dense array.
     */
    public static final int action0 = 0x7f0a0041;

    public static final int action_bar = 0x7f0a0047;

    public static final int action_bar_activity_content = 0x7f0a0048;

    public static final int action_bar_container = 0x7f0a0049;

    public static final int action_bar_root = 0x7f0a004b;

    public static final int action_bar_spinner = 0x7f0a004c;

    public static final int action_bar_subtitle = 0x7f0a004d;

    public static final int action_bar_title = 0x7f0a004e;

    public static final int action_container = 0x7f0a0052;

    public static final int action_context_bar = 0x7f0a0053;

    public static final int action_divider = 0x7f0a005b;

    public static final int action_image = 0x7f0a0064;

    public static final int action_menu_divider = 0x7f0a0069;

    public static final int action_menu_presenter = 0x7f0a006a;

    public static final int action_mode_bar = 0x7f0a006d;

    public static final int action_mode_bar_stub = 0x7f0a006e;

    public static final int action_mode_close_button = 0x7f0a006f;

    public static final int action_text = 0x7f0a007d;

    public static final int actions = 0x7f0a0080;

    public static final int activity_chooser_view_content = 0x7f0a0085;

    public static final int add = 0x7f0a0088;

    public static final int adjust_height = 0x7f0a008d;

    public static final int adjust_width = 0x7f0a008e;

    public static final int agree_tv1 = 0x7f0a0090;

    public static final int agree_tv2 = 0x7f0a0091;

    /**
     * The eight al_ fields take the consecutive values 0x0094 to 0x009b in the order they are
     * listed. No free value is left between them, so a new field placed among them by name could
     * not keep the values in line order unless the numbers of its neighbours changed.
     */
    public static final int al_btn_account_login = 0x7f0a0094;

    public static final int al_et_login_password = 0x7f0a0095;

    public static final int al_et_login_username = 0x7f0a0096;

    public static final int al_login_clear2 = 0x7f0a0097;

    /**
     * The hide and show icons carry neighbouring but separate ids (0x0098 and 0x0099). Switching
     * between those two views means handling two keys, and neither value can be worked out from
     * the other within this class.
     */
    public static final int al_login_hide_icon = 0x7f0a0098;

    public static final int al_login_show_icon = 0x7f0a0099;

    public static final int al_tv_forget_password = 0x7f0a009a;

    public static final int al_tv_goto_mobile = 0x7f0a009b;

    public static final int alertButtonListView = 0x7f0a00a2;

    public static final int alertTitle = 0x7f0a00a3;

    public static final int all = 0x7f0a00a5;

    public static final int always = 0x7f0a00a6;

    public static final int app_bar_layout = 0x7f0a00ab;

    public static final int arrow = 0x7f0a00af;

    public static final int arrowRightView = 0x7f0a00b0;

    public static final int async = 0x7f0a00b3;

    public static final int auto = 0x7f0a00b4;

    public static final int avatar = 0x7f0a00bb;

    public static final int back = 0x7f0a00bc;

    public static final int background = 0x7f0a00be;

    /**
     * The five banner fields fill 0x00c7 to 0x00cb in a row. The camelCase names come before
     * banner_indicator_container in both line and value order, which matches text order, where
     * capital letters come before '_'.
     */
    public static final int banner = 0x7f0a00c7;

    public static final int bannerContainer = 0x7f0a00c8;

    public static final int bannerDefaultImage = 0x7f0a00c9;

    public static final int bannerViewPager = 0x7f0a00ca;

    public static final int banner_indicator_container = 0x7f0a00cb;

    public static final int base_header_recycler_view = 0x7f0a00cd;

    public static final int beginning = 0x7f0a00d0;

    public static final int blocking = 0x7f0a00d3;

    public static final int bottom = 0x7f0a00d5;

    public static final int bottomLine = 0x7f0a00d6;

    /**
     * btnCancel here and btn_cancel at 0x00f0 are two different ids, as are cancel_action,
     * cancel_button, tvCancel and tv_cancel further down. A lookup made with one of them never
     * matches an element registered under another, so the exact field name matters.
     */
    public static final int btnCancel = 0x7f0a00dd;

    /**
     * btnConfirm, confirm_button (0x0181) and tvConfirm (0x0862) are likewise three unrelated
     * values despite their similar names.
     */
    public static final int btnConfirm = 0x7f0a00df;

    public static final int btnSubmit = 0x7f0a00e6;

    public static final int btn_back = 0x7f0a00ee;

    public static final int btn_buy = 0x7f0a00ef;

    public static final int btn_cancel = 0x7f0a00f0;

    public static final int btn_destroy_big = 0x7f0a00f8;

    public static final int btn_fast_login = 0x7f0a00f9;

    public static final int btn_fm_child = 0x7f0a00fa;

    public static final int btn_get_code = 0x7f0a00fb;

    public static final int btn_lib_dialog_cancel = 0x7f0a00fc;

    public static final int btn_lib_dialog_deterdmine = 0x7f0a00fd;

    public static final int btn_login = 0x7f0a00ff;

    public static final int btn_logout = 0x7f0a0100;

    public static final int btn_mobile_relevance = 0x7f0a0102;

    public static final int btn_next = 0x7f0a0103;

    public static final int btn_next_img = 0x7f0a0104;

    /**
     * The plain and _big names hold adjacent but separate values (0x0105 and 0x0106), and the same
     * holds for btn_play_pause and btn_play_pause_big. Code that treats both sizes of a control
     * alike has to list both ids.
     */
    public static final int btn_next_music = 0x7f0a0105;

    public static final int btn_next_music_big = 0x7f0a0106;

    public static final int btn_ok = 0x7f0a0107;

    public static final int btn_pay_album = 0x7f0a0108;

    public static final int btn_pay_vip = 0x7f0a0109;

    public static final int btn_phone_login = 0x7f0a010a;

    public static final int btn_play_pause = 0x7f0a010b;

    public static final int btn_play_pause_big = 0x7f0a010c;

    public static final int btn_play_state = 0x7f0a010d;

    public static final int btn_pre_music_big = 0x7f0a010e;

    public static final int btn_prev = 0x7f0a010f;

    public static final int btn_retry = 0x7f0a0110;

    public static final int btn_subscribe = 0x7f0a0113;

    public static final int btn_subscription = 0x7f0a0114;

    public static final int btn_title_view_back = 0x7f0a0115;

    public static final int btn_title_view_more = 0x7f0a0116;

    public static final int btn_vip = 0x7f0a0118;

    public static final int buttonPanel = 0x7f0a011a;

    public static final int buttonView = 0x7f0a011b;

    public static final int cancel_action = 0x7f0a0123;

    public static final int cancel_button = 0x7f0a0124;

    public static final int cb = 0x7f0a012b;

    public static final int center = 0x7f0a0132;

    public static final int center_horizontal = 0x7f0a013a;

    public static final int center_vertical = 0x7f0a013b;

    public static final int chains = 0x7f0a013d;

    public static final int change_password_layout = 0x7f0a013e;

    public static final int checkbox = 0x7f0a0142;

    public static final int checked = 0x7f0a0147;

    /**
     * chip and chip1 to chip3 occupy 0x0148 to 0x014b in a row, and chip_group follows at 0x014c.
     * Here chipN equals chip + N for N = 1 to 3 only because of where the fields fall, and no rule
     * in the class keeps it so.
     */
    public static final int chip = 0x7f0a0148;

    public static final int chip1 = 0x7f0a0149;

    public static final int chip2 = 0x7f0a014a;

    public static final int chip3 = 0x7f0a014b;

    public static final int chip_group = 0x7f0a014c;

    public static final int chronometer = 0x7f0a0152;

    public static final int circleIndicator = 0x7f0a0154;

    public static final int clear_text = 0x7f0a0159;

    public static final int clip_horizontal = 0x7f0a015c;

    public static final int clip_vertical = 0x7f0a015d;

    public static final int collapseActionView = 0x7f0a0162;

    public static final int common_title_view = 0x7f0a0174;

    public static final int compat_status_bar = 0x7f0a0176;

    public static final int confirm_button = 0x7f0a0181;

    public static final int container = 0x7f0a0185;

    public static final int content = 0x7f0a0186;

    public static final int contentPanel = 0x7f0a0187;

    public static final int content_container = 0x7f0a0188;

    /**
     * contorl_layout here and control_layout just below hold adjacent but different ids (0x018a
     * and 0x018b). Using one in place of the other compiles and quietly targets the other
     * resource.
     */
    public static final int contorl_layout = 0x7f0a018a;

    public static final int control_layout = 0x7f0a018b;

    /**
     * coordinator (0x018e) and coordinator_layout (0x018f) are also separate keys with
     * near-identical names.
     */
    public static final int coordinator = 0x7f0a018e;

    public static final int coordinator_layout = 0x7f0a018f;

    /**
     * The four cp_ fields fill 0x0191 to 0x0194 with no gap. cp_password1 and cp_password2 differ
     * by one, but the ip_password1 and ip_password2 pair at 0x0364 and 0x0365 is a separate set of
     * ids.
     */
    public static final int cp_btn_password_ok = 0x7f0a0191;

    public static final int cp_layout_back = 0x7f0a0192;

    public static final int cp_password1 = 0x7f0a0193;

    public static final int cp_password2 = 0x7f0a0194;

    public static final int ct_progress = 0x7f0a0198;

    public static final int curve = 0x7f0a01a0;

    public static final int custom = 0x7f0a01a2;

    public static final int customPanel = 0x7f0a01a3;

    public static final int cut = 0x7f0a01a5;

    public static final int dark = 0x7f0a01a8;

    public static final int dashed = 0x7f0a01a9;

    public static final int date_picker_actions = 0x7f0a01aa;

    /**
     * Time-unit names are spread across the file: day 0x01ab, hour 0x0338, min 0x056e, month
     * 0x057c, second 0x0772 and year 0x0a82. Their values follow where each name falls in the
     * list, not the size of the unit.
     */
    public static final int day = 0x7f0a01ab;

    public static final int decor_content_parent = 0x7f0a01b1;

    public static final int default_activity_button = 0x7f0a01b2;

    public static final int design_bottom_sheet = 0x7f0a01b6;

    public static final int design_menu_item_action_area = 0x7f0a01b7;

    public static final int design_menu_item_action_area_stub = 0x7f0a01b8;

    public static final int design_menu_item_text = 0x7f0a01b9;

    public static final int design_navigation_view = 0x7f0a01ba;

    public static final int details_label = 0x7f0a01bc;

    /**
     * From dialog0 at 0x01c2 to dialog6_up at 0x01d4, the dialog fields take 19 consecutive
     * values. Each numbered dialog is followed by its own sub-ids: four for dialog0, three for
     * dialog1, two for dialog2, one for dialog3, none for dialog5 and three for dialog6, which
     * together with the six base names makes 19.
     */
    public static final int dialog0 = 0x7f0a01c2;

    public static final int dialog0_btnleft = 0x7f0a01c3;

    public static final int dialog0_btnright = 0x7f0a01c4;

    public static final int dialog0_content = 0x7f0a01c5;

    public static final int dialog0_title = 0x7f0a01c6;

    public static final int dialog1 = 0x7f0a01c7;

    public static final int dialog1_btnleft = 0x7f0a01c8;

    public static final int dialog1_btnright = 0x7f0a01c9;

    public static final int dialog1_content = 0x7f0a01ca;

    public static final int dialog2 = 0x7f0a01cb;

    public static final int dialog2_btn = 0x7f0a01cc;

    public static final int dialog2_content = 0x7f0a01cd;

    public static final int dialog3 = 0x7f0a01ce;

    public static final int dialog3_content = 0x7f0a01cf;

    /**
     * Takes 0x01d0, the value right after dialog3_content, so the number in a dialog name cannot
     * be used to compute its id.
     */
    public static final int dialog5 = 0x7f0a01d0;

    public static final int dialog6 = 0x7f0a01d1;

    public static final int dialog6_center = 0x7f0a01d2;

    public static final int dialog6_down = 0x7f0a01d3;

    public static final int dialog6_up = 0x7f0a01d4;

    public static final int dialog_button = 0x7f0a01d8;

    public static final int dialog_phone = 0x7f0a01d9;

    public static final int dialog_share_layout = 0x7f0a01da;

    public static final int disableHome = 0x7f0a01e0;

    public static final int dropdown_menu = 0x7f0a01f5;

    public static final int edit_query = 0x7f0a01fa;

    /**
     * The seven ef_ fields sit at the consecutive values 0x01fd to 0x0203. The fp_ and ml_ groups
     * below repeat the pattern of seven consecutive ids, and each of the three groups ends with a
     * _tv_time field.
     */
    public static final int ef_btn_veri = 0x7f0a01fd;

    public static final int ef_et_email = 0x7f0a01fe;

    public static final int ef_et_verify = 0x7f0a01ff;

    public static final int ef_goto_mobile_veri = 0x7f0a0200;

    public static final int ef_iv_verify_mobile_clear = 0x7f0a0201;

    public static final int ef_tv_get_verify = 0x7f0a0202;

    public static final int ef_tv_time = 0x7f0a0203;

    /**
     * email_forget_password (0x0205), forget_password_layout (0x02a5) and forget_password_mobile
     * (0x02a6) are separate keys; only the last two are adjacent.
     */
    public static final int email_forget_password = 0x7f0a0205;

    public static final int empty_image = 0x7f0a0206;

    public static final int empty_text = 0x7f0a0207;

    public static final int enable = 0x7f0a0208;

    public static final int end = 0x7f0a020b;

    public static final int end_padder = 0x7f0a020f;

    public static final int enterAlways = 0x7f0a0211;

    public static final int enterAlwaysCollapsed = 0x7f0a0212;

    public static final int error_image = 0x7f0a0214;

    public static final int error_text = 0x7f0a0218;

    public static final int etContent = 0x7f0a021b;

    /**
     * The et_ fields are not contiguous. et_account (0x021e) and et_check_code (0x021f) are
     * adjacent, but et_keyword jumps to 0x0223 and et_valid_code to 0x022f, and the values in
     * between have no field here.
     */
    public static final int et_account = 0x7f0a021e;

    public static final int et_check_code = 0x7f0a021f;

    public static final int et_keyword = 0x7f0a0223;

    public static final int et_lib_dialog = 0x7f0a0224;

    public static final int et_mobile_relevance = 0x7f0a0225;

    public static final int et_num = 0x7f0a0227;

    public static final int et_password = 0x7f0a0228;

    public static final int et_phone_number = 0x7f0a0229;

    public static final int et_quick_create = 0x7f0a022a;

    public static final int et_quick_number = 0x7f0a022b;

    public static final int et_quick_number_msg = 0x7f0a022c;

    public static final int et_valid_code = 0x7f0a022f;

    public static final int et_verify_relevance = 0x7f0a0230;

    /**
     * From this field at 0x0234 to expand_activities_button at 0x0265 there are 48 values, 0x0235
     * to 0x0264, that this class does not declare.
     */
    public static final int exitUntilCollapsed = 0x7f0a0234;

    public static final int expand_activities_button = 0x7f0a0265;

    public static final int expandable_text_view = 0x7f0a0266;

    public static final int expanded_menu = 0x7f0a0267;

    public static final int fade = 0x7f0a0268;

    public static final int fill = 0x7f0a0270;

    public static final int fill_horizontal = 0x7f0a0272;

    public static final int fill_vertical = 0x7f0a0273;

    public static final int filled = 0x7f0a0274;

    public static final int fixed = 0x7f0a0280;

    public static final int flBgContainer = 0x7f0a0283;

    public static final int floating = 0x7f0a029f;

    /**
     * The two jaltalor_ fields take 0x02a0 and 0x02a1, between floating (0x029f) and forever
     * (0x02a4), even though their names would sort elsewhere. Re-sorting these lines by name would
     * move them away from the values around them.
     */
    public static final int jaltalor_dynpage_click_item = 0x7f0a02a0;

    public static final int jaltalor_voice_view_bg = 0x7f0a02a1;

    public static final int forever = 0x7f0a02a4;

    public static final int forget_password_layout = 0x7f0a02a5;

    public static final int forget_password_mobile = 0x7f0a02a6;

    /**
     * The seven fp_ fields run from 0x02a8 to 0x02ae with no gap, directly after
     * forget_password_mobile at 0x02a6 with one value skipped.
     */
    public static final int fp_btn_mobile_veri = 0x7f0a02a8;

    public static final int fp_et_verify = 0x7f0a02a9;

    public static final int fp_et_verify_mobile = 0x7f0a02aa;

    public static final int fp_goto_email_veri = 0x7f0a02ab;

    public static final int fp_iv_verify_mobile_clear = 0x7f0a02ac;

    public static final int fp_tv_get_verify_mobile = 0x7f0a02ad;

    public static final int fp_tv_time = 0x7f0a02ae;

    public static final int fragment_container_view_tag = 0x7f0a02b0;

    public static final int ghost_view = 0x7f0a02ba;

    public static final int ghost_view_holder = 0x7f0a02bb;

    public static final int glide_custom_view_target_tag = 0x7f0a02be;

    public static final int gone = 0x7f0a02bf;

    public static final int gotobuyskill = 0x7f0a02c0;

    public static final int gray = 0x7f0a02c3;

    public static final int group_divider = 0x7f0a02c8;

    public static final int home = 0x7f0a02d6;

    public static final int homeAsUp = 0x7f0a02d7;

    /**
     * The home-prefixed fields run from 0x02d8 to 0x02f2, leaving out only 0x02e3 and 0x02e8, so
     * they form nearly one block. homeAsUp at 0x02d7 and home at 0x02d6 come just before it.
     */
    public static final int homeBabyAgeText = 0x7f0a02d8;

    public static final int homeBabyBg = 0x7f0a02d9;

    public static final int homeBabyBgShadow = 0x7f0a02da;

    public static final int homeBabyFuncTitle = 0x7f0a02db;

    public static final int homeBabyNameText = 0x7f0a02dc;

    public static final int homeCardDesc = 0x7f0a02dd;

    public static final int homeCardShadow = 0x7f0a02de;

    public static final int homeCardTitle = 0x7f0a02df;

    public static final int homeCategoryTagBg = 0x7f0a02e0;

    public static final int homeCategoryTagExpand = 0x7f0a02e1;

    public static final int homeCategoryTagText = 0x7f0a02e2;

    public static final int homeKnowCardBg = 0x7f0a02e4;

    public static final int homeKnowCardBgShadow = 0x7f0a02e5;

    public static final int homeKnowCardSelectedText = 0x7f0a02e6;

    public static final int homeKnowCardText = 0x7f0a02e7;

    public static final int homeNavBg = 0x7f0a02e9;

    public static final int homeNavTitle = 0x7f0a02ea;

    public static final int homePageBg = 0x7f0a02eb;

    public static final int homeSearchBg = 0x7f0a02ec;

    public static final int homeSearchHint = 0x7f0a02ed;

    public static final int homeTabNormal = 0x7f0a02ee;

    public static final int homeTabSelected = 0x7f0a02ef;

    public static final int homeTitleImage = 0x7f0a02f0;

    public static final int homeTitleMore = 0x7f0a02f1;

    public static final int homeTitleText = 0x7f0a02f2;

    /**
     * Holds 0x0338 after homeTitleText at 0x02f2, with 69 values between them, 0x02f3 to 0x0337,
     * that belong to no field here.
     */
    public static final int hour = 0x7f0a0338;

    public static final int hybrid = 0x7f0a033e;

    public static final int icon = 0x7f0a033f;

    /**
     * icon at 0x033f and the six icon_ fields after it take seven consecutive values, 0x033f to
     * 0x0345.
     */
    public static final int icon_code = 0x7f0a0340;

    public static final int icon_group = 0x7f0a0341;

    public static final int icon_mobile = 0x7f0a0342;

    public static final int icon_only = 0x7f0a0343;

    public static final int icon_pwd = 0x7f0a0344;

    public static final int icon_user = 0x7f0a0345;

    public static final int ifRoom = 0x7f0a0347;

    public static final int image = 0x7f0a034a;

    public static final int img = 0x7f0a0353;

    public static final int img_err = 0x7f0a0356;

    public static final int img_progress = 0x7f0a0358;

    public static final int improve_password_layout = 0x7f0a0359;

    public static final int info = 0x7f0a035b;

    /**
     * The six ip_ fields fill 0x0362 to 0x0367 in a row. Their _layout_back entry is distinct from
     * cp_layout_back (0x0192) and pi_layout_back (0x0626).
     */
    public static final int ip_btn_password_ok = 0x7f0a0362;

    public static final int ip_layout_back = 0x7f0a0363;

    public static final int ip_password1 = 0x7f0a0364;

    public static final int ip_password2 = 0x7f0a0365;

    public static final int ip_title = 0x7f0a0366;

    public static final int ip_tv_jump = 0x7f0a0367;

    public static final int italic = 0x7f0a0368;

    public static final int item_touch_helper_previous_elevation = 0x7f0a036f;

    /**
     * The iv_ fields span 0x0388 to 0x0459 with many holes; for example, iv_add is 0x0388 but
     * iv_album_cover is 0x038a. Only short runs among them are consecutive.
     */
    public static final int iv_add = 0x7f0a0388;

    public static final int iv_album_cover = 0x7f0a038a;

    public static final int iv_background = 0x7f0a038e;

    public static final int iv_base_titlebar_bg = 0x7f0a038f;

    public static final int iv_card_left = 0x7f0a0396;

    public static final int iv_checked_female = 0x7f0a039a;

    public static final int iv_checked_male = 0x7f0a039b;

    public static final int iv_child_back = 0x7f0a039d;

    public static final int iv_child_icon = 0x7f0a039e;

    public static final int iv_close = 0x7f0a03a2;

    public static final int iv_close_mao = 0x7f0a03a3;

    public static final int iv_collect = 0x7f0a03a4;

    public static final int iv_delete = 0x7f0a03ad;

    public static final int iv_delete_text = 0x7f0a03ae;

    public static final int iv_device_icon = 0x7f0a03b3;

    public static final int iv_device_icon_background = 0x7f0a03b4;

    public static final int iv_download = 0x7f0a03bd;

    public static final int iv_download_state = 0x7f0a03be;

    public static final int iv_expand = 0x7f0a03c3;

    public static final int iv_expand_classify = 0x7f0a03c4;

    public static final int iv_female_baby = 0x7f0a03c6;

    public static final int iv_float_voice = 0x7f0a03c9;

    public static final int iv_icon = 0x7f0a03d4;

    public static final int iv_img = 0x7f0a03d5;

    /**
     * iv_img and its five suffixed forms take 0x03d5 to 0x03da in a row, so iv_img_N equals iv_img
     * + N for N = 1 to 3 in these values. That follows from where the fields fall, and nothing in
     * the class guarantees it.
     */
    public static final int iv_img_1 = 0x7f0a03d6;

    public static final int iv_img_2 = 0x7f0a03d7;

    public static final int iv_img_3 = 0x7f0a03d8;

    public static final int iv_img_code = 0x7f0a03d9;

    public static final int iv_img_icon = 0x7f0a03da;

    public static final int iv_intro_expand = 0x7f0a03db;

    public static final int iv_loading = 0x7f0a03e2;

    public static final int iv_lock = 0x7f0a03e5;

    public static final int iv_logo = 0x7f0a03e6;

    public static final int iv_main_back = 0x7f0a03e9;

    public static final int iv_main_user_logo = 0x7f0a03ea;

    public static final int iv_male_baby = 0x7f0a03eb;

    public static final int iv_mobile_clear = 0x7f0a03f9;

    public static final int iv_more_icon = 0x7f0a03fb;

    public static final int iv_music_cover = 0x7f0a03fc;

    public static final int iv_music_img = 0x7f0a03fd;

    public static final int iv_next = 0x7f0a0403;

    public static final int iv_normal_close = 0x7f0a0405;

    public static final int iv_normal_icon = 0x7f0a0406;

    public static final int iv_play = 0x7f0a040f;

    public static final int iv_play_entrance = 0x7f0a0410;

    public static final int iv_play_mode = 0x7f0a0411;

    public static final int iv_play_state = 0x7f0a0413;

    public static final int iv_playing_anim = 0x7f0a0414;

    public static final int iv_playlist = 0x7f0a0415;

    public static final int iv_pre = 0x7f0a0417;

    public static final int iv_progress = 0x7f0a041a;

    public static final int iv_push = 0x7f0a041e;

    public static final int iv_quick_wechat = 0x7f0a0424;

    public static final int iv_relevance_logo = 0x7f0a0427;

    public static final int iv_right_add = 0x7f0a042c;

    public static final int iv_scan_icon = 0x7f0a0437;

    public static final int iv_share_qr_code = 0x7f0a043f;

    public static final int iv_sub = 0x7f0a0448;

    public static final int iv_unsubscribe = 0x7f0a0451;

    public static final int iv_version_close = 0x7f0a0454;

    public static final int iv_vip_status = 0x7f0a0455;

    public static final int iv_voice = 0x7f0a0456;

    public static final int iv_yun_1 = 0x7f0a0458;

    public static final int iv_yun_2 = 0x7f0a0459;

    public static final int label = 0x7f0a045c;

    public static final int labeled = 0x7f0a045d;

    public static final int largeLabel = 0x7f0a045e;

    /**
     * The layout_ fields run from 0x0464 to 0x0498, and only 0x046a, 0x048b and 0x048c within that
     * span belong to no field. A new layout_ name added here would have few free values to take
     * without disturbing the order.
     */
    public static final int layout_age1 = 0x7f0a0464;

    public static final int layout_age2 = 0x7f0a0465;

    public static final int layout_age_adv = 0x7f0a0466;

    public static final int layout_album_detail_header_root = 0x7f0a0467;

    public static final int layout_album_detail_intro = 0x7f0a0468;

    public static final int layout_album_type_view_root = 0x7f0a0469;

    public static final int layout_bought = 0x7f0a046b;

    public static final int layout_card_1 = 0x7f0a046c;

    public static final int layout_card_2 = 0x7f0a046d;

    public static final int layout_card_3 = 0x7f0a046e;

    public static final int layout_card_list = 0x7f0a046f;

    public static final int layout_channel = 0x7f0a0470;

    public static final int layout_content = 0x7f0a0471;

    public static final int layout_content_music_title_root = 0x7f0a0472;

    public static final int layout_empty_content_mao = 0x7f0a0473;

    public static final int layout_expand = 0x7f0a0474;

    public static final int layout_footer_opt = 0x7f0a0475;

    public static final int layout_fragment_content = 0x7f0a0476;

    public static final int layout_fragment_content_stack_root = 0x7f0a0477;

    public static final int layout_fragment_music_root = 0x7f0a0478;

    public static final int layout_history_title = 0x7f0a0479;

    public static final int layout_hot_word = 0x7f0a047a;

    public static final int layout_img = 0x7f0a047b;

    public static final int layout_intro = 0x7f0a047c;

    public static final int layout_item_baby_head = 0x7f0a047d;

    public static final int layout_jump_proxy_root = 0x7f0a047e;

    public static final int layout_l_big_1_root = 0x7f0a047f;

    public static final int layout_like = 0x7f0a0480;

    public static final int layout_loading_root = 0x7f0a0481;

    public static final int layout_loading_space = 0x7f0a0482;

    /**
     * layout_login (0x0483), login_layout (0x0531), account_login_layout (0x0040) and
     * mobile_login_layout (0x0579) are four unrelated ids, so swapping the word order in a name
     * gives a different resource.
     */
    public static final int layout_login = 0x7f0a0483;

    public static final int layout_login_content = 0x7f0a0484;

    public static final int layout_main_title = 0x7f0a0485;

    public static final int layout_play_state = 0x7f0a0486;

    public static final int layout_player_pay_root = 0x7f0a0487;

    public static final int layout_recent_play = 0x7f0a0488;

    public static final int layout_refresh_header = 0x7f0a0489;

    public static final int layout_remark_bottom = 0x7f0a048a;

    public static final int layout_search = 0x7f0a048d;

    public static final int layout_search_content = 0x7f0a048e;

    public static final int layout_search_head = 0x7f0a048f;

    public static final int layout_search_history = 0x7f0a0490;

    public static final int layout_search_root = 0x7f0a0491;

    public static final int layout_select = 0x7f0a0492;

    public static final int layout_select_dialog_view = 0x7f0a0493;

    public static final int layout_state = 0x7f0a0494;

    public static final int layout_title_content = 0x7f0a0495;

    public static final int layout_title_opt = 0x7f0a0496;

    public static final int layout_title_view_root = 0x7f0a0497;

    public static final int layout_vip_bg = 0x7f0a0498;

    public static final int left = 0x7f0a0499;

    public static final int left_txt = 0x7f0a04a3;

    public static final int light = 0x7f0a04a7;

    /**
     * line1 (0x04a9) and line3 (0x04aa) are adjacent, so the digit in these names says nothing
     * about the distance between their values.
     */
    public static final int line1 = 0x7f0a04a9;

    public static final int line3 = 0x7f0a04aa;

    public static final int line_intro = 0x7f0a04ac;

    public static final int line_view = 0x7f0a04b1;

    public static final int listMode = 0x7f0a04b6;

    public static final int list_item = 0x7f0a04ba;

    public static final int llContainer = 0x7f0a04c0;

    /**
     * The ll_ fields are scattered: ll_bottom is 0x04cd and ll_line is 0x04f2, so 36 values lie
     * between two fields with the same prefix.
     */
    public static final int ll_alarm_clock_add = 0x7f0a04ca;

    public static final int ll_bottom = 0x7f0a04cd;

    public static final int ll_line = 0x7f0a04f2;

    public static final int ll_order = 0x7f0a04fe;

    public static final int ll_share_bottom = 0x7f0a050f;

    public static final int ll_share_data = 0x7f0a0510;

    public static final int ll_share_percentage = 0x7f0a0511;

    public static final int ll_smarthome_device_add = 0x7f0a0513;

    public static final int ll_window_personal = 0x7f0a0529;

    public static final int loAlertButtons = 0x7f0a052a;

    public static final int loAlertHeader = 0x7f0a052b;

    public static final int loadingLayout = 0x7f0a052d;

    public static final int login_layout = 0x7f0a0531;

    public static final int login_logo = 0x7f0a0532;

    public static final int lv_content = 0x7f0a0538;

    public static final int marqueeView = 0x7f0a0558;

    public static final int masked = 0x7f0a0559;

    public static final int media_actions = 0x7f0a055c;

    public static final int message = 0x7f0a056a;

    public static final int middle = 0x7f0a056d;

    public static final int min = 0x7f0a056e;

    public static final int mini = 0x7f0a056f;

    /**
     * The seven ml_ fields take 0x0572 to 0x0578 in a row, and mobile_login_layout follows at
     * 0x0579 with no gap.
     */
    public static final int ml_btn_mobile_login = 0x7f0a0572;

    public static final int ml_et_mobile_login = 0x7f0a0573;

    public static final int ml_et_verify_login = 0x7f0a0574;

    public static final int ml_iv_mobile_clear = 0x7f0a0575;

    public static final int ml_tv_get_verify = 0x7f0a0576;

    public static final int ml_tv_goto_account = 0x7f0a0577;

    public static final int ml_tv_time = 0x7f0a0578;

    public static final int mobile_login_layout = 0x7f0a0579;

    /**
     * month and the six month_ fields after it take seven consecutive values, 0x057c to 0x0582.
     */
    public static final int month = 0x7f0a057c;

    public static final int month_grid = 0x7f0a057d;

    public static final int month_navigation_bar = 0x7f0a057e;

    public static final int month_navigation_fragment_toggle = 0x7f0a057f;

    public static final int month_navigation_next = 0x7f0a0580;

    public static final int month_navigation_previous = 0x7f0a0581;

    public static final int month_title = 0x7f0a0582;

    public static final int msg = 0x7f0a0587;

    /**
     * The mtrl_ fields fill 0x0588 to 0x059c, 21 values with no hole, and multiply follows at
     * 0x059d.
     */
    public static final int mtrl_calendar_day_selector_frame = 0x7f0a0588;

    public static final int mtrl_calendar_days_of_week = 0x7f0a0589;

    public static final int mtrl_calendar_frame = 0x7f0a058a;

    public static final int mtrl_calendar_main_pane = 0x7f0a058b;

    public static final int mtrl_calendar_months = 0x7f0a058c;

    public static final int mtrl_calendar_selection_frame = 0x7f0a058d;

    public static final int mtrl_calendar_text_input_frame = 0x7f0a058e;

    public static final int mtrl_calendar_year_selector_frame = 0x7f0a058f;

    public static final int mtrl_card_checked_layer_id = 0x7f0a0590;

    public static final int mtrl_child_content_container = 0x7f0a0591;

    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0592;

    public static final int mtrl_motion_snapshot_view = 0x7f0a0593;

    public static final int mtrl_picker_fullscreen = 0x7f0a0594;

    public static final int mtrl_picker_header = 0x7f0a0595;

    public static final int mtrl_picker_header_selection_text = 0x7f0a0596;

    public static final int mtrl_picker_header_title_and_selection = 0x7f0a0597;

    public static final int mtrl_picker_header_toggle = 0x7f0a0598;

    public static final int mtrl_picker_text_input_date = 0x7f0a0599;

    public static final int mtrl_picker_text_input_range_end = 0x7f0a059a;

    public static final int mtrl_picker_text_input_range_start = 0x7f0a059b;

    public static final int mtrl_picker_title_text = 0x7f0a059c;

    public static final int multiply = 0x7f0a059d;

    public static final int music_play_activity_root = 0x7f0a05ab;

    public static final int music_title_view = 0x7f0a05ac;

    public static final int mzbanner_vp = 0x7f0a05ad;

    public static final int nagative = 0x7f0a05ae;

    public static final int nav_controller_view_tag = 0x7f0a05b3;

    public static final int nav_host_fragment_container = 0x7f0a05b4;

    public static final int navigation_header_container = 0x7f0a05b5;

    public static final int never = 0x7f0a05cc;

    public static final int none = 0x7f0a05d2;

    public static final int noresult_searchText = 0x7f0a05d3;

    public static final int normal = 0x7f0a05d4;

    public static final int notification_background = 0x7f0a05d5;

    public static final int notification_main_column = 0x7f0a05d6;

    public static final int notification_main_column_container = 0x7f0a05d7;

    public static final int npContainer = 0x7f0a05d9;

    public static final int npContent = 0x7f0a05da;

    /**
     * off (0x05ea) and on (0x05ec) are two apart, not one, so neither can be derived from the
     * other.
     */
    public static final int off = 0x7f0a05ea;

    public static final int on = 0x7f0a05ec;

    /**
     * options1 to options3 and optionspicker take 0x05ee to 0x05f1 in a row.
     */
    public static final int options1 = 0x7f0a05ee;

    public static final int options2 = 0x7f0a05ef;

    public static final int options3 = 0x7f0a05f0;

    public static final int optionspicker = 0x7f0a05f1;

    public static final int outline = 0x7f0a05fa;

    public static final int outmost_container = 0x7f0a05fb;

    public static final int packed = 0x7f0a05fd;

    public static final int page_indicator = 0x7f0a05fe;

    public static final int parallax = 0x7f0a0613;

    public static final int parent = 0x7f0a0614;

    public static final int parentPanel = 0x7f0a0615;

    public static final int parent_matrix = 0x7f0a0617;

    public static final int password_toggle = 0x7f0a0618;

    public static final int pb_buffering = 0x7f0a061d;

    public static final int pb_progress = 0x7f0a061e;

    /**
     * pi_layout_back is a third *_layout_back id besides cp_layout_back and ip_layout_back; each
     * prefix keeps its own value.
     */
    public static final int pi_layout_back = 0x7f0a0626;

    public static final int pin = 0x7f0a0629;

    public static final int positive = 0x7f0a0635;

    /**
     * progress0, progress0_circle and progress1 take 0x063c to 0x063e in a row, so progress1 is
     * two above progress0, not one.
     */
    public static final int progress0 = 0x7f0a063c;

    public static final int progress0_circle = 0x7f0a063d;

    public static final int progress1 = 0x7f0a063e;

    public static final int progress_circular = 0x7f0a0640;

    public static final int progress_horizontal = 0x7f0a0643;

    public static final int progress_indicator = 0x7f0a0644;

    public static final int progress_view = 0x7f0a0645;

    public static final int radio = 0x7f0a0649;

    /**
     * The rb_ fields run 0x064c to 0x064f and then jump to 0x0653 for rb_update_newest.
     */
    public static final int rb_account = 0x7f0a064c;

    public static final int rb_comprehensive_ranking = 0x7f0a064d;

    public static final int rb_phone_number = 0x7f0a064e;

    public static final int rb_play_most = 0x7f0a064f;

    public static final int rb_update_newest = 0x7f0a0653;

    /**
     * recyclerView here, recyclerView_category (0x0660), recycler_view_all_category (0x066a) and
     * recycler_view_list (0x066b) are all separate ids, as are rvContainer and rvContent further
     * down.
     */
    public static final int recyclerView = 0x7f0a065b;

    public static final int recyclerViewRecommend = 0x7f0a065e;

    public static final int recyclerViewVIP = 0x7f0a065f;

    public static final int recyclerView_category = 0x7f0a0660;

    public static final int recyclerView_history = 0x7f0a0661;

    public static final int recycler_view_all_category = 0x7f0a066a;

    public static final int recycler_view_list = 0x7f0a066b;

    public static final int retry_button = 0x7f0a0672;

    public static final int rg_select_master = 0x7f0a0676;

    public static final int right = 0x7f0a0677;

    public static final int right_first_icon = 0x7f0a0680;

    public static final int right_icon = 0x7f0a0681;

    public static final int right_second_icon = 0x7f0a0684;

    public static final int right_side = 0x7f0a0685;

    public static final int rl_base_titlebar = 0x7f0a069a;

    public static final int rl_child_title = 0x7f0a06a0;

    public static final int rl_circle_progress = 0x7f0a06a1;

    public static final int rl_female_baby = 0x7f0a06b1;

    public static final int rl_lib_dialog = 0x7f0a06ba;

    public static final int rl_male_baby = 0x7f0a06be;

    public static final int rl_phone_dialog = 0x7f0a06d1;

    public static final int rl_phone_none = 0x7f0a06d2;

    public static final int rl_root = 0x7f0a06dc;

    public static final int rl_share_icon = 0x7f0a06ea;

    /**
     * root (0x0705), rootlayout (0x0707) and rl_root (0x06dc) are three different keys.
     */
    public static final int root = 0x7f0a0705;

    public static final int rootlayout = 0x7f0a0707;

    public static final int rounded = 0x7f0a070b;

    public static final int row_index_key = 0x7f0a070e;

    public static final int rvContainer = 0x7f0a0713;

    public static final int rvContent = 0x7f0a0714;

    public static final int rv_topbar = 0x7f0a073c;

    public static final int satellite = 0x7f0a073e;

    public static final int save_non_transition_alpha = 0x7f0a073f;

    public static final int save_overlay_view = 0x7f0a0740;

    public static final int scale = 0x7f0a0745;

    public static final int screen = 0x7f0a074e;

    public static final int scroll = 0x7f0a074f;

    public static final int scrollIndicatorDown = 0x7f0a0750;

    public static final int scrollIndicatorUp = 0x7f0a0751;

    public static final int scrollView = 0x7f0a0752;

    public static final int scrollable = 0x7f0a0753;

    /**
     * The search_ fields span 0x0761 to 0x0771 with holes at 0x0763, 0x0764, 0x0767, 0x0769 to
     * 0x076b and 0x0770.
     */
    public static final int search_badge = 0x7f0a0761;

    public static final int search_bar = 0x7f0a0762;

    public static final int search_button = 0x7f0a0765;

    public static final int search_close_btn = 0x7f0a0766;

    public static final int search_edit_frame = 0x7f0a0768;

    public static final int search_go_btn = 0x7f0a076c;

    public static final int search_mag_icon = 0x7f0a076d;

    public static final int search_plate = 0x7f0a076e;

    public static final int search_src_text = 0x7f0a076f;

    public static final int search_voice_btn = 0x7f0a0771;

    public static final int second = 0x7f0a0772;

    public static final int seekbar_music_progress = 0x7f0a077b;

    public static final int segment = 0x7f0a077c;

    public static final int select_dialog_listview = 0x7f0a077d;

    public static final int selected = 0x7f0a077e;

    public static final int share_line = 0x7f0a0784;

    public static final int shortcut = 0x7f0a0785;

    public static final int showCustom = 0x7f0a0786;

    public static final int showHome = 0x7f0a0787;

    public static final int showTitle = 0x7f0a0788;

    public static final int slide = 0x7f0a0796;

    public static final int smallLabel = 0x7f0a0798;

    public static final int snackbar_action = 0x7f0a079b;

    public static final int snackbar_text = 0x7f0a079c;

    public static final int snap = 0x7f0a079d;

    public static final int solid = 0x7f0a07a0;

    public static final int spacer = 0x7f0a07a8;

    public static final int split_action_bar = 0x7f0a07ac;

    public static final int spread = 0x7f0a07ad;

    public static final int spread_inside = 0x7f0a07ae;

    public static final int src_atop = 0x7f0a07b1;

    public static final int src_in = 0x7f0a07b2;

    public static final int src_over = 0x7f0a07b3;

    public static final int standard = 0x7f0a07b5;

    public static final int start = 0x7f0a07bb;

    public static final int status_bar_latest_event_content = 0x7f0a07c9;

    public static final int stepthird_progressbar = 0x7f0a07cd;

    public static final int stretch = 0x7f0a07d1;

    public static final int stub_bottom_bar = 0x7f0a07d3;

    public static final int submenuarrow = 0x7f0a07d6;

    public static final int submit_area = 0x7f0a07d7;

    public static final int swipe = 0x7f0a07df;

    public static final int switchView = 0x7f0a07e8;

    /**
     * tabLayout (0x07ea), tab_layout (0x07ee) and tablayout (0x07f0) are three separate ids that
     * differ only in case and underscores.
     */
    public static final int tabLayout = 0x7f0a07ea;

    public static final int tabMode = 0x7f0a07eb;

    public static final int tab_layout = 0x7f0a07ee;

    public static final int tablayout = 0x7f0a07f0;

    /**
     * The tag_ fields run from 0x07f1 to 0x07fc, and only 0x07f7 in that span has no field.
     */
    public static final int tag_accessibility_actions = 0x7f0a07f1;

    public static final int tag_accessibility_clickable_spans = 0x7f0a07f2;

    public static final int tag_accessibility_heading = 0x7f0a07f3;

    public static final int tag_accessibility_pane_title = 0x7f0a07f4;

    public static final int tag_flow_layout = 0x7f0a07f5;

    public static final int tag_img_left = 0x7f0a07f6;

    public static final int tag_screen_reader_focusable = 0x7f0a07f8;

    public static final int tag_transition_group = 0x7f0a07f9;

    public static final int tag_try_listen = 0x7f0a07fa;

    public static final int tag_unhandled_key_event_manager = 0x7f0a07fb;

    public static final int tag_unhandled_key_listeners = 0x7f0a07fc;

    public static final int tb_base_title = 0x7f0a0801;

    public static final int terrain = 0x7f0a0802;

    /**
     * The four test_ fields take 0x0803 to 0x0806 in a row, directly before text at 0x0807.
     */
    public static final int test_checkbox_android_button_tint = 0x7f0a0803;

    public static final int test_checkbox_app_button_tint = 0x7f0a0804;

    public static final int test_radiobutton_android_button_tint = 0x7f0a0805;

    public static final int test_radiobutton_app_button_tint = 0x7f0a0806;

    public static final int text = 0x7f0a0807;

    /**
     * text (0x0807) and text2 (0x0809) are two apart, so the suffix does not give the offset.
     */
    public static final int text2 = 0x7f0a0809;

    public static final int textSpacerNoButtons = 0x7f0a080b;

    public static final int textSpacerNoTitle = 0x7f0a080c;

    public static final int text_input_end_icon = 0x7f0a080f;

    public static final int text_input_start_icon = 0x7f0a0810;

    public static final int text_view = 0x7f0a0811;

    /**
     * The six textinput_ fields fill 0x0815 to 0x081a with no gap.
     */
    public static final int textinput_counter = 0x7f0a0815;

    public static final int textinput_error = 0x7f0a0816;

    public static final int textinput_helper_text = 0x7f0a0817;

    public static final int textinput_placeholder = 0x7f0a0818;

    public static final int textinput_prefix_text = 0x7f0a0819;

    public static final int textinput_suffix_text = 0x7f0a081a;

    public static final int time = 0x7f0a081d;

    public static final int timepicker = 0x7f0a081f;

    /**
     * title here, title_view (0x0829), tvTitle (0x0888), tv_title (0x09e8) and tv_title_view_title
     * (0x09ec) are all distinct keys.
     */
    public static final int title = 0x7f0a0823;

    public static final int titleDividerNoCustom = 0x7f0a0825;

    public static final int title_container = 0x7f0a0827;

    public static final int title_template = 0x7f0a0828;

    public static final int title_view = 0x7f0a0829;

    public static final int toast0 = 0x7f0a082c;

    public static final int toast_text = 0x7f0a082e;

    public static final int toolBar = 0x7f0a0830;

    public static final int top = 0x7f0a0836;

    public static final int topPanel = 0x7f0a0837;

    public static final int touch_outside = 0x7f0a083a;

    /**
     * The five transition_ fields take 0x083e to 0x0842 in a row.
     */
    public static final int transition_current_scene = 0x7f0a083e;

    public static final int transition_layout_save = 0x7f0a083f;

    public static final int transition_position = 0x7f0a0840;

    public static final int transition_scene_layoutid_cache = 0x7f0a0841;

    public static final int transition_transform = 0x7f0a0842;

    /**
     * This field and the two after it take the consecutive values 0x0844 to 0x0846, one value
     * above transition_transform.
     */
    public static final int tuyaDefaultPanelContentView = 0x7f0a0844;

    public static final int tuyaDefaultPanelItemSwitchView = 0x7f0a0845;

    public static final int tuyaDefaultPanelItemTitleView = 0x7f0a0846;

    /**
     * tvAlert, tvAlertCancel, tvAlertMsg and tvAlertTitle take 0x0853 to 0x0856 in a row.
     * tvAlertTitle is unrelated to alertTitle at 0x00a3.
     */
    public static final int tvAlert = 0x7f0a0853;

    public static final int tvAlertCancel = 0x7f0a0854;

    public static final int tvAlertMsg = 0x7f0a0855;

    public static final int tvAlertTitle = 0x7f0a0856;

    public static final int tvCancel = 0x7f0a0858;

    public static final int tvConfirm = 0x7f0a0862;

    public static final int tvItem = 0x7f0a086e;

    public static final int tvOffline = 0x7f0a0872;

    public static final int tvTip = 0x7f0a0885;

    public static final int tvTitle = 0x7f0a0888;

    public static final int tvToastTips = 0x7f0a0889;

    public static final int tvToolbarTitle = 0x7f0a088a;

    public static final int tvUnit = 0x7f0a088b;

    /**
     * tv_age is 0x08a7, and tv_age1 to tv_age4 follow at 0x08a8 to 0x08ab.
     */
    public static final int tv_age = 0x7f0a08a7;

    public static final int tv_age1 = 0x7f0a08a8;

    public static final int tv_age2 = 0x7f0a08a9;

    public static final int tv_age3 = 0x7f0a08aa;

    public static final int tv_age4 = 0x7f0a08ab;

    public static final int tv_album = 0x7f0a08ac;

    public static final int tv_album_name = 0x7f0a08ad;

    public static final int tv_album_title = 0x7f0a08ae;

    public static final int tv_announcer = 0x7f0a08af;

    public static final int tv_artist = 0x7f0a08b2;

    public static final int tv_author = 0x7f0a08b3;

    public static final int tv_baby_guide_title = 0x7f0a08b4;

    public static final int tv_baby_name = 0x7f0a08b5;

    public static final int tv_brief_intro = 0x7f0a08b9;

    public static final int tv_button = 0x7f0a08bb;

    public static final int tv_cancel = 0x7f0a08c1;

    public static final int tv_card_left = 0x7f0a08c3;

    public static final int tv_card_right = 0x7f0a08c4;

    public static final int tv_category_all = 0x7f0a08c5;

    public static final int tv_child_title = 0x7f0a08c8;

    public static final int tv_clear_history = 0x7f0a08cc;

    public static final int tv_close = 0x7f0a08cd;

    public static final int tv_connect = 0x7f0a08e3;

    public static final int tv_connect_msg = 0x7f0a08e4;

    public static final int tv_content = 0x7f0a08e5;

    /**
     * tv_count, tv_episode_count (0x0913), tv_play_count (0x097f) and tv_track_count (0x09ef) are
     * four unrelated ids.
     */
    public static final int tv_count = 0x7f0a08e8;

    public static final int tv_desc = 0x7f0a08ed;

    public static final int tv_download = 0x7f0a0907;

    public static final int tv_download_state = 0x7f0a0908;

    public static final int tv_duration = 0x7f0a090a;

    public static final int tv_episode_count = 0x7f0a0913;

    public static final int tv_error_info = 0x7f0a0914;

    public static final int tv_expand = 0x7f0a091a;

    public static final int tv_fm = 0x7f0a091c;

    public static final int tv_get_verify = 0x7f0a0922;

    public static final int tv_go_detail = 0x7f0a0923;

    public static final int tv_gun_title = 0x7f0a0928;

    public static final int tv_h5 = 0x7f0a0929;

    public static final int tv_intro = 0x7f0a0931;

    public static final int tv_lib_dialog_msg = 0x7f0a0939;

    public static final int tv_lib_dialog_msg1 = 0x7f0a093a;

    public static final int tv_lib_dialog_title = 0x7f0a093b;

    public static final int tv_list_sort = 0x7f0a093d;

    public static final int tv_message = 0x7f0a094c;

    public static final int tv_more = 0x7f0a0952;

    public static final int tv_music_duration = 0x7f0a0953;

    public static final int tv_music_name = 0x7f0a0954;

    public static final int tv_music_progress = 0x7f0a0955;

    public static final int tv_name = 0x7f0a0956;

    public static final int tv_order = 0x7f0a0969;

    /**
     * tv_phone_1 and tv_phone_2 (0x0977, 0x0978) are followed directly by tv_phone_close and
     * tv_phone_title, so the four fields form one consecutive run.
     */
    public static final int tv_phone_1 = 0x7f0a0977;

    public static final int tv_phone_2 = 0x7f0a0978;

    public static final int tv_phone_close = 0x7f0a0979;

    public static final int tv_phone_title = 0x7f0a097a;

    /**
     * tv_play_1 to tv_play_3 take 0x097c to 0x097e, then tv_play_count and tv_play_position
     * continue at 0x097f and 0x0980.
     */
    public static final int tv_play_1 = 0x7f0a097c;

    public static final int tv_play_2 = 0x7f0a097d;

    public static final int tv_play_3 = 0x7f0a097e;

    public static final int tv_play_count = 0x7f0a097f;

    public static final int tv_play_position = 0x7f0a0980;

    public static final int tv_price = 0x7f0a0985;

    public static final int tv_price_origin = 0x7f0a0986;

    public static final int tv_push_all = 0x7f0a098b;

    public static final int tv_refresh_hot_word = 0x7f0a0991;

    public static final int tv_relevance = 0x7f0a0992;

    public static final int tv_res_source = 0x7f0a0998;

    public static final int tv_right = 0x7f0a099b;

    public static final int tv_save = 0x7f0a099f;

    public static final int tv_search = 0x7f0a09a7;

    public static final int tv_select_all = 0x7f0a09aa;

    public static final int tv_select_track = 0x7f0a09ab;

    /**
     * tv_shareCircle at 0x09b0 comes before tv_share_app_name at 0x09b1, matching text order,
     * where 'C' precedes '_'. The share fields then run without a gap up to tv_share_title at
     * 0x09b9, ten values in all.
     */
    public static final int tv_shareCircle = 0x7f0a09b0;

    public static final int tv_share_app_name = 0x7f0a09b1;

    public static final int tv_share_cancel = 0x7f0a09b2;

    public static final int tv_share_exceed_ratio = 0x7f0a09b3;

    public static final int tv_share_moments = 0x7f0a09b4;

    public static final int tv_share_reading_1 = 0x7f0a09b5;

    public static final int tv_share_reading_2 = 0x7f0a09b6;

    public static final int tv_share_reading_3 = 0x7f0a09b7;

    public static final int tv_share_save = 0x7f0a09b8;

    public static final int tv_share_title = 0x7f0a09b9;

    public static final int tv_show_album = 0x7f0a09bc;

    public static final int tv_start = 0x7f0a09c7;

    public static final int tv_state_number = 0x7f0a09cc;

    public static final int tv_switch_login = 0x7f0a09d8;

    public static final int tv_tag = 0x7f0a09da;

    /**
     * tv_time here, ef_tv_time (0x0203), fp_tv_time (0x02ae), ml_tv_time (0x0578) and time
     * (0x081d) are five separate keys. tv_time_relevance takes the next value, 0x09df.
     */
    public static final int tv_time = 0x7f0a09de;

    public static final int tv_time_relevance = 0x7f0a09df;

    public static final int tv_tip_select = 0x7f0a09e6;

    public static final int tv_tips = 0x7f0a09e7;

    public static final int tv_title = 0x7f0a09e8;

    /**
     * tv_title_1 to tv_title_3 take 0x09e9 to 0x09eb, right after tv_title at 0x09e8, so here
     * tv_title_N equals tv_title + N only because of where the fields fall.
     */
    public static final int tv_title_1 = 0x7f0a09e9;

    public static final int tv_title_2 = 0x7f0a09ea;

    public static final int tv_title_3 = 0x7f0a09eb;

    public static final int tv_title_view_title = 0x7f0a09ec;

    public static final int tv_track_count = 0x7f0a09ef;

    public static final int tv_track_name = 0x7f0a09f0;

    public static final int tv_update_date = 0x7f0a09f7;

    public static final int tv_update_time = 0x7f0a09f8;

    public static final int tv_user_state = 0x7f0a09fd;

    public static final int tv_username = 0x7f0a09fe;

    public static final int tv_value = 0x7f0a0a00;

    public static final int tv_version_msg = 0x7f0a0a01;

    public static final int tv_version_title = 0x7f0a0a03;

    public static final int tv_version_update = 0x7f0a0a04;

    public static final int tv_vip_status = 0x7f0a0a06;

    public static final int tv_vip_tips = 0x7f0a0a07;

    /**
     * unchecked (0x0a17) has no arithmetic link to checked (0x0147), nor does unenable (0x0a18) to
     * enable (0x0208).
     */
    public static final int unchecked = 0x7f0a0a17;

    public static final int unenable = 0x7f0a0a18;

    public static final int uniform = 0x7f0a0a19;

    public static final int unlabeled = 0x7f0a0a1b;

    public static final int up = 0x7f0a0a1d;

    public static final int useLogo = 0x7f0a0a22;

    public static final int vLoading = 0x7f0a0a25;

    public static final int video_fullView = 0x7f0a0a36;

    /**
     * viewPager (0x0a3b), view_pager (0x0a52) and bannerViewPager (0x00ca) are three different
     * ids.
     */
    public static final int viewPager = 0x7f0a0a3b;

    public static final int viewStubHorizontal = 0x7f0a0a3c;

    public static final int viewStubVertical = 0x7f0a0a3d;

    public static final int view_close = 0x7f0a0a3e;

    public static final int view_divider = 0x7f0a0a42;

    public static final int view_divider_line = 0x7f0a0a43;

    public static final int view_empty_content = 0x7f0a0a44;

    public static final int view_holder = 0x7f0a0a46;

    public static final int view_line = 0x7f0a0a49;

    public static final int view_offset_helper = 0x7f0a0a4b;

    /**
     * view_padding through view_space take the seven consecutive values 0x0a4d to 0x0a53,
     * including view_page_exit and view_pager.
     */
    public static final int view_padding = 0x7f0a0a4d;

    public static final int view_padding_bg = 0x7f0a0a4e;

    public static final int view_padding_placeholder = 0x7f0a0a4f;

    public static final int view_padding_placeholder_right = 0x7f0a0a50;

    public static final int view_page_exit = 0x7f0a0a51;

    public static final int view_pager = 0x7f0a0a52;

    public static final int view_space = 0x7f0a0a53;

    public static final int visible = 0x7f0a0a58;

    public static final int visible_removing_fragment_view_tag = 0x7f0a0a59;

    public static final int voice_floatingAlphaView = 0x7f0a0a5a;

    public static final int voice_hint = 0x7f0a0a5b;

    public static final int voice_iv = 0x7f0a0a5c;

    /**
     * web_view (0x0a61), webview (0x0a64) and webview_detail (0x0a68) are separate keys, and
     * web_view_title sits between them at 0x0a62.
     */
    public static final int web_view = 0x7f0a0a61;

    public static final int web_view_title = 0x7f0a0a62;

    public static final int webview = 0x7f0a0a64;

    public static final int webview_detail = 0x7f0a0a68;

    public static final int white = 0x7f0a0a70;

    public static final int wide = 0x7f0a0a74;

    public static final int withText = 0x7f0a0a77;

    public static final int withinBounds = 0x7f0a0a78;

    /**
     * wrap (0x0a79) and wrap_content (0x0a7a) are adjacent but distinct.
     */
    public static final int wrap = 0x7f0a0a79;

    public static final int wrap_content = 0x7f0a0a7a;

    public static final int year = 0x7f0a0a82;

    /**
     * Last field: 0x7f0a0a83 is 2131361792 + 2691 = 2131364483 in decimal. It lies 0x0a82, or
     * 2690, above BOTTOM_END, the first field.
     */
    public static final int zero_corner_chip = 0x7f0a0a83;

}
