/*
 * Holds integer view-id constants for this skin component as static final fields on a final class
 * that cannot be instantiated. Code elsewhere reads them as R$id.name and passes them to Android
 * calls that take an id, such as View.findViewById. Each field is annotated with androidx @IdRes,
 * so Android lint reports an int that is not an id resource where an id is expected. No method
 * runs and no state changes at runtime. The class is only a read-only table of names and numbers,
 * and the values rise strictly from the first field to the last.
 */
package com.velbevan.workplus.ui.component.skin;

import androidx.annotation.IdRes;

/**
 * Because the class is final and its constructor at the end is private, it can be neither
 * subclassed nor instantiated, so every use is a static field read. Each field is a static final
 * int with a literal initializer, which makes it a Java constant variable: callers that reference
 * it get the number copied into their own bytecode at their compile time. A changed value here
 * therefore reaches a caller only after that caller is recompiled as well.
 */
public final class R$id {
  @IdRes
  public static final int BOTTOM_END = 2131361794;

  /**
   * BOTTOM_START is exactly one more than BOTTOM_END (2131361795 against 2131361794). Neighbouring
   * fields often differ by one, but the table shows no rule that makes them do so, so never derive
   * one id from another by arithmetic.
   */
  @IdRes
  public static final int BOTTOM_START = 2131361795;

  /**
   * The four BaseQuickAdapter_* ids run 2131361796 to 2131361799 without a break. Like every field
   * here, they are plain id numbers: nothing in this class ties them to an adapter, a view or a
   * behaviour.
   */
  @IdRes
  public static final int BaseQuickAdapter_databinding_support = 2131361796;

  @IdRes
  public static final int BaseQuickAdapter_dragging_support = 2131361797;

  @IdRes
  public static final int BaseQuickAdapter_swiping_support = 2131361798;

  @IdRes
  public static final int BaseQuickAdapter_viewholder_support = 2131361799;

  /**
   * The value jumps from 2131361799 to 2131361801, and no field in this class holds 2131361800.
   * Gaps like this appear all through the table, so a loop that steps through the range one value
   * at a time would hit numbers with no field behind them.
   */
  @IdRes
  public static final int Emoji_GridView = 2131361801;

  /**
   * FILL and the lowercase fill further down are two separate fields because Java names are
   * case-sensitive, and they hold different numbers (2131361802 here, 2131363071 for fill).
   * Replacing one with the other compiles without complaint but addresses a different id.
   */
  @IdRes
  public static final int FILL = 2131361802;

  @IdRes
  public static final int FixedBehind = 2131361804;

  @IdRes
  public static final int FixedFront = 2131361805;

  /**
   * MatchLayout sits between FixedFront and NO_DEBUG because names starting with upper-case
   * letters sort ahead of lower-case ones here. The numbers rise in the same order: 2131361805,
   * then 2131361808, then 2131361809.
   */
  @IdRes
  public static final int MatchLayout = 2131361808;

  @IdRes
  public static final int NO_DEBUG = 2131361809;

  @IdRes
  public static final int SHOW_ALL = 2131361812;

  @IdRes
  public static final int SHOW_PATH = 2131361813;

  @IdRes
  public static final int SHOW_PROGRESS = 2131361814;

  @IdRes
  public static final int STROKE = 2131361815;

  /**
   * Scale (2131361817) and scale (2131365552) differ only in the case of the first letter and hold
   * different values, just like FILL and fill.
   */
  @IdRes
  public static final int Scale = 2131361817;

  @IdRes
  public static final int TOP_END = 2131361818;

  @IdRes
  public static final int TOP_START = 2131361819;

  /**
   * Translate is the last field whose name starts with an upper-case letter. The next field,
   * accelerate, jumps from 2131361820 to 2131361827, and so begins the lower-case names.
   */
  @IdRes
  public static final int Translate = 2131361820;

  @IdRes
  public static final int accelerate = 2131361827;

  @IdRes
  public static final int accessibility_action_clickable_span = 2131361828;

  /**
   * The 32 accessibility_custom_action_N fields are ordered by the text of the name, not by N: _0
   * is 2131361832, then _1 is 2131361833, then _10 is 2131361834. So _0 plus an index does not
   * give the field for that index. For index 2, 2131361832 + 2 = 2131361834 is _10, while _2 holds
   * 2131361844.
   */
  @IdRes
  public static final int accessibility_custom_action_0 = 2131361832;

  /**
   * _1 directly precedes _10 through _19 (2131361834 to 2131361843), because "1" followed by
   * another digit sorts before "2" as text.
   */
  @IdRes
  public static final int accessibility_custom_action_1 = 2131361833;

  @IdRes
  public static final int accessibility_custom_action_10 = 2131361834;

  @IdRes
  public static final int accessibility_custom_action_11 = 2131361835;

  @IdRes
  public static final int accessibility_custom_action_12 = 2131361836;

  @IdRes
  public static final int accessibility_custom_action_13 = 2131361837;

  @IdRes
  public static final int accessibility_custom_action_14 = 2131361838;

  @IdRes
  public static final int accessibility_custom_action_15 = 2131361839;

  @IdRes
  public static final int accessibility_custom_action_16 = 2131361840;

  @IdRes
  public static final int accessibility_custom_action_17 = 2131361841;

  @IdRes
  public static final int accessibility_custom_action_18 = 2131361842;

  @IdRes
  public static final int accessibility_custom_action_19 = 2131361843;

  /**
   * _2 is 2131361844, twelve above _0. It follows _19 because the text "2" sorts after every name
   * that begins "1". _20 to _29 then follow from 2131361845.
   */
  @IdRes
  public static final int accessibility_custom_action_2 = 2131361844;

  @IdRes
  public static final int accessibility_custom_action_20 = 2131361845;

  @IdRes
  public static final int accessibility_custom_action_21 = 2131361846;

  @IdRes
  public static final int accessibility_custom_action_22 = 2131361847;

  @IdRes
  public static final int accessibility_custom_action_23 = 2131361848;

  @IdRes
  public static final int accessibility_custom_action_24 = 2131361849;

  @IdRes
  public static final int accessibility_custom_action_25 = 2131361850;

