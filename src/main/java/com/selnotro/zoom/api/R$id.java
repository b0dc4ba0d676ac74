/*
 * Holds named int constants, one per identifier, for other code to read by name. The class has no
 * behaviour, no mutable state and no call order. The values rise strictly from the first field to
 * the last, and they follow the case-sensitive ASCII order of the field names. So names starting
 * with an uppercase letter come first, and an underscore or digit can place a name ahead of a
 * longer lowercase one. Each field is a static final int with a constant initializer, so the Java
 * compiler copies its value into every class that references it.
 */
package com.selnotro.zoom.api;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated. Every member is reached statically as R$id.name. Because referencing classes hold
 * inlined copies of these values, editing a value here changes nothing in them until they are
 * compiled again.
 */
public final class R$id {
  /**
   * This is the lowest value in the class. BOTTOM_END and BOTTOM_START differ by one, but the gaps
   * between neighbours vary across the file. For example, BaseQuickAdapter_viewholder_support is
   * 0x7f0a0007 and Emoji_GridView is 0x7f0a0009. No id can therefore be derived from another by
   * adding a fixed offset.
   */
  public static final int BOTTOM_END = 0x7f0a0002;

  public static final int BOTTOM_START = 0x7f0a0003;

  /**
   * This name follows BOTTOM_START even though a case-blind sort would put it first. The second
   * letters are 'O' (0x4F) and 'a' (0x61), and the ordering compares raw character codes. That
   * explains why the run of values here still climbs from 0x7f0a0003 to 0x7f0a0004.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f0a0004;

  public static final int BaseQuickAdapter_dragging_support = 0x7f0a0005;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0a0006;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0007;

  public static final int Emoji_GridView = 0x7f0a0009;

  /**
   * FILL (0x7f0a000a) and fill (0x7f0a04ff) are separate constants, because Java identifiers are
   * case-sensitive. Writing one where the other is meant compiles without warning but yields a
   * different id. FixedBehind follows FILL because 'I' (0x49) precedes 'i' (0x69).
   */
  public static final int FILL = 0x7f0a000a;

  public static final int FixedBehind = 0x7f0a000c;

  public static final int FixedFront = 0x7f0a000d;

  public static final int MatchLayout = 0x7f0a0010;

  public static final int NO_DEBUG = 0x7f0a0011;

  public static final int SHOW_ALL = 0x7f0a0014;

  public static final int SHOW_PATH = 0x7f0a0015;

  public static final int SHOW_PROGRESS = 0x7f0a0016;

  public static final int STROKE = 0x7f0a0017;

  /**
   * Scale here is 0x7f0a0019, while the lowercase scale further down is 0x7f0a0eb0. As with FILL
   * and fill, only letter case separates the two names, so they cannot be swapped for each other.
   */
  public static final int Scale = 0x7f0a0019;

  /**
   * TOP_END (0x7f0a001a) lies far from the lowercase top (0x7f0a10b3) and topPanel. Every name
   * that starts with an uppercase letter sorts ahead of every name that starts with a lowercase
   * one, so related-looking names can end up at opposite ends of the range.
   */
  public static final int TOP_END = 0x7f0a001a;

  public static final int TOP_START = 0x7f0a001b;

  public static final int Translate = 0x7f0a001c;

  public static final int accelerate = 0x7f0a0023;

  public static final int accessibility_action_clickable_span = 0x7f0a0024;

  /**
   * The 32 fields accessibility_custom_action_0 through _31 fill the dense block 0x7f0a0028 to
   * 0x7f0a0047, since 0x47 − 0x28 = 31. Inside the block the order is by string, not by number. So
   * _0 + 2 gives 0x7f0a002a, which is _10, not _2. Code that needs action n must index a table of
   * these named fields rather than add n to the value of _0.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0028;

  public static final int accessibility_custom_action_1 = 0x7f0a0029;

  /**
   * _10 through _19 sit between _1 and _2. The character after "_1" is '0'–'9' here, and a shorter
   * string that is a prefix of a longer one sorts first. That places _1 at 0x7f0a0029 directly
   * ahead of _10 at 0x7f0a002a.
   */
  public static final int accessibility_custom_action_10 = 0x7f0a002a;

  public static final int accessibility_custom_action_11 = 0x7f0a002b;

  public static final int accessibility_custom_action_12 = 0x7f0a002c;

  public static final int accessibility_custom_action_13 = 0x7f0a002d;

  public static final int accessibility_custom_action_14 = 0x7f0a002e;

  public static final int accessibility_custom_action_15 = 0x7f0a002f;

  public static final int accessibility_custom_action_16 = 0x7f0a0030;

  public static final int accessibility_custom_action_17 = 0x7f0a0031;

  public static final int accessibility_custom_action_18 = 0x7f0a0032;

  public static final int accessibility_custom_action_19 = 0x7f0a0033;

