/*
 * Defines named int identifiers, one public static final field per name, in a class that can be
 * neither instantiated nor subclassed. Nothing here holds state that changes or runs logic; other
 * code reads the values by name. Each field is a compile-time constant, so Java copies its number
 * into every class that uses it. The names are listed in character-code order, so uppercase names
 * and digits come before lowercase letters, and the values rise as the listing goes down.
 */
package com.velbevan.w6s.email.app;

/**
 * The class is final and its only constructor is private, so the sole use of the class is static
 * access to its fields. A dollar sign is a legal Java identifier character, so R$id is a top-level
 * class under exactly that name and callers write R$id.someName.
 */
public final class R$id {
  /**
   * Every field in this class has the same form, a static final int set to a literal, which makes
   * it a constant variable. Three rules follow. Classes that use it get the literal copied in when
   * they compile, so a changed value reaches them only when they are recompiled too. It may be
   * used as a switch case label. Reading it does not trigger initialisation of R$id.
   */
  public static final int BOTTOM_END = 0x7f0a0002;

  /**
   * BOTTOM_START is exactly one above BOTTOM_END (0x7f0a0003 against 0x7f0a0002), but only because
   * the two sort next to each other. Callers should name the field they need rather than add
   * offsets to a neighbour.
   */
  public static final int BOTTOM_START = 0x7f0a0003;

  /**
   * Mixed-case names follow the all-caps ones because ordering is by character code: in
   * "BOTTOM_START" against "BaseQuickAdapter…" the second letters are 'O' (79) and 'a' (97), so
   * the all-caps name comes first.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f0a0004;

  public static final int BaseQuickAdapter_dragging_support = 0x7f0a0005;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0a0006;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0007;

  /**
   * Emoji_GridView is 0x7f0a0009, while the previous field ends at 0x7f0a0007, so the values are
   * not consecutive. No field can be derived from another by arithmetic.
   */
  public static final int Emoji_GridView = 0x7f0a0009;

  /**
   * FILL and the lowercase fill lower in the listing are separate fields with different values,
   * 0x7f0a000a and 0x7f0a04ff, because Java identifiers are case-sensitive. Mixing them up in a
   * switch or comparison fails silently, with no compile error.
   */
  public static final int FILL = 0x7f0a000a;

  public static final int FixedBehind = 0x7f0a000c;

  public static final int FixedFront = 0x7f0a000d;

  public static final int MatchLayout = 0x7f0a0010;

  public static final int NO_DEBUG = 0x7f0a0011;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take three consecutive values, 0x7f0a0014 to 0x7f0a0016.
   * They are adjacent only because their names sort together, not because the values encode an
   * order between them.
   */
  public static final int SHOW_ALL = 0x7f0a0014;

  public static final int SHOW_PATH = 0x7f0a0015;

  public static final int SHOW_PROGRESS = 0x7f0a0016;

  /**
   * STROKE comes before Scale because 'T' (84) is below 'c' (99). All-caps names therefore cluster
   * ahead of names that share their first letter.
   */
  public static final int STROKE = 0x7f0a0017;

  /**
   * Scale (0x7f0a0019) and the lowercase scale (0x7f0a0eb0) are distinct constants. Likewise
   * Translate has no value relation to any lowercase name.
   */
  public static final int Scale = 0x7f0a0019;

  /**
   * TOP_END and TOP_START repeat the END-before-START pattern of the BOTTOM pair: 0x7f0a001a and
   * 0x7f0a001b, one apart because "E" (69) sorts before "S" (83).
   */
  public static final int TOP_END = 0x7f0a001a;

  public static final int TOP_START = 0x7f0a001b;

  public static final int Translate = 0x7f0a001c;

  /**
   * aboutScreen is 0x7f0a001f, while action_aboutScreen_to_changelogScreen, which contains that
   * name, is 0x7f0a007b. Nothing in this class links a field to another whose name it embeds; each
   * value stands alone.
   */
  public static final int aboutScreen = 0x7f0a001f;

  public static final int accelerate = 0x7f0a0023;

  public static final int accessibility_action_clickable_span = 0x7f0a0024;

  /**
   * accessibility_custom_action_0 through _31 are 32 fields filling the unbroken range 0x7f0a0028
   * to 0x7f0a0047 (0x47 − 0x28 + 1 = 32). They follow text order of the suffix, not numeric order,
   * so the suffix cannot be added to _0 to reach a field.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0028;

  /**
   * _1 is 0x7f0a0029, one above _0. The run of _10 to _19 that follows pushes _2 well past the
   * next integer.
   */
  public static final int accessibility_custom_action_1 = 0x7f0a0029;

  /**
   * _10 comes straight after _1 at 0x7f0a002a, because "10" sorts before "2" as text. As a worked
   * case, _0 plus 10 gives 0x7f0a0032, which is the value of _18, not _10.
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
   * _2 is 0x7f0a0034, which is _1 + 11 rather than _1 + 1, because the ten fields _10 to _19 sit
   * between them in sort order.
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

  /**
   * _3 is 0x7f0a003f, after _2 and the ten fields _20 to _29 (0x7f0a0035 to 0x7f0a003e). The same
   * text-order displacement repeats for every single-digit suffix that has two-digit successors.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a003f;

  public static final int accessibility_custom_action_30 = 0x7f0a0040;

  public static final int accessibility_custom_action_31 = 0x7f0a0041;

  public static final int accessibility_custom_action_4 = 0x7f0a0042;

  public static final int accessibility_custom_action_5 = 0x7f0a0043;

  public static final int accessibility_custom_action_6 = 0x7f0a0044;

  public static final int accessibility_custom_action_7 = 0x7f0a0045;

  public static final int accessibility_custom_action_8 = 0x7f0a0046;

  /**
   * _9 closes the block at 0x7f0a0047. Offset arithmetic would put it at 0x28 + 9 = 0x31, which is
   * _17, so any index-to-id mapping needs an explicit table of these names.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0047;

  /**
   * account is 0x7f0a004f, seven above the last accessibility value, so unused gaps appear between
   * unrelated names. The camel-case account fields below sort before account_… because every
   * uppercase letter (65–90) is below the underscore (95).
   */
  public static final int account = 0x7f0a004f;

  public static final int accountDisplayName = 0x7f0a0050;

  public static final int accountEmail = 0x7f0a0051;

  public static final int accountSettingsContainer = 0x7f0a0052;

  public static final int accountSpinner = 0x7f0a0053;

  /**
   * account_allow_client_certificate opens the underscore-joined account names. 'D', 'E' and 'S'
   * in the camel-case names above all sort ahead of '_', which places this one at 0x7f0a0054,
   * after accountSpinner's 0x7f0a0053.
   */
  public static final int account_allow_client_certificate = 0x7f0a0054;

  public static final int account_always_bcc = 0x7f0a0055;

  public static final int account_auth_type = 0x7f0a0056;

  public static final int account_auth_type_label = 0x7f0a0057;

  public static final int account_check_frequency = 0x7f0a0058;

  public static final int account_client_certificate = 0x7f0a0059;

  public static final int account_client_certificate_spinner = 0x7f0a005a;

  public static final int account_color_chip = 0x7f0a005b;

  public static final int account_description = 0x7f0a005c;

  public static final int account_display_count = 0x7f0a005d;

  public static final int account_email = 0x7f0a005e;

  public static final int account_name = 0x7f0a005f;

  public static final int account_notify = 0x7f0a0060;

  public static final int account_password = 0x7f0a0061;

  public static final int account_password_layout = 0x7f0a0062;

  public static final int account_port = 0x7f0a0063;

  public static final int account_require_login = 0x7f0a0064;

  public static final int account_require_login_settings = 0x7f0a0065;

  public static final int account_security_type = 0x7f0a0066;

  public static final int account_server = 0x7f0a0067;

  public static final int account_server_layout = 0x7f0a0068;

  public static final int account_signature = 0x7f0a0069;

  public static final int account_signature_layout = 0x7f0a006a;

  public static final int account_signature_location = 0x7f0a006b;

  /**
   * The after- and before-quoted-text fields are adjacent, 0x7f0a006c and 0x7f0a006d, with "after"
   * first only because 'a' sorts before 'b'. The order of the two values says nothing about which
   * option applies by default.
   */
  public static final int account_signature_location_after_quoted_text = 0x7f0a006c;

  public static final int account_signature_location_before_quoted_text = 0x7f0a006d;

  public static final int account_signature_use = 0x7f0a006e;

  public static final int account_username = 0x7f0a006f;

  /**
   * accounts_item_layout comes after every account_ name because 's' (115) is above '_' (95). Its
   * value is 0x7f0a0070, one past account_username's 0x7f0a006f.
   */
  public static final int accounts_item_layout = 0x7f0a0070;

  /**
   * action0 sorts before actionDown since the digit '0' (48) precedes any letter. The values then
   * jump from 0x7f0a0071 to 0x7f0a0078, another gap of unused numbers.
   */
  public static final int action0 = 0x7f0a0071;

  public static final int actionDown = 0x7f0a0078;

  public static final int actionDownUp = 0x7f0a0079;

  public static final int actionUp = 0x7f0a007a;

  /**
   * Names that read like screen-to-screen transitions are plain ints like every other field. This
   * class gives them no link to the screen-named fields they mention.
   */
  public static final int action_aboutScreen_to_changelogScreen = 0x7f0a007b;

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

  public static final int action_manageFoldersScreen_to_folderSettingsScreen = 0x7f0a0088;

  public static final int action_menu_divider = 0x7f0a0089;

  public static final int action_menu_presenter = 0x7f0a008a;