  @IdRes
  public static final int accessibility_custom_action_26 = 2131361851;

  @IdRes
  public static final int accessibility_custom_action_27 = 2131361852;

  @IdRes
  public static final int accessibility_custom_action_28 = 2131361853;

  @IdRes
  public static final int accessibility_custom_action_29 = 2131361854;

  /**
   * _3 (2131361855) comes after _29 and ahead of _30 and _31, by the same text ordering. The
   * single-digit names _4 to _9 follow with consecutive values up to 2131361863.
   */
  @IdRes
  public static final int accessibility_custom_action_3 = 2131361855;

  @IdRes
  public static final int accessibility_custom_action_30 = 2131361856;

  @IdRes
  public static final int accessibility_custom_action_31 = 2131361857;

  @IdRes
  public static final int accessibility_custom_action_4 = 2131361858;

  @IdRes
  public static final int accessibility_custom_action_5 = 2131361859;

  @IdRes
  public static final int accessibility_custom_action_6 = 2131361860;

  @IdRes
  public static final int accessibility_custom_action_7 = 2131361861;

  @IdRes
  public static final int accessibility_custom_action_8 = 2131361862;

  /**
   * _9 at 2131361863 is the largest of the 32 values, so all of them lie in 2131361832 to
   * 2131361863. That is 32 numbers for 32 fields with no gaps, even though the name order is not
   * numeric.
   */
  @IdRes
  public static final int accessibility_custom_action_9 = 2131361863;

  /**
   * action0 jumps to 2131361905 from 2131361863, a gap of 42 in which no field of this class holds
   * a value.
   */
  @IdRes
  public static final int action0 = 2131361905;

  /**
   * actionDown, actionDownUp and actionUp take three consecutive values, 2131361912 to 2131361914.
   * actionDownUp lands between the other two because the text "actionDown" followed by more
   * letters sorts after "actionDown" and before "actionUp".
   */
  @IdRes
  public static final int actionDown = 2131361912;

  @IdRes
  public static final int actionDownUp = 2131361913;

  @IdRes
  public static final int actionUp = 2131361914;

  /**
   * The action_bar* fields start here at 2131361916. An underscore sorts after the upper-case
   * letters, which is why action_bar comes after actionUp.
   */
  @IdRes
  public static final int action_bar = 2131361916;

  @IdRes
  public static final int action_bar_activity_content = 2131361917;

  @IdRes
  public static final int action_bar_container = 2131361918;

  @IdRes
  public static final int action_bar_root = 2131361919;

  @IdRes
  public static final int action_bar_spinner = 2131361920;

  @IdRes
  public static final int action_bar_subtitle = 2131361921;

  @IdRes
  public static final int action_bar_title = 2131361922;

  @IdRes
  public static final int action_container = 2131361924;

  @IdRes
  public static final int action_context_bar = 2131361925;

  @IdRes
  public static final int action_divider = 2131361926;

  @IdRes
  public static final int action_image = 2131361927;

  @IdRes
  public static final int action_menu_divider = 2131361929;

  @IdRes
  public static final int action_menu_presenter = 2131361930;

  @IdRes
  public static final int action_mode_bar = 2131361931;

  @IdRes
  public static final int action_mode_bar_stub = 2131361932;

  @IdRes
  public static final int action_mode_close_button = 2131361933;

  /**
   * action_text jumps from 2131361933 to 2131361943, skipping ten values in which no field of this
   * class sits.
   */
  @IdRes
  public static final int action_text = 2131361943;

  @IdRes
  public static final int actions = 2131361948;

  @IdRes
  public static final int activity_chooser_view_content = 2131361954;

  @IdRes
  public static final int add = 2131361965;

  @IdRes
  public static final int alertTitle = 2131361978;

  @IdRes
  public static final int align = 2131361979;

  @IdRes
  public static final int aligned = 2131361982;

  /**
   * allStates (2131361985) precedes all_del_Btn (2131361986) because "S" sorts before "_" in the
   * text order that the field order follows.
   */
  @IdRes
  public static final int allStates = 2131361985;

  @IdRes
  public static final int all_del_Btn = 2131361986;

  @IdRes
  public static final int always = 2131361999;

  @IdRes
  public static final int animateToEnd = 2131362013;

  @IdRes
  public static final int animateToStart = 2131362014;

  @IdRes
  public static final int antiClockwise = 2131362016;

  @IdRes
  public static final int anticipate = 2131362017;

  /**
   * arc jumps to 2131362043 from anticipate at 2131362017, another stretch of values with no field
   * here.
   */
  @IdRes
  public static final int arc = 2131362043;

  @IdRes
  public static final int asConfigured = 2131362051;

  @IdRes
  public static final int async = 2131362052;

  @IdRes
  public static final int auto = 2131362071;

  @IdRes
  public static final int autoComplete = 2131362072;

  @IdRes
  public static final int autoCompleteToEnd = 2131362073;

  @IdRes
  public static final int autoCompleteToStart = 2131362074;

  /**
   * back starts the names beginning with "b" at 2131362084. Names with the same first letters sit
   * near each other, but their numbers can still be far apart.
   */
  @IdRes
  public static final int back = 2131362084;

  @IdRes
  public static final int background = 2131362091;

  @IdRes
  public static final int barrier = 2131362095;

  @IdRes
  public static final int baseline = 2131362102;

  @IdRes
  public static final int beginning = 2131362114;

  @IdRes
  public static final int bestChoice = 2131362116;

  @IdRes
  public static final int blocking = 2131362123;

  @IdRes
  public static final int bottom = 2131362125;

  @IdRes
  public static final int bounce = 2131362131;

  @IdRes
  public static final int bt_update = 2131362154;

  @IdRes
  public static final int buttonPanel = 2131362178;

  @IdRes
  public static final int callMeasure = 2131362196;

  @IdRes
  public static final int cancel = 2131362205;

  @IdRes
  public static final int cancel_action = 2131362206;

  @IdRes
  public static final int cancel_button = 2131362208;

  @IdRes
  public static final int carryVelocity = 2131362213;

  @IdRes
  public static final int center = 2131362236;