  /**
   * _2 is 0x7f0a0034, eleven steps after _1 (0x7f0a0029). The steps are filled by _10 to _19.
   * Likewise _3 (0x7f0a003f) follows _29, and _4 to _9 come last because no two-digit suffix
   * begins with those digits beyond 3.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0034;

  public static final int accessibility_custom_action_20 = 0x7f0a0035;

  public static final int accessibility_custom_action_21 = 0x7f0a0036;

  public static final int accessibility_custom_action_22 = 0x7f0a0037;

  public static final int accessibility_custom_action_23 = 0x7f0a0038;

  public static final int accessibility_custom_action_24 = 0x7f0a0039;

  public static final int accessibility_custom_action_25 = 0x7f0a003a;

  public static final int accessibility_custom_action_26 = 0x7f0a003b;

  public static final int accessibility_custom_action_27 = 0x7f0a003c;

  public static final int accessibility_custom_action_28 = 0x7f0a003d;

  public static final int accessibility_custom_action_29 = 0x7f0a003e;

  public static final int accessibility_custom_action_3 = 0x7f0a003f;

  public static final int accessibility_custom_action_30 = 0x7f0a0040;

  public static final int accessibility_custom_action_31 = 0x7f0a0041;

  public static final int accessibility_custom_action_4 = 0x7f0a0042;

  public static final int accessibility_custom_action_5 = 0x7f0a0043;

  public static final int accessibility_custom_action_6 = 0x7f0a0044;

  public static final int accessibility_custom_action_7 = 0x7f0a0045;

  public static final int accessibility_custom_action_8 = 0x7f0a0046;

  /**
   * _9 holds the top of the accessibility block, 0x7f0a0047. The next value jumps to action0 at
   * 0x7f0a0071, so any range test meant to cover only these 32 ids must use the bounds 0x7f0a0028
   * and 0x7f0a0047, not the value of a neighbouring field.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0047;

  /**
   * action0 comes before actionDown because the digit '0' (0x30) sorts below 'D' (0x44). Its
   * value, 0x7f0a0071, is still lower than every other action-prefixed name in the class.
   */
  public static final int action0 = 0x7f0a0071;

  /**
   * actionDown (0x7f0a0078), actionDownUp and actionUp all precede action_bar (0x7f0a007c).
   * Uppercase letters (0x41–0x5A) sort below the underscore (0x5F). actionDown precedes
   * actionDownUp because a prefix sorts before its extensions.
   */
  public static final int actionDown = 0x7f0a0078;

  public static final int actionDownUp = 0x7f0a0079;

  public static final int actionUp = 0x7f0a007a;

  /**
   * The action_bar group runs through 0x7f0a0082 with a single step between each name.
   * action_container then starts at 0x7f0a0084, so even within one prefix family the values need
   * not be contiguous.
   */
  public static final int action_bar = 0x7f0a007c;

  public static final int action_bar_activity_content = 0x7f0a007d;

  public static final int action_bar_container = 0x7f0a007e;

  public static final int action_bar_root = 0x7f0a007f;

  public static final int action_bar_spinner = 0x7f0a0080;

  public static final int action_bar_subtitle = 0x7f0a0081;

  public static final int action_bar_title = 0x7f0a0082;

  public static final int action_container = 0x7f0a0084;

  public static final int action_context_bar = 0x7f0a0085;

  public static final int action_divider = 0x7f0a0086;

  public static final int action_image = 0x7f0a0087;

  public static final int action_menu_divider = 0x7f0a0089;

  public static final int action_menu_presenter = 0x7f0a008a;

  public static final int action_mode_bar = 0x7f0a008b;

  public static final int action_mode_bar_stub = 0x7f0a008c;

  public static final int action_mode_close_button = 0x7f0a008d;

  public static final int action_text = 0x7f0a0097;

  public static final int actions = 0x7f0a009c;

  public static final int activity_chooser_view_content = 0x7f0a00a2;

  public static final int add = 0x7f0a00ad;

  public static final int alertTitle = 0x7f0a00ba;

  public static final int align = 0x7f0a00bb;

  public static final int aligned = 0x7f0a00be;

  public static final int allStates = 0x7f0a00c1;

  public static final int all_del_Btn = 0x7f0a00c2;

  public static final int always = 0x7f0a00cf;

  public static final int animateToEnd = 0x7f0a00dd;

  public static final int animateToStart = 0x7f0a00de;

  public static final int antiClockwise = 0x7f0a00e0;

  public static final int anticipate = 0x7f0a00e1;

  public static final int arc = 0x7f0a00fb;

  public static final int asConfigured = 0x7f0a0103;

  public static final int async = 0x7f0a0104;

  public static final int auto = 0x7f0a0117;

  public static final int autoComplete = 0x7f0a0118;

  public static final int autoCompleteToEnd = 0x7f0a0119;

  public static final int autoCompleteToStart = 0x7f0a011a;

  public static final int back = 0x7f0a0124;

  public static final int background = 0x7f0a012b;

  public static final int barrier = 0x7f0a012f;

  public static final int baseline = 0x7f0a0136;

  public static final int beginning = 0x7f0a0142;

  public static final int bestChoice = 0x7f0a0144;

  public static final int blocking = 0x7f0a014b;

  public static final int bottom = 0x7f0a014d;

  public static final int bounce = 0x7f0a0153;

  public static final int bt_update = 0x7f0a016a;

  public static final int buttonPanel = 0x7f0a0182;

  public static final int callMeasure = 0x7f0a0194;

  public static final int cancel = 0x7f0a019d;

  public static final int cancel_action = 0x7f0a019e;

  public static final int cancel_button = 0x7f0a01a0;

  public static final int carryVelocity = 0x7f0a01a5;