  public static final int action_mode_bar = 0x7f0a008b;

  public static final int action_mode_bar_stub = 0x7f0a008c;

  public static final int action_mode_close_button = 0x7f0a008d;

  /**
   * The seven action_settingsListScreen_to_ fields are consecutive, 0x7f0a0090 to 0x7f0a0096,
   * ordered by the target part of each name. Adding a new name in this group between these would
   * shift the following numbers if the block were rebuilt.
   */
  public static final int action_settingsListScreen_to_aboutScreen = 0x7f0a0090;

  public static final int action_settingsListScreen_to_addAccountScreen = 0x7f0a0091;

  public static final int action_settingsListScreen_to_generalSettingsScreen = 0x7f0a0092;

  public static final int action_settingsListScreen_to_newAddAccountScreen = 0x7f0a0093;

  public static final int action_settingsListScreen_to_onboardingScreen = 0x7f0a0094;

  public static final int action_settingsListScreen_to_settingsExportScreen = 0x7f0a0095;

  public static final int action_settingsListScreen_to_settingsImportScreen = 0x7f0a0096;

  public static final int action_text = 0x7f0a0097;

  /**
   * The four action_welcomeScreen_to_ fields take 0x7f0a0098 to 0x7f0a009b. The plain action_text
   * field that sorts just before them holds 0x7f0a0097.
   */
  public static final int action_welcomeScreen_to_addAccountScreen = 0x7f0a0098;

  public static final int action_welcomeScreen_to_messageListScreen = 0x7f0a0099;

  public static final int action_welcomeScreen_to_newAddAccountScreen = 0x7f0a009a;

  public static final int action_welcomeScreen_to_settingsImportScreen = 0x7f0a009b;

  /**
   * actions follows every action_ name because 's' is above '_'. Its value, 0x7f0a009c, is one
   * past the last welcome-screen action.
   */
  public static final int actions = 0x7f0a009c;

  public static final int activity_chooser_view_content = 0x7f0a00a2;

  public static final int add = 0x7f0a00ad;

  public static final int addAccountScreen = 0x7f0a00ae;

  public static final int add_attachment = 0x7f0a00af;

  public static final int add_from_contacts = 0x7f0a00b1;

  public static final int add_ringtone_text = 0x7f0a00b2;

  public static final int additional_value = 0x7f0a00b4;

  public static final int alertTitle = 0x7f0a00ba;

  public static final int align = 0x7f0a00bb;

  public static final int aligned = 0x7f0a00be;

  public static final int allStates = 0x7f0a00c1;

  public static final int all_del_Btn = 0x7f0a00c2;

  public static final int alternate_address = 0x7f0a00c4;

  public static final int alternate_address_label = 0x7f0a00c5;

  public static final int alternate_contact_photo = 0x7f0a00c6;

  public static final int alternate_container_header = 0x7f0a00c7;

  public static final int alternate_container_item = 0x7f0a00c8;

  public static final int alternate_crypto_status = 0x7f0a00c9;

  public static final int alternate_crypto_status_icon = 0x7f0a00ca;

  public static final int alternate_crypto_status_simple = 0x7f0a00cb;

  public static final int alternate_header_label = 0x7f0a00cc;

  public static final int alternate_header_name = 0x7f0a00cd;

  public static final int alternate_remove = 0x7f0a00ce;

  public static final int always = 0x7f0a00cf;

  public static final int amPm = 0x7f0a00d0;

  public static final int am_label = 0x7f0a00d1;

  public static final int am_pm_spinner = 0x7f0a00d2;

  public static final int ampm_layout = 0x7f0a00d8;

  /**
   * animateToEnd and animateToStart are one apart, 0x7f0a00dd and 0x7f0a00de, with End first
   * because 'E' precedes 'S'. The same End-then-Start pairing recurs for autoComplete, jumpTo and
   * neverComplete names.
   */
  public static final int animateToEnd = 0x7f0a00dd;

  public static final int animateToStart = 0x7f0a00de;

  public static final int animator = 0x7f0a00df;

  public static final int antiClockwise = 0x7f0a00e0;

  public static final int anticipate = 0x7f0a00e1;

  /**
   * app_name here is an int identifier like its neighbours, not a string. Any text it might relate
   * to is not held in this class.
   */
  public static final int app_name = 0x7f0a00f0;

  public static final int arc = 0x7f0a00fb;

  public static final int archive = 0x7f0a00fc;

  public static final int asConfigured = 0x7f0a0103;

  public static final int async = 0x7f0a0104;

  public static final int attachment = 0x7f0a0108;

  public static final int attachment_card = 0x7f0a0109;

  public static final int attachment_delete = 0x7f0a010a;

  public static final int attachment_name = 0x7f0a010b;

  public static final int attachment_preview = 0x7f0a010c;

  public static final int attachment_size = 0x7f0a010d;

  public static final int attachment_stub = 0x7f0a010e;

  public static final int attachment_type = 0x7f0a010f;

  public static final int attachments = 0x7f0a0110;

  public static final int attachments_container = 0x7f0a0111;

  public static final int authorsLayout = 0x7f0a0116;

  public static final int auto = 0x7f0a0117;

  public static final int autoComplete = 0x7f0a0118;

  /**
   * autoCompleteToEnd (0x7f0a0119) and autoCompleteToStart (0x7f0a011a) follow the
   * End-before-Start ordering, so End always takes the lower number of such a pair in this
   * listing.
   */
  public static final int autoCompleteToEnd = 0x7f0a0119;

  public static final int autoCompleteToStart = 0x7f0a011a;

  public static final int back = 0x7f0a0124;

  public static final int background = 0x7f0a012b;

  public static final int background_position_helper = 0x7f0a012c;

  public static final int barrier = 0x7f0a012f;

  public static final int barrier_button = 0x7f0a0131;

  public static final int barrier_first_line_bottom = 0x7f0a0132;

  public static final int barrier_start = 0x7f0a0133;

  public static final int baseline = 0x7f0a0136;

  /**
   * bcc, bcc_divider, bcc_label and bcc_wrapper are four consecutive values, 0x7f0a0138 to
   * 0x7f0a013b. The cc and to groups further down carry matching suffixes but unrelated numbers.
   */
  public static final int bcc = 0x7f0a0138;

  public static final int bcc_divider = 0x7f0a0139;

  public static final int bcc_label = 0x7f0a013a;

  public static final int bcc_wrapper = 0x7f0a013b;

  public static final int beginning = 0x7f0a0142;

  public static final int bestChoice = 0x7f0a0144;

  public static final int blocking = 0x7f0a014b;

  public static final int bottom = 0x7f0a014d;

  public static final int bottomBar = 0x7f0a014e;

  public static final int bottom_guideline = 0x7f0a0150;

  public static final int bounce = 0x7f0a0153;

  public static final int breadcrumbs = 0x7f0a0157;

  public static final int browser_actions_header_text = 0x7f0a0158;

  public static final int browser_actions_menu_item_icon = 0x7f0a0159;

  public static final int browser_actions_menu_item_text = 0x7f0a015a;

  public static final int browser_actions_menu_items = 0x7f0a015b;

  public static final int browser_actions_menu_view = 0x7f0a015c;

  public static final int bt_update = 0x7f0a016a;

  public static final int btn_accept = 0x7f0a0171;

  public static final int btn_later = 0x7f0a0174;

  public static final int btn_reject = 0x7f0a0176;

  public static final int buttonBarrier = 0x7f0a017f;

  public static final int buttonPanel = 0x7f0a0182;

  public static final int calendar_container = 0x7f0a0190;

  public static final int calendar_view = 0x7f0a0193;

  public static final int callMeasure = 0x7f0a0194;

  public static final int cancel = 0x7f0a019d;

  public static final int cancel_action = 0x7f0a019e;

  public static final int cancel_button = 0x7f0a01a0;

  public static final int carryVelocity = 0x7f0a01a5;

  /**
   * The cc group mirrors the bcc group's four suffixes at 0x7f0a01b8 to 0x7f0a01bb. These are 0x80
   * above the bcc values only by coincidence of sort position, so neither set may be computed from
   * the other.
   */
  public static final int cc = 0x7f0a01b8;

  public static final int cc_divider = 0x7f0a01b9;

  public static final int cc_label = 0x7f0a01ba;

  public static final int cc_wrapper = 0x7f0a01bb;

  public static final int center = 0x7f0a01bc;

  public static final int centerCrop = 0x7f0a01bf;

  public static final int centerInside = 0x7f0a01c0;

  public static final int chain = 0x7f0a01c5;

  public static final int chain2 = 0x7f0a01c6;

  public static final int change_text = 0x7f0a01ce;

  public static final int changelogScreen = 0x7f0a01cf;

  public static final int changelog_error = 0x7f0a01d0;

  public static final int changelog_list = 0x7f0a01d1;

  public static final int changelog_loading = 0x7f0a01d2;

  /**
   * checkBox (0x7f0a029c) and checkbox (0x7f0a02a0) are two different constants. checkBox sorts
   * first because 'B' (66) is below 'b' (98), and a typo in the letter case silently selects the
   * other value.
   */
  public static final int checkBox = 0x7f0a029c;

  public static final int checkbox = 0x7f0a02a0;

  public static final int checked = 0x7f0a02a1;

  public static final int chip = 0x7f0a02a2;

  public static final int chronometer = 0x7f0a02a3;

  public static final int circle_center = 0x7f0a02a4;

  public static final int clear = 0x7f0a02c1;

  public static final int clear_history = 0x7f0a02c6;

  public static final int clear_local_folder = 0x7f0a02c9;

  public static final int clear_text = 0x7f0a02ca;