  @IdRes
  public static final int centerCrop = 2131362239;

  @IdRes
  public static final int centerInside = 2131362240;

  /**
   * chain2 is exactly chain + 1 (2131362246 against 2131362245). The name suffix and the numeric
   * step agree here only by placement: nothing in the class ties a name's digit to its value.
   */
  @IdRes
  public static final int chain = 2131362245;

  @IdRes
  public static final int chain2 = 2131362246;

  /**
   * checkbox jumps from 2131362246 to 2131362464, a gap of 218, the widest so far. Any code that
   * assumes ids of one prefix lie close together would fail here.
   */
  @IdRes
  public static final int checkbox = 2131362464;

  @IdRes
  public static final int checked = 2131362465;

  @IdRes
  public static final int chip = 2131362466;

  @IdRes
  public static final int chronometer = 2131362467;

  @IdRes
  public static final int circle_center = 2131362468;

  @IdRes
  public static final int clear_text = 2131362506;

  @IdRes
  public static final int clockwise = 2131362511;

  @IdRes
  public static final int closest = 2131362516;

  @IdRes
  public static final int collapseActionView = 2131362518;

  @IdRes
  public static final int compress = 2131362545;

  @IdRes
  public static final int confirm_button = 2131362554;

  @IdRes
  public static final int constraint = 2131362555;

  @IdRes
  public static final int container = 2131362585;

  @IdRes
  public static final int content = 2131362589;

  @IdRes
  public static final int contentPanel = 2131362590;

  @IdRes
  public static final int contiguous = 2131362593;

  @IdRes
  public static final int continuous = 2131362594;

  @IdRes
  public static final int continuousVelocity = 2131362595;

  @IdRes
  public static final int coordinator = 2131362597;

  @IdRes
  public static final int cos = 2131362604;

  @IdRes
  public static final int counterclockwise = 2131362606;

  @IdRes
  public static final int cradle = 2131362608;

  @IdRes
  public static final int currentState = 2131362634;

  @IdRes
  public static final int custom = 2131362636;

  @IdRes
  public static final int customPanel = 2131362637;

  @IdRes
  public static final int cut = 2131362638;

  @IdRes
  public static final int dataBinding = 2131362642;

  @IdRes
  public static final int date_picker_actions = 2131362647;

  @IdRes
  public static final int decelerate = 2131362657;

  @IdRes
  public static final int decelerateAndComplete = 2131362658;

  @IdRes
  public static final int decor_content_parent = 2131362659;

  @IdRes
  public static final int default_activity_button = 2131362661;

  @IdRes
  public static final int deltaRelative = 2131362667;

  @IdRes
  public static final int design_bottom_sheet = 2131362674;

  @IdRes
  public static final int design_menu_item_action_area = 2131362675;

  @IdRes
  public static final int design_menu_item_action_area_stub = 2131362676;

  @IdRes
  public static final int design_menu_item_text = 2131362677;

  @IdRes
  public static final int design_navigation_view = 2131362678;

  @IdRes
  public static final int details_label = 2131362679;

  @IdRes
  public static final int dialog_button = 2131362691;

  @IdRes
  public static final int disableHome = 2131362710;

  @IdRes
  public static final int disjoint = 2131362732;

  @IdRes
  public static final int download_sticker = 2131362764;

  @IdRes
  public static final int dpPicker = 2131362766;

  @IdRes
  public static final int dp_header = 2131362767;

  @IdRes
  public static final int dragAnticlockwise = 2131362768;

  @IdRes
  public static final int dragClockwise = 2131362769;

  /**
   * The drag* fields cover eight consecutive values from dragAnticlockwise 2131362768 to dragUp
   * 2131362775. Their order comes from the name text (Down, End, Left, Right, Start, Up), not from
   * any direction.
   */
  @IdRes
  public static final int dragDown = 2131362770;

  @IdRes
  public static final int dragEnd = 2131362771;

  @IdRes
  public static final int dragLeft = 2131362772;

  @IdRes
  public static final int dragRight = 2131362773;

  @IdRes
  public static final int dragStart = 2131362774;

  @IdRes
  public static final int dragUp = 2131362775;

  @IdRes
  public static final int dropdown_menu = 2131362786;

  @IdRes
  public static final int easeIn = 2131362791;

  @IdRes
  public static final int easeInOut = 2131362792;

  @IdRes
  public static final int easeOut = 2131362793;

  @IdRes
  public static final int east = 2131362794;

  @IdRes
  public static final int edit_query = 2131362800;

  @IdRes
  public static final int elastic = 2131362802;

  @IdRes
  public static final int embed = 2131362811;

  @IdRes
  public static final int emoji_layout = 2131362813;

  @IdRes
  public static final int emojicon_icon = 2131362814;

  @IdRes
  public static final int end = 2131362821;

  @IdRes
  public static final int endToStart = 2131362825;

  @IdRes
  public static final int end_padder = 2131362826;

  @IdRes
  public static final int et_content = 2131362872;

  @IdRes
  public static final int et_input_text = 2131362885;

  @IdRes
  public static final int expand_activities_button = 2131362979;

  @IdRes
  public static final int expanded_menu = 2131362983;

  @IdRes
  public static final int fade = 2131362995;

  @IdRes
  public static final int favorite_search_tag_tv = 2131363016;

  /**
   * fill is the lower-case counterpart of FILL. Its value, 2131363071, lies much further into the
   * range because lower-case names sort after all upper-case ones.
   */
  @IdRes
  public static final int fill = 2131363071;

  @IdRes
  public static final int filled = 2131363077;

  @IdRes
  public static final int fitCenter = 2131363087;

  @IdRes
  public static final int fitEnd = 2131363088;

  @IdRes
  public static final int fitStart = 2131363089;

  @IdRes
  public static final int fitXY = 2131363092;

  @IdRes
  public static final int fixed = 2131363093;

  @IdRes
  public static final int fl_content_board_progress = 2131363131;

  @IdRes
  public static final int fl_leftest = 2131363146;

  @IdRes
  public static final int flip = 2131363181;

  @IdRes
  public static final int floating = 2131363182;

  @IdRes
  public static final int forever = 2131363200;