  public static final int center = 0x7f0a01bc;

  public static final int centerCrop = 0x7f0a01bf;

  public static final int centerInside = 0x7f0a01c0;

  public static final int chain = 0x7f0a01c5;

  public static final int chain2 = 0x7f0a01c6;

  /**
   * checkbox is 0x7f0a02a0 while the preceding chain2 is 0x7f0a01c6, a gap of 0xda (218). The size
   * of a gap carries no meaning any code here can rely on. Only the relative order of values and
   * their distinctness follow from this class.
   */
  public static final int checkbox = 0x7f0a02a0;

  public static final int checked = 0x7f0a02a1;

  public static final int chronometer = 0x7f0a02a3;

  public static final int circle_center = 0x7f0a02a4;

  public static final int clear_text = 0x7f0a02ca;

  public static final int clockwise = 0x7f0a02cf;

  public static final int closest = 0x7f0a02d4;

  public static final int collapseActionView = 0x7f0a02d6;

  public static final int compress = 0x7f0a02f1;

  public static final int confirm_button = 0x7f0a02fa;

  public static final int constraint = 0x7f0a02fb;

  /**
   * Each field is a constant expression, so these ids can serve as case labels in a switch over an
   * int. Every value in the class is distinct, which means a switch naming any mix of them never
   * fails to compile because of duplicate labels.
   */
  public static final int container = 0x7f0a0319;

  public static final int content = 0x7f0a031d;

  public static final int contentPanel = 0x7f0a031e;

  public static final int contiguous = 0x7f0a0321;

  public static final int continuous = 0x7f0a0322;

  public static final int continuousVelocity = 0x7f0a0323;

  public static final int coordinator = 0x7f0a0325;

  public static final int cos = 0x7f0a032c;

  public static final int counterclockwise = 0x7f0a032e;

  public static final int cradle = 0x7f0a0330;

  public static final int currentState = 0x7f0a034a;

  public static final int custom = 0x7f0a034c;

  public static final int customPanel = 0x7f0a034d;

  public static final int cut = 0x7f0a034e;

  public static final int dataBinding = 0x7f0a0352;

  public static final int date_picker_actions = 0x7f0a0357;

  public static final int decelerate = 0x7f0a0361;

  public static final int decelerateAndComplete = 0x7f0a0362;

  public static final int decor_content_parent = 0x7f0a0363;

  public static final int default_activity_button = 0x7f0a0365;

  public static final int deltaRelative = 0x7f0a036b;

  public static final int design_bottom_sheet = 0x7f0a0372;

  public static final int design_menu_item_action_area = 0x7f0a0373;

  public static final int design_menu_item_action_area_stub = 0x7f0a0374;

  public static final int design_menu_item_text = 0x7f0a0375;

  public static final int design_navigation_view = 0x7f0a0376;

  public static final int details_label = 0x7f0a0377;

  public static final int dialog_button = 0x7f0a0383;

  public static final int disableHome = 0x7f0a0396;

  public static final int disjoint = 0x7f0a03ac;

  public static final int download_sticker = 0x7f0a03cc;

  public static final int dpPicker = 0x7f0a03ce;

  public static final int dp_header = 0x7f0a03cf;

  public static final int dragAnticlockwise = 0x7f0a03d0;

  public static final int dragClockwise = 0x7f0a03d1;

  public static final int dragDown = 0x7f0a03d2;

  public static final int dragEnd = 0x7f0a03d3;

  public static final int dragLeft = 0x7f0a03d4;

  public static final int dragRight = 0x7f0a03d5;

  public static final int dragStart = 0x7f0a03d6;

  public static final int dragUp = 0x7f0a03d7;

  public static final int dropdown_menu = 0x7f0a03e2;

  public static final int easeIn = 0x7f0a03e7;

  public static final int easeInOut = 0x7f0a03e8;

  public static final int easeOut = 0x7f0a03e9;

  public static final int east = 0x7f0a03ea;

  public static final int edit_query = 0x7f0a03f0;

  public static final int elastic = 0x7f0a03f2;

  public static final int embed = 0x7f0a03fb;

  public static final int emoji_layout = 0x7f0a03fd;

  public static final int emojicon_icon = 0x7f0a03fe;

  public static final int end = 0x7f0a0405;

  public static final int endToStart = 0x7f0a0409;

  public static final int end_padder = 0x7f0a040a;

  public static final int et_content = 0x7f0a0438;

  public static final int et_input_text = 0x7f0a0445;

  public static final int expand_activities_button = 0x7f0a04a3;

  public static final int expanded_menu = 0x7f0a04a7;

  public static final int fade = 0x7f0a04b3;

  public static final int favorite_search_tag_tv = 0x7f0a04c8;

  /**
   * fill, filled, fitCenter and the other fit names rise in value in that order. fill is a prefix
   * of filled and so comes first, and 'l' (0x6C) in "fil" sorts below 't' (0x74) in "fit".
   */
  public static final int fill = 0x7f0a04ff;

  public static final int filled = 0x7f0a0505;

  public static final int fitCenter = 0x7f0a050f;

  public static final int fitEnd = 0x7f0a0510;

  public static final int fitStart = 0x7f0a0511;

  public static final int fitXY = 0x7f0a0514;

  public static final int fixed = 0x7f0a0515;