  public static final int client_certificate_spinner_button = 0x7f0a02cb;

  public static final int client_certificate_spinner_delete = 0x7f0a02cc;

  public static final int clockwise = 0x7f0a02cf;

  public static final int closeButton = 0x7f0a02d1;

  public static final int closest = 0x7f0a02d4;

  public static final int collapseActionView = 0x7f0a02d6;

  public static final int color_picker = 0x7f0a02e0;

  public static final int color_picker_checkmark = 0x7f0a02e1;

  public static final int color_picker_swatch = 0x7f0a02e3;

  public static final int color_picker_widget = 0x7f0a02e4;

  public static final int column = 0x7f0a02e7;

  public static final int column_reverse = 0x7f0a02e8;

  public static final int compose = 0x7f0a02ef;

  public static final int compose_to = 0x7f0a02f0;

  public static final int compress = 0x7f0a02f1;

  public static final int configureNotificationButton = 0x7f0a02f9;

  public static final int confirm_button = 0x7f0a02fa;

  public static final int constraint = 0x7f0a02fb;

  /**
   * The eight contact_crypto_status fields run unbroken from 0x7f0a02fd to 0x7f0a0304. The step
   * from _icon (0x7f0a02ff) to _icon_simple (0x7f0a0300) shows an ordinary hex carry, not a new
   * group.
   */
  public static final int contact_crypto_status = 0x7f0a02fd;

  public static final int contact_crypto_status_green = 0x7f0a02fe;

  public static final int contact_crypto_status_icon = 0x7f0a02ff;

  public static final int contact_crypto_status_icon_simple = 0x7f0a0300;

  public static final int contact_crypto_status_icon_simple_enabled = 0x7f0a0301;

  public static final int contact_crypto_status_icon_simple_error = 0x7f0a0302;

  public static final int contact_crypto_status_orange = 0x7f0a0303;

  public static final int contact_crypto_status_red = 0x7f0a0304;

  public static final int contact_photo = 0x7f0a0314;

  public static final int contact_picture = 0x7f0a0315;

  public static final int contact_picture_container = 0x7f0a0316;

  public static final int container = 0x7f0a0319;

  public static final int content = 0x7f0a031d;

  public static final int contentPanel = 0x7f0a031e;

  public static final int contiguous = 0x7f0a0321;

  public static final int continuous = 0x7f0a0322;

  public static final int continuousVelocity = 0x7f0a0323;

  public static final int coordinator = 0x7f0a0325;

  public static final int copy = 0x7f0a0327;

  public static final int copy_email_address = 0x7f0a0328;

  public static final int copy_name_and_email_address = 0x7f0a0329;

  public static final int cos = 0x7f0a032c;

  public static final int counterclockwise = 0x7f0a032e;

  public static final int cradle = 0x7f0a0330;

  public static final int crypto_cancelled_retry = 0x7f0a0334;

  public static final int crypto_error_icon = 0x7f0a0335;

  public static final int crypto_error_text = 0x7f0a0336;

  public static final int crypto_error_title = 0x7f0a0337;

  public static final int crypto_info_text = 0x7f0a0338;

  public static final int crypto_info_title = 0x7f0a0339;

  public static final int crypto_info_top_icon_1 = 0x7f0a033a;

  public static final int crypto_settings = 0x7f0a033b;

  public static final int crypto_special_inline = 0x7f0a033c;

  public static final int crypto_special_mode = 0x7f0a033d;

  public static final int crypto_special_sign_only = 0x7f0a033e;

  public static final int crypto_special_sign_only_inline = 0x7f0a033f;

  /**
   * crypto_status and its suffixed variants fill 0x7f0a0340 to 0x7f0a0348. crypto_status_anchor
   * comes second only because 'a' is the lowest suffix letter.
   */
  public static final int crypto_status = 0x7f0a0340;

  public static final int crypto_status_anchor = 0x7f0a0341;

  public static final int crypto_status_description = 0x7f0a0342;

  public static final int crypto_status_disabled = 0x7f0a0343;

  public static final int crypto_status_enabled = 0x7f0a0344;

  public static final int crypto_status_error = 0x7f0a0345;

  public static final int crypto_status_icon = 0x7f0a0346;

  public static final int crypto_status_title = 0x7f0a0347;

  public static final int crypto_status_trusted = 0x7f0a0348;

  public static final int currentState = 0x7f0a034a;

  public static final int custom = 0x7f0a034c;

  public static final int customPanel = 0x7f0a034d;

  public static final int cut = 0x7f0a034e;

  public static final int dataBinding = 0x7f0a0352;

  public static final int databaseUpgradeProgress = 0x7f0a0353;

  public static final int databaseUpgradeText = 0x7f0a0354;

  public static final int date = 0x7f0a0355;

  public static final int datePicker = 0x7f0a0356;

  public static final int date_picker_actions = 0x7f0a0357;

  public static final int date_picker_day_picker = 0x7f0a0358;

  public static final int date_picker_header = 0x7f0a0359;

  public static final int date_picker_header_date = 0x7f0a035a;

  public static final int date_picker_header_year = 0x7f0a035b;

  public static final int date_picker_year_picker = 0x7f0a035c;

  public static final int day = 0x7f0a035d;

  public static final int day_picker_view_pager = 0x7f0a035e;

  public static final int decelerate = 0x7f0a0361;

  public static final int decelerateAndComplete = 0x7f0a0362;

  public static final int decor_content_parent = 0x7f0a0363;

  public static final int decrement = 0x7f0a0364;

  public static final int default_activity_button = 0x7f0a0365;

  public static final int delete = 0x7f0a0367;

  public static final int delete_account = 0x7f0a0369;

  public static final int deltaRelative = 0x7f0a036b;

  public static final int description = 0x7f0a0371;

  public static final int design_bottom_sheet = 0x7f0a0372;

  public static final int design_menu_item_action_area = 0x7f0a0373;

  public static final int design_menu_item_action_area_stub = 0x7f0a0374;

  public static final int design_menu_item_text = 0x7f0a0375;

  public static final int design_navigation_view = 0x7f0a0376;

  public static final int details_label = 0x7f0a0377;

  public static final int dialog_account_setup_error = 0x7f0a0380;

  public static final int dialog_attachment_progress = 0x7f0a0381;

  public static final int dialog_button = 0x7f0a0383;

  public static final int dialog_confirm_delete = 0x7f0a0384;

  public static final int dialog_confirm_empty_trash = 0x7f0a0385;

  public static final int dialog_confirm_mark_all_as_read = 0x7f0a0386;

  public static final int dialog_confirm_spam = 0x7f0a0387;

  public static final int disableHome = 0x7f0a0396;

  public static final int disablePushButton = 0x7f0a0399;

  public static final int disablePushText = 0x7f0a039a;

  public static final int discard = 0x7f0a039c;

  public static final int disjoint = 0x7f0a03ac;

  /**
   * display_1st_and_2nd_class sorts before display_1st_class because after the shared
   * "display_1st_" prefix 'a' precedes 'c'. Both precede display_all since the digit '1' (49) is
   * below 'a'.
   */
  public static final int display_1st_and_2nd_class = 0x7f0a03ad;

  public static final int display_1st_class = 0x7f0a03ae;

  public static final int display_all = 0x7f0a03af;

  public static final int display_not_second_class = 0x7f0a03b0;

  public static final int divider = 0x7f0a03b7;

  public static final int done = 0x7f0a03c3;

  public static final int down = 0x7f0a03c6;

  public static final int download_remainder = 0x7f0a03cb;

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

  public static final int drag_handle = 0x7f0a03d8;

  public static final int drawerLayout = 0x7f0a03dc;

  public static final int drawer_list_folder_item = 0x7f0a03de;

  public static final int dropdown_menu = 0x7f0a03e2;

  public static final int easeIn = 0x7f0a03e7;

  public static final int easeInOut = 0x7f0a03e8;

  public static final int easeOut = 0x7f0a03e9;

  public static final int east = 0x7f0a03ea;

  public static final int edit = 0x7f0a03ed;

  public static final int edit_as_new_message = 0x7f0a03ee;

  public static final int edit_identity_save = 0x7f0a03ef;

  public static final int edit_query = 0x7f0a03f0;

  public static final int elastic = 0x7f0a03f2;

  public static final int email = 0x7f0a03f3;

  public static final int embed = 0x7f0a03fb;

  public static final int emoji_layout = 0x7f0a03fd;

  public static final int emojicon_icon = 0x7f0a03fe;

  public static final int empty_trash = 0x7f0a0403;

  public static final int end = 0x7f0a0405;

  /**
   * endToStart is 0x7f0a0409 and its mirror startToEnd is 0x7f0a0fab. Paired directions in this
   * class are not symmetric in value, so one cannot be mapped to the other by arithmetic.
   */
  public static final int endToStart = 0x7f0a0409;

  public static final int end_padder = 0x7f0a040a;

  public static final int enterEmailAddressScreen = 0x7f0a040d;

  public static final int error_text = 0x7f0a0410;

  public static final int et_content = 0x7f0a0438;

  public static final int et_input_text = 0x7f0a0445;

  public static final int ews = 0x7f0a046c;

  public static final int expand_activities_button = 0x7f0a04a3;

  public static final int expanded_menu = 0x7f0a04a7;

  public static final int exportButton = 0x7f0a04a9;

  public static final int exportLogs = 0x7f0a04aa;

  public static final int expunge = 0x7f0a04ac;

  public static final int extra = 0x7f0a04ad;

  public static final int extra_header_container = 0x7f0a04ae;

  public static final int fade = 0x7f0a04b3;