  @IdRes
  public static final int fragment_container_view_tag = 2131363209;

  @IdRes
  public static final int front = 2131363234;

  @IdRes
  public static final int frost = 2131363235;

  @IdRes
  public static final int fullscreen_header = 2131363238;

  @IdRes
  public static final int ghost_view = 2131363245;

  @IdRes
  public static final int ghost_view_holder = 2131363246;

  @IdRes
  public static final int glide_custom_view_target_tag = 2131363269;

  @IdRes
  public static final int gone = 2131363270;

  @IdRes
  public static final int group_divider = 2131363312;

  @IdRes
  public static final int guideline = 2131363333;

  @IdRes
  public static final int header_title = 2131363353;

  @IdRes
  public static final int home = 2131363357;

  @IdRes
  public static final int homeAsUp = 2131363358;

  @IdRes
  public static final int honorRequest = 2131363360;

  @IdRes
  public static final int horizontal_only = 2131363362;

  @IdRes
  public static final int icon = 2131363370;

  @IdRes
  public static final int icon_group = 2131363375;

  @IdRes
  public static final int iconics_tag_id = 2131363379;

  @IdRes
  public static final int ifRoom = 2131363390;

  @IdRes
  public static final int ignore = 2131363391;

  @IdRes
  public static final int ignoreRequest = 2131363392;

  @IdRes
  public static final int image = 2131363393;

  @IdRes
  public static final int immediateStop = 2131363418;

  @IdRes
  public static final int included = 2131363423;

  @IdRes
  public static final int indeterminate = 2131363429;

  @IdRes
  public static final int info = 2131363434;

  @IdRes
  public static final int invisible = 2131363451;

  @IdRes
  public static final int inward = 2131363459;

  @IdRes
  public static final int italic = 2131363461;

  /**
   * The three item_message_item_* fields are consecutive, 2131363488 to 2131363490, sorted by
   * their last word: background, plus, unread_num.
   */
  @IdRes
  public static final int item_message_item_background = 2131363488;

  @IdRes
  public static final int item_message_item_plus = 2131363489;

  @IdRes
  public static final int item_message_item_unread_num = 2131363490;

  @IdRes
  public static final int item_touch_helper_previous_elevation = 2131363504;

  @IdRes
  public static final int ivFloatIcon = 2131363587;

  @IdRes
  public static final int ivIcon = 2131363594;

  /**
   * ivUserAvatar (2131363686) comes before iv_alert_icon (2131363700) because an upper-case letter
   * after "iv" sorts ahead of an underscore.
   */
  @IdRes
  public static final int ivUserAvatar = 2131363686;

  @IdRes
  public static final int iv_alert_icon = 2131363700;

  @IdRes
  public static final int iv_close = 2131363739;

  @IdRes
  public static final int iv_compat_right_icon = 2131363746;

  @IdRes
  public static final int iv_custom = 2131363751;

  @IdRes
  public static final int iv_gif = 2131363797;

  @IdRes
  public static final int iv_tick = 2131363971;

  @IdRes
  public static final int jumpToEnd = 2131364008;

  @IdRes
  public static final int jumpToStart = 2131364009;

  @IdRes
  public static final int key_global_gray_loaded = 2131364013;

  @IdRes
  public static final int key_permission_intro = 2131364019;

  @IdRes
  public static final int label = 2131364027;

  @IdRes
  public static final int labeled = 2131364031;

  @IdRes
  public static final int layout = 2131364044;

  @IdRes
  public static final int left = 2131364066;

  @IdRes
  public static final int leftToRight = 2131364071;

  /**
   * line1 and line3 hold consecutive values, 2131364124 and 2131364125, and there is no line2
   * field. Consecutive numbers therefore do not mean consecutive name suffixes.
   */
  @IdRes
  public static final int line1 = 2131364124;

  /**
   * Since line3 is line1 + 1 rather than line1 + 2, code that computes the id of the Nth line from
   * line1 and N would get the wrong id.
   */
  @IdRes
  public static final int line3 = 2131364125;

  @IdRes
  public static final int line_pop_view = 2131364136;

  @IdRes
  public static final int linear = 2131364146;

  @IdRes
  public static final int listMode = 2131364157;

  @IdRes
  public static final int list_item = 2131364160;

  @IdRes
  public static final int llPageNumber = 2131364240;

  @IdRes
  public static final int llTabContainer = 2131364264;

  @IdRes
  public static final int ll_bottom = 2131364294;

  @IdRes
  public static final int ll_container = 2131364320;

  @IdRes
  public static final int ll_content = 2131364321;

  @IdRes
  public static final int ll_dialog = 2131364324;

  @IdRes
  public static final int ll_item_list = 2131364352;

  @IdRes
  public static final int ll_root = 2131364399;

  @IdRes
  public static final int ll_white_progress = 2131364445;

  /**
   * The five load_more_* fields plus load_progress and load_tv form one unbroken run from
   * 2131364447 to 2131364453.
   */
  @IdRes
  public static final int load_more_load_complete_view = 2131364447;

  @IdRes
  public static final int load_more_load_empty_view = 2131364448;

  @IdRes
  public static final int load_more_load_end_view = 2131364449;

  @IdRes
  public static final int load_more_load_fail_view = 2131364450;

  @IdRes
  public static final int load_more_loading_view = 2131364451;

  @IdRes
  public static final int load_progress = 2131364452;

  @IdRes
  public static final int load_tv = 2131364453;

  @IdRes
  public static final int loading_progress = 2131364460;

  @IdRes
  public static final int loading_text = 2131364461;

  @IdRes
  public static final int marquee = 2131364523;

  @IdRes
  public static final int masked = 2131364524;

  @IdRes
  public static final int match_constraint = 2131364526;

  @IdRes
  public static final int match_parent = 2131364527;

  /**
   * The material_clock_* fields run 2131364529 to 2131364534, then the value jumps to 2131364589
   * for material_hour_text_input. The material_* ids below continue without a gap up to
   * material_value_index at 2131364600.
   */
  @IdRes
  public static final int material_clock_display = 2131364529;

  @IdRes
  public static final int material_clock_face = 2131364530;