  public static final int fl_content_board_progress = 0x7f0a053b;

  public static final int fl_leftest = 0x7f0a054a;

  public static final int flip = 0x7f0a056d;

  public static final int floating = 0x7f0a056e;

  public static final int forever = 0x7f0a0580;

  public static final int fragment_container_view_tag = 0x7f0a0589;

  public static final int front = 0x7f0a05a2;

  public static final int frost = 0x7f0a05a3;

  public static final int fullscreen_header = 0x7f0a05a6;

  public static final int ghost_view = 0x7f0a05ad;

  public static final int ghost_view_holder = 0x7f0a05ae;

  public static final int glide_custom_view_target_tag = 0x7f0a05c5;

  public static final int gone = 0x7f0a05c6;

  public static final int group_divider = 0x7f0a05f0;

  public static final int guideline = 0x7f0a0605;

  public static final int header_title = 0x7f0a0619;

  public static final int home = 0x7f0a061d;

  public static final int homeAsUp = 0x7f0a061e;

  public static final int honorRequest = 0x7f0a0620;

  public static final int horizontal_only = 0x7f0a0622;

  public static final int icon = 0x7f0a062a;

  public static final int icon_group = 0x7f0a062f;

  public static final int iconics_tag_id = 0x7f0a0633;

  public static final int ifRoom = 0x7f0a063e;

  public static final int ignore = 0x7f0a063f;

  public static final int ignoreRequest = 0x7f0a0640;

  public static final int image = 0x7f0a0641;

  public static final int immediateStop = 0x7f0a065a;

  public static final int included = 0x7f0a065f;

  public static final int indeterminate = 0x7f0a0665;

  public static final int info = 0x7f0a066a;

  public static final int invisible = 0x7f0a067b;

  public static final int inward = 0x7f0a0683;

  public static final int italic = 0x7f0a0685;

  public static final int item_message_item_background = 0x7f0a06a0;

  public static final int item_message_item_plus = 0x7f0a06a1;

  public static final int item_message_item_unread_num = 0x7f0a06a2;

  public static final int item_touch_helper_previous_elevation = 0x7f0a06b0;

  /**
   * ivFloatIcon (0x7f0a0703), ivIcon and ivUserAvatar (0x7f0a0766) all come before iv_alert_icon
   * (0x7f0a0774). The uppercase third letter sorts below the underscore, so the two spellings of
   * the iv prefix form two separate runs.
   */
  public static final int ivFloatIcon = 0x7f0a0703;

  public static final int ivIcon = 0x7f0a070a;

  public static final int ivUserAvatar = 0x7f0a0766;

  public static final int iv_alert_icon = 0x7f0a0774;

  public static final int iv_close = 0x7f0a079b;

  public static final int iv_compat_right_icon = 0x7f0a07a2;

  public static final int iv_custom = 0x7f0a07a7;

  public static final int iv_gif = 0x7f0a07d5;

  public static final int iv_tick = 0x7f0a0883;

  public static final int jumpToEnd = 0x7f0a08a8;

  public static final int jumpToStart = 0x7f0a08a9;

  public static final int key_global_gray_loaded = 0x7f0a08ad;

  public static final int key_permission_intro = 0x7f0a08b3;

  public static final int label = 0x7f0a08bb;

  public static final int labeled = 0x7f0a08bf;

  public static final int layout = 0x7f0a08cc;

  public static final int left = 0x7f0a08e2;

  public static final int leftToRight = 0x7f0a08e7;

  /**
   * line1 (0x7f0a091c) and line3 (0x7f0a091d) differ by one, even though their numeric suffixes
   * differ by two. A suffix in a field name says nothing about the spacing of values.
   */
  public static final int line1 = 0x7f0a091c;

  public static final int line3 = 0x7f0a091d;

  public static final int line_pop_view = 0x7f0a0928;

  public static final int linear = 0x7f0a0932;

  public static final int listMode = 0x7f0a093d;

  public static final int list_item = 0x7f0a0940;

  public static final int llPageNumber = 0x7f0a0990;

  public static final int llTabContainer = 0x7f0a09a8;

  public static final int ll_bottom = 0x7f0a09c6;

  public static final int ll_container = 0x7f0a09e0;

  public static final int ll_content = 0x7f0a09e1;

  public static final int ll_dialog = 0x7f0a09e4;

  public static final int ll_item_list = 0x7f0a0a00;

  public static final int ll_root = 0x7f0a0a2f;

  public static final int ll_white_progress = 0x7f0a0a5d;

  public static final int load_more_load_complete_view = 0x7f0a0a5f;

  public static final int load_more_load_empty_view = 0x7f0a0a60;

  public static final int load_more_load_end_view = 0x7f0a0a61;

  public static final int load_more_load_fail_view = 0x7f0a0a62;

  public static final int load_more_loading_view = 0x7f0a0a63;

  public static final int load_progress = 0x7f0a0a64;

  public static final int load_tv = 0x7f0a0a65;

  public static final int loading_progress = 0x7f0a0a6c;

  public static final int loading_text = 0x7f0a0a6d;

  public static final int marquee = 0x7f0a0aab;

  public static final int masked = 0x7f0a0aac;

  public static final int match_constraint = 0x7f0a0aae;

  public static final int match_parent = 0x7f0a0aaf;

