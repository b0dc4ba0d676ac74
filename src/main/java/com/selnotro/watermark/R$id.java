/*
 * Maps names to the integer identifiers of the app's view ids and id-typed resources, so Java code
 * can refer to a view or a view tag by name instead of by a literal number. Callers pass these
 * values to Android calls such as findViewById or View.setTag(int, Object), or compare them with
 * View.getId(). The class has no logic and no mutable state. Most fields are compile-time
 * constants, while five are blank finals filled in by the static initializer, so their values are
 * read from this class at run time. The final class and private constructor leave the static
 * fields as the only way in.
 */
package com.selnotro.watermark;

/**
 * Every field is public static final int, so any class can read an id but none can reassign it.
 * All values are distinct. Apart from the five blank finals, they rise strictly in declaration
 * order, and that order follows a character-by-character comparison of the names. Uppercase
 * letters sort before underscore, and underscore sorts before lowercase letters. For example,
 * Translate (2131361820) comes before accelerate (2131361827). A new field must take an unused
 * value, because two names sharing one number would make findViewById and getId comparisons unable
 * to tell them apart.
 */
public final class R$id {
    /**
     * The names in capitals at the top sort before every lowercase name, so they hold the smallest
     * values (2131361794 to 2131361820). BOTTOM_END comes before
     * BaseQuickAdapter_databinding_support because 'O' sorts before 'a' in the second character.
     */
    public static final int BOTTOM_END = 2131361794;
    public static final int BOTTOM_START = 2131361795;
    /**
     * These four fields take the consecutive values 2131361796 to 2131361799. Each is a distinct
     * key, so a value stored under one can never be read back through another.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131361796;
    public static final int BaseQuickAdapter_dragging_support = 2131361797;
    public static final int BaseQuickAdapter_swiping_support = 2131361798;
    public static final int BaseQuickAdapter_viewholder_support = 2131361799;
    public static final int Emoji_GridView = 2131361801;
    /**
     * Java names are case-sensitive, so FILL (2131361802) and fill (2131363071) are separate
     * constants with different values. Because both are plain ints, using one where the other was
     * meant compiles without complaint and only shows up as a failed lookup at run time.
     */
    public static final int FILL = 2131361802;
    public static final int FixedBehind = 2131361804;
    public static final int FixedFront = 2131361805;
    public static final int MatchLayout = 2131361808;
    public static final int NO_DEBUG = 2131361809;
    public static final int SHOW_ALL = 2131361812;
    public static final int SHOW_PATH = 2131361813;
    public static final int SHOW_PROGRESS = 2131361814;
    /**
     * This is an int id, not the Paint.Style.STROKE enum value, and cannot be passed where a
     * Paint.Style is expected.
     */
    public static final int STROKE = 2131361815;
    /**
     * Scale (2131361817) and scale (2131365552) differ only in case, but they are far apart in
     * value because the capitalised name sorts into the leading uppercase block.
     */
    public static final int Scale = 2131361817;
    public static final int TOP_END = 2131361818;
    public static final int TOP_START = 2131361819;
    public static final int Translate = 2131361820;
    public static final int accelerate = 2131361827;
    public static final int accessibility_action_clickable_span = 2131361828;
    /**
     * The numbered suffixes sort as text, not as numbers. After _1 (2131361833) comes _10
     * (2131361834), and _2 only appears at 2131361844. An id for index n therefore cannot be
     * computed as accessibility_custom_action_0 + n. For example, _0 + 2 gives 2131361834, which
     * is _10. Index-based lookups need an explicit array of these fields.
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
    public static final int accessibility_custom_action_4 = 2131361858;
    public static final int accessibility_custom_action_5 = 2131361859;
    public static final int accessibility_custom_action_6 = 2131361860;
    public static final int accessibility_custom_action_7 = 2131361861;
    public static final int accessibility_custom_action_8 = 2131361862;
    public static final int accessibility_custom_action_9 = 2131361863;
    /**
     * These five are blank finals with no initializer, so Java requires the static block to assign
     * each exactly once before class initialization finishes. Because they are not constant
     * variables, they cannot be switch case labels or annotation element values. Every read goes
     * through this class, so the first read triggers its static initializer.
     */
    public static final int account;
    public static final int additional_value;
    public static final int app_name;
    /**
     * Like the other four blank finals, this field holds 0 only while the static block is still
     * running. Every read from another class sees the assigned value.
     */
    public static final int key_watermark_attached;
    public static final int name;
    /**
     * Declaration order returns to ascending values here. account's value (2131361871) lies
     * between accessibility_custom_action_9 (2131361863) and action0 (2131361905), so the blank
     * finals keep the numeric slot their names would take alphabetically, even though they are
     * declared out of place.
     */
    public static final int action0 = 2131361905;
    /**
     * action0, actionDown, actionDownUp, actionUp and action_bar rise in value (2131361905,
     * 2131361912, 2131361913, 2131361914, 2131361916) because '0' sorts before 'D', 'D' before
     * 'U', and 'U' before '_'.
     */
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
    public static final int actions = 2131361948;
    public static final int activity_chooser_view_content = 2131361954;
    /**
     * additional_value (2131361972), assigned in the static block, falls between add (2131361965)
     * and alertTitle (2131361978), in line with its name.
     */
    public static final int add = 2131361965;
    public static final int alertTitle = 2131361978;
    public static final int align = 2131361979;
    public static final int aligned = 2131361982;
    public static final int allStates = 2131361985;
    public static final int all_del_Btn = 2131361986;
    public static final int always = 2131361999;
    public static final int animateToEnd = 2131362013;
    public static final int animateToStart = 2131362014;
    public static final int antiClockwise = 2131362016;
    public static final int anticipate = 2131362017;
    /**
     * app_name (2131362032), assigned in the static block, falls between anticipate (2131362017)
     * and arc (2131362043).
     */
    public static final int arc = 2131362043;
    public static final int asConfigured = 2131362051;
    public static final int async = 2131362052;
    public static final int auto = 2131362071;
    public static final int autoComplete = 2131362072;
    public static final int autoCompleteToEnd = 2131362073;
    public static final int autoCompleteToStart = 2131362074;
    public static final int back = 2131362084;
    public static final int background = 2131362091;
    public static final int barrier = 2131362095;
    public static final int baseline = 2131362102;
    public static final int beginning = 2131362114;
    public static final int bestChoice = 2131362116;
    public static final int blocking = 2131362123;
    public static final int bottom = 2131362125;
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
    public static final int chain = 2131362245;
    public static final int chain2 = 2131362246;
    public static final int checkbox = 2131362464;
    public static final int checked = 2131362465;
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
    public static final int dragAnticlockwise = 2131362768;
    public static final int dragClockwise = 2131362769;
    public static final int dragDown = 2131362770;
    public static final int dragEnd = 2131362771;
    public static final int dragLeft = 2131362772;
    public static final int dragRight = 2131362773;
    public static final int dragStart = 2131362774;
    public static final int dragUp = 2131362775;
    public static final int dropdown_menu = 2131362786;
    public static final int easeIn = 2131362791;
    public static final int easeInOut = 2131362792;
    public static final int easeOut = 2131362793;
    public static final int east = 2131362794;
    public static final int edit_query = 2131362800;
    public static final int elastic = 2131362802;
    public static final int embed = 2131362811;
    public static final int emoji_layout = 2131362813;
    public static final int emojicon_icon = 2131362814;
    /**
     * endToStart (2131362825) comes just before end_padder (2131362826) because uppercase 'T'
     * sorts before '_'. The three end* ids are unrelated values that share a prefix.
     */
    public static final int end = 2131362821;
    public static final int endToStart = 2131362825;
    public static final int end_padder = 2131362826;
    public static final int et_content = 2131362872;
    public static final int et_input_text = 2131362885;
    public static final int expand_activities_button = 2131362979;
    public static final int expanded_menu = 2131362983;
    public static final int fade = 2131362995;
    public static final int favorite_search_tag_tv = 2131363016;
    public static final int fill = 2131363071;
    public static final int filled = 2131363077;
    public static final int fitCenter = 2131363087;
    public static final int fitEnd = 2131363088;
    public static final int fitStart = 2131363089;
    /**
     * These are plain view ids, not ImageView.ScaleType values, so they cannot be handed to
     * setScaleType.
     */
    public static final int fitXY = 2131363092;
    public static final int fixed = 2131363093;
    public static final int fl_content_board_progress = 2131363131;
    public static final int fl_leftest = 2131363146;
    public static final int flip = 2131363181;
    public static final int floating = 2131363182;
    public static final int forever = 2131363200;
    public static final int fragment_container_view_tag = 2131363209;
    public static final int front = 2131363234;
    public static final int frost = 2131363235;
    public static final int fullscreen_header = 2131363238;
    public static final int ghost_view = 2131363245;
    public static final int ghost_view_holder = 2131363246;
    public static final int glide_custom_view_target_tag = 2131363269;
    /**
     * These are resource ids, not the View visibility flags. View.GONE is 8, View.INVISIBLE is 4
     * and View.VISIBLE is 0, while gone, invisible and visible hold large values. Passing one of
     * these ints to setVisibility would not produce the named state.
     */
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
    public static final int ivFloatIcon = 2131363587;
    public static final int ivIcon = 2131363594;
    public static final int ivUserAvatar = 2131363686;
    public static final int iv_alert_icon = 2131363700;
    public static final int iv_close = 2131363739;
    public static final int iv_compat_right_icon = 2131363746;
    public static final int iv_custom = 2131363751;
    public static final int iv_gif = 2131363797;
    public static final int iv_tick = 2131363971;
    public static final int jumpToEnd = 2131364008;
    public static final int jumpToStart = 2131364009;
    /**
     * key_watermark_attached (2131364023), assigned in the static block, falls between
     * key_permission_intro (2131364019) and label (2131364027). All three key_* fields are
     * distinct ints, so each can serve as an independent setTag key on the same view.
     */
    public static final int key_global_gray_loaded = 2131364013;
    public static final int key_permission_intro = 2131364019;
    public static final int label = 2131364027;
    public static final int labeled = 2131364031;
    public static final int layout = 2131364044;
    public static final int left = 2131364066;
    public static final int leftToRight = 2131364071;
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
    public static final int load_more_load_complete_view = 2131364447;
    public static final int load_more_load_empty_view = 2131364448;
    public static final int load_more_load_end_view = 2131364449;
    public static final int load_more_load_fail_view = 2131364450;
    public static final int load_more_loading_view = 2131364451;
    public static final int load_progress = 2131364452;
    public static final int load_tv = 2131364453;
    public static final int loading_progress = 2131364460;
    public static final int loading_text = 2131364461;
    public static final int marquee = 2131364523;
    public static final int masked = 2131364524;
    public static final int match_constraint = 2131364526;
    /**
     * These ids are not the ViewGroup.LayoutParams sizes MATCH_PARENT (-1) and WRAP_CONTENT (-2).
     * Using them as a width or height would pass a huge positive pixel size instead.
     */
    public static final int match_parent = 2131364527;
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
    /**
     * name (2131364770), assigned in the static block, falls between multiply (2131364735) and
     * navigation_bar_item_active_indicator_view (2131364787).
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
    public static final int off = 2131364849;
    public static final int on = 2131364850;
    /**
     * Despite the name, this field is only an int id and holds no listener.
     */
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
    /**
     * Like the other fields, this is a fixed int. Any per-row value associated with it has to be
     * stored elsewhere, for example with setTag under this key.
     */
    public static final int row_index_key = 2131365429;
    public static final int save_non_transition_alpha = 2131365545;
    public static final int save_overlay_view = 2131365546;
    public static final int sawtooth = 2131365548;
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
    public static final int snackbar_action = 2131365747;
    public static final int snackbar_text = 2131365748;
    public static final int south = 2131365774;
    public static final int spacer = 2131365779;
    public static final int special_effects_controller_view_tag = 2131365782;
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
    public static final int sw_content_board_progress = 2131365861;
    public static final int tabMode = 2131365890;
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
     * text (2131365927) and text2 (2131365929) are separate ids. A layout that uses only one of
     * them makes findViewById return null for the other.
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
    public static final int time = 2131365965;
    /**
     * title, tv_title (2131367030) and tv_tittle (2131367033) are three distinct ids. A lookup
     * with the wrong one of these similar names returns a different view, or null from
     * findViewById, rather than failing to compile.
     */
    public static final int title = 2131365973;
    public static final int titleDividerNoCustom = 2131365981;
    public static final int title_bar_chat_search_back = 2131365991;
    public static final int title_bar_chat_search_cancel = 2131365992;
    public static final int title_bar_chat_search_key = 2131365993;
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
    public static final int touch_outside = 2131366079;
    public static final int transition_current_scene = 2131366096;
    public static final int transition_layout_save = 2131366097;
    public static final int transition_position = 2131366098;
    public static final int transition_scene_layoutid_cache = 2131366099;
    public static final int transition_transform = 2131366100;
    public static final int triangle = 2131366102;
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
    public static final int tv_dead_color = 2131366655;
    public static final int tv_desc = 2131366661;
    public static final int tv_input_content = 2131366752;
    public static final int tv_item_content = 2131366763;
    public static final int tv_left = 2131366774;
    public static final int tv_left_label = 2131366776;
    public static final int tv_no_data = 2131366846;
    public static final int tv_ok = 2131366856;
    public static final int tv_pop_dialog_title = 2131366877;
    public static final int tv_pop_dialog_title_line = 2131366878;
    public static final int tv_progress = 2131366882;
    public static final int tv_prompt = 2131366883;
    public static final int tv_right = 2131366929;
    public static final int tv_right_label = 2131366930;
    public static final int tv_selected_count = 2131366954;
    public static final int tv_tip = 2131367024;
    /**
     * tv_title and the next field differ only by one letter in the name and by 3 in value. Each
     * must match the id used by the layout being searched.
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
    public static final int vertical_only = 2131367385;
    public static final int view = 2131367397;
    public static final int viewLine = 2131367400;
    public static final int view_offset_helper = 2131367435;
    public static final int view_red_dot = 2131367443;
    public static final int view_transition = 2131367466;
    public static final int view_tree_lifecycle_owner = 2131367467;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131367468;
    public static final int view_tree_saved_state_registry_owner = 2131367469;
    public static final int view_tree_view_model_store_owner = 2131367470;
    public static final int view_under_line = 2131367471;
    public static final int visible = 2131367478;
    public static final int visible_removing_fragment_view_tag = 2131367479;
    public static final int vpEmotioin = 2131367494;
    public static final int west = 2131367543;
    public static final int withText = 2131367547;
    public static final int with_icon = 2131367548;
    public static final int withinBounds = 2131367549;
    public static final int wrap = 2131367551;
    /**
     * wrap_content_constrained (2131367553) sorts after wrap_content (2131367552) because the
     * shorter name is a prefix of the longer one.
     */
    public static final int wrap_content = 2131367552;
    public static final int wrap_content_constrained = 2131367553;
    /**
     * x_left and x_right end the ascending run. x_right (2131367558) is the largest value in the
     * class, and none of the static-block values exceeds it.
     */
    public static final int x_left = 2131367557;
    public static final int x_right = 2131367558;

    // Assigned at class init so that these ids are not inlined as compile-time constants
    static {
        // The assignment order here has no effect on the values: each line stores a literal, and
        // none reads another field of this class.
        account = 2131361871;
        additional_value = 2131361972;
        app_name = 2131362032;
        key_watermark_attached = 2131364023;
        name = 2131364770;
    }

    /**
     * A private constructor with no body means no instance of this class is ever created. Every
     * use goes through the static fields.
     */
    private R$id() {
    }
}