  @IdRes
  public static final int material_clock_hand = 2131364531;

  @IdRes
  public static final int material_clock_period_am_button = 2131364532;

  @IdRes
  public static final int material_clock_period_pm_button = 2131364533;

  @IdRes
  public static final int material_clock_period_toggle = 2131364534;

  @IdRes
  public static final int material_hour_text_input = 2131364589;

  @IdRes
  public static final int material_hour_tv = 2131364590;

  @IdRes
  public static final int material_label = 2131364591;

  @IdRes
  public static final int material_minute_text_input = 2131364592;

  @IdRes
  public static final int material_minute_tv = 2131364593;

  @IdRes
  public static final int material_textinput_timepicker = 2131364594;

  @IdRes
  public static final int material_timepicker_cancel_button = 2131364595;

  @IdRes
  public static final int material_timepicker_container = 2131364596;

  @IdRes
  public static final int material_timepicker_mode_button = 2131364597;

  @IdRes
  public static final int material_timepicker_ok_button = 2131364598;

  @IdRes
  public static final int material_timepicker_view = 2131364599;

  @IdRes
  public static final int material_value_index = 2131364600;

  @IdRes
  public static final int matrix = 2131364601;

  @IdRes
  public static final int media_actions = 2131364611;

  @IdRes
  public static final int message = 2131364620;

  @IdRes
  public static final int middle = 2131364667;

  @IdRes
  public static final int mini = 2131364670;

  @IdRes
  public static final int month_grid = 2131364688;

  @IdRes
  public static final int month_navigation_bar = 2131364689;

  @IdRes
  public static final int month_navigation_fragment_toggle = 2131364690;

  @IdRes
  public static final int month_navigation_next = 2131364691;

  @IdRes
  public static final int month_navigation_previous = 2131364692;

  @IdRes
  public static final int month_title = 2131364693;

  @IdRes
  public static final int motion_base = 2131364699;

  /**
   * mtrl_anchor_parent through mtrl_view_tag_bottom_padding are 23 consecutive values, 2131364708
   * to 2131364730, one of the longest unbroken runs in the table.
   */
  @IdRes
  public static final int mtrl_anchor_parent = 2131364708;

  @IdRes
  public static final int mtrl_calendar_day_selector_frame = 2131364709;

  @IdRes
  public static final int mtrl_calendar_days_of_week = 2131364710;

  @IdRes
  public static final int mtrl_calendar_frame = 2131364711;

  @IdRes
  public static final int mtrl_calendar_main_pane = 2131364712;

  @IdRes
  public static final int mtrl_calendar_months = 2131364713;

  @IdRes
  public static final int mtrl_calendar_selection_frame = 2131364714;

  @IdRes
  public static final int mtrl_calendar_text_input_frame = 2131364715;

  @IdRes
  public static final int mtrl_calendar_year_selector_frame = 2131364716;

  @IdRes
  public static final int mtrl_card_checked_layer_id = 2131364717;

  @IdRes
  public static final int mtrl_child_content_container = 2131364718;

  @IdRes
  public static final int mtrl_internal_children_alpha_tag = 2131364719;

  @IdRes
  public static final int mtrl_motion_snapshot_view = 2131364720;

  @IdRes
  public static final int mtrl_picker_fullscreen = 2131364721;

  @IdRes
  public static final int mtrl_picker_header = 2131364722;

  @IdRes
  public static final int mtrl_picker_header_selection_text = 2131364723;

  @IdRes
  public static final int mtrl_picker_header_title_and_selection = 2131364724;

  @IdRes
  public static final int mtrl_picker_header_toggle = 2131364725;

  @IdRes
  public static final int mtrl_picker_text_input_date = 2131364726;

  @IdRes
  public static final int mtrl_picker_text_input_range_end = 2131364727;

  @IdRes
  public static final int mtrl_picker_text_input_range_start = 2131364728;

  @IdRes
  public static final int mtrl_picker_title_text = 2131364729;

  @IdRes
  public static final int mtrl_view_tag_bottom_padding = 2131364730;

  @IdRes
  public static final int multiply = 2131364735;

  /**
   * The six navigation_bar_item_* ids and navigation_header_container are consecutive, 2131364787
   * to 2131364793, ordered by name text.
   */
  @IdRes
  public static final int navigation_bar_item_active_indicator_view = 2131364787;

  @IdRes
  public static final int navigation_bar_item_icon_container = 2131364788;

  @IdRes
  public static final int navigation_bar_item_icon_view = 2131364789;

  @IdRes
  public static final int navigation_bar_item_labels_group = 2131364790;

  @IdRes
  public static final int navigation_bar_item_large_label_view = 2131364791;

  @IdRes
  public static final int navigation_bar_item_small_label_view = 2131364792;

  @IdRes
  public static final int navigation_header_container = 2131364793;

  /**
   * never, neverCompleteToEnd and neverCompleteToStart are consecutive, 2131364796 to 2131364798.
   * The plain name sorts first because a name that ends earlier comes before one that continues.
   */
  @IdRes
  public static final int never = 2131364796;

  @IdRes
  public static final int neverCompleteToEnd = 2131364797;

  @IdRes
  public static final int neverCompleteToStart = 2131364798;

  @IdRes
  public static final int newMessageView = 2131364800;

  @IdRes
  public static final int noState = 2131364820;

  @IdRes
  public static final int none = 2131364825;

  @IdRes
  public static final int normal = 2131364826;

  @IdRes
  public static final int north = 2131364828;

  @IdRes
  public static final int notification_background = 2131364839;

  @IdRes
  public static final int notification_main_column = 2131364840;

  @IdRes
  public static final int notification_main_column_container = 2131364841;

  /**
   * off and on differ by one (2131364849 and 2131364850). They are two independent ids, not a pair
   * the class relates in any way.
   */
  @IdRes
  public static final int off = 2131364849;

  @IdRes
  public static final int on = 2131364850;

  @IdRes
  public static final int onAttachStateChangeListener = 2131364851;

  @IdRes
  public static final int onDateChanged = 2131364852;

  @IdRes
  public static final int onTouch = 2131364854;

  @IdRes
  public static final int outline = 2131364887;

