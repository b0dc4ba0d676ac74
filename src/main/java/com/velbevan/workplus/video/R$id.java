/*
 * Defines named int constants in the Android R.id style, so other code can refer to each
 * identifier by a name instead of a raw number. The class has no state and no behaviour. Every
 * member is a static final int set from a literal, and the private constructor leaves nothing to
 * instantiate. Names are sorted in ASCII order: digits, then upper-case letters, then the
 * underscore, then lower-case letters. The values rise strictly from each line to the next, so no
 * two names share a value. Each value is a compile-time constant, so any class compiled against
 * these fields carries the numbers inside its own code rather than reading them here at run time.
 */
package com.velbevan.workplus.video;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated from outside. Its fields are read statically, as R$id.name. The name is used
 * exactly as written. Because every field is a constant expression, a field can serve as a switch
 * case label. Since all values differ, mixing several names from this class in one switch never
 * produces a duplicate-label compile error.
 */
public final class R$id {
    /**
     * BOTTOM_END holds the smallest value in the class, 2131361794, and zoom at the end holds the
     * largest, 2131367560. Every value lies between those two. So each one is positive and far
     * below Integer.MAX_VALUE (2147483647), and none equals -1, the value Android uses for
     * View.NO_ID. Changing a number here does not update classes that were compiled earlier,
     * because they keep the old inlined value until they are compiled again.
     */
    public static final int BOTTOM_END = 2131361794;
    /**
     * BOTTOM_START is exactly one above BOTTOM_END only because the two names sort next to each
     * other. TOP_END is 2131361818, which is 24 above BOTTOM_END. So the four corner names carry
     * no arithmetic relation to one another that code could rely on.
     */
    public static final int BOTTOM_START = 2131361795;
    /**
     * These four BaseQuickAdapter_ names hold the consecutive values 2131361796 to 2131361799.
     * They sort after the all-capital BOTTOM_ names because their second letter 'a' (0x61) comes
     * after 'O' (0x4F) in ASCII. The mixed case is part of each field name and must be typed
     * exactly.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131361796;
    public static final int BaseQuickAdapter_dragging_support = 2131361797;
    public static final int BaseQuickAdapter_swiping_support = 2131361798;
    public static final int BaseQuickAdapter_viewholder_support = 2131361799;
    /**
     * Emoji_GridView is 2131361801, while the previous constant is 2131361799. Values are not
     * spaced one apart across the class, so no ID may be derived from a neighbour by adding or
     * subtracting.
     */
    public static final int Emoji_GridView = 2131361801;
    /**
     * FILL (2131361802) and the lower-case fill (2131363071) are two different fields, since Java
     * names are case-sensitive. Typing one for the other compiles without complaint but yields a
     * different number.
     */
    public static final int FILL = 2131361802;
    public static final int FixedBehind = 2131361804;
    public static final int FixedFront = 2131361805;
    public static final int MatchLayout = 2131361808;
    public static final int NO_DEBUG = 2131361809;
    public static final int SHOW_ALL = 2131361812;
    public static final int SHOW_PATH = 2131361813;
    public static final int SHOW_PROGRESS = 2131361814;
    public static final int STROKE = 2131361815;
    /**
     * Scale here is 2131361817, and the lower-case scale further down is 2131365552. They are
     * separate constants, and only the exact spelling decides which value a caller gets.
     */
    public static final int Scale = 2131361817;
    public static final int TOP_END = 2131361818;
    public static final int TOP_START = 2131361819;
    /**
     * Translate is the last name that begins with a capital letter. The next field, accelerate, is
     * 2131361827. Every upper-case initial (0x41 to 0x5A) sorts before every lower-case one (0x61
     * to 0x7A), which is why the capitalised block sits first.
     */
    public static final int Translate = 2131361820;
    public static final int accelerate = 2131361827;
    public static final int accessibility_action_clickable_span = 2131361828;
    /**
     * The 32 names accessibility_custom_action_0 to _31 use the consecutive values 2131361832 to
     * 2131361863. However, they are ordered as text, not as numbers: _0, _1, _10 through _19, _2,
     * _20 and so on. A worked case: _0 plus 2 gives 2131361834, which is _10, not _2. Code that
     * needs the i-th action must look the name up explicitly rather than offsetting from _0.
     */
    public static final int accessibility_custom_action_0 = 2131361832;
    public static final int accessibility_custom_action_1 = 2131361833;
    public static final int accessibility_custom_action_10 = 2131361834;
    public static final int accessibility_custom_action_11 = 2131361835;
    public static final int accessibility_custom_action_12 = 2131361836;
    public static final int accessibility_custom_action_13 = 2131361837;
    public static final int accessibility_custom_action_14 = 2131361838;
    public static final int accessibility_custom_action_15 = 2131361839;
    public static final int accessibility_custom_action_16 = 2131361840;
    public static final int accessibility_custom_action_17 = 2131361841;
    public static final int accessibility_custom_action_18 = 2131361842;
    public static final int accessibility_custom_action_19 = 2131361843;
    /**
     * accessibility_custom_action_2 is 2131361844, twelve above _0 rather than two, because the
     * ten names _10 to _19 sort between _1 and _2.
     */
    public static final int accessibility_custom_action_2 = 2131361844;
    public static final int accessibility_custom_action_20 = 2131361845;
    public static final int accessibility_custom_action_21 = 2131361846;
    public static final int accessibility_custom_action_22 = 2131361847;
    public static final int accessibility_custom_action_23 = 2131361848;
    public static final int accessibility_custom_action_24 = 2131361849;
    public static final int accessibility_custom_action_25 = 2131361850;
    public static final int accessibility_custom_action_26 = 2131361851;
    public static final int accessibility_custom_action_27 = 2131361852;
    public static final int accessibility_custom_action_28 = 2131361853;
    public static final int accessibility_custom_action_29 = 2131361854;
    public static final int accessibility_custom_action_3 = 2131361855;
    public static final int accessibility_custom_action_30 = 2131361856;
    public static final int accessibility_custom_action_31 = 2131361857;
    /**
     * accessibility_custom_action_4 is 2131361858. It comes right after _31 (2131361857) because
     * "31" sorts before "4" character by character.
     */
    public static final int accessibility_custom_action_4 = 2131361858;
    public static final int accessibility_custom_action_5 = 2131361859;
    public static final int accessibility_custom_action_6 = 2131361860;
    public static final int accessibility_custom_action_7 = 2131361861;
    public static final int accessibility_custom_action_8 = 2131361862;
    public static final int accessibility_custom_action_9 = 2131361863;
    public static final int account = 2131361871;
    /**
     * action0 (2131361905) precedes actionDown (2131361912), and both precede action_bar
     * (2131361916). This follows from ASCII order, where '0' (0x30) comes before 'D' (0x44), and
     * 'U' (0x55) comes before '_' (0x5F).
     */
    public static final int action0 = 2131361905;
    public static final int actionDown = 2131361912;
    public static final int actionDownUp = 2131361913;
    public static final int actionUp = 2131361914;
    public static final int action_bar = 2131361916;
    public static final int action_bar_activity_content = 2131361917;
    public static final int action_bar_container = 2131361918;
    public static final int action_bar_root = 2131361919;
    public static final int action_bar_spinner = 2131361920;
    public static final int action_bar_subtitle = 2131361921;
    public static final int action_bar_title = 2131361922;
    public static final int action_container = 2131361924;
    public static final int action_context_bar = 2131361925;
    public static final int action_divider = 2131361926;
    public static final int action_image = 2131361927;
    public static final int action_menu_divider = 2131361929;
    public static final int action_menu_presenter = 2131361930;
    public static final int action_mode_bar = 2131361931;
    public static final int action_mode_bar_stub = 2131361932;
    public static final int action_mode_close_button = 2131361933;
    public static final int action_text = 2131361943;
    /**
     * actions (2131361948) sorts after every action_ name, because '_' (0x5F) comes before 's'
     * (0x73). A plain plural does not sit next to its singular prefix.
     */
    public static final int actions = 2131361948;
    public static final int activity_chooser_view_content = 2131361954;
    public static final int activity_play = 2131361955;
    public static final int ad_full_id = 2131361960;
    public static final int ad_small_id = 2131361962;
    public static final int ad_time = 2131361963;
    public static final int add = 2131361965;
    public static final int additional_value = 2131361972;
    public static final int alertTitle = 2131361978;
    public static final int align = 2131361979;
    public static final int aligned = 2131361982;
    public static final int allStates = 2131361985;
    public static final int all_del_Btn = 2131361986;
    public static final int always = 2131361999;
    public static final int animateToEnd = 2131362013;
    public static final int animateToStart = 2131362014;
    /**
     * antiClockwise (2131362016), clockwise (2131362511) and counterclockwise (2131362606) are
     * three unrelated fields with three different values. Choosing among them depends only on the
     * exact name used.
     */
    public static final int antiClockwise = 2131362016;
    public static final int anticipate = 2131362017;
    public static final int app_name = 2131362032;
    /**
     * The three app_video_brightness names hold the consecutive values 2131362035 to 2131362037.
     * The bare name comes first because a shorter prefix sorts before its extensions.
     */
    public static final int app_video_brightness = 2131362035;
    public static final int app_video_brightness_box = 2131362036;
    public static final int app_video_brightness_icon = 2131362037;
    public static final int arc = 2131362043;
    public static final int asConfigured = 2131362051;
    public static final int async = 2131362052;
    public static final int auto = 2131362071;
    public static final int autoComplete = 2131362072;
    public static final int autoCompleteToEnd = 2131362073;
    public static final int autoCompleteToStart = 2131362074;
    public static final int back = 2131362084;
    public static final int back_tiny = 2131362090;
    public static final int background = 2131362091;
    public static final int barrier = 2131362095;
    public static final int baseline = 2131362102;
    public static final int beginning = 2131362114;
    public static final int bestChoice = 2131362116;
    public static final int blocking = 2131362123;
    public static final int bottom = 2131362125;
    public static final int bottom_progressbar = 2131362129;
    public static final int bounce = 2131362131;
    public static final int bt_update = 2131362154;
    public static final int buttonPanel = 2131362178;
    public static final int callMeasure = 2131362196;
    public static final int cancel = 2131362205;
    public static final int cancel_action = 2131362206;
    public static final int cancel_button = 2131362208;
    public static final int carryVelocity = 2131362213;
    public static final int center = 2131362236;
    public static final int centerCrop = 2131362239;
    public static final int centerInside = 2131362240;
    /**
     * chain (2131362245) and chain2 (2131362246) are one apart only because chain2 is chain plus
     * one trailing character. The digit in the name is not an offset.
     */
    public static final int chain = 2131362245;
    public static final int chain2 = 2131362246;
    /**
     * checkbox is 2131362464, which is 218 above chain2. This shows how far apart alphabetical
     * neighbours can be.
     */
    public static final int checkbox = 2131362464;
    public static final int checked = 2131362465;
    public static final int chip = 2131362466;
    public static final int chronometer = 2131362467;
    public static final int circle_center = 2131362468;
    public static final int clear_text = 2131362506;
    public static final int clockwise = 2131362511;
    public static final int closest = 2131362516;
    public static final int collapseActionView = 2131362518;
    public static final int compress = 2131362545;
    public static final int confirm_button = 2131362554;
    public static final int constraint = 2131362555;
    public static final int container = 2131362585;
    public static final int content = 2131362589;
    public static final int contentPanel = 2131362590;
    public static final int contiguous = 2131362593;
    public static final int continuous = 2131362594;
    public static final int continuousVelocity = 2131362595;
    public static final int coordinator = 2131362597;
    public static final int cos = 2131362604;
    public static final int counterclockwise = 2131362606;
    public static final int cradle = 2131362608;
    public static final int current = 2131362633;
    public static final int currentState = 2131362634;
    public static final int custom = 2131362636;
    public static final int customPanel = 2131362637;
    public static final int cut = 2131362638;
    public static final int dataBinding = 2131362642;
    public static final int date_picker_actions = 2131362647;
    public static final int decelerate = 2131362657;
    public static final int decelerateAndComplete = 2131362658;
    public static final int decor_content_parent = 2131362659;
    public static final int default_activity_button = 2131362661;
    public static final int deltaRelative = 2131362667;
    public static final int design_bottom_sheet = 2131362674;
    public static final int design_menu_item_action_area = 2131362675;
    public static final int design_menu_item_action_area_stub = 2131362676;
    public static final int design_menu_item_text = 2131362677;
    public static final int design_navigation_view = 2131362678;
    public static final int details_label = 2131362679;
    public static final int dialog_button = 2131362691;
    public static final int disableHome = 2131362710;
    public static final int disjoint = 2131362732;
    public static final int download_sticker = 2131362764;
    public static final int dpPicker = 2131362766;
    public static final int dp_header = 2131362767;
    /**
     * The eight drag names run consecutively from 2131362768 (dragAnticlockwise) to 2131362775
     * (dragUp) in alphabetical order: Anticlockwise, Clockwise, Down, End, Left, Right, Start, Up.
     * Opposite directions such as dragLeft (2131362772) and dragRight (2131362773) are adjacent
     * only by spelling.
     */
    public static final int dragAnticlockwise = 2131362768;
    public static final int dragClockwise = 2131362769;
    public static final int dragDown = 2131362770;
    public static final int dragEnd = 2131362771;
    public static final int dragLeft = 2131362772;
    public static final int dragRight = 2131362773;
    public static final int dragStart = 2131362774;
    public static final int dragUp = 2131362775;
    public static final int dropdown_menu = 2131362786;
    public static final int duration_image_tip = 2131362788;
    public static final int duration_progressbar = 2131362789;
    public static final int easeIn = 2131362791;
    public static final int easeInOut = 2131362792;
    public static final int easeOut = 2131362793;
    /**
     * The compass names are far apart: east is 2131362794, north 2131364828, south 2131365774 and
     * west 2131367543. No ordering by direction can be inferred from the numbers.
     */
    public static final int east = 2131362794;
    public static final int edit_query = 2131362800;
    public static final int elastic = 2131362802;
    public static final int embed = 2131362811;
    public static final int emoji_layout = 2131362813;
    public static final int emojicon_icon = 2131362814;
    public static final int end = 2131362821;
    public static final int endToStart = 2131362825;
    public static final int end_padder = 2131362826;
    public static final int et_content = 2131362872;
    public static final int et_input_text = 2131362885;
    /**
     * The exo_ names start at 2131362929 with exo_ad_overlay and end at 2131362978 with exo_vr.
     * There are 49 names across a span of 50 values, so position within the group is not a fixed
     * offset from the first member.
     */
    public static final int exo_ad_overlay = 2131362929;
    public static final int exo_artwork = 2131362930;
    public static final int exo_audio_track = 2131362931;
    public static final int exo_basic_controls = 2131362932;
    public static final int exo_bottom_bar = 2131362933;
    public static final int exo_buffering = 2131362934;
    public static final int exo_center_controls = 2131362935;
    public static final int exo_check = 2131362936;
    public static final int exo_content_frame = 2131362937;
    public static final int exo_controller = 2131362938;
    public static final int exo_controller_placeholder = 2131362939;
    public static final int exo_controls_background = 2131362940;
    public static final int exo_duration = 2131362941;
    public static final int exo_error_message = 2131362942;
    public static final int exo_extra_controls = 2131362943;
    public static final int exo_extra_controls_scroll_view = 2131362944;
    public static final int exo_ffwd = 2131362945;
    public static final int exo_ffwd_with_amount = 2131362946;
    public static final int exo_fullscreen = 2131362947;
    public static final int exo_icon = 2131362948;
    public static final int exo_main_text = 2131362949;
    public static final int exo_minimal_controls = 2131362950;
    public static final int exo_minimal_fullscreen = 2131362951;
    public static final int exo_next = 2131362952;
    public static final int exo_overflow_hide = 2131362953;
    public static final int exo_overflow_show = 2131362954;
    public static final int exo_overlay = 2131362955;
    public static final int exo_pause = 2131362956;
    public static final int exo_play = 2131362957;
    public static final int exo_play_pause = 2131362958;
    /**
     * exo_playback_speed is 2131362960, two above exo_play_pause (2131362958). It sorts after
     * exo_play_pause because '_' (0x5F) comes before 'b' (0x62). This is also where the group's
     * one-step spacing breaks.
     */
    public static final int exo_playback_speed = 2131362960;
    public static final int exo_position = 2131362961;
    public static final int exo_prev = 2131362962;
    public static final int exo_progress = 2131362963;
    public static final int exo_progress_placeholder = 2131362964;
    public static final int exo_repeat_toggle = 2131362965;
    public static final int exo_rew = 2131362966;
    public static final int exo_rew_with_amount = 2131362967;
    public static final int exo_settings = 2131362968;
    public static final int exo_settings_listview = 2131362969;
    public static final int exo_shuffle = 2131362970;
    public static final int exo_shutter = 2131362971;
    public static final int exo_sub_text = 2131362972;
    public static final int exo_subtitle = 2131362973;
    public static final int exo_subtitles = 2131362974;
    public static final int exo_text = 2131362975;
    public static final int exo_time = 2131362976;
    public static final int exo_track_selection_view = 2131362977;
    public static final int exo_vr = 2131362978;
    public static final int expand_activities_button = 2131362979;
    public static final int expanded_menu = 2131362983;
    public static final int fade = 2131362995;
    public static final int favorite_search_tag_tv = 2131363016;
    /**
     * This lower-case fill (2131363071) is distinct from FILL near the top of the class. A caller
     * gets whichever value matches the exact case it wrote.
     */
    public static final int fill = 2131363071;
    public static final int filled = 2131363077;
    public static final int fit = 2131363084;
    public static final int fitCenter = 2131363087;
    public static final int fitEnd = 2131363088;
    public static final int fitStart = 2131363089;
    public static final int fitXY = 2131363092;
    public static final int fixed = 2131363093;
    public static final int fixed_height = 2131363094;
    public static final int fixed_width = 2131363095;
    public static final int fl_content_board_progress = 2131363131;
    public static final int fl_leftest = 2131363146;
    public static final int flip = 2131363181;
    public static final int floating = 2131363182;
    public static final int forever = 2131363200;
    public static final int fragment_container_view_tag = 2131363209;
    public static final int front = 2131363234;
    public static final int frost = 2131363235;
    public static final int full_id = 2131363236;
    public static final int fullscreen = 2131363237;
    public static final int fullscreen_header = 2131363238;
    public static final int ghost_view = 2131363245;
    public static final int ghost_view_holder = 2131363246;
    public static final int glide_custom_view_target_tag = 2131363269;
    public static final int gone = 2131363270;
    public static final int group_divider = 2131363312;
    public static final int guideline = 2131363333;
    public static final int header_title = 2131363353;
    public static final int home = 2131363357;
    public static final int homeAsUp = 2131363358;
    public static final int honorRequest = 2131363360;
    public static final int horizontal_only = 2131363362;
    public static final int icon = 2131363370;
    public static final int icon_group = 2131363375;
    public static final int iconics_tag_id = 2131363379;
    public static final int ifRoom = 2131363390;
    public static final int ignore = 2131363391;
    public static final int ignoreRequest = 2131363392;
    public static final int image = 2131363393;
    public static final int immediateStop = 2131363418;
    public static final int included = 2131363423;
    public static final int indeterminate = 2131363429;
    public static final int info = 2131363434;
    public static final int invisible = 2131363451;
    public static final int inward = 2131363459;
    public static final int italic = 2131363461;
    public static final int item_message_item_background = 2131363488;
    public static final int item_message_item_plus = 2131363489;
    public static final int item_message_item_unread_num = 2131363490;
    public static final int item_touch_helper_previous_elevation = 2131363504;
    /**
     * ivFloatIcon (2131363587), ivIcon and ivUserAvatar all sort before iv_alert_icon
     * (2131363700). Upper-case letters (0x41 to 0x5A) come before '_' (0x5F) in ASCII, so
     * camel-case names precede underscore names that share a prefix.
     */
    public static final int ivFloatIcon = 2131363587;
    public static final int ivIcon = 2131363594;
    public static final int ivUserAvatar = 2131363686;
    public static final int iv_alert_icon = 2131363700;
    public static final int iv_close = 2131363739;
    public static final int iv_compat_right_icon = 2131363746;
    public static final int iv_custom = 2131363751;
    public static final int iv_fast_forward = 2131363783;
    public static final int iv_float_exist = 2131363791;
    public static final int iv_float_in = 2131363792;
    public static final int iv_gif = 2131363797;
    /**
     * The five iv_media_notification_ names hold the consecutive values 2131363856 to 2131363860,
     * in the order cover, next, pause, play, previous. That is alphabetical, not playback order.
     */
    public static final int iv_media_notification_cover = 2131363856;
    public static final int iv_media_notification_next = 2131363857;
    public static final int iv_media_notification_pause = 2131363858;
    public static final int iv_media_notification_play = 2131363859;
    public static final int iv_media_notification_previous = 2131363860;
    public static final int iv_rewind = 2131363917;
    public static final int iv_tick = 2131363971;
    public static final int iv_volume = 2131363994;
    public static final int jumpToEnd = 2131364008;
    public static final int jumpToStart = 2131364009;
    public static final int jump_ad = 2131364010;
    public static final int key_global_gray_loaded = 2131364013;
    public static final int key_permission_intro = 2131364019;
    public static final int key_watermark_attached = 2131364023;
    public static final int label = 2131364027;
    public static final int labeled = 2131364031;
    public static final int layout = 2131364044;
    public static final int layout_bottom = 2131364048;
    public static final int layout_top = 2131364064;
    public static final int left = 2131364066;
    public static final int leftToRight = 2131364071;
    /**
     * line1 (2131364124) and line3 (2131364125) are adjacent values. The digits in their names say
     * nothing about their numeric distance.
     */
    public static final int line1 = 2131364124;
    public static final int line3 = 2131364125;
    public static final int line_pop_view = 2131364136;
    public static final int linear = 2131364146;
    public static final int listMode = 2131364157;
    public static final int list_item = 2131364160;
    public static final int llPageNumber = 2131364240;
    public static final int llTabContainer = 2131364264;
    public static final int ll_bottom = 2131364294;
    public static final int ll_container = 2131364320;
    public static final int ll_content = 2131364321;
    public static final int ll_dialog = 2131364324;
    public static final int ll_item_list = 2131364352;
    public static final int ll_layout = 2131364357;
    public static final int ll_root = 2131364399;
    public static final int ll_white_progress = 2131364445;
    /**
     * load_more_load_complete_view through load_more_loading_view take 2131364447 to 2131364451.
     * load_progress and load_tv continue the run at 2131364452 and 2131364453, only because their
     * names sort next.
     */
    public static final int load_more_load_complete_view = 2131364447;
    public static final int load_more_load_empty_view = 2131364448;
    public static final int load_more_load_end_view = 2131364449;
    public static final int load_more_load_fail_view = 2131364450;
    public static final int load_more_loading_view = 2131364451;
    public static final int load_progress = 2131364452;
    public static final int load_tv = 2131364453;
    public static final int loading = 2131364455;
    public static final int loading_progress = 2131364460;
    public static final int loading_text = 2131364461;
    public static final int lock_screen = 2131364471;
    public static final int marquee = 2131364523;
    public static final int masked = 2131364524;
    public static final int match_constraint = 2131364526;
    public static final int match_parent = 2131364527;
    /**
     * The material_ names are not one contiguous run. material_clock_period_toggle is 2131364534,
     * and the next one, material_hour_text_input, is 2131364589.
     */
    public static final int material_clock_display = 2131364529;
    public static final int material_clock_face = 2131364530;
    public static final int material_clock_hand = 2131364531;
    public static final int material_clock_period_am_button = 2131364532;
    public static final int material_clock_period_pm_button = 2131364533;
    public static final int material_clock_period_toggle = 2131364534;
    public static final int material_hour_text_input = 2131364589;
    public static final int material_hour_tv = 2131364590;
    public static final int material_label = 2131364591;
    public static final int material_minute_text_input = 2131364592;
    public static final int material_minute_tv = 2131364593;
    public static final int material_textinput_timepicker = 2131364594;
    public static final int material_timepicker_cancel_button = 2131364595;
    public static final int material_timepicker_container = 2131364596;
    public static final int material_timepicker_mode_button = 2131364597;
    public static final int material_timepicker_ok_button = 2131364598;
    public static final int material_timepicker_view = 2131364599;
    public static final int material_value_index = 2131364600;
    public static final int matrix = 2131364601;
    public static final int media_actions = 2131364611;
    public static final int media_controller_compat_view_tag = 2131364612;
    public static final int message = 2131364620;
    public static final int middle = 2131364667;
    public static final int mini = 2131364670;
    public static final int month_grid = 2131364688;
    public static final int month_navigation_bar = 2131364689;
    public static final int month_navigation_fragment_toggle = 2131364690;
    public static final int month_navigation_next = 2131364691;
    public static final int month_navigation_previous = 2131364692;
    public static final int month_title = 2131364693;
    public static final int motion_base = 2131364699;
    /**
     * The 23 mtrl_ names occupy exactly the consecutive values 2131364708 to 2131364730, one per
     * name in alphabetical order. Even so, any lookup should go through the field name, not
     * through an offset from mtrl_anchor_parent.
     */
    public static final int mtrl_anchor_parent = 2131364708;
    public static final int mtrl_calendar_day_selector_frame = 2131364709;
    public static final int mtrl_calendar_days_of_week = 2131364710;
    public static final int mtrl_calendar_frame = 2131364711;
    public static final int mtrl_calendar_main_pane = 2131364712;
    public static final int mtrl_calendar_months = 2131364713;
    public static final int mtrl_calendar_selection_frame = 2131364714;
    public static final int mtrl_calendar_text_input_frame = 2131364715;
    public static final int mtrl_calendar_year_selector_frame = 2131364716;
    public static final int mtrl_card_checked_layer_id = 2131364717;
    public static final int mtrl_child_content_container = 2131364718;
    public static final int mtrl_internal_children_alpha_tag = 2131364719;
    public static final int mtrl_motion_snapshot_view = 2131364720;
    public static final int mtrl_picker_fullscreen = 2131364721;
    public static final int mtrl_picker_header = 2131364722;
    public static final int mtrl_picker_header_selection_text = 2131364723;
    public static final int mtrl_picker_header_title_and_selection = 2131364724;
    public static final int mtrl_picker_header_toggle = 2131364725;
    public static final int mtrl_picker_text_input_date = 2131364726;
    public static final int mtrl_picker_text_input_range_end = 2131364727;
    public static final int mtrl_picker_text_input_range_start = 2131364728;
    public static final int mtrl_picker_title_text = 2131364729;
    public static final int mtrl_view_tag_bottom_padding = 2131364730;
    public static final int multiply = 2131364735;
    public static final int name = 2131364770;
    /**
     * The six navigation_bar_item_ names run from 2131364787 to 2131364792.
     * navigation_header_container follows at 2131364793 because "header" sorts after "bar".
     */
    public static final int navigation_bar_item_active_indicator_view = 2131364787;
    public static final int navigation_bar_item_icon_container = 2131364788;
    public static final int navigation_bar_item_icon_view = 2131364789;
    public static final int navigation_bar_item_labels_group = 2131364790;
    public static final int navigation_bar_item_large_label_view = 2131364791;
    public static final int navigation_bar_item_small_label_view = 2131364792;
    public static final int navigation_header_container = 2131364793;
    public static final int never = 2131364796;
    public static final int neverCompleteToEnd = 2131364797;
    public static final int neverCompleteToStart = 2131364798;
    public static final int newMessageView = 2131364800;
    public static final int noState = 2131364820;
    public static final int none = 2131364825;
    public static final int normal = 2131364826;
    public static final int north = 2131364828;
    public static final int notification_background = 2131364839;
    public static final int notification_main_column = 2131364840;
    public static final int notification_main_column_container = 2131364841;
    /**
     * off (2131364849) and on (2131364850) are one apart purely because of their spelling.
     * onAttachStateChangeListener then continues at 2131364851.
     */
    public static final int off = 2131364849;
    public static final int on = 2131364850;
    public static final int onAttachStateChangeListener = 2131364851;
    public static final int onDateChanged = 2131364852;
    public static final int onTouch = 2131364854;
    public static final int outline = 2131364887;
    public static final int outward = 2131364889;
    public static final int overshoot = 2131364892;
    public static final int packed = 2131364893;
    public static final int parallax = 2131364897;
    public static final int parent = 2131364898;
    public static final int parentPanel = 2131364899;
    public static final int parentRelative = 2131364900;
    public static final int parent_matrix = 2131364901;
    public static final int password_toggle = 2131364906;
    public static final int path = 2131364907;
    public static final int pathRelative = 2131364908;
    public static final int pb_loading = 2131364917;
    public static final int percent = 2131364928;
    public static final int pin = 2131364955;
    public static final int pop_dialog_content_layout = 2131364961;
    public static final int pop_view_container = 2131364962;
    public static final int pop_view_icon = 2131364963;
    public static final int pop_view_title = 2131364965;
    public static final int popup_dialog_item = 2131364968;
    public static final int popup_dialog_line = 2131364969;
    public static final int position = 2131364970;
    public static final int postLayout = 2131364972;
    public static final int pressed = 2131364982;
    public static final int preview_layout = 2131364992;
    public static final int progress = 2131364995;
    public static final int progress_circular = 2131364998;
    public static final int progress_horizontal = 2131364999;
    public static final int radio = 2131365035;
    public static final int rectangles = 2131365050;
    public static final int reverseSawtooth = 2131365078;
    public static final int right = 2131365084;
    public static final int rightToLeft = 2131365089;
    public static final int right_compat_view = 2131365092;
    public static final int right_icon = 2131365095;
    public static final int right_side = 2131365113;
    public static final int rlBottom = 2131365148;
    public static final int rlEmotionAdd = 2131365175;
    public static final int rl_content_board_text = 2131365274;
    public static final int rl_main = 2131365316;
    public static final int rl_main_board_input = 2131365318;
    public static final int rl_main_board_progress = 2131365319;
    public static final int rounded = 2131365427;
    public static final int row_index_key = 2131365429;
    public static final int save_non_transition_alpha = 2131365545;
    public static final int save_overlay_view = 2131365546;
    public static final int sawtooth = 2131365548;
    public static final int sb_volume = 2131365551;
    /**
     * This lower-case scale (2131365552) is a separate constant from Scale near the top
     * (2131361817). The two must not be used interchangeably.
     */
    public static final int scale = 2131365552;
    public static final int screen = 2131365579;
    public static final int scrollIndicatorDown = 2131365581;
    public static final int scrollIndicatorUp = 2131365582;
    public static final int scrollView = 2131365583;
    public static final int scroll_search_layout = 2131365585;
    public static final int scrollable = 2131365586;
    public static final int search_badge = 2131365591;
    public static final int search_bar = 2131365592;
    public static final int search_button = 2131365594;
    public static final int search_close_btn = 2131365596;
    public static final int search_edit_frame = 2131365597;
    public static final int search_go_btn = 2131365600;
    public static final int search_mag_icon = 2131365607;
    public static final int search_plate = 2131365609;
    public static final int search_src_text = 2131365611;
    public static final int search_voice_btn = 2131365613;
    public static final int select_dialog_listview = 2131365627;
    public static final int selected = 2131365650;
    public static final int selection_type = 2131365652;
    public static final int sharedValueSet = 2131365708;
    public static final int sharedValueUnset = 2131365709;
    public static final int shortcut = 2131365710;
    public static final int showCustom = 2131365711;
    public static final int showHome = 2131365712;
    public static final int showTitle = 2131365713;
    public static final int sin = 2131365724;
    public static final int skipped = 2131365735;
    public static final int sl_root = 2131365739;
    public static final int slide = 2131365740;
    public static final int small_close = 2131365745;
    public static final int small_id = 2131365746;
    public static final int snackbar_action = 2131365747;
    public static final int snackbar_text = 2131365748;
    public static final int south = 2131365774;
    public static final int spacer = 2131365779;
    public static final int special_effects_controller_view_tag = 2131365782;
    public static final int spherical_gl_surface_view = 2131365783;
    public static final int spline = 2131365788;
    public static final int split_action_bar = 2131365790;
    public static final int spread = 2131365791;
    public static final int spread_inside = 2131365792;
    public static final int spring = 2131365793;
    public static final int square = 2131365794;
    public static final int src_atop = 2131365795;
    public static final int src_in = 2131365796;
    public static final int src_over = 2131365797;
    public static final int standard = 2131365798;
    public static final int start = 2131365800;
    public static final int startHorizontal = 2131365801;
    public static final int startToEnd = 2131365803;
    public static final int startVertical = 2131365804;
    public static final int staticLayout = 2131365806;
    public static final int staticPostLayout = 2131365807;
    public static final int status_bar_latest_event_content = 2131365811;
    public static final int statusbarutil_fake_status_bar_view = 2131365812;
    public static final int statusbarutil_translucent_view = 2131365813;
    public static final int sticker_album_name = 2131365815;
    public static final int sticker_downloading_view = 2131365817;
    public static final int sticker_loading_progress = 2131365818;
    public static final int sticker_loading_progress_num = 2131365819;
    public static final int sticker_undownload_view = 2131365820;
    public static final int stop = 2131365822;
    public static final int stretch = 2131365824;
    public static final int submenuarrow = 2131365828;
    public static final int submit_area = 2131365829;
    public static final int surface_container = 2131365842;
    public static final int surface_view = 2131365843;
    public static final int sw_content_board_progress = 2131365861;
    public static final int tabMode = 2131365890;
    /**
     * The tag_ names start at 2131365893 with tag_accessibility_actions. They are not evenly
     * spaced: tag_accessibility_pane_title is 2131365896, and tag_on_apply_window_listener is
     * 2131365898.
     */
    public static final int tag_accessibility_actions = 2131365893;
    public static final int tag_accessibility_clickable_spans = 2131365894;
    public static final int tag_accessibility_heading = 2131365895;
    public static final int tag_accessibility_pane_title = 2131365896;
    public static final int tag_on_apply_window_listener = 2131365898;
    public static final int tag_on_receive_content_listener = 2131365899;
    public static final int tag_on_receive_content_mime_types = 2131365900;
    public static final int tag_screen_reader_focusable = 2131365901;
    public static final int tag_state_description = 2131365903;
    public static final int tag_transition_group = 2131365904;
    public static final int tag_unhandled_key_event_manager = 2131365905;
    public static final int tag_unhandled_key_listeners = 2131365906;
    public static final int tag_view_binding = 2131365907;
    public static final int tag_window_insets_animation_callback = 2131365908;
    /**
     * text, text2, textSpacerNoButtons, textWatcher and text_input_end_icon appear in that order
     * because '2' (0x32) sorts before 'S' and 'W', which sort before '_'. The textinput_ names
     * come after text_input_ because '_' comes before 'i'.
     */
    public static final int text = 2131365927;
    public static final int text2 = 2131365929;
    public static final int textSpacerNoButtons = 2131365933;
    public static final int textSpacerNoTitle = 2131365934;
    public static final int textWatcher = 2131365944;
    public static final int text_input_end_icon = 2131365946;
    public static final int text_input_error_icon = 2131365947;
    public static final int text_input_start_icon = 2131365948;
    public static final int textinput_counter = 2131365950;
    public static final int textinput_error = 2131365951;
    public static final int textinput_helper_text = 2131365952;
    public static final int textinput_placeholder = 2131365953;
    public static final int textinput_prefix_text = 2131365954;
    public static final int textinput_suffix_text = 2131365955;
    public static final int texture_view = 2131365959;
    public static final int thumb = 2131365963;
    public static final int time = 2131365965;
    /**
     * title (2131365973), titleDividerNoCustom (2131365981) and the title_bar_ names (from
     * 2131365991) are all distinct fields. Code should use exactly the one it means.
     */
    public static final int title = 2131365973;
    public static final int titleDividerNoCustom = 2131365981;
    public static final int title_bar_chat_search_back = 2131365991;
    public static final int title_bar_chat_search_cancel = 2131365992;
    public static final int title_bar_chat_search_key = 2131365993;
    /**
     * The title_bar_common_ names run from 2131365995 (back) to 2131366004 (title_setting). The
     * run jumps from left_title at 2131365996 to right_img at 2131365999, so the members cannot be
     * addressed by index.
     */
    public static final int title_bar_common_back = 2131365995;
    public static final int title_bar_common_left_title = 2131365996;
    public static final int title_bar_common_right_img = 2131365999;
    public static final int title_bar_common_right_img2 = 2131366000;
    public static final int title_bar_common_right_text = 2131366001;
    public static final int title_bar_common_right_text_setting = 2131366002;
    public static final int title_bar_common_title = 2131366003;
    public static final int title_bar_common_title_setting = 2131366004;
    public static final int title_template = 2131366043;
    public static final int toast_desc = 2131366060;
    public static final int top = 2131366067;
    public static final int topPanel = 2131366069;
    public static final int torch = 2131366076;
    public static final int total = 2131366077;
    public static final int touch_outside = 2131366079;
    public static final int transition_current_scene = 2131366096;
    public static final int transition_layout_save = 2131366097;
    public static final int transition_position = 2131366098;
    public static final int transition_scene_layoutid_cache = 2131366099;
    public static final int transition_transform = 2131366100;
    public static final int triangle = 2131366102;
    /**
     * tvContent is 2131366208 and tv_content is 2131366644. The two spellings differ only by case
     * and an underscore, yet they hold different values.
     */
    public static final int tvContent = 2131366208;
    public static final int tvFloatLeftBtn = 2131366276;
    public static final int tvFloatRightBtn = 2131366277;
    public static final int tvSummary1 = 2131366480;
    public static final int tvSummary2 = 2131366481;
    public static final int tvTitleLabel = 2131366518;
    public static final int tvUsername = 2131366532;
    public static final int tv_bottom_tips = 2131366596;
    public static final int tv_bright_color = 2131366597;
    public static final int tv_cancel = 2131366603;
    public static final int tv_content = 2131366644;
    public static final int tv_current = 2131366651;
    public static final int tv_dead_color = 2131366655;
    public static final int tv_desc = 2131366661;
    public static final int tv_duration = 2131366691;
    public static final int tv_input_content = 2131366752;
    public static final int tv_item_content = 2131366763;
    public static final int tv_left = 2131366774;
    public static final int tv_left_label = 2131366776;
    public static final int tv_media_notification_title = 2131366813;
    public static final int tv_no_data = 2131366846;
    public static final int tv_ok = 2131366856;
    public static final int tv_pop_dialog_title = 2131366877;
    public static final int tv_pop_dialog_title_line = 2131366878;
    public static final int tv_progress = 2131366882;
    public static final int tv_prompt = 2131366883;
    public static final int tv_right = 2131366929;
    public static final int tv_right_label = 2131366930;
    public static final int tv_selected_count = 2131366954;
    public static final int tv_speed = 2131366994;
    public static final int tv_tip = 2131367024;
    /**
     * tv_title (2131367030) and the next field tv_tittle (2131367033) differ by one letter and
     * three in value. Each name must be used exactly as spelled.
     */
    public static final int tv_title = 2131367030;
    public static final int tv_tittle = 2131367033;
    public static final int tv_until = 2131367051;
    public static final int unchecked = 2131367097;
    public static final int uniform = 2131367099;
    public static final int unlabeled = 2131367100;
    public static final int up = 2131367106;
    public static final int useLogo = 2131367112;
    public static final int v_common_divider = 2131367275;
    public static final int v_common_divider_in_title_bar = 2131367276;
    public static final int v_fake_statusbar = 2131367293;
    public static final int v_horizontal_divider = 2131367299;
    public static final int v_notice_dot = 2131367327;
    public static final int v_unread_dot = 2131367359;
    public static final int v_vertical_divider_1st = 2131367363;
    public static final int v_vertical_divider_2nd = 2131367364;
    public static final int v_volume_area = 2131367366;
    public static final int v_watermark = 2131367367;
    public static final int vertical_only = 2131367385;
    public static final int video_decoder_gl_surface_view = 2131367393;
    public static final int video_player = 2131367395;
    public static final int view = 2131367397;
    public static final int viewLine = 2131367400;
    public static final int view_offset_helper = 2131367435;
    public static final int view_red_dot = 2131367443;
    public static final int view_transition = 2131367466;
    /**
     * The four view_tree_ names hold the consecutive values 2131367467 to 2131367470. They sit
     * between view_transition (2131367466) and view_under_line (2131367471) purely by spelling.
     */
    public static final int view_tree_lifecycle_owner = 2131367467;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131367468;
    public static final int view_tree_saved_state_registry_owner = 2131367469;
    public static final int view_tree_view_model_store_owner = 2131367470;
    public static final int view_under_line = 2131367471;
    public static final int visible = 2131367478;
    public static final int visible_removing_fragment_view_tag = 2131367479;
    public static final int volume_progressbar = 2131367486;
    public static final int vpEmotioin = 2131367494;
    public static final int west = 2131367543;
    public static final int when_playing = 2131367544;
    public static final int widget_container = 2131367546;
    public static final int withText = 2131367547;
    public static final int with_icon = 2131367548;
    public static final int withinBounds = 2131367549;
    /**
     * wrap (2131367551), wrap_content (2131367552) and wrap_content_constrained (2131367553) are
     * consecutive because each name extends the previous one. They are still three separate
     * values.
     */
    public static final int wrap = 2131367551;
    public static final int wrap_content = 2131367552;
    public static final int wrap_content_constrained = 2131367553;
    public static final int x_left = 2131367557;
    public static final int x_right = 2131367558;
    /**
     * zoom holds the largest value in the class, 2131367560, consistent with the values rising
     * strictly down the list.
     */
    public static final int zoom = 2131367560;

    /**
     * The constructor is empty and private. No code in the class calls it, so no instance of R$id
     * is ever created.
     */
    private R$id() {
    }
}
