/*
 * Maps each symbolic name to a fixed int identifier for Android code that passes such IDs to calls
 * like View.findViewById, or uses them as keys with View.setTag(int, Object). The class holds only
 * public static final int fields and a private constructor. There is no instance, no shared
 * mutable state and no required call order; callers only read the constants. Because every field
 * is set from an int literal, each is a compile-time constant, and Java copies its value into any
 * class that reads it instead of reading the field when that class runs.
 */
package com.selnotro.meet.api;

/**
 * Being final, the class cannot be subclassed, and the private constructor at the end stops other
 * classes from creating an instance, so every use goes through the class name, as in R$id.title.
 * Since a reference to one of these constants is replaced by its number when the reading class is
 * built, changing a value here only reaches other classes once they are rebuilt. A class built
 * earlier keeps the old number and can then look up a view or tag that no longer matches.
 */
public final class R$id {
    /**
     * Upper-case names near the top are separate fields from lower-case names spelled with the
     * same letters, because Java identifiers are case-sensitive. For example FILL below holds
     * 2131361802 while fill holds 2131363071. Writing the wrong case in a reference therefore
     * still builds but selects a different ID, and a lookup with that ID then finds a different
     * view or none.
     */
    public static final int BOTTOM_END = 2131361794;
    public static final int BOTTOM_START = 2131361795;
    /**
     * The four BaseQuickAdapter_ values run from 2131361796 to 2131361799 without a break, but
     * Emoji_GridView right after is 2131361801, so 2131361800 is skipped. The constants do not
     * form one contiguous range. Code must not step through IDs by adding one and expect each
     * result to be a field declared here.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131361796;
    public static final int BaseQuickAdapter_dragging_support = 2131361797;
    public static final int BaseQuickAdapter_swiping_support = 2131361798;
    public static final int BaseQuickAdapter_viewholder_support = 2131361799;
    public static final int Emoji_GridView = 2131361801;
    public static final int FILL = 2131361802;
    public static final int FixedBehind = 2131361804;
    public static final int FixedFront = 2131361805;
    public static final int MatchLayout = 2131361808;
    /**
     * NO_DEBUG is 2131361809 and SHOW_ALL on the next line is 2131361812, so two numbers are
     * skipped between neighbours. The distance between two fields' values carries no meaning that
     * code could rely on.
     */
    public static final int NO_DEBUG = 2131361809;
    public static final int SHOW_ALL = 2131361812;
    public static final int SHOW_PATH = 2131361813;
    public static final int SHOW_PROGRESS = 2131361814;
    public static final int STROKE = 2131361815;
    /**
     * Scale is 2131361817 and the lower-case scale further down is 2131365552. A reflective lookup
     * such as Class.getField("Scale") or getField("scale") must match the name exactly, including
     * case, and each returns a different field with a different value.
     */
    public static final int Scale = 2131361817;
    public static final int TOP_END = 2131361818;
    public static final int TOP_START = 2131361819;
    public static final int Translate = 2131361820;
    /**
     * The thirty-two accessibility_custom_action_ fields take ascending values in the string order
     * of their names, not the numeric order of their suffixes: _0 is 2131361832, _1 is 2131361833,
     * _10 is 2131361834, and _2 only comes at 2131361844, after _19. So the ID for index n cannot
     * be computed as the _0 value plus n. With n = 2 that gives 2131361834, which is the value of
     * _10. Code needing the ID for an index has to pick the field by name or from an explicit
     * table.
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
    /**
     * Suffixes 0 to 31 each appear exactly once, and together they fill 2131361832 through
     * 2131361863 with no gap. A 32-entry table indexed by suffix can therefore be filled from
     * these fields without holes, as long as each slot is assigned by name rather than by position
     * in this list.
     */
    public static final int accessibility_custom_action_9 = 2131361863;
    /**
     * Declaration order does not follow value order. accessibility_action_clickable_span is
     * 2131361828 and accelerate on the next line is 2131361827, both smaller than the 2131361863
     * just above. Class.getFields also returns fields in no guaranteed order. Anything that
     * gathers these values by reflection and binary-searches them has to sort them first.
     */
    public static final int accessibility_action_clickable_span = 2131361828;
    public static final int accelerate = 2131361827;
    /**
     * action0 is 2131361905, a jump of 42 from the previous field. None of the numbers in between
     * is declared here. A reverse map from value to name built from these fields returns nothing
     * for such a number, so its callers have to handle a missing key.
     */
    public static final int action0 = 2131361905;
    /**
     * actionDown, actionDownUp and actionUp are consecutive, 2131361912 to 2131361914. That
     * closeness holds only for these three and says nothing about fields elsewhere in the class.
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
    public static final int add = 2131361965;
    public static final int alertTitle = 2131361978;
    public static final int align = 2131361979;
    public static final int aligned = 2131361982;
    /**
     * all_del_Btn is 2131361986 and allStates on the next line is 2131361985. Here the names'
     * textual order and their value order disagree. Neither ordering can be used to predict the
     * other.
     */
    public static final int all_del_Btn = 2131361986;
    public static final int allStates = 2131361985;
    public static final int always = 2131361999;
    public static final int animateToEnd = 2131362013;
    public static final int animateToStart = 2131362014;
    /**
     * anticipate is 2131362017 while antiClockwise just after it is 2131362016, another pair where
     * a later line holds a smaller value. Reading the list top to bottom does not give ascending
     * numbers.
     */
    public static final int anticipate = 2131362017;
    public static final int antiClockwise = 2131362016;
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
    /**
     * checkbox is 2131362464, far above chain2 at 2131362246, a gap of 218 undeclared numbers.
     * Code that checks whether an int belongs to this set has to test membership against the
     * actual field values. It cannot assume that anything between the smallest and largest value
     * is valid.
     */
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
    /**
     * A reverse map from value to field name relies on the values being distinct. If two names
     * ever held the same number, a HashMap built by putting each field in turn would keep only the
     * name put last, and the other name would never be reported.
     */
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
    /**
     * Any field used as a key for View.setTag(int, Object) must keep a value distinct from every
     * other key used on the same view. One key holds one object per view, so a second setTag with
     * the same number replaces the first object, and a later getTag for the first purpose gets the
     * wrong object.
     */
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
    /**
     * icon is 2131363370, iconics_tag_id is 2131363379 and icon_group after it is 2131363375. The
     * three are close in value but not in declaration order, so tooling that pairs neighbouring
     * lines with neighbouring numbers would mismatch them.
     */
    public static final int iconics_tag_id = 2131363379;
    public static final int icon_group = 2131363375;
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
     * iv_gif is 2131363797 and is declared before ivFloatIcon at 2131363587, which then runs
     * through ivIcon 2131363594 and ivUserAvatar 2131363686 to iv_alert_icon 2131363700. The names
     * also mix camel case and underscores, so the list is sorted by neither name nor value
     * throughout.
     */
    public static final int iv_gif = 2131363797;
    public static final int ivFloatIcon = 2131363587;
    public static final int ivIcon = 2131363594;
    public static final int ivUserAvatar = 2131363686;
    public static final int iv_alert_icon = 2131363700;
    public static final int iv_close = 2131363739;
    public static final int iv_compat_right_icon = 2131363746;
    public static final int iv_custom = 2131363751;
    public static final int iv_tick = 2131363971;
    public static final int jumpToEnd = 2131364008;
    public static final int jumpToStart = 2131364009;
    public static final int key_global_gray_loaded = 2131364013;
    public static final int key_permission_intro = 2131364019;
    public static final int label = 2131364027;
    public static final int labeled = 2131364031;
    /**
     * leftToRight 2131364071, left 2131364066 and layout 2131364044 appear in descending order,
     * the reverse of most of the class. Any check that values grow line by line fails here.
     */
    public static final int leftToRight = 2131364071;
    public static final int left = 2131364066;
    public static final int layout = 2131364044;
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
    public static final int match_parent = 2131364527;
    public static final int material_clock_display = 2131364529;
    public static final int material_clock_face = 2131364530;
    public static final int material_clock_hand = 2131364531;
    public static final int material_clock_period_am_button = 2131364532;
    public static final int material_clock_period_pm_button = 2131364533;
    public static final int material_clock_period_toggle = 2131364534;
    /**
     * material_hour_text_input is 2131364589, a jump of 55 from material_clock_period_toggle at
     * 2131364534. The material_ names that follow rise by one per line again, up to
     * material_value_index at 2131364600.
     */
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
    /**
     * The mtrl_ block runs from 2131364708 to 2131364730, one value per line with no gap:
     * twenty-three fields for twenty-three numbers. This is one of the few places where the value
     * minus the first value equals the line offset within the block, and that property ends at the
     * block's edge.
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
     * onDateChanged is 2131364852 while onAttachStateChangeListener on the next line is
     * 2131364851, and onTouch then is 2131364854, skipping 2131364853. Small swaps and gaps like
     * this occur throughout, so no local ordering can be assumed.
     */
    public static final int onDateChanged = 2131364852;
    public static final int onAttachStateChangeListener = 2131364851;
    public static final int onTouch = 2131364854;
    public static final int outward = 2131364889;
    public static final int outline = 2131364887;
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
    /**
     * rl_main_board_input is 2131365318 but comes before rlBottom at 2131365148 and rlEmotionAdd
     * at 2131365175. rl_main and rl_main_board_progress further down are 2131365316 and
     * 2131365319, so the rl_main values sit together in number but apart in the list.
     */
    public static final int rl_main_board_input = 2131365318;
    public static final int rlBottom = 2131365148;
    public static final int rlEmotionAdd = 2131365175;
    public static final int rl_content_board_text = 2131365274;
    public static final int rl_main = 2131365316;
    public static final int rl_main_board_progress = 2131365319;
    public static final int rounded = 2131365427;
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
    /**
     * right_side is 2131365113, much smaller than scrollable on the line above (2131365586) and
     * the search_ values that follow. Its value places it near the other right entries, not where
     * it is declared.
     */
    public static final int right_side = 2131365113;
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
    /**
     * Because these fields are compile-time constants, they can appear as case labels in a switch
     * on a view ID. A switch that named two fields holding the same number would not compile, and
     * a switch cannot match a value no field declares.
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
     * text is 2131365927 and text2 is 2131365929; the number between them is not declared. The
     * digit in a name does not imply an offset from the field without it.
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
    /**
     * tvContent here is 2131366208, while tv_content further down is 2131366644. The two names
     * differ only in case and an underscore but are separate fields with separate values, so a
     * lookup by one never finds a view tagged with the other.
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
    public static final int tv_title = 2131367030;
    public static final int tv_tittle = 2131367033;
    /**
     * tv_content at 2131366644 is declared after tv_tittle at 2131367033, well out of value order
     * among the tv_ fields. It still has the same status as any other field here.
     */
    public static final int tv_content = 2131366644;
    public static final int tv_until = 2131367051;
    public static final int unchecked = 2131367097;
    public static final int uniform = 2131367099;
    public static final int unlabeled = 2131367100;
    public static final int up = 2131367106;
    public static final int useLogo = 2131367112;
    /**
     * v_notice_dot is 2131367327 and is listed before v_common_divider at 2131367275, while
     * v_unread_dot further on is 2131367359. The v_ fields keep no single order by name or value.
     */
    public static final int v_notice_dot = 2131367327;
    public static final int v_common_divider = 2131367275;
    public static final int v_common_divider_in_title_bar = 2131367276;
    public static final int v_fake_statusbar = 2131367293;
    public static final int v_horizontal_divider = 2131367299;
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
    /**
     * wrap_content is 2131367552 and wrap on the next line is 2131367551, followed by
     * wrap_content_constrained at 2131367553. Sharing a prefix does not mean sharing a value: each
     * of these three is its own distinct number.
     */
    public static final int wrap_content = 2131367552;
    public static final int wrap = 2131367551;
    public static final int wrap_content_constrained = 2131367553;
    /**
     * x_left at 2131367557 and x_right at 2131367558 are the largest values, and BOTTOM_END at
     * 2131361794 the smallest, so every value fits in a positive int with 5764 between the two
     * ends. Arithmetic that mixes these IDs into sums or hashes can still overflow, and should
     * treat them as opaque keys.
     */
    public static final int x_left = 2131367557;
    public static final int x_right = 2131367558;

    /**
     * Private and empty, so only this class could call it and none of the shown code does.
     * Instances never exist, and the fields above are reached statically.
     */
    private R$id() {
    }
}