  @IdRes
  public static final int outward = 2131364889;

  @IdRes
  public static final int overshoot = 2131364892;

  @IdRes
  public static final int packed = 2131364893;

  @IdRes
  public static final int parallax = 2131364897;

  @IdRes
  public static final int parent = 2131364898;

  @IdRes
  public static final int parentPanel = 2131364899;

  @IdRes
  public static final int parentRelative = 2131364900;

  @IdRes
  public static final int parent_matrix = 2131364901;

  @IdRes
  public static final int password_toggle = 2131364906;

  @IdRes
  public static final int path = 2131364907;

  @IdRes
  public static final int pathRelative = 2131364908;

  @IdRes
  public static final int pb_loading = 2131364917;

  @IdRes
  public static final int percent = 2131364928;

  @IdRes
  public static final int pin = 2131364955;

  /**
   * pop_view_icon (2131364963) and pop_view_title (2131364965) are two apart, with no field
   * holding 2131364964 in between.
   */
  @IdRes
  public static final int pop_dialog_content_layout = 2131364961;

  @IdRes
  public static final int pop_view_container = 2131364962;

  @IdRes
  public static final int pop_view_icon = 2131364963;

  @IdRes
  public static final int pop_view_title = 2131364965;

  @IdRes
  public static final int popup_dialog_item = 2131364968;

  @IdRes
  public static final int popup_dialog_line = 2131364969;

  @IdRes
  public static final int position = 2131364970;

  @IdRes
  public static final int postLayout = 2131364972;

  @IdRes
  public static final int pressed = 2131364982;

  @IdRes
  public static final int progress_circular = 2131364998;

  @IdRes
  public static final int progress_horizontal = 2131364999;

  @IdRes
  public static final int radio = 2131365035;

  @IdRes
  public static final int rectangles = 2131365050;

  @IdRes
  public static final int reverseSawtooth = 2131365078;

  @IdRes
  public static final int right = 2131365084;

  @IdRes
  public static final int rightToLeft = 2131365089;

  @IdRes
  public static final int right_compat_view = 2131365092;

  @IdRes
  public static final int right_icon = 2131365095;

  /**
   * right_side at 2131365113 is 18 above right_icon at 2131365095, and no field here holds a value
   * in between.
   */
  @IdRes
  public static final int right_side = 2131365113;

  @IdRes
  public static final int rlBottom = 2131365148;

  @IdRes
  public static final int rlEmotionAdd = 2131365175;

  @IdRes
  public static final int rl_content_board_text = 2131365274;

  @IdRes
  public static final int rl_main = 2131365316;

  @IdRes
  public static final int rl_main_board_input = 2131365318;

  @IdRes
  public static final int rl_main_board_progress = 2131365319;

  @IdRes
  public static final int rounded = 2131365427;

  @IdRes
  public static final int row_index_key = 2131365429;

  /**
   * save_non_transition_alpha and save_overlay_view are consecutive, 2131365545 and 2131365546.
   * sawtooth follows two further on, at 2131365548.
   */
  @IdRes
  public static final int save_non_transition_alpha = 2131365545;

  @IdRes
  public static final int save_overlay_view = 2131365546;

  @IdRes
  public static final int sawtooth = 2131365548;

  /**
   * scale (2131365552) is a separate field from Scale (2131361817). Only the case of the first
   * letter tells them apart.
   */
  @IdRes
  public static final int scale = 2131365552;

  @IdRes
  public static final int screen = 2131365579;

  @IdRes
  public static final int scrollIndicatorDown = 2131365581;

  @IdRes
  public static final int scrollIndicatorUp = 2131365582;

  @IdRes
  public static final int scrollView = 2131365583;

  @IdRes
  public static final int scroll_search_layout = 2131365585;

  @IdRes
  public static final int scrollable = 2131365586;

  /**
   * search_badge through search_voice_btn span 2131365591 to 2131365613 with several gaps, such as
   * 2131365593 and 2131365595, that no field here fills.
   */
  @IdRes
  public static final int search_badge = 2131365591;

  @IdRes
  public static final int search_bar = 2131365592;

  @IdRes
  public static final int search_button = 2131365594;

  @IdRes
  public static final int search_close_btn = 2131365596;

  @IdRes
  public static final int search_edit_frame = 2131365597;

  @IdRes
  public static final int search_go_btn = 2131365600;

  @IdRes
  public static final int search_mag_icon = 2131365607;

  @IdRes
  public static final int search_plate = 2131365609;

  @IdRes
  public static final int search_src_text = 2131365611;

  @IdRes
  public static final int search_voice_btn = 2131365613;

  @IdRes
  public static final int select_dialog_listview = 2131365627;

  @IdRes
  public static final int selected = 2131365650;

  @IdRes
  public static final int selection_type = 2131365652;

  /**
   * sharedValueSet and sharedValueUnset are consecutive (2131365708 and 2131365709). The show*
   * fields that follow continue the same run up to showTitle at 2131365713.
   */
  @IdRes
  public static final int sharedValueSet = 2131365708;

  @IdRes
  public static final int sharedValueUnset = 2131365709;

  @IdRes
  public static final int shortcut = 2131365710;

  @IdRes
  public static final int showCustom = 2131365711;

  @IdRes
  public static final int showHome = 2131365712;

  @IdRes
  public static final int showTitle = 2131365713;

  @IdRes
  public static final int sin = 2131365724;

  @IdRes
  public static final int skipped = 2131365735;

  @IdRes
  public static final int sl_root = 2131365739;

  @IdRes
  public static final int slide = 2131365740;

  @IdRes
  public static final int snackbar_action = 2131365747;

  @IdRes
  public static final int snackbar_text = 2131365748;

  @IdRes
  public static final int south = 2131365774;

  @IdRes
  public static final int spacer = 2131365779;

  @IdRes
  public static final int special_effects_controller_view_tag = 2131365782;

  @IdRes
  public static final int spline = 2131365788;

  @IdRes
  public static final int split_action_bar = 2131365790;

  @IdRes
  public static final int spread = 2131365791;

  @IdRes
  public static final int spread_inside = 2131365792;

