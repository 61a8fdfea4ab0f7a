/*
 * Holds one named int constant for each identifier in this package's id table, so callers can
 * refer to an id by name instead of by its raw number. The class has no state and no behaviour
 * beyond these constants, and its private constructor keeps it from being instantiated. The values
 * rise strictly from the first line to the last, so no two names share a value, but the sequence
 * has gaps. Because each field is a static final int set from a literal, it is a compile-time
 * constant: javac copies the number into any class that uses it, and that class must be recompiled
 * to see a changed value.
 */
package com.quavador.companionapp.module.home;

/**
 * Marked final so it cannot be subclassed. The private constructor at the bottom means it cannot
 * be instantiated, so the only way to use it is through its static fields. All 971 fields are
 * public static final int with literal initialisers. That makes each one usable as a switch case
 * label, and it means each value is inlined into callers at compile time rather than read from
 * this class at run time.
 */
public final class R$id {
    /**
     * The list is ordered by value, and names mostly follow character-code order. Uppercase
     * letters (65–90) sort before the underscore (95), which sorts before lowercase letters
     * (97–122). That is why BOTTOM_END through Translate come first, and it explains the camelCase
     * placements further down. BOTTOM_END is 2131361793, the smallest value in the table.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    /**
     * Values are not contiguous, so no id can be reached from another by adding an offset. For
     * example, BOTTOM_START is 2131361794 but FixedBehind is 2131361797, so 2131361795 and
     * 2131361796 belong to no name in this class. Likewise FixedFront is 2131361798 and
     * MatchLayout is 2131361800, with 2131361799 skipped.
     */
    public static final int FixedBehind = 2131361797;
    public static final int FixedFront = 2131361798;
    public static final int MatchLayout = 2131361800;
    /**
     * Scale here (2131361808) and the lowercase scale further down (2131363653) are separate
     * identifiers with different values. Java names are case-sensitive, so code that needs one
     * cannot substitute the other. The two sit far apart because uppercase names sort ahead of all
     * lowercase ones.
     */
    public static final int Scale = 2131361808;
    /**
     * These seven all-caps names run contiguously from 2131361809 to 2131361815, with one gap
     * before TOP_END at 2131361816. Their order follows character codes: TANGRAM_BANNER_FOOTER_ID
     * sorts before TANGRAM_BANNER_HEADER_ID because F precedes H. Adding a name in this block
     * would shift values for anything that follows, so compiled callers need rebuilding together
     * with this class.
     */
    public static final int TANGRAM_BANNER_FOOTER_ID = 2131361809;
    public static final int TANGRAM_BANNER_HEADER_ID = 2131361810;
    public static final int TANGRAM_BANNER_ID = 2131361811;
    public static final int TANGRAM_BANNER_INDICATOR_POS = 2131361812;
    public static final int TANGRAM_LINEAR_SCROLL_POS = 2131361813;
    public static final int TANGRAM_VIEW_CONTAINER_ID = 2131361814;
    public static final int TANGRAM_VIEW_HOLDER_TAG = 2131361815;
    public static final int TOP_END = 2131361816;
    public static final int TOP_START = 2131361817;
    public static final int Translate = 2131361819;
    /**
     * accessibility_action_clickable_span is 2131361823. The three values before it, 2131361820 to
     * 2131361822, are unused here, as is 2131361818 between TOP_START and Translate.
     */
    public static final int accessibility_action_clickable_span = 2131361823;
    /**
     * The 32 accessibility_custom_action_N names cover 0 to 31 and take 32 consecutive values,
     * 2131361824 to 2131361855. They are assigned in string order, not numeric order, so _0, _1,
     * then _10 to _19, then _2 and so on. The suffix therefore cannot be turned into a value by
     * arithmetic. For example, 2131361824 + 2 is 2131361826, which is _10, while _2 is 2131361836.
     * Code that wants action n must pick the named constant, for example through a lookup array,
     * rather than add n to _0.
     */
    public static final int accessibility_custom_action_0 = 2131361824;
    public static final int accessibility_custom_action_1 = 2131361825;
    public static final int accessibility_custom_action_10 = 2131361826;
    public static final int accessibility_custom_action_11 = 2131361827;
    public static final int accessibility_custom_action_12 = 2131361828;
    public static final int accessibility_custom_action_13 = 2131361829;
    public static final int accessibility_custom_action_14 = 2131361830;
    public static final int accessibility_custom_action_15 = 2131361831;
    public static final int accessibility_custom_action_16 = 2131361832;
    public static final int accessibility_custom_action_17 = 2131361833;
    public static final int accessibility_custom_action_18 = 2131361834;
    public static final int accessibility_custom_action_19 = 2131361835;
    public static final int accessibility_custom_action_2 = 2131361836;
    public static final int accessibility_custom_action_20 = 2131361837;
    public static final int accessibility_custom_action_21 = 2131361838;
    public static final int accessibility_custom_action_22 = 2131361839;
    public static final int accessibility_custom_action_23 = 2131361840;
    public static final int accessibility_custom_action_24 = 2131361841;
    public static final int accessibility_custom_action_25 = 2131361842;
    public static final int accessibility_custom_action_26 = 2131361843;
    public static final int accessibility_custom_action_27 = 2131361844;
    public static final int accessibility_custom_action_28 = 2131361845;
    public static final int accessibility_custom_action_29 = 2131361846;
    public static final int accessibility_custom_action_3 = 2131361847;
    public static final int accessibility_custom_action_30 = 2131361848;
    public static final int accessibility_custom_action_31 = 2131361849;
    public static final int accessibility_custom_action_4 = 2131361850;
    public static final int accessibility_custom_action_5 = 2131361851;
    public static final int accessibility_custom_action_6 = 2131361852;
    public static final int accessibility_custom_action_7 = 2131361853;
    public static final int accessibility_custom_action_8 = 2131361854;
    public static final int accessibility_custom_action_9 = 2131361855;
    /**
     * action0 (2131361857) is a separate name from the action_ names that follow, and the digit 0
     * (48) sorts before the underscore (95). The block from action_bar onward has scattered gaps,
     * for example action_container at 2131361874 and action_context_bar at 2131361875, then
     * action_divider at 2131361883.
     */
    public static final int action0 = 2131361857;
    public static final int action_bar = 2131361863;
    public static final int action_bar_activity_content = 2131361864;
    public static final int action_bar_container = 2131361865;
    public static final int action_bar_root = 2131361867;
    public static final int action_bar_spinner = 2131361868;
    public static final int action_bar_subtitle = 2131361869;
    public static final int action_bar_title = 2131361870;
    public static final int action_container = 2131361874;
    public static final int action_context_bar = 2131361875;
    public static final int action_divider = 2131361883;
    public static final int action_image = 2131361892;
    public static final int action_menu_divider = 2131361897;
    public static final int action_menu_presenter = 2131361898;
    public static final int action_mode_bar = 2131361901;
    public static final int action_mode_bar_stub = 2131361902;
    public static final int action_mode_close_button = 2131361903;
    public static final int action_text = 2131361917;
    /**
     * actions (2131361920) sorts after action_text because the plural form continues with 's'
     * (115), which is larger than '_' (95).
     */
    public static final int actions = 2131361920;
    /**
     * The four activity_all_sort_item_detail_item names are consecutive, 2131361921 to 2131361924.
     * The shortest name comes first, because a string that is a prefix of another sorts before it.
     */
    public static final int activity_all_sort_item_detail_item = 2131361921;
    public static final int activity_all_sort_item_detail_item_name = 2131361922;
    public static final int activity_all_sort_item_detail_item_singer = 2131361923;
    public static final int activity_all_sort_item_detail_item_sort = 2131361924;
    public static final int activity_chooser_view_content = 2131361925;
    public static final int add = 2131361928;
    public static final int adjust_height = 2131361933;
    public static final int adjust_width = 2131361934;
    public static final int album_detail = 2131361949;
    public static final int album_image = 2131361950;
    public static final int album_title = 2131361953;
    public static final int alertButtonListView = 2131361954;
    public static final int alertTitle = 2131361955;
    public static final int all = 2131361957;
    public static final int always = 2131361958;
    public static final int app_bar_layout = 2131361963;
    public static final int arrow = 2131361967;
    public static final int arrowRightView = 2131361968;
    public static final int artist_album_count = 2131361969;
    public static final int async = 2131361971;
    public static final int auto = 2131361972;
    public static final int avatar = 2131361979;
    public static final int back = 2131361980;
    public static final int background = 2131361982;
    public static final int backward = 2131361983;
    public static final int banner = 2131361991;
    public static final int bannerContainer = 2131361992;
    public static final int bannerDefaultImage = 2131361993;
    public static final int bannerViewPager = 2131361994;
    public static final int banner_indicator_container = 2131361995;
    public static final int base_header_recycler_view = 2131361997;
    public static final int beginning = 2131362000;
    public static final int blocking = 2131362003;
    public static final int bottom = 2131362005;
    public static final int bottomLine = 2131362006;
    /**
     * btnCancel, btnConfirm and btnSubmit use camelCase, and btn_cancel below uses an underscore.
     * btnCancel (2131362013) and btn_cancel (2131362032) are different values, and cancel_button
     * (2131362084) and tvCancel (2131363928) are different again. Each name is its own identifier,
     * so code that looks something up under one of them will not match something registered under
     * another.
     */
    public static final int btnCancel = 2131362013;
    public static final int btnConfirm = 2131362015;
    public static final int btnSubmit = 2131362022;
    public static final int btn_back = 2131362030;
    public static final int btn_buy = 2131362031;
    public static final int btn_cancel = 2131362032;
    public static final int btn_destroy_big = 2131362040;
    public static final int btn_fast_login = 2131362041;
    public static final int btn_fm_child = 2131362042;
    public static final int btn_get_code = 2131362043;
    public static final int btn_lib_dialog_cancel = 2131362044;
    /**
     * btn_lib_dialog_cancel (2131362044) and btn_lib_dialog_deterdmine (2131362045) are adjacent
     * values. The name is used exactly as spelled here, and any caller must use the same spelling.
     */
    public static final int btn_lib_dialog_deterdmine = 2131362045;
    public static final int btn_login = 2131362047;
    public static final int btn_logout = 2131362048;
    public static final int btn_next = 2131362051;
    public static final int btn_next_img = 2131362052;
    /**
     * btn_next (2131362051), btn_next_img, btn_next_music and btn_next_music_big take four
     * consecutive values through 2131362054. Later in the file, iv_next (2131362819) and
     * player_next (2131363373) are further separate identifiers.
     */
    public static final int btn_next_music = 2131362053;
    public static final int btn_next_music_big = 2131362054;
    public static final int btn_ok = 2131362055;
    public static final int btn_pay_album = 2131362056;
    public static final int btn_pay_vip = 2131362057;
    public static final int btn_phone_login = 2131362058;
    /**
     * btn_play_pause (2131362059), btn_play_pause_big (2131362060) and btn_play_state (2131362061)
     * are distinct consecutive values. The _big suffix forms a different name, not a variant of
     * the same id.
     */
    public static final int btn_play_pause = 2131362059;
    public static final int btn_play_pause_big = 2131362060;
    public static final int btn_play_state = 2131362061;
    public static final int btn_pre_music_big = 2131362062;
    public static final int btn_prev = 2131362063;
    public static final int btn_retry = 2131362064;
    public static final int btn_subscribe = 2131362067;
    public static final int btn_subscription = 2131362068;
    public static final int btn_title_view_back = 2131362069;
    public static final int btn_title_view_more = 2131362070;
    public static final int btn_vip = 2131362072;
    public static final int buttonPanel = 2131362074;
    public static final int buttonView = 2131362075;
    public static final int cancel_action = 2131362083;
    public static final int cancel_button = 2131362084;
    public static final int center = 2131362098;
    public static final int center_horizontal = 2131362106;
    public static final int center_vertical = 2131362107;
    public static final int chains = 2131362109;
    public static final int checkbox = 2131362114;
    public static final int checked = 2131362119;
    public static final int chip = 2131362120;
    /**
     * chip1 to chip3 run 2131362121 to 2131362123, directly after chip (2131362120). chip_group
     * (2131362124) follows them because '1' to '3' sort before '_'. Because these ids are
     * consecutive, chipN happens to equal chip + N, but the file guarantees no such relation in
     * general.
     */
    public static final int chip1 = 2131362121;
    public static final int chip2 = 2131362122;
    public static final int chip3 = 2131362123;
    public static final int chip_group = 2131362124;
    public static final int chronometer = 2131362130;
    public static final int circleIndicator = 2131362132;
    public static final int clear_text = 2131362137;
    public static final int clip_horizontal = 2131362140;
    public static final int clip_vertical = 2131362141;
    public static final int collapseActionView = 2131362146;
    public static final int common_title_view = 2131362164;
    public static final int compat_status_bar = 2131362166;
    public static final int confirm_button = 2131362177;
    public static final int container = 2131362181;
    public static final int content = 2131362182;
    public static final int contentPanel = 2131362183;
    public static final int content_container = 2131362184;
    public static final int content_null = 2131362185;
    /**
     * contorl_layout (2131362186) and control_layout (2131362187) are two separate constants with
     * adjacent values. Each is kept exactly as it stands, and replacing one with the other would
     * change which id a caller uses.
     */
    public static final int contorl_layout = 2131362186;
    public static final int control_layout = 2131362187;
    /**
     * coordinator (2131362190) and coordinator_layout (2131362191) are different ids, as are
     * container (2131362181) and content_container (2131362184).
     */
    public static final int coordinator = 2131362190;
    public static final int coordinator_layout = 2131362191;
    public static final int ct_progress = 2131362200;
    public static final int curve = 2131362208;
    public static final int custom = 2131362210;
    public static final int customPanel = 2131362211;
    public static final int cut = 2131362213;
    public static final int dark = 2131362216;
    public static final int dashed = 2131362217;
    public static final int date_picker_actions = 2131362218;
    public static final int day = 2131362219;
    public static final int decor_content_parent = 2131362225;
    public static final int default_activity_button = 2131362226;
    public static final int design_bottom_sheet = 2131362230;
    public static final int design_menu_item_action_area = 2131362231;
    public static final int design_menu_item_action_area_stub = 2131362232;
    public static final int design_menu_item_text = 2131362233;
    public static final int design_navigation_view = 2131362234;
    public static final int details_label = 2131362236;
    /**
     * The dialogN groups share one consecutive run, 2131362242 to 2131362260. The names go
     * dialog0, dialog1, dialog2, dialog3, dialog5 and dialog6, and no dialog4 is declared. For
     * example, dialog3_content is 2131362255 and dialog5 is 2131362256, so no value is reserved
     * between them.
     */
    public static final int dialog0 = 2131362242;
    public static final int dialog0_btnleft = 2131362243;
    public static final int dialog0_btnright = 2131362244;
    public static final int dialog0_content = 2131362245;
    public static final int dialog0_title = 2131362246;
    public static final int dialog1 = 2131362247;
    public static final int dialog1_btnleft = 2131362248;
    public static final int dialog1_btnright = 2131362249;
    public static final int dialog1_content = 2131362250;
    public static final int dialog2 = 2131362251;
    public static final int dialog2_btn = 2131362252;
    public static final int dialog2_content = 2131362253;
    public static final int dialog3 = 2131362254;
    public static final int dialog3_content = 2131362255;
    public static final int dialog5 = 2131362256;
    public static final int dialog6 = 2131362257;
    /**
     * dialog6_center, dialog6_down and dialog6_up (2131362258 to 2131362260) follow dialog6
     * (2131362257) in alphabetical order of their suffixes.
     */
    public static final int dialog6_center = 2131362258;
    public static final int dialog6_down = 2131362259;
    public static final int dialog6_up = 2131362260;
    public static final int dialog_button = 2131362264;
    public static final int dialog_phone = 2131362265;
    public static final int dialog_share_layout = 2131362266;
    public static final int disableHome = 2131362272;
    public static final int divider9 = 2131362277;
    public static final int dropdown_menu = 2131362293;
    public static final int edit_query = 2131362298;
    /**
     * empty_image and empty_text (2131362310 and 2131362311) sit apart from view_empty_content
     * (2131364420) and layout_empty_content_mao (2131362931). Each is a separate id.
     */
    public static final int empty_image = 2131362310;
    public static final int empty_text = 2131362311;
    public static final int enable = 2131362312;
    public static final int end = 2131362315;
    public static final int end_padder = 2131362319;
    public static final int enterAlways = 2131362321;
    public static final int enterAlwaysCollapsed = 2131362322;
    public static final int error_image = 2131362324;
    public static final int error_text = 2131362328;
    /**
     * etContent (2131362331) uses camelCase and sorts before et_account (2131362334) because 'C'
     * (67) is less than '_' (95).
     */
    public static final int etContent = 2131362331;
    public static final int et_account = 2131362334;
    public static final int et_check_code = 2131362335;
    public static final int et_keyword = 2131362339;
    public static final int et_lib_dialog = 2131362340;
    public static final int et_num = 2131362343;
    public static final int et_password = 2131362344;
    public static final int et_phone_number = 2131362345;
    public static final int et_quick_create = 2131362346;
    public static final int et_quick_number = 2131362347;
    public static final int et_quick_number_msg = 2131362348;
    public static final int et_valid_code = 2131362351;
    public static final int exitUntilCollapsed = 2131362356;
    /**
     * The exo_ names take scattered values from exo_artwork (2131362358) to
     * exo_track_selection_view (2131362403). The gaps, such as 2131362359 and 2131362360, belong
     * to no name here. Any code that expects a particular exo_ name must find it in this list;
     * names not declared here do not exist in this class.
     */
    public static final int exo_artwork = 2131362358;
    public static final int exo_buffering = 2131362361;
    public static final int exo_content_frame = 2131362365;
    public static final int exo_controller = 2131362366;
    public static final int exo_controller_placeholder = 2131362367;
    public static final int exo_duration = 2131362368;
    public static final int exo_error_message = 2131362370;
    public static final int exo_ffwd = 2131362373;
    public static final int exo_next = 2131362379;
    public static final int exo_overlay = 2131362382;
    public static final int exo_pause = 2131362383;
    public static final int exo_play = 2131362384;
    public static final int exo_position = 2131362386;
    public static final int exo_prev = 2131362387;
    public static final int exo_progress = 2131362388;
    public static final int exo_repeat_toggle = 2131362390;
    public static final int exo_rew = 2131362391;
    public static final int exo_shuffle = 2131362395;
    public static final int exo_shutter = 2131362396;
    public static final int exo_subtitles = 2131362399;
    public static final int exo_track_selection_view = 2131362403;
    public static final int expand_activities_button = 2131362405;
    public static final int expandable_text_view = 2131362406;
    public static final int expanded_menu = 2131362407;
    public static final int fade = 2131362408;
    public static final int fill = 2131362416;
    public static final int fill_horizontal = 2131362418;
    public static final int fill_vertical = 2131362419;
    public static final int filled = 2131362420;
    public static final int fit = 2131362425;
    public static final int fixed = 2131362432;
    public static final int fixed_height = 2131362433;
    public static final int fixed_width = 2131362434;
    /**
     * flBgContainer (2131362435) is the last value before a jump of 28 to floating (2131362463).
     * No id in this class falls between them.
     */
    public static final int flBgContainer = 2131362435;
    public static final int floating = 2131362463;
    /**
     * The two jaltalor_ names break the alphabetical order. Their values, 2131362464 and
     * 2131362465, place them right after floating and before forever, which shows that the list
     * follows value order and that name order is only the usual pattern.
     */
    public static final int jaltalor_dynpage_click_item = 2131362464;
    public static final int jaltalor_voice_view_bg = 2131362465;
    public static final int forever = 2131362468;
    public static final int forward = 2131362471;
    public static final int fragment_container_view_tag = 2131362480;
    /**
     * ghost_view (2131362490) and ghost_view_holder (2131362491) are consecutive. A prefix sorts
     * ahead of the longer name, as elsewhere in the file.
     */
    public static final int ghost_view = 2131362490;
    public static final int ghost_view_holder = 2131362491;
    public static final int glide_custom_view_target_tag = 2131362494;
    public static final int gone = 2131362495;
    public static final int gotobuyskill = 2131362496;
    public static final int gray = 2131362499;
    public static final int grid_view = 2131362502;
    public static final int group_divider = 2131362504;
    public static final int head_image_view = 2131362511;
    public static final int head_title = 2131362513;
    public static final int header_title = 2131362515;
    /**
     * home (2131362518) and homeAsUp (2131362519) come before the long homeX camelCase run. The
     * home_ underscore names start only at 2131362548, because '_' sorts after every uppercase
     * letter.
     */
    public static final int home = 2131362518;
    public static final int homeAsUp = 2131362519;
    /**
     * The homeBaby to homeTitleText names run from 2131362520 to 2131362546. Inside the run,
     * 2131362531 (between homeCategoryTagText and homeKnowCardBg) and 2131362536 (between
     * homeKnowCardText and homeNavBg) are unused. homeKnowCardSelectedText (2131362534) comes
     * before homeKnowCardText (2131362535) because 'S' sorts before 'T'.
     */
    public static final int homeBabyAgeText = 2131362520;
    public static final int homeBabyBg = 2131362521;
    public static final int homeBabyBgShadow = 2131362522;
    public static final int homeBabyFuncTitle = 2131362523;
    public static final int homeBabyNameText = 2131362524;
    public static final int homeCardDesc = 2131362525;
    public static final int homeCardShadow = 2131362526;
    public static final int homeCardTitle = 2131362527;
    public static final int homeCategoryTagBg = 2131362528;
    public static final int homeCategoryTagExpand = 2131362529;
    public static final int homeCategoryTagText = 2131362530;
    public static final int homeKnowCardBg = 2131362532;
    public static final int homeKnowCardBgShadow = 2131362533;
    public static final int homeKnowCardSelectedText = 2131362534;
    public static final int homeKnowCardText = 2131362535;
    public static final int homeNavBg = 2131362537;
    public static final int homeNavTitle = 2131362538;
    public static final int homePageBg = 2131362539;
    public static final int homeSearchBg = 2131362540;
    public static final int homeSearchHint = 2131362541;
    public static final int homeTabNormal = 2131362542;
    public static final int homeTabSelected = 2131362543;
    public static final int homeTitleImage = 2131362544;
    public static final int homeTitleMore = 2131362545;
    public static final int homeTitleText = 2131362546;
    /**
     * home_activity_album_detail_header__singeritem_iv3, with a double underscore, sorts ahead of
     * home_activity_album_detail_header_singer because '_' (95) is less than 's' (115). So
     * 2131362548 to 2131362550 go to the double-underscore names, and _singer takes 2131362551.
     * The single-underscore forms are different identifiers.
     */
    public static final int home_activity_album_detail_header__singeritem_iv3 = 2131362548;
    public static final int home_activity_album_detail_header__singeritem_tv2 = 2131362549;
    public static final int home_activity_album_detail_header__singeritem_tv3 = 2131362550;
    public static final int home_activity_album_detail_header_singer = 2131362551;
    public static final int home_activity_album_detail_header_singer_item_iv2 = 2131362552;
    public static final int home_activity_album_detail_header_singer_item_tv1 = 2131362553;
    public static final int home_activity_album_detail_header_singer_itemiv = 2131362554;
    public static final int home_activity_album_detail_headerscrollview = 2131362555;
    public static final int home_activity_album_detail_ll_bj = 2131362556;
    /**
     * home_activity_album_detail_nomal and its three suffixed forms take 2131362557 to 2131362560.
     * The spelling nomal is part of each name and must be matched exactly.
     */
    public static final int home_activity_album_detail_nomal = 2131362557;
    public static final int home_activity_album_detail_nomal_musiccount = 2131362558;
    public static final int home_activity_album_detail_nomal_playall = 2131362559;
    public static final int home_activity_album_detail_nomal_sort = 2131362560;
    public static final int home_activity_album_detail_recyclerview = 2131362561;
    public static final int home_activity_album_detail_title = 2131362562;
    public static final int home_activity_childrenalbumlist_gv = 2131362563;
    public static final int home_activity_childrenalbumlist_item = 2131362564;
    public static final int home_activity_childrenalbumlist_item_des = 2131362565;
    public static final int home_activity_childrenalbumlist_item_iv = 2131362566;
    public static final int home_activity_childrenalbumlist_item_name = 2131362567;
    public static final int home_activity_childrenalbumlist_title = 2131362568;
    public static final int home_activity_childrenall_gv = 2131362569;
    public static final int home_activity_childrenall_item_tv = 2131362570;
    public static final int home_activity_childrenall_title = 2131362571;
    public static final int home_activity_cover_bg = 2131362572;
    /**
     * The home_activity_player names run from 2131362573 to 2131362590 with no gaps. Each
     * _linearlayout name directly follows the name it extends, for example
     * home_activity_player_playpause (2131362582) and home_activity_player_playpause_linearlayout
     * (2131362583).
     */
    public static final int home_activity_player = 2131362573;
    public static final int home_activity_player_collection = 2131362574;
    public static final int home_activity_player_collection_linearlayout = 2131362575;
    public static final int home_activity_player_cover = 2131362576;
    public static final int home_activity_player_musicname = 2131362577;
    public static final int home_activity_player_playlist_item = 2131362578;
    public static final int home_activity_player_playlist_item_iv = 2131362579;
    public static final int home_activity_player_playlist_item_musicname = 2131362580;
    public static final int home_activity_player_playlist_item_singername = 2131362581;
    public static final int home_activity_player_playpause = 2131362582;
    public static final int home_activity_player_playpause_linearlayout = 2131362583;
    public static final int home_activity_player_pre = 2131362584;
    public static final int home_activity_player_pre_linearlayout = 2131362585;
    public static final int home_activity_player_singername = 2131362586;
    public static final int home_activity_player_source = 2131362587;
    public static final int home_activity_player_title = 2131362588;
    public static final int home_activity_player_type = 2131362589;
    public static final int home_activity_player_type_linearlayout = 2131362590;
    public static final int home_child_content_gv = 2131362591;
    public static final int home_child_content_item_description = 2131362592;
    public static final int home_child_content_item_iv = 2131362593;
    public static final int home_child_content_item_name = 2131362594;
    public static final int home_child_content_more = 2131362595;
    public static final int home_child_content_name = 2131362596;
    /**
     * home_children_content_recyclerview (2131362597) is separate from home_child_content_gv
     * (2131362591). Because "child_" sorts before "children", all home_child_ names come first.
     */
    public static final int home_children_content_recyclerview = 2131362597;
    public static final int home_children_header = 2131362598;
    public static final int home_children_header_gv = 2131362599;
    public static final int home_children_header_item_tv = 2131362600;
    public static final int home_detail_title = 2131362601;
    public static final int home_fragment_header_imageview_red = 2131362602;
    public static final int home_fragment_header_iv = 2131362603;
    public static final int home_fragment_header_linearlayout_dot = 2131362604;
    public static final int home_fragment_header_viewpager = 2131362605;
    public static final int home_fragment_viewpager = 2131362606;
    /**
     * The home_player_playlist names (2131362607 to 2131362611) are separate from
     * home_activity_player_playlist_item (2131362578). Together with home_tab_line and
     * home_tab_name, they close the home_ block at 2131362613.
     */
    public static final int home_player_playlist_count = 2131362607;
    public static final int home_player_playlist_footer = 2131362608;
    public static final int home_player_playlist_footer_cancel = 2131362609;
    public static final int home_player_playlist_header = 2131362610;
    public static final int home_player_playlist_recyclerView = 2131362611;
    public static final int home_tab_line = 2131362612;
    public static final int home_tab_name = 2131362613;
    public static final int horizontal = 2131362615;
    public static final int hour = 2131362616;
    public static final int hybrid = 2131362622;
    public static final int icon = 2131362623;
    public static final int icon_code = 2131362624;
    public static final int icon_group = 2131362625;
    public static final int icon_mobile = 2131362626;
    public static final int icon_only = 2131362627;
    public static final int icon_pwd = 2131362628;
    public static final int icon_user = 2131362629;
    public static final int id_activity_header = 2131362630;
    public static final int ifRoom = 2131362631;
    public static final int image = 2131362634;
    public static final int img = 2131362643;
    public static final int img_err = 2131362646;
    public static final int img_progress = 2131362648;
    public static final int info = 2131362651;
    public static final int invisible = 2131362657;
    public static final int italic = 2131362664;
    /**
     * item_touch_helper_previous_elevation (2131362671) is followed by a gap of 25 values before
     * iv_add (2131362696). The iv_ names then run with their own scattered gaps.
     */
    public static final int item_touch_helper_previous_elevation = 2131362671;
    public static final int iv_add = 2131362696;
    public static final int iv_album_cover = 2131362698;
    public static final int iv_back = 2131362701;
    public static final int iv_background = 2131362702;
    public static final int iv_base_titlebar_bg = 2131362703;
    public static final int iv_bg = 2131362704;
    public static final int iv_card_left = 2131362710;
    public static final int iv_checked_female = 2131362714;
    public static final int iv_checked_male = 2131362715;
    public static final int iv_child_back = 2131362717;
    public static final int iv_child_icon = 2131362718;
    public static final int iv_close = 2131362722;
    public static final int iv_close_mao = 2131362723;
    public static final int iv_collect = 2131362724;
    public static final int iv_cover = 2131362732;
    public static final int iv_delete = 2131362733;
    public static final int iv_delete_text = 2131362734;
    public static final int iv_device_icon = 2131362739;
    public static final int iv_device_icon_background = 2131362740;
    public static final int iv_download = 2131362749;
    public static final int iv_download_state = 2131362750;
    public static final int iv_expand = 2131362755;
    public static final int iv_expand_classify = 2131362756;
    public static final int iv_female_baby = 2131362758;
    public static final int iv_float_voice = 2131362761;
    public static final int iv_icon = 2131362772;
    public static final int iv_img = 2131362773;
    /**
     * iv_img_1 to iv_img_3 (2131362774 to 2131362776) come after iv_img (2131362773) and before
     * iv_img_code and iv_img_icon, because digits sort ahead of letters.
     */
    public static final int iv_img_1 = 2131362774;
    public static final int iv_img_2 = 2131362775;
    public static final int iv_img_3 = 2131362776;
    public static final int iv_img_code = 2131362777;
    public static final int iv_img_icon = 2131362778;
    public static final int iv_intro_expand = 2131362779;
    public static final int iv_loading = 2131362786;
    public static final int iv_lock = 2131362789;
    public static final int iv_logo = 2131362790;
    public static final int iv_main_back = 2131362793;
    public static final int iv_main_user_logo = 2131362794;
    public static final int iv_male_baby = 2131362795;
    public static final int iv_more_icon = 2131362811;
    public static final int iv_music_cover = 2131362812;
    public static final int iv_music_img = 2131362813;
    public static final int iv_next = 2131362819;
    public static final int iv_normal_close = 2131362821;
    public static final int iv_normal_icon = 2131362822;
    public static final int iv_play = 2131362831;
    public static final int iv_play_entrance = 2131362832;
    public static final int iv_play_mode = 2131362833;
    public static final int iv_play_state = 2131362835;
    public static final int iv_playing_anim = 2131362836;
    public static final int iv_playlist = 2131362837;
    public static final int iv_pre = 2131362839;
    public static final int iv_progress = 2131362842;
    public static final int iv_push = 2131362846;
    public static final int iv_right_add = 2131362860;
    public static final int iv_scan_icon = 2131362871;
    public static final int iv_share_qr_code = 2131362879;
    public static final int iv_sub = 2131362888;
    public static final int iv_unsubscribe = 2131362897;
    public static final int iv_version_close = 2131362900;
    public static final int iv_vip_status = 2131362901;
    public static final int iv_voice = 2131362902;
    /**
     * iv_yun_1 and iv_yun_2 (2131362904 and 2131362905) are the last iv_ names. label then follows
     * at 2131362908.
     */
    public static final int iv_yun_1 = 2131362904;
    public static final int iv_yun_2 = 2131362905;
    public static final int label = 2131362908;
    public static final int labeled = 2131362909;
    public static final int largeLabel = 2131362910;
    /**
     * layout_age1, layout_age2 and layout_age_adv take 2131362916 to 2131362918. The digit
     * suffixes come first because '1' and '2' sort before '_'.
     */
    public static final int layout_age1 = 2131362916;
    public static final int layout_age2 = 2131362917;
    public static final int layout_age_adv = 2131362918;
    public static final int layout_album_detail_header_root = 2131362919;
    public static final int layout_album_detail_intro = 2131362920;
    public static final int layout_album_type_view_root = 2131362921;
    public static final int layout_bought = 2131362923;
    /**
     * layout_card_1 to layout_card_3 (2131362924 to 2131362926) are followed by layout_card_list
     * (2131362927). The layout_ block from here to layout_vip_bg (2131362968) has no gaps.
     */
    public static final int layout_card_1 = 2131362924;
    public static final int layout_card_2 = 2131362925;
    public static final int layout_card_3 = 2131362926;
    public static final int layout_card_list = 2131362927;
    public static final int layout_channel = 2131362928;
    public static final int layout_content = 2131362929;
    public static final int layout_content_music_title_root = 2131362930;
    public static final int layout_empty_content_mao = 2131362931;
    public static final int layout_expand = 2131362932;
    public static final int layout_footer_opt = 2131362933;
    public static final int layout_fragment_content = 2131362934;
    public static final int layout_fragment_content_stack_root = 2131362935;
    public static final int layout_fragment_music_root = 2131362936;
    public static final int layout_history_title = 2131362937;
    public static final int layout_hot_word = 2131362938;
    public static final int layout_img = 2131362939;
    public static final int layout_intro = 2131362940;
    public static final int layout_item_baby_head = 2131362941;
    public static final int layout_jump_proxy_root = 2131362942;
    public static final int layout_l_big_1_root = 2131362943;
    public static final int layout_like = 2131362944;
    public static final int layout_loading_root = 2131362945;
    public static final int layout_loading_space = 2131362946;
    public static final int layout_login = 2131362947;
    public static final int layout_login_content = 2131362948;
    public static final int layout_main_title = 2131362949;
    public static final int layout_play_state = 2131362950;
    public static final int layout_player_pay_root = 2131362951;
    public static final int layout_recent_play = 2131362952;
    public static final int layout_refresh_header = 2131362953;
    public static final int layout_remark_bottom = 2131362954;
    public static final int layout_search = 2131362957;
    public static final int layout_search_content = 2131362958;
    public static final int layout_search_head = 2131362959;
    public static final int layout_search_history = 2131362960;
    public static final int layout_search_root = 2131362961;
    public static final int layout_select = 2131362962;
    public static final int layout_select_dialog_view = 2131362963;
    public static final int layout_state = 2131362964;
    public static final int layout_title_content = 2131362965;
    public static final int layout_title_opt = 2131362966;
    public static final int layout_title_view_root = 2131362967;
    public static final int layout_vip_bg = 2131362968;
    public static final int left = 2131362969;
    public static final int left_txt = 2131362979;
    public static final int light = 2131362983;
    /**
     * line1 (2131362985) and line3 (2131362986) are adjacent values, and no line2 is declared. A
     * value cannot be inferred from the digit in the name.
     */
    public static final int line1 = 2131362985;
    public static final int line3 = 2131362986;
    public static final int line_intro = 2131362988;
    public static final int line_view = 2131362993;
    /**
     * lineview (2131362997), line_view (2131362993) and view_line (2131364425) are three distinct
     * ids.
     */
    public static final int lineview = 2131362997;
    public static final int listMode = 2131362998;
    public static final int list_item = 2131363002;
    public static final int llContainer = 2131363008;
    public static final int ll_alarm_clock_add = 2131363018;
    public static final int ll_bottom = 2131363021;
    public static final int ll_order = 2131363070;
    public static final int ll_share_bottom = 2131363087;
    public static final int ll_share_data = 2131363088;
    public static final int ll_share_percentage = 2131363089;
    public static final int ll_smarthome_device_add = 2131363091;
    public static final int ll_window_personal = 2131363113;
    public static final int loAlertButtons = 2131363114;
    public static final int loAlertHeader = 2131363115;
    public static final int loadingLayout = 2131363117;
    public static final int lv_content = 2131363128;
    /**
     * The main_dev_ names take five consecutive values, 2131363151 to 2131363155, ending with
     * main_dev_recyclerView.
     */
    public static final int main_dev_bt = 2131363151;
    public static final int main_dev_item = 2131363152;
    public static final int main_dev_item_add = 2131363153;
    public static final int main_dev_item_normal = 2131363154;
    public static final int main_dev_recyclerView = 2131363155;
    public static final int marqueeView = 2131363160;
    public static final int masked = 2131363161;
    public static final int media_actions = 2131363164;
    public static final int message = 2131363178;
    public static final int middle = 2131363181;
    public static final int min = 2131363182;
    public static final int mini = 2131363183;
    public static final int mode_fixed = 2131363194;
    public static final int mode_scrollable = 2131363195;
    public static final int month = 2131363196;
    public static final int month_grid = 2131363197;
    public static final int month_navigation_bar = 2131363198;
    public static final int month_navigation_fragment_toggle = 2131363199;
    public static final int month_navigation_next = 2131363200;
    public static final int month_navigation_previous = 2131363201;
    public static final int month_title = 2131363202;
    public static final int more = 2131363203;
    public static final int msg = 2131363207;
    /**
     * The mtrl_ names from mtrl_calendar_day_selector_frame (2131363208) to mtrl_picker_title_text
     * (2131363228) form an unbroken run of 21 values. Any name added inside that range
     * alphabetically would push later values up.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131363208;
    public static final int mtrl_calendar_days_of_week = 2131363209;
    public static final int mtrl_calendar_frame = 2131363210;
    public static final int mtrl_calendar_main_pane = 2131363211;
    public static final int mtrl_calendar_months = 2131363212;
    public static final int mtrl_calendar_selection_frame = 2131363213;
    public static final int mtrl_calendar_text_input_frame = 2131363214;
    public static final int mtrl_calendar_year_selector_frame = 2131363215;
    public static final int mtrl_card_checked_layer_id = 2131363216;
    public static final int mtrl_child_content_container = 2131363217;
    public static final int mtrl_internal_children_alpha_tag = 2131363218;
    public static final int mtrl_motion_snapshot_view = 2131363219;
    public static final int mtrl_picker_fullscreen = 2131363220;
    public static final int mtrl_picker_header = 2131363221;
    public static final int mtrl_picker_header_selection_text = 2131363222;
    public static final int mtrl_picker_header_title_and_selection = 2131363223;
    public static final int mtrl_picker_header_toggle = 2131363224;
    public static final int mtrl_picker_text_input_date = 2131363225;
    public static final int mtrl_picker_text_input_range_end = 2131363226;
    public static final int mtrl_picker_text_input_range_start = 2131363227;
    public static final int mtrl_picker_title_text = 2131363228;
    public static final int multiply = 2131363229;
    /**
     * The music_list group has 12 names, 2131363231 to 2131363242, and groups by field before
     * index. It lists the three plain names first, then author1–3, image1–3 and title1–3. Because
     * of that, music_list_title2 is music_list_2 + 9 (2131363241 = 2131363232 + 9), but nothing in
     * the class promises that relation.
     */
    public static final int music_list_1 = 2131363231;
    public static final int music_list_2 = 2131363232;
    public static final int music_list_3 = 2131363233;
    public static final int music_list_author1 = 2131363234;
    public static final int music_list_author2 = 2131363235;
    public static final int music_list_author3 = 2131363236;
    public static final int music_list_image1 = 2131363237;
    public static final int music_list_image2 = 2131363238;
    public static final int music_list_image3 = 2131363239;
    public static final int music_list_title1 = 2131363240;
    public static final int music_list_title2 = 2131363241;
    public static final int music_list_title3 = 2131363242;
    public static final int music_play_activity_root = 2131363243;
    public static final int music_title_view = 2131363244;
    public static final int mzbanner_vp = 2131363245;
    /**
     * nagative (2131363246) is an identifier in its own right and unrelated in value to positive
     * (2131363381). Code that refers to it must use this exact spelling.
     */
    public static final int nagative = 2131363246;
    public static final int nav_controller_view_tag = 2131363251;
    public static final int nav_host_fragment_container = 2131363252;
    public static final int navigation_header_container = 2131363253;
    public static final int never = 2131363276;
    public static final int none = 2131363282;
    public static final int noresult_searchText = 2131363283;
    public static final int normal = 2131363284;
    public static final int notification_background = 2131363285;
    public static final int notification_main_column = 2131363286;
    public static final int notification_main_column_container = 2131363287;
    public static final int npContainer = 2131363289;
    public static final int npContent = 2131363290;
    public static final int off = 2131363306;
    public static final int on = 2131363308;
    /**
     * options1 to options3 (2131363310 to 2131363312) come before optionspicker (2131363313),
     * because the digits sort ahead of 'p'.
     */
    public static final int options1 = 2131363310;
    public static final int options2 = 2131363311;
    public static final int options3 = 2131363312;
    public static final int optionspicker = 2131363313;
    public static final int outline = 2131363322;
    public static final int outmost_container = 2131363323;
    public static final int packed = 2131363325;
    public static final int page_indicator = 2131363326;
    public static final int parallax = 2131363347;
    public static final int parent = 2131363348;
    public static final int parentPanel = 2131363349;
    public static final int parent_matrix = 2131363351;
    public static final int password_toggle = 2131363352;
    public static final int pb_buffering = 2131363357;
    public static final int pb_progress = 2131363358;
    public static final int percent = 2131363364;
    public static final int pin = 2131363369;
    public static final int play_album = 2131363370;
    public static final int player_list = 2131363372;
    public static final int player_next = 2131363373;
    public static final int player_next_linearlayout = 2131363374;
    public static final int pop_title = 2131363378;
    public static final int positive = 2131363381;
    /**
     * progress0 (2131363388), progress0_circle (2131363389) and progress1 (2131363390) sort this
     * way because '_' (95) is greater than '0' (48) but this comparison happens only after
     * "progress0" has matched, and '0' is less than '1' at the earlier position.
     */
    public static final int progress0 = 2131363388;
    public static final int progress0_circle = 2131363389;
    public static final int progress1 = 2131363390;
    public static final int progress_circular = 2131363392;
    public static final int progress_horizontal = 2131363395;
    public static final int progress_indicator = 2131363396;
    public static final int progress_view = 2131363397;
    public static final int radio = 2131363401;
    public static final int rb_account = 2131363404;
    public static final int rb_comprehensive_ranking = 2131363405;
    public static final int rb_phone_number = 2131363406;
    public static final int rb_play_most = 2131363407;
    public static final int rb_update_newest = 2131363411;
    /**
     * recyclerView (2131363419), recycler_view (2131363433) and rvContainer or rvContent are all
     * different ids. The camelCase recyclerView variants take 2131363419 to 2131363425, with
     * 2131363420 and 2131363421 unused.
     */
    public static final int recyclerView = 2131363419;
    public static final int recyclerViewRecommend = 2131363422;
    public static final int recyclerViewVIP = 2131363423;
    public static final int recyclerView_category = 2131363424;
    public static final int recyclerView_history = 2131363425;
    public static final int recycler_view = 2131363433;
    public static final int recycler_view_all_category = 2131363434;
    public static final int recycler_view_list = 2131363435;
    public static final int refreshLayout = 2131363438;
    public static final int retry_button = 2131363442;
    public static final int rg_select_master = 2131363446;
    /**
     * right (2131363447) is separate from the right_ names that follow and from left (2131362969).
     * No arithmetic links paired directions.
     */
    public static final int right = 2131363447;
    public static final int right_first_icon = 2131363456;
    public static final int right_icon = 2131363457;
    public static final int right_second_icon = 2131363460;
    public static final int right_side = 2131363461;
    public static final int rl_base_titlebar = 2131363482;
    public static final int rl_child_title = 2131363488;
    public static final int rl_circle_progress = 2131363489;
    public static final int rl_female_baby = 2131363505;
    public static final int rl_lib_dialog = 2131363514;
    public static final int rl_male_baby = 2131363518;
    public static final int rl_phone_dialog = 2131363537;
    public static final int rl_phone_none = 2131363538;
    public static final int rl_root = 2131363548;
    public static final int rl_share_icon = 2131363562;
    public static final int rl_title = 2131363570;
    public static final int root = 2131363589;
    public static final int rootlayout = 2131363591;
    public static final int rounded = 2131363595;
    /**
     * row_index_key (2131363598) is a value like any other here. The class gives it no meaning
     * beyond its name and number.
     */
    public static final int row_index_key = 2131363598;
    public static final int rvContainer = 2131363603;
    public static final int rvContent = 2131363604;
    public static final int rv_home_phonic = 2131363621;
    public static final int rv_topbar = 2131363644;
    public static final int satellite = 2131363646;
    public static final int save_non_transition_alpha = 2131363647;
    public static final int save_overlay_view = 2131363648;
    /**
     * scale (2131363653) differs from Scale (2131361808) at the top of the file. The lowercase
     * name is placed by ordinary alphabetical order among the s names.
     */
    public static final int scale = 2131363653;
    public static final int screen = 2131363662;
    public static final int scroll = 2131363663;
    public static final int scrollIndicatorDown = 2131363664;
    public static final int scrollIndicatorUp = 2131363665;
    public static final int scrollView = 2131363666;
    public static final int scrollable = 2131363667;
    public static final int search_badge = 2131363681;
    public static final int search_bar = 2131363682;
    public static final int search_button = 2131363685;
    public static final int search_close_btn = 2131363686;
    public static final int search_edit_frame = 2131363688;
    public static final int search_go_btn = 2131363692;
    public static final int search_mag_icon = 2131363693;
    public static final int search_plate = 2131363694;
    public static final int search_src_text = 2131363695;
    public static final int search_voice_btn = 2131363697;
    public static final int second = 2131363698;
    /**
     * seekbar_music_progress (2131363707) is followed by segment and select_dialog_listview at
     * 2131363708 and 2131363709. selected then comes at 2131363710.
     */
    public static final int seekbar_music_progress = 2131363707;
    public static final int segment = 2131363708;
    public static final int select_dialog_listview = 2131363709;
    public static final int selected = 2131363710;
    public static final int shadow = 2131363714;
    public static final int share_line = 2131363716;
    public static final int shortcut = 2131363717;
    public static final int showCustom = 2131363718;
    public static final int showHome = 2131363719;
    public static final int showTitle = 2131363720;
    public static final int show_pop_window = 2131363723;
    public static final int slide = 2131363734;
    public static final int smallLabel = 2131363736;
    public static final int snackbar_action = 2131363739;
    public static final int snackbar_text = 2131363740;
    public static final int snap = 2131363741;
    public static final int solid = 2131363744;
    public static final int song_cover = 2131363745;
    public static final int song_name = 2131363746;
    public static final int spacer = 2131363752;
    public static final int split_action_bar = 2131363756;
    public static final int spread = 2131363757;
    public static final int spread_inside = 2131363758;
    public static final int src_atop = 2131363761;
    public static final int src_in = 2131363762;
    public static final int src_over = 2131363763;
    public static final int standard = 2131363765;
    public static final int start = 2131363771;
    public static final int status_bar_latest_event_content = 2131363785;
    public static final int stretch = 2131363793;
    public static final int stub_bottom_bar = 2131363795;
    public static final int submenuarrow = 2131363798;
    public static final int submit_area = 2131363799;
    public static final int surface_view = 2131363801;
    public static final int swipe = 2131363807;
    public static final int swipe_refresh_ly = 2131363811;
    public static final int switchView = 2131363816;
    /**
     * tabLayout (2131363818), tab_layout (2131363822) and tablayout (2131363824) are three
     * distinct ids. They show the full character order: 'L' sorts before '_', and '_' sorts before
     * 'l'.
     */
    public static final int tabLayout = 2131363818;
    public static final int tabMode = 2131363819;
    public static final int tab_fragment_main = 2131363821;
    public static final int tab_layout = 2131363822;
    public static final int tablayout = 2131363824;
    /**
     * The tag_ names run without gaps from 2131363825 to 2131363836, and the three
     * tangram_linearscrollview_ names continue the run through 2131363839. Like every other field,
     * they are plain int constants.
     */
    public static final int tag_accessibility_actions = 2131363825;
    public static final int tag_accessibility_clickable_spans = 2131363826;
    public static final int tag_accessibility_heading = 2131363827;
    public static final int tag_accessibility_pane_title = 2131363828;
    public static final int tag_flow_layout = 2131363829;
    public static final int tag_img_left = 2131363830;
    public static final int tag_layout_helper_bg = 2131363831;
    public static final int tag_screen_reader_focusable = 2131363832;
    public static final int tag_transition_group = 2131363833;
    public static final int tag_try_listen = 2131363834;
    public static final int tag_unhandled_key_event_manager = 2131363835;
    public static final int tag_unhandled_key_listeners = 2131363836;
    public static final int tangram_linearscrollview_container = 2131363837;
    public static final int tangram_linearscrollview_indicator = 2131363838;
    public static final int tangram_linearscrollview_indicator_container = 2131363839;
    public static final int tb_base_title = 2131363841;
    public static final int terrain = 2131363842;
    /**
     * The four test_ names take 2131363843 to 2131363846. They are ordinary public constants, and
     * nothing in this class limits who can read them.
     */
    public static final int test_checkbox_android_button_tint = 2131363843;
    public static final int test_checkbox_app_button_tint = 2131363844;
    public static final int test_radiobutton_android_button_tint = 2131363845;
    public static final int test_radiobutton_app_button_tint = 2131363846;
    /**
     * text (2131363847) and text2 (2131363849) skip 2131363848. textSpacerNoButtons and
     * textSpacerNoTitle follow, because 'S' sorts before '_' in text_input_end_icon.
     */
    public static final int text = 2131363847;
    public static final int text2 = 2131363849;
    public static final int textSpacerNoButtons = 2131363851;
    public static final int textSpacerNoTitle = 2131363852;
    public static final int text_input_end_icon = 2131363855;
    public static final int text_input_start_icon = 2131363856;
    public static final int text_view = 2131363857;
    public static final int textinput_counter = 2131363861;
    public static final int textinput_error = 2131363862;
    public static final int textinput_helper_text = 2131363863;
    public static final int textinput_placeholder = 2131363864;
    public static final int textinput_prefix_text = 2131363865;
    public static final int textinput_suffix_text = 2131363866;
    public static final int texture_view = 2131363867;
    public static final int time = 2131363869;
    public static final int timepicker = 2131363871;
    /**
     * title (2131363875), titleBar (2131363876), title_container, title_view (2131363881), tvTitle
     * (2131363976) and tv_title (2131364328) are all distinct values.
     */
    public static final int title = 2131363875;
    public static final int titleBar = 2131363876;
    public static final int titleDividerNoCustom = 2131363877;
    public static final int title_container = 2131363879;
    public static final int title_template = 2131363880;
    public static final int title_view = 2131363881;
    public static final int tk_banner = 2131363882;
    public static final int toast0 = 2131363884;
    public static final int toast_text = 2131363886;
    public static final int toolBar = 2131363888;
    public static final int top = 2131363894;
    public static final int topPanel = 2131363895;
    public static final int touch_outside = 2131363898;
    public static final int transition_current_scene = 2131363902;
    public static final int transition_layout_save = 2131363903;
    public static final int transition_position = 2131363904;
    public static final int transition_scene_layoutid_cache = 2131363905;
    public static final int transition_transform = 2131363906;
    /**
     * The three camelCase names with a shared prefix run 2131363908 to 2131363910. They are
     * ordinary fields with no extra behaviour.
     */
    public static final int tuyaDefaultPanelContentView = 2131363908;
    public static final int tuyaDefaultPanelItemSwitchView = 2131363909;
    public static final int tuyaDefaultPanelItemTitleView = 2131363910;
    /**
     * tvAlert through tvUnit (2131363923 to 2131363979) all come before tv_age (2131364007),
     * because every uppercase letter sorts below '_'. The 27-value gap after tvUnit has no names
     * here.
     */
    public static final int tvAlert = 2131363923;
    public static final int tvAlertCancel = 2131363924;
    public static final int tvAlertMsg = 2131363925;
    public static final int tvAlertTitle = 2131363926;
    public static final int tvCancel = 2131363928;
    public static final int tvConfirm = 2131363938;
    public static final int tvItem = 2131363950;
    public static final int tvOffline = 2131363954;
    public static final int tvTip = 2131363973;
    public static final int tvTitle = 2131363976;
    public static final int tvToastTips = 2131363977;
    public static final int tvToolbarTitle = 2131363978;
    public static final int tvUnit = 2131363979;
    /**
     * tv_age (2131364007) and tv_age1 to tv_age4 run consecutively to 2131364011. So tv_ageN is
     * tv_age + N only in this run, for example tv_age3 = 2131364010.
     */
    public static final int tv_age = 2131364007;
    public static final int tv_age1 = 2131364008;
    public static final int tv_age2 = 2131364009;
    public static final int tv_age3 = 2131364010;
    public static final int tv_age4 = 2131364011;
    public static final int tv_album = 2131364012;
    public static final int tv_album_name = 2131364013;
    public static final int tv_album_title = 2131364014;
    public static final int tv_announcer = 2131364015;
    public static final int tv_artist = 2131364018;
    public static final int tv_author = 2131364019;
    public static final int tv_baby_guide_title = 2131364020;
    public static final int tv_baby_name = 2131364021;
    public static final int tv_brief_intro = 2131364025;
    public static final int tv_button = 2131364027;
    public static final int tv_cancel = 2131364033;
    public static final int tv_card_left = 2131364035;
    public static final int tv_card_right = 2131364036;
    public static final int tv_category_all = 2131364037;
    public static final int tv_child_title = 2131364040;
    public static final int tv_clear_history = 2131364044;
    public static final int tv_close = 2131364045;
    public static final int tv_connect = 2131364067;
    public static final int tv_connect_msg = 2131364068;
    public static final int tv_content = 2131364069;
    public static final int tv_count = 2131364072;
    public static final int tv_desc = 2131364077;
    public static final int tv_download = 2131364103;
    public static final int tv_download_state = 2131364104;
    public static final int tv_duration = 2131364106;
    public static final int tv_episode_count = 2131364115;
    public static final int tv_error_info = 2131364116;
    public static final int tv_expand = 2131364122;
    public static final int tv_fm = 2131364124;
    public static final int tv_go_detail = 2131364131;
    public static final int tv_gun_title = 2131364136;
    public static final int tv_h5 = 2131364137;
    public static final int tv_index = 2131364144;
    public static final int tv_intro = 2131364145;
    public static final int tv_lib_dialog_msg = 2131364153;
    public static final int tv_lib_dialog_msg1 = 2131364154;
    public static final int tv_lib_dialog_title = 2131364155;
    public static final int tv_list_sort = 2131364157;
    public static final int tv_message = 2131364172;
    public static final int tv_more = 2131364178;
    public static final int tv_music_duration = 2131364179;
    public static final int tv_music_name = 2131364180;
    public static final int tv_music_progress = 2131364181;
    public static final int tv_name = 2131364182;
    public static final int tv_order = 2131364201;
    /**
     * tv_phone_1 and tv_phone_2 (2131364215 and 2131364216) are followed by tv_phone_close and
     * tv_phone_title. tv_play_1 to tv_play_3 then start at 2131364220, after one unused value.
     */
    public static final int tv_phone_1 = 2131364215;
    public static final int tv_phone_2 = 2131364216;
    public static final int tv_phone_close = 2131364217;
    public static final int tv_phone_title = 2131364218;
    public static final int tv_play_1 = 2131364220;
    public static final int tv_play_2 = 2131364221;
    public static final int tv_play_3 = 2131364222;
    public static final int tv_play_count = 2131364223;
    public static final int tv_play_position = 2131364224;
    public static final int tv_price = 2131364229;
    public static final int tv_price_origin = 2131364230;
    public static final int tv_push_all = 2131364235;
    public static final int tv_refresh_hot_word = 2131364241;
    public static final int tv_res_source = 2131364248;
    public static final int tv_right = 2131364251;
    public static final int tv_save = 2131364255;
    public static final int tv_search = 2131364263;
    public static final int tv_select_all = 2131364266;
    public static final int tv_select_track = 2131364267;
    /**
     * tv_shareCircle (2131364272) comes before tv_share_app_name (2131364273), because 'C' sorts
     * before '_'. The share names then run to tv_share_title at 2131364281.
     */
    public static final int tv_shareCircle = 2131364272;
    public static final int tv_share_app_name = 2131364273;
    public static final int tv_share_cancel = 2131364274;
    public static final int tv_share_exceed_ratio = 2131364275;
    public static final int tv_share_moments = 2131364276;
    /**
     * tv_share_reading_1 to tv_share_reading_3 take 2131364277 to 2131364279. They are followed
     * directly by tv_share_save and tv_share_title.
     */
    public static final int tv_share_reading_1 = 2131364277;
    public static final int tv_share_reading_2 = 2131364278;
    public static final int tv_share_reading_3 = 2131364279;
    public static final int tv_share_save = 2131364280;
    public static final int tv_share_title = 2131364281;
    public static final int tv_show_album = 2131364284;
    public static final int tv_song_1 = 2131364292;
    public static final int tv_song_2 = 2131364293;
    public static final int tv_song_3 = 2131364294;
    public static final int tv_start = 2131364295;
    public static final int tv_state_number = 2131364300;
    public static final int tv_subTitle = 2131364302;
    public static final int tv_switch_login = 2131364312;
    public static final int tv_tag = 2131364314;
    public static final int tv_time = 2131364318;
    public static final int tv_tip_select = 2131364326;
    public static final int tv_tips = 2131364327;
    public static final int tv_title = 2131364328;
    /**
     * tv_title (2131364328), tv_title_1 to tv_title_3 and tv_title_view_title form one run through
     * 2131364332. The digit forms come first because digits sort before letters.
     */
    public static final int tv_title_1 = 2131364329;
    public static final int tv_title_2 = 2131364330;
    public static final int tv_title_3 = 2131364331;
    public static final int tv_title_view_title = 2131364332;
    public static final int tv_track_count = 2131364335;
    public static final int tv_track_name = 2131364336;
    public static final int tv_update_date = 2131364343;
    public static final int tv_update_time = 2131364344;
    public static final int tv_user_state = 2131364349;
    public static final int tv_username = 2131364350;
    public static final int tv_value = 2131364352;
    public static final int tv_version_msg = 2131364353;
    public static final int tv_version_title = 2131364355;
    public static final int tv_version_update = 2131364356;
    public static final int tv_vip_status = 2131364358;
    public static final int tv_vip_tips = 2131364359;
    /**
     * ultraviewpager_page_container (2131364374) follows a gap of 14 values after tv_vip_tips
     * (2131364359). The unchecked, unenable and uniform names then continue at +1 steps.
     */
    public static final int ultraviewpager_page_container = 2131364374;
    public static final int unchecked = 2131364375;
    public static final int unenable = 2131364376;
    public static final int uniform = 2131364377;
    public static final int unlabeled = 2131364379;
    public static final int up = 2131364381;
    public static final int useLogo = 2131364386;
    public static final int vLoading = 2131364389;
    public static final int vertical = 2131364402;
    public static final int video_fullView = 2131364406;
    /**
     * viewPager (2131364411), view_pager (2131364434) and viewpager (2131364438) are three
     * distinct ids. The same order appears here: uppercase, then underscore, then lowercase.
     */
    public static final int viewPager = 2131364411;
    public static final int viewStubHorizontal = 2131364412;
    public static final int viewStubVertical = 2131364413;
    public static final int view_close = 2131364414;
    public static final int view_divider = 2131364418;
    public static final int view_divider_line = 2131364419;
    public static final int view_empty_content = 2131364420;
    public static final int view_holder = 2131364422;
    public static final int view_line = 2131364425;
    public static final int view_offset_helper = 2131364427;
    public static final int view_padding = 2131364429;
    public static final int view_padding_bg = 2131364430;
    /**
     * view_padding_placeholder (2131364431) and view_padding_placeholder_right (2131364432) are
     * separate consecutive values. Neither can be derived from the other by name.
     */
    public static final int view_padding_placeholder = 2131364431;
    public static final int view_padding_placeholder_right = 2131364432;
    public static final int view_page_exit = 2131364433;
    public static final int view_pager = 2131364434;
    public static final int view_space = 2131364435;
    public static final int viewpager = 2131364438;
    public static final int visible = 2131364440;
    /**
     * visible_removing_fragment_view_tag (2131364441) comes directly after visible (2131364440),
     * following the same prefix-first rule.
     */
    public static final int visible_removing_fragment_view_tag = 2131364441;
    public static final int voice_floatingAlphaView = 2131364442;
    public static final int voice_hint = 2131364443;
    public static final int voice_iv = 2131364444;
    public static final int webview = 2131364452;
    public static final int webview_detail = 2131364456;
    public static final int when_playing = 2131364463;
    public static final int white = 2131364464;
    public static final int wide = 2131364468;
    public static final int withText = 2131364471;
    public static final int withinBounds = 2131364472;
    public static final int wrap = 2131364473;
    public static final int wrap_content = 2131364474;
    public static final int year = 2131364482;
    public static final int zero_corner_chip = 2131364483;
    /**
     * zoom is the largest value in the class at 2131364484. That is 2691 above BOTTOM_END, so the
     * 971 constants fill 971 of the 2692 values in that range. It also leaves 16,119,163 below
     * Integer.MAX_VALUE (2147483647), so adding offsets to these ids can overflow int.
     */
    public static final int zoom = 2131364484;

    /**
     * This private no-argument constructor is the only constructor. No code outside the class can
     * create an instance, so everything is reached through the static fields.
     */
    private R$id() {
    }
}