  public static final int fastadapter_item = 0x7f0a04b4;

  public static final int fastadapter_item_adapter = 0x7f0a04b5;

  public static final int favorite_search_tag_tv = 0x7f0a04c8;

  public static final int fediverseLayout = 0x7f0a04d5;

  /**
   * fill is the lowercase counterpart of FILL; see that field for why both exist as separate
   * values.
   */
  public static final int fill = 0x7f0a04ff;

  public static final int filled = 0x7f0a0505;

  public static final int filter_folders = 0x7f0a0509;

  public static final int fitCenter = 0x7f0a050f;

  public static final int fitEnd = 0x7f0a0510;

  public static final int fitStart = 0x7f0a0511;

  public static final int fitXY = 0x7f0a0514;

  public static final int fixed = 0x7f0a0515;

  public static final int fl_content_board_progress = 0x7f0a053b;

  public static final int fl_leftest = 0x7f0a054a;

  public static final int flag = 0x7f0a0566;

  public static final int flagged = 0x7f0a0567;

  public static final int flex_end = 0x7f0a056b;

  public static final int flex_start = 0x7f0a056c;

  public static final int flip = 0x7f0a056d;

  public static final int floating = 0x7f0a056e;

  public static final int floating_action_button = 0x7f0a0570;

  public static final int foldableContainer = 0x7f0a0575;

  public static final int foldableControl = 0x7f0a0576;

  public static final int foldableIcon = 0x7f0a0577;

  public static final int foldableText = 0x7f0a0578;

  public static final int foldable_advanced_options = 0x7f0a0579;

  public static final int folder = 0x7f0a057a;

  public static final int folderList = 0x7f0a057b;

  public static final int folderSettingsScreen = 0x7f0a057c;

  public static final int folder_icon = 0x7f0a057d;

  public static final int folder_list_item_layout = 0x7f0a057e;

  public static final int folder_name = 0x7f0a057f;

  public static final int forever = 0x7f0a0580;

  public static final int forward = 0x7f0a0581;

  public static final int forward_as_attachment = 0x7f0a0583;

  public static final int fragment_container = 0x7f0a0588;

  public static final int fragment_container_view_tag = 0x7f0a0589;

  public static final int from = 0x7f0a059f;

  public static final int from_label = 0x7f0a05a0;

  public static final int front = 0x7f0a05a2;

  public static final int frost = 0x7f0a05a3;

  public static final int fullscreen_header = 0x7f0a05a6;

  public static final int generalSettingsContainer = 0x7f0a05ab;

  public static final int generalSettingsScreen = 0x7f0a05ac;

  public static final int ghost_view = 0x7f0a05ad;

  public static final int ghost_view_holder = 0x7f0a05ae;

  public static final int glide_custom_view_target_tag = 0x7f0a05c5;

  public static final int gone = 0x7f0a05c6;

  public static final int google_sign_in_button = 0x7f0a05c7;

  public static final int group_divider = 0x7f0a05f0;

  public static final int group_main = 0x7f0a05f7;

  public static final int group_other = 0x7f0a05f8;

  public static final int guideline = 0x7f0a0605;

  /**
   * h12 and h24 are consecutive, 0x7f0a060c and 0x7f0a060d. The digits in the names play no part
   * in the numbers beyond deciding sort order.
   */
  public static final int h12 = 0x7f0a060c;

  public static final int h24 = 0x7f0a060d;

  public static final int header_container = 0x7f0a0618;

  public static final int header_title = 0x7f0a0619;

  public static final int history = 0x7f0a061b;

  public static final int holo = 0x7f0a061c;

  public static final int home = 0x7f0a061d;

  public static final int homeAsUp = 0x7f0a061e;

  public static final int honorRequest = 0x7f0a0620;

  public static final int horizontal_only = 0x7f0a0622;

  public static final int hour = 0x7f0a0624;

  public static final int hours = 0x7f0a0625;

  public static final int icon = 0x7f0a062a;

  public static final int icon_frame = 0x7f0a062e;

  public static final int icon_group = 0x7f0a062f;

  public static final int iconics_tag_id = 0x7f0a0633;

  public static final int identity = 0x7f0a063d;

  public static final int ifRoom = 0x7f0a063e;

  public static final int ignore = 0x7f0a063f;

  public static final int ignoreRequest = 0x7f0a0640;

  public static final int image = 0x7f0a0641;

  public static final int imap = 0x7f0a0650;

  public static final int imap_autodetect_namespace = 0x7f0a0651;

  public static final int imap_folder_setup_section = 0x7f0a0652;

  public static final int imap_path_prefix = 0x7f0a0653;

  public static final int imap_path_prefix_section = 0x7f0a0654;

  public static final int immediateStop = 0x7f0a065a;

  public static final int importButton = 0x7f0a065b;

  public static final int importProgressBar = 0x7f0a065c;

  public static final int import_settings = 0x7f0a065d;

  public static final int included = 0x7f0a065f;

  public static final int incomingServerGroup = 0x7f0a0660;

  public static final int incomingServerName = 0x7f0a0661;

  public static final int incomingServerPassword = 0x7f0a0662;

  public static final int incomingServerPasswordLayout = 0x7f0a0663;

  public static final int increment = 0x7f0a0664;

  public static final int indeterminate = 0x7f0a0665;

  public static final int info = 0x7f0a066a;

  public static final int input_block = 0x7f0a0670;

  public static final int input_header = 0x7f0a0672;

  public static final int input_hour = 0x7f0a0673;

  public static final int input_minute = 0x7f0a0674;

  public static final int input_mode = 0x7f0a0675;

  public static final int input_separator = 0x7f0a0677;

  public static final int invisible = 0x7f0a067b;

  public static final int inward = 0x7f0a0683;

  public static final int italic = 0x7f0a0685;

  public static final int item_message_item_background = 0x7f0a06a0;

  public static final int item_message_item_plus = 0x7f0a06a1;

  public static final int item_message_item_unread_num = 0x7f0a06a2;

  public static final int item_touch_helper_previous_elevation = 0x7f0a06b0;

  public static final int ivFloatIcon = 0x7f0a0703;

  public static final int ivIcon = 0x7f0a070a;

  public static final int ivUserAvatar = 0x7f0a0766;

  public static final int iv_alert_icon = 0x7f0a0774;

  public static final int iv_close = 0x7f0a079b;

  public static final int iv_compat_right_icon = 0x7f0a07a2;

  public static final int iv_custom = 0x7f0a07a7;

  public static final int iv_gif = 0x7f0a07d5;

  public static final int iv_message_status_text = 0x7f0a081a;

  public static final int iv_tick = 0x7f0a0883;

  public static final int iv_webview_refresh = 0x7f0a08a0;

  /**
   * jumpToEnd (0x7f0a08a8) sits one below jumpToStart (0x7f0a08a9), following the same
   * End-before-Start character order as the other direction pairs.
   */
  public static final int jumpToEnd = 0x7f0a08a8;

  public static final int jumpToStart = 0x7f0a08a9;

  public static final int key_global_gray_loaded = 0x7f0a08ad;

  public static final int key_permission_intro = 0x7f0a08b3;

  public static final int key_watermark_attached = 0x7f0a08b7;

  public static final int keyline = 0x7f0a08b9;

  public static final int label = 0x7f0a08bb;

  public static final int label_error = 0x7f0a08bc;

  public static final int label_hour = 0x7f0a08bd;

  public static final int label_minute = 0x7f0a08be;

  public static final int labeled = 0x7f0a08bf;

  public static final int large = 0x7f0a08c1;

  public static final int layout = 0x7f0a08cc;

  public static final int learnMoreButton = 0x7f0a08e1;

  public static final int left = 0x7f0a08e2;

  /**
   * leftToRight is 0x7f0a08e7 and rightToLeft is 0x7f0a0ce1. Opposite directions are far apart
   * because their names sort under different letters.
   */
  public static final int leftToRight = 0x7f0a08e7;

  public static final int libraries = 0x7f0a0917;

  public static final int license = 0x7f0a0918;

  public static final int licenseLayout = 0x7f0a0919;

  /**
   * line1 and line3 are consecutive values, 0x7f0a091c and 0x7f0a091d, which shows that a digit in
   * a name does not give an offset from any other field.
   */
  public static final int line1 = 0x7f0a091c;

  public static final int line3 = 0x7f0a091d;

  public static final int line_of_death = 0x7f0a0927;

  public static final int line_pop_view = 0x7f0a0928;

  public static final int linear = 0x7f0a0932;

  public static final int list = 0x7f0a093c;

  public static final int listMode = 0x7f0a093d;

  public static final int listView = 0x7f0a093e;

  public static final int list_folders = 0x7f0a093f;

  public static final int list_item = 0x7f0a0940;

  public static final int llPageNumber = 0x7f0a0990;

  public static final int llTabContainer = 0x7f0a09a8;

  public static final int ll_accept = 0x7f0a09b4;

  public static final int ll_bottom = 0x7f0a09c6;

  public static final int ll_calendar_view = 0x7f0a09cd;

  public static final int ll_container = 0x7f0a09e0;

  public static final int ll_content = 0x7f0a09e1;

  public static final int ll_dialog = 0x7f0a09e4;

  public static final int ll_item_list = 0x7f0a0a00;

  public static final int ll_later = 0x7f0a0a04;

  public static final int ll_layout = 0x7f0a0a05;

  public static final int ll_location = 0x7f0a0a0a;

  public static final int ll_message_action_area = 0x7f0a0a10;

  public static final int ll_message_status_text = 0x7f0a0a12;

  public static final int ll_reject = 0x7f0a0a26;