  public static final int material_clock_display = 0x7f0a0ab1;

  public static final int material_clock_face = 0x7f0a0ab2;

  public static final int material_clock_hand = 0x7f0a0ab3;

  public static final int material_clock_period_am_button = 0x7f0a0ab4;

  public static final int material_clock_period_pm_button = 0x7f0a0ab5;

  public static final int material_clock_period_toggle = 0x7f0a0ab6;

  public static final int material_hour_text_input = 0x7f0a0aed;

  public static final int material_hour_tv = 0x7f0a0aee;

  public static final int material_label = 0x7f0a0aef;

  public static final int material_minute_text_input = 0x7f0a0af0;

  public static final int material_minute_tv = 0x7f0a0af1;

  public static final int material_textinput_timepicker = 0x7f0a0af2;

  public static final int material_timepicker_cancel_button = 0x7f0a0af3;

  public static final int material_timepicker_container = 0x7f0a0af4;

  public static final int material_timepicker_mode_button = 0x7f0a0af5;

  public static final int material_timepicker_ok_button = 0x7f0a0af6;

  public static final int material_timepicker_view = 0x7f0a0af7;

  public static final int material_value_index = 0x7f0a0af8;

  public static final int matrix = 0x7f0a0af9;

  public static final int media_actions = 0x7f0a0b03;

  public static final int message = 0x7f0a0b0c;

  public static final int middle = 0x7f0a0b3b;

  public static final int mini = 0x7f0a0b3e;

  public static final int month_grid = 0x7f0a0b50;

  public static final int month_navigation_bar = 0x7f0a0b51;

  public static final int month_navigation_fragment_toggle = 0x7f0a0b52;

  public static final int month_navigation_next = 0x7f0a0b53;

  public static final int month_navigation_previous = 0x7f0a0b54;

  public static final int month_title = 0x7f0a0b55;

  public static final int motion_base = 0x7f0a0b5b;

  public static final int mtrl_anchor_parent = 0x7f0a0b64;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a0b65;

  public static final int mtrl_calendar_days_of_week = 0x7f0a0b66;

  public static final int mtrl_calendar_frame = 0x7f0a0b67;

  public static final int mtrl_calendar_main_pane = 0x7f0a0b68;

  public static final int mtrl_calendar_months = 0x7f0a0b69;

  public static final int mtrl_calendar_selection_frame = 0x7f0a0b6a;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a0b6b;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a0b6c;

  public static final int mtrl_card_checked_layer_id = 0x7f0a0b6d;

  public static final int mtrl_child_content_container = 0x7f0a0b6e;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a0b6f;

  public static final int mtrl_motion_snapshot_view = 0x7f0a0b70;

  public static final int mtrl_picker_fullscreen = 0x7f0a0b71;

  public static final int mtrl_picker_header = 0x7f0a0b72;

  public static final int mtrl_picker_header_selection_text = 0x7f0a0b73;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a0b74;

  public static final int mtrl_picker_header_toggle = 0x7f0a0b75;

  public static final int mtrl_picker_text_input_date = 0x7f0a0b76;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a0b77;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0b78;

  public static final int mtrl_picker_title_text = 0x7f0a0b79;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a0b7a;

  public static final int multiply = 0x7f0a0b7f;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0a0bb3;

  public static final int navigation_bar_item_icon_container = 0x7f0a0bb4;

  public static final int navigation_bar_item_icon_view = 0x7f0a0bb5;

  public static final int navigation_bar_item_labels_group = 0x7f0a0bb6;

  public static final int navigation_bar_item_large_label_view = 0x7f0a0bb7;

  public static final int navigation_bar_item_small_label_view = 0x7f0a0bb8;

  public static final int navigation_header_container = 0x7f0a0bb9;

  public static final int never = 0x7f0a0bbc;

  public static final int neverCompleteToEnd = 0x7f0a0bbd;

  public static final int neverCompleteToStart = 0x7f0a0bbe;

  public static final int newMessageView = 0x7f0a0bc0;

  public static final int noState = 0x7f0a0bd4;

  public static final int none = 0x7f0a0bd9;

  public static final int normal = 0x7f0a0bda;

  public static final int north = 0x7f0a0bdc;

  public static final int notification_background = 0x7f0a0be7;

  public static final int notification_main_column = 0x7f0a0be8;

  public static final int notification_main_column_container = 0x7f0a0be9;

  public static final int off = 0x7f0a0bf1;

  public static final int on = 0x7f0a0bf2;

  public static final int onAttachStateChangeListener = 0x7f0a0bf3;

  public static final int onDateChanged = 0x7f0a0bf4;

  public static final int onTouch = 0x7f0a0bf6;

  public static final int outline = 0x7f0a0c17;

  public static final int outward = 0x7f0a0c19;

  public static final int overshoot = 0x7f0a0c1c;

  public static final int packed = 0x7f0a0c1d;

  public static final int parallax = 0x7f0a0c21;

  public static final int parent = 0x7f0a0c22;

  public static final int parentPanel = 0x7f0a0c23;

  public static final int parentRelative = 0x7f0a0c24;

  public static final int parent_matrix = 0x7f0a0c25;

  public static final int password_toggle = 0x7f0a0c2a;

  public static final int path = 0x7f0a0c2b;