  /**
   * spring, square, src_atop, src_in, src_over and standard take six consecutive values,
   * 2131365793 to 2131365798, in name-text order.
   */
  @IdRes
  public static final int spring = 2131365793;

  @IdRes
  public static final int square = 2131365794;

  @IdRes
  public static final int src_atop = 2131365795;

  @IdRes
  public static final int src_in = 2131365796;

  @IdRes
  public static final int src_over = 2131365797;

  @IdRes
  public static final int standard = 2131365798;

  @IdRes
  public static final int start = 2131365800;

  @IdRes
  public static final int startHorizontal = 2131365801;

  @IdRes
  public static final int startToEnd = 2131365803;

  @IdRes
  public static final int startVertical = 2131365804;

  @IdRes
  public static final int staticLayout = 2131365806;

  @IdRes
  public static final int staticPostLayout = 2131365807;

  @IdRes
  public static final int status_bar_latest_event_content = 2131365811;

  @IdRes
  public static final int statusbarutil_fake_status_bar_view = 2131365812;

  @IdRes
  public static final int statusbarutil_translucent_view = 2131365813;

  @IdRes
  public static final int sticker_album_name = 2131365815;

  @IdRes
  public static final int sticker_downloading_view = 2131365817;

  @IdRes
  public static final int sticker_loading_progress = 2131365818;

  @IdRes
  public static final int sticker_loading_progress_num = 2131365819;

  @IdRes
  public static final int sticker_undownload_view = 2131365820;

  @IdRes
  public static final int stop = 2131365822;

  @IdRes
  public static final int stretch = 2131365824;

  @IdRes
  public static final int submenuarrow = 2131365828;

  @IdRes
  public static final int submit_area = 2131365829;

  @IdRes
  public static final int sw_content_board_progress = 2131365861;

  @IdRes
  public static final int tabMode = 2131365890;

  /**
   * The tag_* fields run from 2131365893 to 2131365908 and skip 2131365897 and 2131365902, which
   * no field here holds.
   */
  @IdRes
  public static final int tag_accessibility_actions = 2131365893;

  @IdRes
  public static final int tag_accessibility_clickable_spans = 2131365894;

  @IdRes
  public static final int tag_accessibility_heading = 2131365895;

  @IdRes
  public static final int tag_accessibility_pane_title = 2131365896;

  @IdRes
  public static final int tag_on_apply_window_listener = 2131365898;

  @IdRes
  public static final int tag_on_receive_content_listener = 2131365899;

  @IdRes
  public static final int tag_on_receive_content_mime_types = 2131365900;

  @IdRes
  public static final int tag_screen_reader_focusable = 2131365901;

  @IdRes
  public static final int tag_state_description = 2131365903;

  @IdRes
  public static final int tag_transition_group = 2131365904;

  @IdRes
  public static final int tag_unhandled_key_event_manager = 2131365905;

  @IdRes
  public static final int tag_unhandled_key_listeners = 2131365906;

  @IdRes
  public static final int tag_view_binding = 2131365907;

  @IdRes
  public static final int tag_window_insets_animation_callback = 2131365908;

  /**
   * text (2131365927) and text2 (2131365929) are two apart. No field holds 2131365928, so text2 is
   * not text + 1.
   */
  @IdRes
  public static final int text = 2131365927;

  @IdRes
  public static final int text2 = 2131365929;

  @IdRes
  public static final int textSpacerNoButtons = 2131365933;

  @IdRes
  public static final int textSpacerNoTitle = 2131365934;

  @IdRes
  public static final int textWatcher = 2131365944;

  @IdRes
  public static final int text_input_end_icon = 2131365946;

  @IdRes
  public static final int text_input_error_icon = 2131365947;

  @IdRes
  public static final int text_input_start_icon = 2131365948;

  /**
   * The six textinput_* fields run without a break from 2131365950 to 2131365955.
   */
  @IdRes
  public static final int textinput_counter = 2131365950;

  @IdRes
  public static final int textinput_error = 2131365951;

  @IdRes
  public static final int textinput_helper_text = 2131365952;

  @IdRes
  public static final int textinput_placeholder = 2131365953;

  @IdRes
  public static final int textinput_prefix_text = 2131365954;

  @IdRes
  public static final int textinput_suffix_text = 2131365955;

  @IdRes
  public static final int time = 2131365965;

  @IdRes
  public static final int title = 2131365973;

  @IdRes
  public static final int titleDividerNoCustom = 2131365981;

  /**
   * title_bar_chat_search_back, _cancel and _key are consecutive, 2131365991 to 2131365993. The
   * title_bar_common_* run starts two values later.
   */
  @IdRes
  public static final int title_bar_chat_search_back = 2131365991;

  @IdRes
  public static final int title_bar_chat_search_cancel = 2131365992;

  @IdRes
  public static final int title_bar_chat_search_key = 2131365993;

  @IdRes
  public static final int title_bar_common_back = 2131365995;

  @IdRes
  public static final int title_bar_common_left_title = 2131365996;

  @IdRes
  public static final int title_bar_common_right_img = 2131365999;

  /**
   * title_bar_common_right_img2 is right_img + 1 (2131366000 against 2131365999), and right_text
   * follows at 2131366001. Although the "2" suffix matches the step here, the text and text2 pair
   * shows this cannot be relied on.
   */
  @IdRes
  public static final int title_bar_common_right_img2 = 2131366000;

  @IdRes
  public static final int title_bar_common_right_text = 2131366001;

  @IdRes
  public static final int title_bar_common_right_text_setting = 2131366002;

  @IdRes
  public static final int title_bar_common_title = 2131366003;

  @IdRes
  public static final int title_bar_common_title_setting = 2131366004;

  @IdRes
  public static final int title_template = 2131366043;

  @IdRes
  public static final int toast_desc = 2131366060;

  @IdRes
  public static final int top = 2131366067;

  @IdRes
  public static final int topPanel = 2131366069;

  @IdRes
  public static final int torch = 2131366076;

  @IdRes
  public static final int touch_outside = 2131366079;

  /**
   * The five transition_* fields are consecutive, 2131366096 to 2131366100. triangle follows at
   * 2131366102, skipping one value.
   */
  @IdRes
  public static final int transition_current_scene = 2131366096;