  public static final int ll_root = 0x7f0a0a2f;

  public static final int ll_time_info = 0x7f0a0a4d;

  public static final int ll_white_progress = 0x7f0a0a5d;

  public static final int load_more_load_complete_view = 0x7f0a0a5f;

  public static final int load_more_load_empty_view = 0x7f0a0a60;

  public static final int load_more_load_end_view = 0x7f0a0a61;

  public static final int load_more_load_fail_view = 0x7f0a0a62;

  public static final int load_more_loading_view = 0x7f0a0a63;

  public static final int load_progress = 0x7f0a0a64;

  public static final int load_tv = 0x7f0a0a65;

  public static final int loadingProgressBar = 0x7f0a0a69;

  public static final int loadingText = 0x7f0a0a6a;

  public static final int loading_progress = 0x7f0a0a6c;

  public static final int loading_text = 0x7f0a0a6d;

  public static final int lock_icon = 0x7f0a0a76;

  public static final int locked_button = 0x7f0a0a78;

  public static final int locked_info = 0x7f0a0a79;

  public static final int locked_name = 0x7f0a0a7a;

  public static final int lower_signature = 0x7f0a0a88;

  public static final int mail_date = 0x7f0a0a96;

  public static final int mail_list_item = 0x7f0a0a97;

  public static final int mail_preview = 0x7f0a0a98;

  public static final int mail_subject = 0x7f0a0a99;

  public static final int main_text = 0x7f0a0a9c;

  public static final int manageFoldersScreen = 0x7f0a0aa1;

  public static final int manual_setup = 0x7f0a0aa2;

  public static final int margin_start = 0x7f0a0aa6;

  public static final int margin_top = 0x7f0a0aa7;

  public static final int mark_all_as_read = 0x7f0a0aa8;

  public static final int mark_as_read = 0x7f0a0aa9;

  public static final int mark_as_unread = 0x7f0a0aaa;

  public static final int marquee = 0x7f0a0aab;

  public static final int masked = 0x7f0a0aac;

  public static final int master_switch_container = 0x7f0a0aad;

  public static final int match_constraint = 0x7f0a0aae;

  public static final int match_parent = 0x7f0a0aaf;

  public static final int material = 0x7f0a0ab0;

  public static final int material_clock_display = 0x7f0a0ab1;

  public static final int material_clock_face = 0x7f0a0ab2;

  public static final int material_clock_hand = 0x7f0a0ab3;

  public static final int material_clock_period_am_button = 0x7f0a0ab4;

  public static final int material_clock_period_pm_button = 0x7f0a0ab5;

  public static final int material_clock_period_toggle = 0x7f0a0ab6;

  /**
   * The material_drawer_ names take mostly consecutive values from 0x7f0a0ab7, but 0x7f0a0ae2 is
   * skipped between material_drawer_profile_header (0x7f0a0ae1) and material_drawer_recycler_view
   * (0x7f0a0ae3). Gaps can occur inside a prefix group as well as between groups.
   */
  public static final int material_drawer_account_header = 0x7f0a0ab7;

  public static final int material_drawer_account_header_background = 0x7f0a0ab8;

  public static final int material_drawer_account_header_current = 0x7f0a0ab9;

  public static final int material_drawer_account_header_current_badge = 0x7f0a0aba;

  public static final int material_drawer_account_header_email = 0x7f0a0abb;

  public static final int material_drawer_account_header_name = 0x7f0a0abc;

  public static final int material_drawer_account_header_small_first = 0x7f0a0abd;

  public static final int material_drawer_account_header_small_first_badge = 0x7f0a0abe;

  public static final int material_drawer_account_header_small_second = 0x7f0a0abf;

  public static final int material_drawer_account_header_small_second_badge = 0x7f0a0ac0;

  public static final int material_drawer_account_header_small_third = 0x7f0a0ac1;

  public static final int material_drawer_account_header_small_third_badge = 0x7f0a0ac2;

  public static final int material_drawer_account_header_text_switcher = 0x7f0a0ac3;

  public static final int material_drawer_animation = 0x7f0a0ac4;

  public static final int material_drawer_arrow = 0x7f0a0ac5;

  public static final int material_drawer_badge = 0x7f0a0ac6;

  public static final int material_drawer_barrier = 0x7f0a0ac7;

  public static final int material_drawer_description = 0x7f0a0ac8;

  public static final int material_drawer_divider = 0x7f0a0ac9;

  public static final int material_drawer_email = 0x7f0a0aca;

  public static final int material_drawer_icon = 0x7f0a0acb;

  public static final int material_drawer_inner_shadow = 0x7f0a0acc;

  public static final int material_drawer_item = 0x7f0a0acd;

  public static final int material_drawer_item_container = 0x7f0a0ace;

  public static final int material_drawer_item_divider = 0x7f0a0acf;

  public static final int material_drawer_item_expandable = 0x7f0a0ad0;

  public static final int material_drawer_item_expandable_badge = 0x7f0a0ad1;

  public static final int material_drawer_item_mini = 0x7f0a0ad2;

  public static final int material_drawer_item_mini_profile = 0x7f0a0ad3;

  public static final int material_drawer_item_primary = 0x7f0a0ad4;

  public static final int material_drawer_item_primary_switch = 0x7f0a0ad5;

  public static final int material_drawer_item_primary_toggle = 0x7f0a0ad6;

  public static final int material_drawer_item_profile = 0x7f0a0ad7;

  public static final int material_drawer_item_profile_setting = 0x7f0a0ad8;

  public static final int material_drawer_item_secondary = 0x7f0a0ad9;

  public static final int material_drawer_item_secondary_switch = 0x7f0a0ada;

  public static final int material_drawer_item_secondary_toggle = 0x7f0a0adb;

  public static final int material_drawer_item_section = 0x7f0a0adc;

  public static final int material_drawer_layout = 0x7f0a0add;

  public static final int material_drawer_menu_default_group = 0x7f0a0ade;

  public static final int material_drawer_name = 0x7f0a0adf;

  public static final int material_drawer_profileIcon = 0x7f0a0ae0;

  public static final int material_drawer_profile_header = 0x7f0a0ae1;

  public static final int material_drawer_recycler_view = 0x7f0a0ae3;

  public static final int material_drawer_slider = 0x7f0a0ae4;

  public static final int material_drawer_slider_layout = 0x7f0a0ae5;

  public static final int material_drawer_statusbar_guideline = 0x7f0a0ae6;

  public static final int material_drawer_sticky_footer = 0x7f0a0ae7;

  public static final int material_drawer_sticky_header = 0x7f0a0ae8;

  public static final int material_drawer_swipe_refresh = 0x7f0a0ae9;

  public static final int material_drawer_switch = 0x7f0a0aea;

  public static final int material_drawer_text_guideline = 0x7f0a0aeb;

  public static final int material_drawer_toggle = 0x7f0a0aec;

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

  public static final int menu_add_contact = 0x7f0a0b09;

  public static final int menu_overflow = 0x7f0a0b0a;

  public static final int menu_primary_action = 0x7f0a0b0b;

  public static final int message = 0x7f0a0b0c;

  public static final int messageListScreen = 0x7f0a0b0d;

  public static final int message_compose_content = 0x7f0a0b0e;

  public static final int message_container = 0x7f0a0b0f;

  public static final int message_content = 0x7f0a0b10;

  public static final int message_details_crypto_status = 0x7f0a0b11;

  public static final int message_details_date = 0x7f0a0b12;

  public static final int message_details_divider = 0x7f0a0b13;

  public static final int message_details_error = 0x7f0a0b14;

  public static final int message_details_folder_name = 0x7f0a0b15;

  public static final int message_details_list = 0x7f0a0b16;

  public static final int message_details_participant = 0x7f0a0b17;

  public static final int message_details_progress = 0x7f0a0b18;

  public static final int message_details_section_header = 0x7f0a0b19;

  public static final int message_headers_data = 0x7f0a0b1a;

  public static final int message_headers_error = 0x7f0a0b1b;

  public static final int message_headers_fragment = 0x7f0a0b1c;

  public static final int message_headers_loading = 0x7f0a0b1d;

  public static final int message_layout_animator = 0x7f0a0b1e;

  public static final int message_list = 0x7f0a0b1f;

  public static final int message_list_container = 0x7f0a0b20;

  public static final int message_list_coordinator = 0x7f0a0b21;

  public static final int message_list_divider = 0x7f0a0b22;

  public static final int message_list_error = 0x7f0a0b23;

  public static final int message_list_error_icon = 0x7f0a0b24;

  public static final int message_list_error_message = 0x7f0a0b25;

  public static final int message_list_progress = 0x7f0a0b26;

  /**
   * message_list_swipe_tag is 0x7f0a0b27 and the next field, message_progress, is 0x7f0a0b29. The
   * skipped number is not assigned to any name here.
   */
  public static final int message_list_swipe_tag = 0x7f0a0b27;

  public static final int message_progress = 0x7f0a0b29;

  public static final int message_progress_text = 0x7f0a0b2a;

  public static final int message_scrollview = 0x7f0a0b2c;

  public static final int message_source = 0x7f0a0b2d;

  public static final int message_unsigned_container = 0x7f0a0b33;

  public static final int message_unsigned_divider = 0x7f0a0b34;

  public static final int message_unsigned_text = 0x7f0a0b35;

  public static final int message_view = 0x7f0a0b36;

  public static final int message_view_container = 0x7f0a0b37;

  public static final int message_viewpager = 0x7f0a0b38;

  public static final int middle = 0x7f0a0b3b;

  public static final int mini = 0x7f0a0b3e;