  public static final int pathRelative = 0x7f0a0c2c;

  public static final int pb_loading = 0x7f0a0c35;

  public static final int percent = 0x7f0a0c40;

  public static final int pin = 0x7f0a0c5b;

  /**
   * The pop_view names occupy 0x7f0a0c62, 0x7f0a0c63 and 0x7f0a0c65, skipping 0x7f0a0c64. Code
   * iterating over a family of related names has to list each field, not step through values.
   */
  public static final int pop_dialog_content_layout = 0x7f0a0c61;

  public static final int pop_view_container = 0x7f0a0c62;

  public static final int pop_view_icon = 0x7f0a0c63;

  public static final int pop_view_title = 0x7f0a0c65;

  public static final int popup_dialog_item = 0x7f0a0c68;

  public static final int popup_dialog_line = 0x7f0a0c69;

  public static final int position = 0x7f0a0c6a;

  public static final int postLayout = 0x7f0a0c6c;

  public static final int pressed = 0x7f0a0c76;

  public static final int progress_circular = 0x7f0a0c86;

  public static final int progress_horizontal = 0x7f0a0c87;

  public static final int radio = 0x7f0a0cab;

  public static final int rectangles = 0x7f0a0cba;

  public static final int reverseSawtooth = 0x7f0a0cd6;

  public static final int right = 0x7f0a0cdc;

  public static final int rightToLeft = 0x7f0a0ce1;

  public static final int right_compat_view = 0x7f0a0ce4;

  public static final int right_icon = 0x7f0a0ce7;

  public static final int right_side = 0x7f0a0cf9;

  public static final int rlBottom = 0x7f0a0d1c;

  public static final int rlEmotionAdd = 0x7f0a0d37;

  public static final int rl_content_board_text = 0x7f0a0d9a;

  public static final int rl_main = 0x7f0a0dc4;

  public static final int rl_main_board_input = 0x7f0a0dc6;

  public static final int rl_main_board_progress = 0x7f0a0dc7;

  public static final int rounded = 0x7f0a0e33;

  public static final int row_index_key = 0x7f0a0e35;

  public static final int save_non_transition_alpha = 0x7f0a0ea9;

  public static final int save_overlay_view = 0x7f0a0eaa;

  public static final int sawtooth = 0x7f0a0eac;

  /**
   * scale is 0x7f0a0eb0 and the earlier Scale is 0x7f0a0019. Both are valid, distinct ids, and a
   * maintainer renaming either must keep the other untouched.
   */
  public static final int scale = 0x7f0a0eb0;

  public static final int screen = 0x7f0a0ecb;

  public static final int scrollIndicatorDown = 0x7f0a0ecd;

  public static final int scrollIndicatorUp = 0x7f0a0ece;

  public static final int scrollView = 0x7f0a0ecf;

  public static final int scroll_search_layout = 0x7f0a0ed1;

  public static final int scrollable = 0x7f0a0ed2;

  public static final int search_badge = 0x7f0a0ed7;

  public static final int search_bar = 0x7f0a0ed8;

  public static final int search_button = 0x7f0a0eda;

  public static final int search_close_btn = 0x7f0a0edc;

  public static final int search_edit_frame = 0x7f0a0edd;

  public static final int search_go_btn = 0x7f0a0ee0;

  public static final int search_mag_icon = 0x7f0a0ee7;

  public static final int search_plate = 0x7f0a0ee9;

  public static final int search_src_text = 0x7f0a0eeb;

  public static final int search_voice_btn = 0x7f0a0eed;

  public static final int select_dialog_listview = 0x7f0a0efb;

  public static final int selected = 0x7f0a0f12;

  public static final int selection_type = 0x7f0a0f14;

  public static final int sharedValueSet = 0x7f0a0f4c;

  public static final int sharedValueUnset = 0x7f0a0f4d;

  public static final int shortcut = 0x7f0a0f4e;

  public static final int showCustom = 0x7f0a0f4f;

  public static final int showHome = 0x7f0a0f50;

  public static final int showTitle = 0x7f0a0f51;

  public static final int sin = 0x7f0a0f5c;

  public static final int skipped = 0x7f0a0f67;

  public static final int sl_root = 0x7f0a0f6b;

  public static final int slide = 0x7f0a0f6c;

  public static final int snackbar_action = 0x7f0a0f73;

  public static final int snackbar_text = 0x7f0a0f74;

  public static final int south = 0x7f0a0f8e;

  public static final int spacer = 0x7f0a0f93;

  public static final int special_effects_controller_view_tag = 0x7f0a0f96;

  public static final int spline = 0x7f0a0f9c;

  public static final int split_action_bar = 0x7f0a0f9e;

  public static final int spread = 0x7f0a0f9f;

  public static final int spread_inside = 0x7f0a0fa0;

  public static final int spring = 0x7f0a0fa1;

  public static final int square = 0x7f0a0fa2;

  public static final int src_atop = 0x7f0a0fa3;

  public static final int src_in = 0x7f0a0fa4;

  public static final int src_over = 0x7f0a0fa5;

  public static final int standard = 0x7f0a0fa6;

  public static final int start = 0x7f0a0fa8;

  public static final int startHorizontal = 0x7f0a0fa9;

  public static final int startToEnd = 0x7f0a0fab;