  @IdRes
  public static final int transition_layout_save = 2131366097;

  @IdRes
  public static final int transition_position = 2131366098;

  @IdRes
  public static final int transition_scene_layoutid_cache = 2131366099;

  @IdRes
  public static final int transition_transform = 2131366100;

  @IdRes
  public static final int triangle = 2131366102;

  @IdRes
  public static final int tvContent = 2131366208;

  @IdRes
  public static final int tvFloatLeftBtn = 2131366276;

  @IdRes
  public static final int tvFloatRightBtn = 2131366277;

  @IdRes
  public static final int tvSummary1 = 2131366480;

  @IdRes
  public static final int tvSummary2 = 2131366481;

  @IdRes
  public static final int tvTitleLabel = 2131366518;

  @IdRes
  public static final int tvUsername = 2131366532;

  @IdRes
  public static final int tv_bottom_tips = 2131366596;

  @IdRes
  public static final int tv_bright_color = 2131366597;

  @IdRes
  public static final int tv_cancel = 2131366603;

  /**
   * tv_content is 2131366644, distinct from tvContent at 2131366208.
   */
  @IdRes
  public static final int tv_content = 2131366644;

  @IdRes
  public static final int tv_dead_color = 2131366655;

  @IdRes
  public static final int tv_desc = 2131366661;

  @IdRes
  public static final int tv_input_content = 2131366752;

  @IdRes
  public static final int tv_item_content = 2131366763;

  @IdRes
  public static final int tv_left = 2131366774;

  @IdRes
  public static final int tv_left_label = 2131366776;

  @IdRes
  public static final int tv_no_data = 2131366846;

  @IdRes
  public static final int tv_ok = 2131366856;

  @IdRes
  public static final int tv_pop_dialog_title = 2131366877;

  @IdRes
  public static final int tv_pop_dialog_title_line = 2131366878;

  @IdRes
  public static final int tv_progress = 2131366882;

  @IdRes
  public static final int tv_prompt = 2131366883;

  @IdRes
  public static final int tv_right = 2131366929;

  @IdRes
  public static final int tv_right_label = 2131366930;

  @IdRes
  public static final int tv_selected_count = 2131366954;

  @IdRes
  public static final int tv_tip = 2131367024;

  /**
   * tv_title (2131367030) and tv_tittle (2131367033) are two separate fields with separate values.
   * tv_tittle sorts after tv_title because "l" comes before "t" at the fourth letter of the last
   * word.
   */
  @IdRes
  public static final int tv_title = 2131367030;

  @IdRes
  public static final int tv_tittle = 2131367033;

  @IdRes
  public static final int tv_until = 2131367051;

  @IdRes
  public static final int unchecked = 2131367097;

  @IdRes
  public static final int uniform = 2131367099;

  @IdRes
  public static final int unlabeled = 2131367100;

  @IdRes
  public static final int up = 2131367106;

  @IdRes
  public static final int useLogo = 2131367112;

  @IdRes
  public static final int v_common_divider = 2131367275;

  @IdRes
  public static final int v_common_divider_in_title_bar = 2131367276;

  @IdRes
  public static final int v_fake_statusbar = 2131367293;

  @IdRes
  public static final int v_horizontal_divider = 2131367299;

  @IdRes
  public static final int v_notice_dot = 2131367327;

  @IdRes
  public static final int v_unread_dot = 2131367359;

  /**
   * v_vertical_divider_1st and v_vertical_divider_2nd are consecutive, 2131367363 and 2131367364.
   * Here the numbered suffixes match the numeric order.
   */
  @IdRes
  public static final int v_vertical_divider_1st = 2131367363;

  @IdRes
  public static final int v_vertical_divider_2nd = 2131367364;

  @IdRes
  public static final int vertical_only = 2131367385;

  @IdRes
  public static final int view = 2131367397;

  @IdRes
  public static final int viewLine = 2131367400;

  @IdRes
  public static final int view_offset_helper = 2131367435;

  @IdRes
  public static final int view_red_dot = 2131367443;

  /**
   * view_transition through view_under_line are six consecutive values, 2131367466 to 2131367471.
   * The view_tree_* ids sit among them, ordered by name text.
   */
  @IdRes
  public static final int view_transition = 2131367466;

  @IdRes
  public static final int view_tree_lifecycle_owner = 2131367467;

  @IdRes
  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131367468;

  @IdRes
  public static final int view_tree_saved_state_registry_owner = 2131367469;

  @IdRes
  public static final int view_tree_view_model_store_owner = 2131367470;

  @IdRes
  public static final int view_under_line = 2131367471;

  /**
   * visible (2131367478) and visible_removing_fragment_view_tag (2131367479) are adjacent. The
   * shorter name sorts first because it is a prefix of the longer one.
   */
  @IdRes
  public static final int visible = 2131367478;

  @IdRes
  public static final int visible_removing_fragment_view_tag = 2131367479;

  @IdRes
  public static final int vpEmotioin = 2131367494;

  @IdRes
  public static final int west = 2131367543;

  @IdRes
  public static final int withText = 2131367547;

  @IdRes
  public static final int with_icon = 2131367548;

  @IdRes
  public static final int withinBounds = 2131367549;

  /**
   * wrap, wrap_content and wrap_content_constrained are consecutive, 2131367551 to 2131367553.
   * Each name extends the one before it, which gives this order.
   */
  @IdRes
  public static final int wrap = 2131367551;

  @IdRes
  public static final int wrap_content = 2131367552;

  @IdRes
  public static final int wrap_content_constrained = 2131367553;

  /**
   * x_left and x_right are consecutive, 2131367557 and 2131367558. x_right holds the largest value
   * in the table, so every field here lies between BOTTOM_END at 2131361794 and 2131367558.
   */
  @IdRes
  public static final int x_left = 2131367557;

  @IdRes
  public static final int x_right = 2131367558;

  /**
   * Because the constructor is private and empty, no instance of R$id can be created from outside
   * the class. Together with the final class, this keeps the class a holder of constants only.
   */
  private R$id() {}
}