  public static final int minute = 0x7f0a0b3f;

  public static final int minutes = 0x7f0a0b40;

  public static final int month = 0x7f0a0b4f;

  public static final int month_grid = 0x7f0a0b50;

  public static final int month_navigation_bar = 0x7f0a0b51;

  public static final int month_navigation_fragment_toggle = 0x7f0a0b52;

  public static final int month_navigation_next = 0x7f0a0b53;

  public static final int month_navigation_previous = 0x7f0a0b54;

  public static final int month_title = 0x7f0a0b55;

  public static final int month_view = 0x7f0a0b56;

  public static final int more = 0x7f0a0b57;

  public static final int motion_base = 0x7f0a0b5b;

  public static final int move = 0x7f0a0b5c;

  public static final int move_to_drafts = 0x7f0a0b60;

  /**
   * The 23 mtrl_ fields run without a gap from 0x7f0a0b64 to 0x7f0a0b7a (0x7a − 0x64 + 1 = 23).
   */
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

  /**
   * mtrl_picker_text_input_range_end (0x7f0a0b77) precedes range_start (0x7f0a0b78) only because
   * 'e' sorts before 's'. Position does not encode which end of a range comes first.
   */
  public static final int mtrl_picker_text_input_range_end = 0x7f0a0b77;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0b78;

  public static final int mtrl_picker_title_text = 0x7f0a0b79;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a0b7a;

  public static final int multiply = 0x7f0a0b7f;

  public static final int name = 0x7f0a0ba2;

  public static final int nav_controller_view_tag = 0x7f0a0ba9;

  public static final int nav_host_fragment = 0x7f0a0baa;

  public static final int nav_host_fragment_container = 0x7f0a0bab;

  public static final int navigation_add_account = 0x7f0a0bb2;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0a0bb3;

  public static final int navigation_bar_item_icon_container = 0x7f0a0bb4;

  public static final int navigation_bar_item_icon_view = 0x7f0a0bb5;

  public static final int navigation_bar_item_labels_group = 0x7f0a0bb6;

  public static final int navigation_bar_item_large_label_view = 0x7f0a0bb7;

  public static final int navigation_bar_item_small_label_view = 0x7f0a0bb8;

  public static final int navigation_header_container = 0x7f0a0bb9;

  public static final int navigation_onboarding = 0x7f0a0bba;

  public static final int navigation_settings = 0x7f0a0bbb;

  public static final int never = 0x7f0a0bbc;

  /**
   * neverCompleteToEnd and neverCompleteToStart are 0x7f0a0bbd and 0x7f0a0bbe, the same
   * End-then-Start adjacency seen in the animateTo, autoComplete and jumpTo pairs.
   */
  public static final int neverCompleteToEnd = 0x7f0a0bbd;

  public static final int neverCompleteToStart = 0x7f0a0bbe;

  public static final int newMessageView = 0x7f0a0bc0;

  public static final int new_identity = 0x7f0a0bc4;

  public static final int new_message = 0x7f0a0bc5;

  public static final int next = 0x7f0a0bd0;

  public static final int noState = 0x7f0a0bd4;

  public static final int no_results = 0x7f0a0bd8;

  public static final int none = 0x7f0a0bd9;

  public static final int normal = 0x7f0a0bda;

  public static final int north = 0x7f0a0bdc;

  public static final int notificationText = 0x7f0a0be6;

  public static final int notification_background = 0x7f0a0be7;

  public static final int notification_main_column = 0x7f0a0be8;

  public static final int notification_main_column_container = 0x7f0a0be9;

  public static final int nowrap = 0x7f0a0beb;

  public static final int numberpicker_input = 0x7f0a0bef;

  public static final int oauth_sign_in_button = 0x7f0a0bf0;

  public static final int off = 0x7f0a0bf1;

  public static final int on = 0x7f0a0bf2;

  public static final int onAttachStateChangeListener = 0x7f0a0bf3;

  public static final int onDateChanged = 0x7f0a0bf4;

  public static final int onTouch = 0x7f0a0bf6;

  public static final int onboardingScreen = 0x7f0a0bf7;

  /**
   * The six openpgp_ fields run from 0x7f0a0bfb to 0x7f0a0c00. The step from openpgp_sign_only
   * (0x7f0a0bff) to openpgp_sign_only_disable (0x7f0a0c00) is a plain carry into the next hex
   * digit, not a new block.
   */
  public static final int openpgp_encrypt_disable = 0x7f0a0bfb;

  public static final int openpgp_encrypt_enable = 0x7f0a0bfc;

  public static final int openpgp_inline_disable = 0x7f0a0bfd;

  public static final int openpgp_inline_enable = 0x7f0a0bfe;

  public static final int openpgp_sign_only = 0x7f0a0bff;

  public static final int openpgp_sign_only_disable = 0x7f0a0c00;

  /**
   * outgoingServerGroup through outgoingServerPasswordLayout take 0x7f0a0c13 to 0x7f0a0c16. They
   * parallel the incomingServer names but share no numeric offset with them: incomingServerGroup
   * is 0x7f0a0660.
   */
  public static final int outgoingServerGroup = 0x7f0a0c13;

  public static final int outgoingServerName = 0x7f0a0c14;

  public static final int outgoingServerPassword = 0x7f0a0c15;

  public static final int outgoingServerPasswordLayout = 0x7f0a0c16;

  public static final int outline = 0x7f0a0c17;

  public static final int outward = 0x7f0a0c19;

  public static final int overshoot = 0x7f0a0c1c;

  public static final int packed = 0x7f0a0c1d;

  public static final int parallax = 0x7f0a0c21;

  public static final int parent = 0x7f0a0c22;

  public static final int parentPanel = 0x7f0a0c23;

  public static final int parentRelative = 0x7f0a0c24;

  public static final int parent_matrix = 0x7f0a0c25;

  public static final int participants_container = 0x7f0a0c26;

  public static final int passwordPromptIntro = 0x7f0a0c27;

  public static final int password_toggle = 0x7f0a0c2a;

  public static final int path = 0x7f0a0c2b;

  public static final int pathRelative = 0x7f0a0c2c;

  public static final int pb_loading = 0x7f0a0c35;

  public static final int percent = 0x7f0a0c40;

  public static final int pickDocumentButton = 0x7f0a0c58;

  public static final int pickers = 0x7f0a0c59;

  public static final int pin = 0x7f0a0c5b;

  public static final int pm_label = 0x7f0a0c5d;

  public static final int pop = 0x7f0a0c5f;

  public static final int pop_dialog_content_layout = 0x7f0a0c61;

  public static final int pop_view_container = 0x7f0a0c62;

  public static final int pop_view_icon = 0x7f0a0c63;

  public static final int pop_view_title = 0x7f0a0c65;

  public static final int popup_dialog_item = 0x7f0a0c68;

  public static final int popup_dialog_line = 0x7f0a0c69;

  public static final int position = 0x7f0a0c6a;

  public static final int postLayout = 0x7f0a0c6c;

  public static final int pref_content_frame = 0x7f0a0c6d;

  public static final int pref_master_switch_view = 0x7f0a0c6e;

  public static final int pref_separator = 0x7f0a0c6f;

  public static final int prefer_encrypt = 0x7f0a0c70;

  public static final int prefer_encrypt_check = 0x7f0a0c71;

  public static final int prefer_encrypt_learn_more = 0x7f0a0c72;

  public static final int preferences_detail = 0x7f0a0c73;

  public static final int preferences_header = 0x7f0a0c74;

  public static final int preferences_sliding_pane_layout = 0x7f0a0c75;

  public static final int pressed = 0x7f0a0c76;

  public static final int prev = 0x7f0a0c77;

  public static final int preview = 0x7f0a0c78;

  public static final int progress = 0x7f0a0c83;

  public static final int progressBar = 0x7f0a0c84;

  public static final int progress_circular = 0x7f0a0c86;

  public static final int progress_horizontal = 0x7f0a0c87;

  public static final int quoted_html = 0x7f0a0ca3;

  public static final int quoted_text = 0x7f0a0ca4;

  public static final int quoted_text_bar = 0x7f0a0ca5;

  public static final int quoted_text_buttons = 0x7f0a0ca6;

  public static final int quoted_text_delete = 0x7f0a0ca7;

  public static final int quoted_text_edit = 0x7f0a0ca8;

  public static final int quoted_text_show = 0x7f0a0ca9;

  public static final int radial_picker = 0x7f0a0caa;

  public static final int radio = 0x7f0a0cab;

  public static final int read_receipt = 0x7f0a0cb0;

  public static final int recentChangesScreen = 0x7f0a0cb1;

  public static final int recipient_count = 0x7f0a0cb3;

  public static final int recipient_expander = 0x7f0a0cb4;

  public static final int recipient_expander_container = 0x7f0a0cb5;

  public static final int recipient_names = 0x7f0a0cb6;

  public static final int recipients = 0x7f0a0cb7;

  public static final int rectangles = 0x7f0a0cba;

  public static final int recycler_view = 0x7f0a0cbf;

  /**
   * refile and its four suffixed forms are five consecutive values, 0x7f0a0cc1 to 0x7f0a0cc5,
   * ordered by suffix text: archive, copy, move, spam.
   */
  public static final int refile = 0x7f0a0cc1;

  public static final int refile_archive = 0x7f0a0cc2;

  public static final int refile_copy = 0x7f0a0cc3;

  public static final int refile_move = 0x7f0a0cc4;

  public static final int refile_spam = 0x7f0a0cc5;

  public static final int remove = 0x7f0a0cc7;

  public static final int reply = 0x7f0a0cca;

  public static final int reply_all = 0x7f0a0ccb;