  public static final int startVertical = 0x7f0a0fac;

  public static final int staticLayout = 0x7f0a0fae;

  public static final int staticPostLayout = 0x7f0a0faf;

  public static final int status_bar_latest_event_content = 0x7f0a0fb3;

  public static final int statusbarutil_fake_status_bar_view = 0x7f0a0fb4;

  public static final int statusbarutil_translucent_view = 0x7f0a0fb5;

  public static final int sticker_album_name = 0x7f0a0fb7;

  public static final int sticker_downloading_view = 0x7f0a0fb9;

  public static final int sticker_loading_progress = 0x7f0a0fba;

  public static final int sticker_loading_progress_num = 0x7f0a0fbb;

  public static final int sticker_undownload_view = 0x7f0a0fbc;

  public static final int stop = 0x7f0a0fbe;

  public static final int stretch = 0x7f0a0fc0;

  public static final int submenuarrow = 0x7f0a0fc4;

  public static final int submit_area = 0x7f0a0fc5;

  public static final int sw_content_board_progress = 0x7f0a0fe5;

  public static final int tabMode = 0x7f0a1002;

  public static final int tag_accessibility_actions = 0x7f0a1005;

  public static final int tag_accessibility_clickable_spans = 0x7f0a1006;

  public static final int tag_accessibility_heading = 0x7f0a1007;

  public static final int tag_accessibility_pane_title = 0x7f0a1008;

  public static final int tag_on_apply_window_listener = 0x7f0a100a;

  public static final int tag_on_receive_content_listener = 0x7f0a100b;

  public static final int tag_on_receive_content_mime_types = 0x7f0a100c;

  public static final int tag_screen_reader_focusable = 0x7f0a100d;

  public static final int tag_state_description = 0x7f0a100f;

  public static final int tag_transition_group = 0x7f0a1010;

  public static final int tag_unhandled_key_event_manager = 0x7f0a1011;

  public static final int tag_unhandled_key_listeners = 0x7f0a1012;

  public static final int tag_view_binding = 0x7f0a1013;

  public static final int tag_window_insets_animation_callback = 0x7f0a1014;

  /**
   * text (0x7f0a1027) and text2 (0x7f0a1029) are two apart. textSpacerNoButtons follows them
   * because 'S' (0x53) sorts above '2' (0x32) yet below lowercase letters.
   */
  public static final int text = 0x7f0a1027;

  public static final int text2 = 0x7f0a1029;

  public static final int textSpacerNoButtons = 0x7f0a102d;

  public static final int textSpacerNoTitle = 0x7f0a102e;

  public static final int textWatcher = 0x7f0a1038;

  public static final int text_input_end_icon = 0x7f0a103a;

  public static final int text_input_error_icon = 0x7f0a103b;

  public static final int text_input_start_icon = 0x7f0a103c;

  public static final int textinput_counter = 0x7f0a103e;

  public static final int textinput_error = 0x7f0a103f;

  public static final int textinput_helper_text = 0x7f0a1040;

  public static final int textinput_placeholder = 0x7f0a1041;

  public static final int textinput_prefix_text = 0x7f0a1042;

  public static final int textinput_suffix_text = 0x7f0a1043;

  public static final int time = 0x7f0a104d;

  public static final int title = 0x7f0a1055;

  public static final int titleDividerNoCustom = 0x7f0a105d;

  public static final int title_bar_chat_search_back = 0x7f0a1067;

  public static final int title_bar_chat_search_cancel = 0x7f0a1068;

  public static final int title_bar_chat_search_key = 0x7f0a1069;

  public static final int title_bar_common_back = 0x7f0a106b;

  public static final int title_bar_common_left_title = 0x7f0a106c;

  public static final int title_bar_common_right_img = 0x7f0a106f;

  public static final int title_bar_common_right_img2 = 0x7f0a1070;

  public static final int title_bar_common_right_text = 0x7f0a1071;

  public static final int title_bar_common_right_text_setting = 0x7f0a1072;

  public static final int title_bar_common_title = 0x7f0a1073;

  public static final int title_bar_common_title_setting = 0x7f0a1074;

  public static final int title_template = 0x7f0a109b;

  public static final int toast_desc = 0x7f0a10ac;

  /**
   * top and topPanel are near each other at 0x7f0a10b3 and 0x7f0a10b5, while TOP_START and TOP_END
   * sit near the start of the class. Their closeness in value reflects only name order, not any
   * link between the ids.
   */
  public static final int top = 0x7f0a10b3;

  public static final int topPanel = 0x7f0a10b5;

  public static final int torch = 0x7f0a10bc;

  public static final int touch_outside = 0x7f0a10bf;

  public static final int transition_current_scene = 0x7f0a10d0;

  public static final int transition_layout_save = 0x7f0a10d1;

  public static final int transition_position = 0x7f0a10d2;

  public static final int transition_scene_layoutid_cache = 0x7f0a10d3;

  public static final int transition_transform = 0x7f0a10d4;

  public static final int triangle = 0x7f0a10d6;

  /**
   * tvContent (0x7f0a1140) and tv_content (0x7f0a12f4) are two different ids whose names differ in
   * case and one underscore. tvContent sorts earlier because 'C' (0x43) is below '_' (0x5F).
   */
  public static final int tvContent = 0x7f0a1140;