  public static final int reply_to = 0x7f0a0ccc;

  public static final int reply_to_divider = 0x7f0a0ccd;

  public static final int reply_to_expander = 0x7f0a0cce;

  public static final int reply_to_expander_container = 0x7f0a0ccf;

  public static final int reply_to_label = 0x7f0a0cd0;

  public static final int reply_to_wrapper = 0x7f0a0cd1;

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

  public static final int rl_rightest = 0x7f0a0dee;

  public static final int rl_title_bar = 0x7f0a0e12;

  public static final int rounded = 0x7f0a0e33;

  public static final int row = 0x7f0a0e34;

  public static final int row_index_key = 0x7f0a0e35;

  public static final int row_reverse = 0x7f0a0e36;

  public static final int save = 0x7f0a0ea7;

  public static final int save_button = 0x7f0a0ea8;

  public static final int save_non_transition_alpha = 0x7f0a0ea9;

  public static final int save_overlay_view = 0x7f0a0eaa;

  public static final int sawtooth = 0x7f0a0eac;

  /**
   * scale is the lowercase counterpart of Scale and holds an unrelated value, 0x7f0a0eb0 against
   * 0x7f0a0019.
   */
  public static final int scale = 0x7f0a0eb0;

  public static final int screen = 0x7f0a0ecb;

  public static final int scrollIndicatorDown = 0x7f0a0ecd;

  public static final int scrollIndicatorUp = 0x7f0a0ece;

  public static final int scrollView = 0x7f0a0ecf;

  public static final int scroll_search_layout = 0x7f0a0ed1;

  public static final int scrollable = 0x7f0a0ed2;

  public static final int search = 0x7f0a0ed4;

  public static final int search_badge = 0x7f0a0ed7;

  public static final int search_bar = 0x7f0a0ed8;

  public static final int search_button = 0x7f0a0eda;

  public static final int search_card = 0x7f0a0edb;

  public static final int search_close_btn = 0x7f0a0edc;

  public static final int search_edit_frame = 0x7f0a0edd;

  public static final int search_everywhere = 0x7f0a0edf;

  public static final int search_go_btn = 0x7f0a0ee0;

  public static final int search_mag_icon = 0x7f0a0ee7;

  public static final int search_plate = 0x7f0a0ee9;

  public static final int search_remote = 0x7f0a0eea;

  public static final int search_src_text = 0x7f0a0eeb;

  public static final int search_voice_btn = 0x7f0a0eed;

  public static final int seekbar = 0x7f0a0ef3;

  public static final int seekbar_value = 0x7f0a0ef4;

  public static final int select_all = 0x7f0a0ef9;

  public static final int select_dialog_listview = 0x7f0a0efb;

  public static final int selected = 0x7f0a0f12;

  public static final int selection_type = 0x7f0a0f14;

  public static final int send = 0x7f0a0f17;

  public static final int send_messages = 0x7f0a0f1d;

  public static final int sender = 0x7f0a0f20;

  public static final int separator = 0x7f0a0f21;

  /**
   * set_sort and its seven suffixed variants occupy eight consecutive values, 0x7f0a0f2c to
   * 0x7f0a0f33. Bare set_sort comes first because a shorter name sorts before its own extensions.
   */
  public static final int set_sort = 0x7f0a0f2c;

  public static final int set_sort_arrival = 0x7f0a0f2d;

  public static final int set_sort_attach = 0x7f0a0f2e;

  public static final int set_sort_date = 0x7f0a0f2f;

  public static final int set_sort_flag = 0x7f0a0f30;

  public static final int set_sort_sender = 0x7f0a0f31;

  public static final int set_sort_subject = 0x7f0a0f32;

  public static final int set_sort_unread = 0x7f0a0f33;

  public static final int settingsExportList = 0x7f0a0f35;

  public static final int settingsExportScreen = 0x7f0a0f36;

  public static final int settingsImportList = 0x7f0a0f37;

  public static final int settingsImportScreen = 0x7f0a0f38;

  public static final int settingsListScreen = 0x7f0a0f39;

  public static final int settings_export_list_account_item = 0x7f0a0f3a;

  public static final int settings_export_list_general_item = 0x7f0a0f3b;

  public static final int settings_import_list_account_item = 0x7f0a0f3c;

  public static final int settings_import_list_general_item = 0x7f0a0f3d;

  public static final int settings_list = 0x7f0a0f3e;

  public static final int settings_list_account_item = 0x7f0a0f3f;

  public static final int settings_list_action_item = 0x7f0a0f40;

  public static final int settings_list_header_item = 0x7f0a0f41;

  public static final int settings_list_url_item = 0x7f0a0f42;

  public static final int share = 0x7f0a0f43;

  public static final int shareButton = 0x7f0a0f44;

  public static final int sharedValueSet = 0x7f0a0f4c;

  public static final int sharedValueUnset = 0x7f0a0f4d;

  public static final int shortcut = 0x7f0a0f4e;

  public static final int showCustom = 0x7f0a0f4f;

  public static final int showHome = 0x7f0a0f50;

  public static final int showTitle = 0x7f0a0f51;

  public static final int show_headers = 0x7f0a0f52;

  public static final int show_pictures = 0x7f0a0f53;

  public static final int show_recent_changes_checkbox = 0x7f0a0f54;

  public static final int sign_in_progress = 0x7f0a0f56;

  public static final int signature = 0x7f0a0f57;

  public static final int signature_layout = 0x7f0a0f58;

  public static final int signature_use = 0x7f0a0f59;

  public static final int sin = 0x7f0a0f5c;

  public static final int skipped = 0x7f0a0f67;

  public static final int sl_root = 0x7f0a0f6b;

  public static final int slide = 0x7f0a0f6c;

  public static final int sliding_pane_detail_container = 0x7f0a0f6e;

  public static final int sliding_pane_layout = 0x7f0a0f6f;

  public static final int small = 0x7f0a0f70;

  public static final int snackbar_action = 0x7f0a0f73;

  public static final int snackbar_text = 0x7f0a0f74;

  public static final int sourceCodeLayout = 0x7f0a0f8b;

  public static final int south = 0x7f0a0f8e;

  public static final int space_around = 0x7f0a0f90;

  public static final int space_between = 0x7f0a0f91;

  public static final int space_evenly = 0x7f0a0f92;

  public static final int spacer = 0x7f0a0f93;

  public static final int spam = 0x7f0a0f94;

  public static final int special_effects_controller_view_tag = 0x7f0a0f96;

  public static final int spinner = 0x7f0a0f98;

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

  public static final int star = 0x7f0a0fa7;

  public static final int start = 0x7f0a0fa8;

  public static final int startHorizontal = 0x7f0a0fa9;

  public static final int startToEnd = 0x7f0a0fab;

  public static final int startVertical = 0x7f0a0fac;

  public static final int start_guideline = 0x7f0a0fad;

  public static final int staticLayout = 0x7f0a0fae;

  public static final int staticPostLayout = 0x7f0a0faf;

  public static final int status = 0x7f0a0fb0;

  public static final int statusIcon = 0x7f0a0fb1;

  public static final int statusText = 0x7f0a0fb2;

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

  public static final int subject = 0x7f0a0fc3;

  public static final int submenuarrow = 0x7f0a0fc4;

  public static final int submit_area = 0x7f0a0fc5;

  public static final int subscribed_folders_only = 0x7f0a0fc7;

  public static final int summary = 0x7f0a0fce;

  public static final int sw_content_board_progress = 0x7f0a0fe5;

  public static final int swipe_action_icon = 0x7f0a0fea;

  public static final int swipe_action_text = 0x7f0a0feb;

  public static final int swiperefresh = 0x7f0a0fec;

  public static final int switchContainer = 0x7f0a0fee;

  public static final int switchWidget = 0x7f0a0ff0;

  public static final int system_webview = 0x7f0a0ffc;

  public static final int tabMode = 0x7f0a1002;

  /**
   * The tag_ fields rise from 0x7f0a1005 to 0x7f0a1014 but skip 0x7f0a1009 and 0x7f0a100e, so even
   * this tight group cannot be walked by adding one.
   */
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

  public static final int term = 0x7f0a1026;

  public static final int text = 0x7f0a1027;

  /**
   * text1 and text2 are consecutive, 0x7f0a1028 and 0x7f0a1029, and both sort after the bare text
   * because a name that extends another sorts after it.
   */
  public static final int text1 = 0x7f0a1028;

  public static final int text2 = 0x7f0a1029;

  public static final int textSpacerNoButtons = 0x7f0a102d;

  public static final int textSpacerNoTitle = 0x7f0a102e;

  public static final int textView = 0x7f0a1031;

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

  public static final int thread_count = 0x7f0a104a;

  public static final int time = 0x7f0a104d;

  public static final int timePicker = 0x7f0a104e;

  public static final int timePickerLayout = 0x7f0a104f;

  public static final int time_header = 0x7f0a1050;

  public static final int time_layout = 0x7f0a1051;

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

  /**
   * to, to_label and to_wrapper are 0x7f0a10a9 to 0x7f0a10ab. The cc and bcc groups share their
   * suffixes but not their numbers, so code handling all three must name each constant directly.
   */
  public static final int to = 0x7f0a10a9;

  public static final int to_label = 0x7f0a10aa;

  public static final int to_wrapper = 0x7f0a10ab;

  public static final int toast_desc = 0x7f0a10ac;

  public static final int toggle_message_view_theme = 0x7f0a10ae;

  public static final int toggle_mode = 0x7f0a10af;

  public static final int toggle_unread = 0x7f0a10b0;

  public static final int toolbar = 0x7f0a10b1;

  public static final int top = 0x7f0a10b3;

  public static final int topPanel = 0x7f0a10b5;

  public static final int top_controls = 0x7f0a10b7;

  public static final int top_guideline = 0x7f0a10b8;

  public static final int top_label = 0x7f0a10b9;

  public static final int top_margin_barrier = 0x7f0a10ba;

  public static final int torch = 0x7f0a10bc;

  public static final int touch_outside = 0x7f0a10bf;

  /**
   * The eleven transfer fields fill 0x7f0a10c1 to 0x7f0a10cb without a gap (0xcb − 0xc1 + 1 = 11),
   * in character order of their suffixes rather than any order of use.
   */
  public static final int transferAddress1 = 0x7f0a10c1;

  public static final int transferAddress2 = 0x7f0a10c2;

  public static final int transferButtonShowCode = 0x7f0a10c3;

  public static final int transferErrorSend = 0x7f0a10c4;

  public static final int transferLayoutFinish = 0x7f0a10c5;

  public static final int transferLayoutGenerating = 0x7f0a10c6;

  public static final int transferLayoutSending = 0x7f0a10c7;

  public static final int transferMsgInfo = 0x7f0a10c8;

  public static final int transferProgressGenerating = 0x7f0a10c9;

  public static final int transferProgressSending = 0x7f0a10ca;

  public static final int transferSendButton = 0x7f0a10cb;

  public static final int transition_current_scene = 0x7f0a10d0;

  public static final int transition_layout_save = 0x7f0a10d1;

  public static final int transition_position = 0x7f0a10d2;

  public static final int transition_scene_layoutid_cache = 0x7f0a10d3;

  public static final int transition_transform = 0x7f0a10d4;

  public static final int triangle = 0x7f0a10d6;

  public static final int tvContent = 0x7f0a1140;

  public static final int tvFloatLeftBtn = 0x7f0a1184;

  public static final int tvFloatRightBtn = 0x7f0a1185;

  /**
   * tvSummary1 and tvSummary2 are 0x7f0a1250 and 0x7f0a1251; as with text1 and text2, the trailing
   * digits only set sort order.
   */
  public static final int tvSummary1 = 0x7f0a1250;

  public static final int tvSummary2 = 0x7f0a1251;

  public static final int tvTitleLabel = 0x7f0a1276;

  public static final int tvUsername = 0x7f0a1284;

  public static final int tv_bottom_tips = 0x7f0a12c4;

  public static final int tv_bright_color = 0x7f0a12c5;

  public static final int tv_cancel = 0x7f0a12cb;

  public static final int tv_close = 0x7f0a12e4;

  public static final int tv_content = 0x7f0a12f4;

  public static final int tv_dead_color = 0x7f0a12ff;

  public static final int tv_desc = 0x7f0a1305;

  public static final int tv_description = 0x7f0a1306;

  public static final int tv_frequency_day = 0x7f0a1340;

  public static final int tv_input_content = 0x7f0a1360;

  public static final int tv_item_content = 0x7f0a136b;

  public static final int tv_left = 0x7f0a1376;

  public static final int tv_left_label = 0x7f0a1378;

  public static final int tv_location = 0x7f0a138c;

  public static final int tv_message_status_text = 0x7f0a13ac;

  public static final int tv_no_data = 0x7f0a13be;

  public static final int tv_ok = 0x7f0a13c8;

  public static final int tv_pop_dialog_title = 0x7f0a13dd;

  public static final int tv_pop_dialog_title_line = 0x7f0a13de;

  public static final int tv_progress = 0x7f0a13e2;

  public static final int tv_prompt = 0x7f0a13e3;

  public static final int tv_right = 0x7f0a1411;

  public static final int tv_right_label = 0x7f0a1412;

  public static final int tv_selected_count = 0x7f0a142a;

  public static final int tv_sub_title = 0x7f0a1457;

  public static final int tv_time_info = 0x7f0a146b;

  public static final int tv_tip = 0x7f0a1470;

  public static final int tv_title = 0x7f0a1476;

  /**
   * tv_tittle and tv_title are separate constants, 0x7f0a1479 and 0x7f0a1476, so the two spellings
   * resolve to different values.
   */
  public static final int tv_tittle = 0x7f0a1479;

  public static final int tv_until = 0x7f0a148b;

  public static final int tv_until_day = 0x7f0a148c;

  public static final int twitterLayout = 0x7f0a14b6;

  public static final int unchecked = 0x7f0a14b9;

  public static final int unflag = 0x7f0a14ba;

  public static final int uniform = 0x7f0a14bb;

  public static final int unlabeled = 0x7f0a14bc;

  public static final int unread_count = 0x7f0a14be;

  public static final int unread_widget_layout = 0x7f0a14c0;

  public static final int unsubscribe = 0x7f0a14c1;

  public static final int up = 0x7f0a14c2;

  public static final int upper_signature = 0x7f0a14c7;

  public static final int useLogo = 0x7f0a14c8;

  public static final int useSamePasswordCheckbox = 0x7f0a14c9;

  public static final int use_compression = 0x7f0a14ca;

  public static final int userForumLayout = 0x7f0a14cd;

  public static final int v_common_divider = 0x7f0a156b;

  public static final int v_common_divider_in_title_bar = 0x7f0a156c;

  public static final int v_fake_statusbar = 0x7f0a157d;

  public static final int v_horizontal_divider = 0x7f0a1583;

  public static final int v_notice_dot = 0x7f0a159f;

  public static final int v_statusbar = 0x7f0a15b2;

  public static final int v_unread_dot = 0x7f0a15bf;

  /**
   * v_vertical_divider_1st and v_vertical_divider_2nd are consecutive, 0x7f0a15c3 and 0x7f0a15c4.
   */
  public static final int v_vertical_divider_1st = 0x7f0a15c3;

  public static final int v_vertical_divider_2nd = 0x7f0a15c4;

  /**
   * version sorts after every v_ name because '_' (95) is below 'e' (101). Its value, 0x7f0a15cf,
   * therefore comes after the v_ block.
   */
  public static final int version = 0x7f0a15cf;

  public static final int versionLayout = 0x7f0a15d0;

  public static final int version_date = 0x7f0a15d4;

  public static final int version_name = 0x7f0a15d6;

  public static final int vertical_only = 0x7f0a15d9;

  public static final int vibrationSwitch = 0x7f0a15da;

  public static final int vibrationTimesSeekBar = 0x7f0a15db;

  public static final int vibrationTimesTitle = 0x7f0a15dc;

  public static final int vibrationTimesValue = 0x7f0a15dd;

  public static final int view = 0x7f0a15e5;

  public static final int viewLine = 0x7f0a15e8;

  public static final int view_offset_helper = 0x7f0a160b;

  public static final int view_red_dot = 0x7f0a1613;

  public static final int view_transition = 0x7f0a162a;

  public static final int view_tree_lifecycle_owner = 0x7f0a162b;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a162c;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a162d;

  /**
   * The four view_tree_ fields are consecutive, 0x7f0a162b to 0x7f0a162e, ordered by the letter
   * after the prefix: l, o, s, v.
   */
  public static final int view_tree_view_model_store_owner = 0x7f0a162e;

  public static final int view_under_line = 0x7f0a162f;

  public static final int visible = 0x7f0a1636;

  public static final int visible_removing_fragment_view_tag = 0x7f0a1637;

  public static final int vpEmotioin = 0x7f0a1646;

  public static final int watermark_view = 0x7f0a1658;

  public static final int webdav_advanced_header = 0x7f0a1664;

  public static final int webdav_auth_path = 0x7f0a1665;

  public static final int webdav_auth_path_section = 0x7f0a1666;

  public static final int webdav_mailbox_alias_section = 0x7f0a1667;

  public static final int webdav_mailbox_path = 0x7f0a1668;

  public static final int webdav_owa_path_section = 0x7f0a1669;

  public static final int webdav_path_prefix = 0x7f0a166a;

  public static final int websiteLayout = 0x7f0a166b;

  public static final int webview = 0x7f0a166d;

  public static final int webview_loading = 0x7f0a1671;

  public static final int webview_title = 0x7f0a1673;

  public static final int webview_title_bar = 0x7f0a1674;

  public static final int welcomeScreen = 0x7f0a1675;

  public static final int welcome_message = 0x7f0a1676;

  public static final int west = 0x7f0a1677;

  public static final int withText = 0x7f0a167b;

  public static final int with_icon = 0x7f0a167c;

  public static final int withinBounds = 0x7f0a167d;

  public static final int wrap = 0x7f0a167f;

  /**
   * wrap, wrap_content, wrap_content_constrained and wrap_reverse run 0x7f0a167f to 0x7f0a1682.
   * Each extension sorts right after the name it extends.
   */
  public static final int wrap_content = 0x7f0a1680;

  public static final int wrap_content_constrained = 0x7f0a1681;

  public static final int wrap_reverse = 0x7f0a1682;

  /**
   * x_left and x_right are one apart, 0x7f0a1685 and 0x7f0a1686, because 'l' precedes 'r'.
   */
  public static final int x_left = 0x7f0a1685;

  public static final int x_right = 0x7f0a1686;

  /**
   * year is the last and largest value, 0x7f0a1687. Every value in the class begins 0x7f0a, so all
   * are positive ints and none equals 0 or −1; those numbers never match a field here.
   */
  public static final int year = 0x7f0a1687;

  /**
   * The private no-argument constructor replaces the default public one, so no code outside this
   * class can create an R$id. Together with final, that leaves the static fields as the class's
   * only use.
   */
  private R$id() {}
}