  public static final int tvFloatLeftBtn = 0x7f0a1184;

  public static final int tvFloatRightBtn = 0x7f0a1185;

  public static final int tvSummary1 = 0x7f0a1250;

  public static final int tvSummary2 = 0x7f0a1251;

  public static final int tvTitleLabel = 0x7f0a1276;

  public static final int tvUsername = 0x7f0a1284;

  public static final int tv_bottom_tips = 0x7f0a12c4;

  public static final int tv_bright_color = 0x7f0a12c5;

  public static final int tv_cancel = 0x7f0a12cb;

  public static final int tv_content = 0x7f0a12f4;

  public static final int tv_dead_color = 0x7f0a12ff;

  public static final int tv_desc = 0x7f0a1305;

  public static final int tv_input_content = 0x7f0a1360;

  public static final int tv_item_content = 0x7f0a136b;

  public static final int tv_left = 0x7f0a1376;

  public static final int tv_left_label = 0x7f0a1378;

  public static final int tv_no_data = 0x7f0a13be;

  public static final int tv_ok = 0x7f0a13c8;

  public static final int tv_pop_dialog_title = 0x7f0a13dd;

  public static final int tv_pop_dialog_title_line = 0x7f0a13de;

  public static final int tv_progress = 0x7f0a13e2;

  public static final int tv_prompt = 0x7f0a13e3;

  public static final int tv_right = 0x7f0a1411;

  public static final int tv_right_label = 0x7f0a1412;

  public static final int tv_selected_count = 0x7f0a142a;

  public static final int tv_tip = 0x7f0a1470;

  /**
   * tv_title (0x7f0a1476) and tv_tittle (0x7f0a1479) are separate constants. Referencing one where
   * the other is meant compiles and resolves to a different id.
   */
  public static final int tv_title = 0x7f0a1476;

  public static final int tv_tittle = 0x7f0a1479;

  public static final int tv_until = 0x7f0a148b;

  public static final int unchecked = 0x7f0a14b9;

  public static final int uniform = 0x7f0a14bb;

  public static final int unlabeled = 0x7f0a14bc;

  public static final int up = 0x7f0a14c2;

  public static final int useLogo = 0x7f0a14c8;

  /**
   * v_common_divider (0x7f0a156b) precedes vertical_only (0x7f0a15d9). After the shared 'v', the
   * underscore (0x5F) sorts below 'e' (0x65), so every v_ name comes before every name starting
   * "ve".
   */
  public static final int v_common_divider = 0x7f0a156b;

  public static final int v_common_divider_in_title_bar = 0x7f0a156c;

  public static final int v_fake_statusbar = 0x7f0a157d;

  public static final int v_horizontal_divider = 0x7f0a1583;

  public static final int v_notice_dot = 0x7f0a159f;

  public static final int v_unread_dot = 0x7f0a15bf;

  public static final int v_vertical_divider_1st = 0x7f0a15c3;

  public static final int v_vertical_divider_2nd = 0x7f0a15c4;

  public static final int vertical_only = 0x7f0a15d9;

  public static final int view = 0x7f0a15e5;

  public static final int viewLine = 0x7f0a15e8;

  public static final int view_offset_helper = 0x7f0a160b;

  public static final int view_red_dot = 0x7f0a1613;

  public static final int view_transition = 0x7f0a162a;

  /**
   * The four view_tree names form a contiguous run from 0x7f0a162b to 0x7f0a162e. As with every
   * run in this class, that contiguity follows from their adjacent names and holds only as long as
   * no name is added between them.
   */
  public static final int view_tree_lifecycle_owner = 0x7f0a162b;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a162c;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a162d;

  public static final int view_tree_view_model_store_owner = 0x7f0a162e;

  public static final int view_under_line = 0x7f0a162f;

  /**
   * visible (0x7f0a1636) is directly followed by visible_removing_fragment_view_tag (0x7f0a1637).
   * A name that is a prefix of another always sorts immediately before its extensions when no
   * other name falls between them.
   */
  public static final int visible = 0x7f0a1636;

  public static final int visible_removing_fragment_view_tag = 0x7f0a1637;

  public static final int vpEmotioin = 0x7f0a1646;

  public static final int west = 0x7f0a1677;

  public static final int withText = 0x7f0a167b;

  public static final int with_icon = 0x7f0a167c;

  public static final int withinBounds = 0x7f0a167d;

  /**
   * wrap, wrap_content and wrap_content_constrained take the consecutive values 0x7f0a167f to
   * 0x7f0a1681. Each name is a prefix of the next, which fixes that order.
   */
  public static final int wrap = 0x7f0a167f;

  public static final int wrap_content = 0x7f0a1680;

  public static final int wrap_content_constrained = 0x7f0a1681;

  public static final int x_left = 0x7f0a1685;

  /**
   * x_right holds the highest value in the class, 0x7f0a1686. Every value shares the upper half
   * 0x7f0a, and the leading hex digit 7 keeps the sign bit clear. So all these ids are positive
   * ints, and plain signed comparison orders them correctly.
   */
  public static final int x_right = 0x7f0a1686;

  /**
   * This is the only constructor, and its body is empty. Being private, it stops code outside this
   * class from creating an instance, so the fields are only ever reached through the class name.
   */
  private R$id() {
  }
}
