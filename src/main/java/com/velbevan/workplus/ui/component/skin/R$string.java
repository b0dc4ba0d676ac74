/*
 * Maps each listed name to a fixed int identifier, one public static final field per name, and
 * does nothing else: there are no methods, no mutable state and no required call order. All values
 * share the upper bits 0x7f14 and rise strictly from the first field to the last, so no two names
 * in this class share a number. The listed order also matches character order of the names, so
 * neighbouring names usually get neighbouring numbers. Ranges between some entries are skipped,
 * and no name here maps to a skipped value. Every field is a compile-time constant, so readers get
 * the number fixed when they were compiled, not a live lookup.
 */
package com.velbevan.workplus.ui.component.skin;

/**
 * Final and given only a private constructor, so the class cannot be instantiated or subclassed.
 * Its only use is reading a field through the class name, for example R$string.cancel yields
 * 0x7f14040e. Because each field is a static final int set from a literal, the Java language
 * treats it as a constant: callers may use it in switch case labels, and its number is copied into
 * their own compiled code. Changing a value here therefore leaves older compiled callers holding
 * the old number until they are rebuilt.
 */
public final class R$string {
  /**
   * The abc_ names form a run of 27 fields with consecutive values, 0x7f14003f through 0x7f140059.
   * That is 0x59 minus 0x3f, or 26, plus one. Their order follows character order, where an
   * underscore sorts before lowercase letters: abc_activity_chooser_view_see_all (0x43) precedes
   * abc_activitychooserview_choose_application (0x44), because '_' (95) is below 'c' (99).
   */
  public static final int abc_action_bar_home_description = 0x7f14003f;

  public static final int abc_action_bar_up_description = 0x7f140040;

  public static final int abc_action_menu_overflow_description = 0x7f140041;

  public static final int abc_action_mode_done = 0x7f140042;

  public static final int abc_activity_chooser_view_see_all = 0x7f140043;

  public static final int abc_activitychooserview_choose_application = 0x7f140044;

  public static final int abc_capital_off = 0x7f140045;

  public static final int abc_capital_on = 0x7f140046;

  public static final int abc_menu_alt_shortcut_label = 0x7f140047;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f140048;

  public static final int abc_menu_delete_shortcut_label = 0x7f140049;

  public static final int abc_menu_enter_shortcut_label = 0x7f14004a;

  public static final int abc_menu_function_shortcut_label = 0x7f14004b;

  public static final int abc_menu_meta_shortcut_label = 0x7f14004c;

  public static final int abc_menu_shift_shortcut_label = 0x7f14004d;

  public static final int abc_menu_space_shortcut_label = 0x7f14004e;

  public static final int abc_menu_sym_shortcut_label = 0x7f14004f;

  public static final int abc_prepend_shortcut_label = 0x7f140050;

  public static final int abc_search_hint = 0x7f140051;

  public static final int abc_searchview_description_clear = 0x7f140052;

  public static final int abc_searchview_description_query = 0x7f140053;

  public static final int abc_searchview_description_search = 0x7f140054;

  public static final int abc_searchview_description_submit = 0x7f140055;

  public static final int abc_searchview_description_voice = 0x7f140056;

  public static final int abc_shareactionprovider_share_with = 0x7f140057;

  public static final int abc_shareactionprovider_share_with_application = 0x7f140058;

  public static final int abc_toolbar_collapse_description = 0x7f140059;

  /**
   * The next value jumps from 0x7f140059 to 0x7f140284. The 554 numbers from 0x7f14005a through
   * 0x7f140283 are not assigned to any name in this class, so a lookup by value in that range
   * finds nothing here. The mixed-case name ams_accountId is spelled exactly as written, since
   * Java field names are case-sensitive.
   */
  public static final int ams_accountId = 0x7f140284;

  /**
   * android_startup, android_startup_provider_config and androidx_startup continue directly after
   * ams_accountId at 0x285, 0x286 and 0x287. The shorter name android_startup sorts first because
   * a name that is a prefix of another comes before it. androidx_startup sorts after both because
   * 'x' is above '_'.
   */
  public static final int android_startup = 0x7f140285;

  public static final int android_startup_provider_config = 0x7f140286;

  public static final int androidx_startup = 0x7f140287;

  public static final int app_name = 0x7f14029f;

  public static final int appbar_scrolling_view_behavior = 0x7f1402b1;

  /**
   * The three base_ fields take consecutive values 0x2f2, 0x2f3 and 0x2f4. Their order
   * (after_tomorrow, today, tomorrow) is alphabetical rather than any order the names might
   * suggest, so code must not step from one to another by adding one.
   */
  public static final int base_after_tomorrow = 0x7f1402f2;

  public static final int base_today = 0x7f1402f3;

  public static final int base_tomorrow = 0x7f1402f4;

  public static final int bot_no_support_message_tip = 0x7f140389;

  /**
   * bottom_sheet_behavior (0x38d) sorts ahead of the five bottomsheet_ fields (0x38e to 0x392),
   * because '_' is below 's'. The two spellings are separate names with separate numbers, so one
   * cannot stand in for the other.
   */
  public static final int bottom_sheet_behavior = 0x7f14038d;

  public static final int bottomsheet_action_collapse = 0x7f14038e;

  public static final int bottomsheet_action_expand = 0x7f14038f;

  public static final int bottomsheet_action_expand_halfway = 0x7f140390;

  public static final int bottomsheet_drag_handle_clicked = 0x7f140391;

  public static final int bottomsheet_drag_handle_content_description = 0x7f140392;

  /**
   * The four brvah_ fields hold 0x394 to 0x397. 0x393, between the last bottomsheet_ value and the
   * first brvah_ value, belongs to no name here.
   */
  public static final int brvah_load_complete = 0x7f140394;

  public static final int brvah_load_end = 0x7f140395;

  public static final int brvah_load_failed = 0x7f140396;

  public static final int brvah_loading = 0x7f140397;

  /**
   * cancel (0x40e) is one of three distinct cancel-like fields, with mtrl_picker_cancel (0xb9c)
   * and mtrl_timepicker_cancel (0xbc0). Choosing a different one changes the number passed along,
   * even though the names look alike.
   */
  public static final int cancel = 0x7f14040e;

  public static final int cannot_connet_to_network = 0x7f140415;

  /**
   * The three character_counter_ fields are consecutive, 0x452 to 0x454, with overflowed sorted
   * between content_description and pattern by character order.
   */
  public static final int character_counter_content_description = 0x7f140452;

  public static final int character_counter_overflowed_content_description = 0x7f140453;

  public static final int character_counter_pattern = 0x7f140454;

  public static final int clear_text_end_icon_content_description = 0x7f14049c;

  public static final int default_icon = 0x7f14059e;

  /**
   * define_AndroidIconics (0x5a8) and the library_AndroidIconics_ fields (0x9fe onward) share a
   * mixed-case segment but lie far apart. Their first word decides where they sort, not the shared
   * segment.
   */
  public static final int define_AndroidIconics = 0x7f1405a8;

  /**
   * delete (0x5af) is separate from w6s_skin_c_accent0_icf_common_delete (0x1244) and
   * w6s_skin_icf_chat_info_member_delete (0x125e). Each name keeps its own number.
   */
  public static final int delete = 0x7f1405af;

  public static final int download_sticker = 0x7f14071f;

  public static final int downloading_sticker = 0x7f140725;

  public static final int emblem_to_fetch = 0x7f14075d;

  public static final int error_a11y_label = 0x7f14077f;

  public static final int error_icon_content_description = 0x7f14078c;

  public static final int exposed_dropdown_menu_content_description = 0x7f1407de;

  /**
   * The two fab_transformation_ fields take 0x7e0 and 0x7e1. 0x7df, between them and
   * exposed_dropdown_menu_content_description (0x7de), is unassigned here.
   */
  public static final int fab_transformation_scrim_behavior = 0x7f1407e0;

  public static final int fab_transformation_sheet_behavior = 0x7f1407e1;

  /**
   * The pull_to_refresh names are spread across the table because the first word sets their place:
   * failed (0x7ec), finished (0x838), handling (0x94b), release (0xe44) and start (0x102c). Code
   * must not treat them as a contiguous range.
   */
  public static final int failed_pull_to_refresh = 0x7f1407ec;

  public static final int finished_pull_to_refresh = 0x7f140838;

  /**
   * gravity_center, gravity_left and gravity_right are consecutive at 0x929, 0x92a and 0x92b, in
   * alphabetical order.
   */
  public static final int gravity_center = 0x7f140929;

  public static final int gravity_left = 0x7f14092a;

  public static final int gravity_right = 0x7f14092b;

  public static final int handling_pull_to_refresh = 0x7f14094b;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f140955;

  public static final int hint_search = 0x7f140958;

  /**
   * icon_content_description (0x96b) sorts immediately before iconics_lib_version (0x96c), because
   * after the shared "icon" the underscore is below 'i'.
   */
  public static final int icon_content_description = 0x7f14096b;

  public static final int iconics_lib_version = 0x7f14096c;

  public static final int iconics_typeface_api_version = 0x7f14096d;

  public static final int item_view_role_description = 0x7f1409da;

  public static final int leave_msg = 0x7f1409fb;

  /**
   * The eleven library_AndroidIconics_ fields run consecutively from 0x9fe to 0xa08 (0xa08 minus
   * 0x9fe is 10, plus one). author (0x9fe) precedes authorWebsite (0x9ff) because a name that is a
   * prefix of another sorts first.
   */
  public static final int library_AndroidIconics_author = 0x7f1409fe;

  public static final int library_AndroidIconics_authorWebsite = 0x7f1409ff;

  public static final int library_AndroidIconics_isOpenSource = 0x7f140a00;

  public static final int library_AndroidIconics_libraryDescription = 0x7f140a01;

  public static final int library_AndroidIconics_libraryName = 0x7f140a02;

  public static final int library_AndroidIconics_libraryVersion = 0x7f140a03;

  public static final int library_AndroidIconics_libraryWebsite = 0x7f140a04;

  public static final int library_AndroidIconics_licenseId = 0x7f140a05;

  public static final int library_AndroidIconics_owner = 0x7f140a06;

  public static final int library_AndroidIconics_repositoryLink = 0x7f140a07;

  public static final int library_AndroidIconics_year = 0x7f140a08;

  public static final int loading = 0x7f140a4a;

  /**
   * The eleven m3_sys_motion_easing_ fields occupy 0xa81 through 0xa8b and come before every
   * material_ field, because the digit '3' (51) is below 'a' (97).
   */
  public static final int m3_sys_motion_easing_emphasized = 0x7f140a81;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f140a82;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f140a83;

  public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f140a84;

  public static final int m3_sys_motion_easing_legacy = 0x7f140a85;

  public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f140a86;

  public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f140a87;

  public static final int m3_sys_motion_easing_linear = 0x7f140a88;

  public static final int m3_sys_motion_easing_standard = 0x7f140a89;

  public static final int m3_sys_motion_easing_standard_accelerate = 0x7f140a8a;

  public static final int m3_sys_motion_easing_standard_decelerate = 0x7f140a8b;

  /**
   * The twenty material_ fields are not one unbroken run.
   * material_clock_toggle_content_description ends at 0xaa7, 0xaa8 through 0xaaa are unassigned,
   * and material_hour_selection resumes at 0xaab. The remaining eighteen then run consecutively to
   * 0xabc: 0xabc minus 0xaab is 17, plus one is 18, plus the first two is 20.
   */
  public static final int material_clock_display_divider = 0x7f140aa6;

  public static final int material_clock_toggle_content_description = 0x7f140aa7;

  public static final int material_hour_selection = 0x7f140aab;

  public static final int material_hour_suffix = 0x7f140aac;

  public static final int material_minute_selection = 0x7f140aad;

  public static final int material_minute_suffix = 0x7f140aae;

  public static final int material_motion_easing_accelerated = 0x7f140aaf;

  public static final int material_motion_easing_decelerated = 0x7f140ab0;

  public static final int material_motion_easing_emphasized = 0x7f140ab1;

  public static final int material_motion_easing_linear = 0x7f140ab2;

  public static final int material_motion_easing_standard = 0x7f140ab3;

  public static final int material_slider_range_end = 0x7f140ab4;

  public static final int material_slider_range_start = 0x7f140ab5;

  public static final int material_timepicker_am = 0x7f140ab6;

  public static final int material_timepicker_clock_mode_description = 0x7f140ab7;

  public static final int material_timepicker_hour = 0x7f140ab8;

  public static final int material_timepicker_minute = 0x7f140ab9;

  public static final int material_timepicker_pm = 0x7f140aba;

  public static final int material_timepicker_select_time = 0x7f140abb;

  public static final int material_timepicker_text_input_mode_description = 0x7f140abc;

  /**
   * message_example (0xb18) and message_expand (0xb19) are adjacent, but message_rich_simple_img
   * sits at 0xb28. 0xb1a through 0xb27 and 0xb29 belong to no field here.
   */
  public static final int message_example = 0x7f140b18;

  public static final int message_expand = 0x7f140b19;

  public static final int message_rich_simple_img = 0x7f140b28;

  /**
   * The twelve message_task_ fields are consecutive from 0xb2a to 0xb35. The notice_remove_ group
   * (assignee, assignee_end, other, owner) lies inside that span at 0xb30 to 0xb33.
   */
  public static final int message_task_create_notice_label = 0x7f140b2a;

  public static final int message_task_had_expired = 0x7f140b2b;

  public static final int message_task_notice_day_remind = 0x7f140b2c;

  public static final int message_task_notice_del = 0x7f140b2d;

  public static final int message_task_notice_hour_remind = 0x7f140b2e;

  public static final int message_task_notice_remind = 0x7f140b2f;

  public static final int message_task_notice_remove_assignee = 0x7f140b30;

  public static final int message_task_notice_remove_assignee_end = 0x7f140b31;

  public static final int message_task_notice_remove_other = 0x7f140b32;

  public static final int message_task_notice_remove_owner = 0x7f140b33;

  public static final int message_task_share = 0x7f140b34;

  public static final int message_task_your = 0x7f140b35;

  /**
   * The mtrl_ names form the longest run outside the w6s_ block: 56 fields with no gaps from 0xb8a
   * to 0xbc1 (0xbc1 minus 0xb8a is 55, plus one). Within it the checkbox, chip, badge, picker,
   * switch and timepicker names interleave by character order, not by group.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f140b8a;

  public static final int mtrl_checkbox_button_icon_path_checked = 0x7f140b8b;

  public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f140b8c;

  public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f140b8d;

  public static final int mtrl_checkbox_button_icon_path_name = 0x7f140b8e;

  public static final int mtrl_checkbox_button_path_checked = 0x7f140b8f;

  public static final int mtrl_checkbox_button_path_group_name = 0x7f140b90;

  public static final int mtrl_checkbox_button_path_name = 0x7f140b91;

  public static final int mtrl_checkbox_button_path_unchecked = 0x7f140b92;

  public static final int mtrl_checkbox_state_description_checked = 0x7f140b93;

  public static final int mtrl_checkbox_state_description_indeterminate = 0x7f140b94;

  public static final int mtrl_checkbox_state_description_unchecked = 0x7f140b95;

  public static final int mtrl_chip_close_icon_content_description = 0x7f140b96;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f140b97;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f140b98;

  public static final int mtrl_picker_a11y_next_month = 0x7f140b99;

  public static final int mtrl_picker_a11y_prev_month = 0x7f140b9a;

  public static final int mtrl_picker_announce_current_selection = 0x7f140b9b;

  public static final int mtrl_picker_cancel = 0x7f140b9c;

  public static final int mtrl_picker_confirm = 0x7f140b9d;

  public static final int mtrl_picker_date_header_selected = 0x7f140b9e;

  public static final int mtrl_picker_date_header_title = 0x7f140b9f;

  public static final int mtrl_picker_date_header_unselected = 0x7f140ba0;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f140ba1;

  public static final int mtrl_picker_invalid_format = 0x7f140ba2;

  public static final int mtrl_picker_invalid_format_example = 0x7f140ba3;

  public static final int mtrl_picker_invalid_format_use = 0x7f140ba4;

  public static final int mtrl_picker_invalid_range = 0x7f140ba5;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f140ba6;

  public static final int mtrl_picker_out_of_range = 0x7f140ba7;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f140ba8;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f140ba9;

  public static final int mtrl_picker_range_header_selected = 0x7f140baa;

  public static final int mtrl_picker_range_header_title = 0x7f140bab;

  public static final int mtrl_picker_range_header_unselected = 0x7f140bac;

  public static final int mtrl_picker_save = 0x7f140bad;

  public static final int mtrl_picker_text_input_date_hint = 0x7f140bae;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f140baf;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f140bb0;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f140bb1;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f140bb2;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f140bb3;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f140bb4;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f140bb5;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f140bb6;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f140bb7;

  public static final int mtrl_switch_thumb_group_name = 0x7f140bb8;

  public static final int mtrl_switch_thumb_path_checked = 0x7f140bb9;

  public static final int mtrl_switch_thumb_path_morphing = 0x7f140bba;

  public static final int mtrl_switch_thumb_path_name = 0x7f140bbb;

  public static final int mtrl_switch_thumb_path_pressed = 0x7f140bbc;

  public static final int mtrl_switch_thumb_path_unchecked = 0x7f140bbd;

  public static final int mtrl_switch_track_decoration_path = 0x7f140bbe;

  public static final int mtrl_switch_track_path = 0x7f140bbf;

  public static final int mtrl_timepicker_cancel = 0x7f140bc0;

  public static final int mtrl_timepicker_confirm = 0x7f140bc1;

  public static final int no_data_label = 0x7f140c0c;

  /**
   * ok (0xc77) stands alone between no_data_label (0xc0c) and password_toggle_content_description
   * (0xcd8). The values between are unassigned in this class.
   */
  public static final int ok = 0x7f140c77;

  /**
   * password_toggle_content_description (0xcd8) sorts before the four path_password_ fields (0xcd9
   * to 0xcdc) because "pas" precedes "pat".
   */
  public static final int password_toggle_content_description = 0x7f140cd8;

  public static final int path_password_eye = 0x7f140cd9;

  public static final int path_password_eye_mask_strike_through = 0x7f140cda;

  public static final int path_password_eye_mask_visible = 0x7f140cdb;

  public static final int path_password_strike_through = 0x7f140cdc;

  /**
   * The eleven permission_name_ fields run from 0xcff to 0xd09. permission_requesting follows at
   * 0xd0e, so 0xd0a through 0xd0d belong to no name here.
   */
  public static final int permission_name_activity_recognition = 0x7f140cff;

  public static final int permission_name_calendar = 0x7f140d00;

  public static final int permission_name_call_log = 0x7f140d01;

  public static final int permission_name_camera = 0x7f140d02;

  public static final int permission_name_contacts = 0x7f140d03;

  public static final int permission_name_location = 0x7f140d04;

  public static final int permission_name_microphone = 0x7f140d05;

  public static final int permission_name_phone = 0x7f140d06;

  public static final int permission_name_sensors = 0x7f140d07;

  public static final int permission_name_sms = 0x7f140d08;

  public static final int permission_name_storage = 0x7f140d09;

  public static final int permission_requesting = 0x7f140d0e;

  public static final int pls_input_text = 0x7f140d7a;

  public static final int release_pull_to_refresh = 0x7f140e44;

  public static final int search_menu_title = 0x7f140f18;

  public static final int selected_contacts = 0x7f140f4a;

  public static final int send_forward_msg = 0x7f140f5d;

  public static final int send_msg_to = 0x7f140f61;

  /**
   * The srl_ run has 17 consecutive values, 0x1015 to 0x1025: two general fields, seven
   * srl_footer_ (0x1017 to 0x101d) and eight srl_header_ (0x101e to 0x1025). Footer and header
   * counterparts are not a fixed distance apart. failed, finish and loading differ by 7 (0x101e
   * minus 0x1017), while pulling differs by 6 (0x1021 minus 0x101b). The header side also has
   * secondary and update, and the footer side has nothing. One value therefore cannot be derived
   * from the other.
   */
  public static final int srl_component_falsify = 0x7f141015;

  public static final int srl_content_empty = 0x7f141016;

  public static final int srl_footer_failed = 0x7f141017;

  public static final int srl_footer_finish = 0x7f141018;

  public static final int srl_footer_loading = 0x7f141019;

  public static final int srl_footer_nothing = 0x7f14101a;

  public static final int srl_footer_pulling = 0x7f14101b;

  public static final int srl_footer_refreshing = 0x7f14101c;

  public static final int srl_footer_release = 0x7f14101d;

  public static final int srl_header_failed = 0x7f14101e;

  public static final int srl_header_finish = 0x7f14101f;

  public static final int srl_header_loading = 0x7f141020;

  public static final int srl_header_pulling = 0x7f141021;

  public static final int srl_header_refreshing = 0x7f141022;

  public static final int srl_header_release = 0x7f141023;

  public static final int srl_header_secondary = 0x7f141024;

  public static final int srl_header_update = 0x7f141025;

  public static final int start_pull_to_refresh = 0x7f14102c;

  /**
   * status_bar_notification_info_overflow (0x1036) is the last field before the w6s_ block. 0x1037
   * through 0x1242 are unassigned in this class.
   */
  public static final int status_bar_notification_info_overflow = 0x7f141036;

  /**
   * The w6s_skin_ block holds 201 fields with consecutive values from 0x1243 to 0x130b (0x130b
   * minus 0x1243 is 0xc8, or 200, plus one). The w6s_skin_c_ names come first because 'c' sorts
   * below 'i' in w6s_skin_icf_ and w6s_skin_thick.
   */
  public static final int w6s_skin_c_accent0_icf_chat_item_menu_delete = 0x7f141243;

  public static final int w6s_skin_c_accent0_icf_common_delete = 0x7f141244;

  public static final int w6s_skin_c_accent0_icf_common_triangle_warn = 0x7f141245;

  public static final int w6s_skin_c_accent0_icf_common_warn = 0x7f141246;

  public static final int w6s_skin_c_accent0_icf_schedule_conflict = 0x7f141247;

  /**
   * thick0 and thick1 reject land on adjacent values, 0x1248 and 0x1249. The accept and
   * undetermined pairs further down are two apart instead, so offsets between thick variants are
   * not uniform.
   */
  public static final int w6s_skin_c_accent0_thick0_icf_schedule_reject = 0x7f141248;

  public static final int w6s_skin_c_accent0_thick1_icf_schedule_reject = 0x7f141249;

  public static final int w6s_skin_c_accent2_chat_robot_command = 0x7f14124a;

  public static final int w6s_skin_c_icf_secondary_common_down_arrow = 0x7f14124b;

  public static final int w6s_skin_c_icf_secondary_common_right_arrow = 0x7f14124c;

  public static final int w6s_skin_c_icf_secondary_common_top_right_arrow = 0x7f14124d;

  public static final int w6s_skin_c_icf_secondary_common_up_arrow = 0x7f14124e;

  public static final int w6s_skin_c_secondary_chat_pin_icon = 0x7f14124f;

  public static final int w6s_skin_c_secondary_icf_bg_index_view = 0x7f141250;

  public static final int w6s_skin_c_secondary_icf_chat_info_roaming = 0x7f141251;

  /**
   * w6s_skin_c_secondary_icf_common_refresh (0x1252) and w6s_skin_icf_common_refresh (0x12a4) are
   * distinct fields with distinct numbers, even though their names end alike.
   */
  public static final int w6s_skin_c_secondary_icf_common_refresh = 0x7f141252;

  public static final int w6s_skin_c_secondary_icf_common_tick = 0x7f141253;

  public static final int w6s_skin_c_secondary_icf_contact_invite = 0x7f141254;

  public static final int w6s_skin_c_secondary_icf_contact_my_friend = 0x7f141255;

  public static final int w6s_skin_c_secondary_text_icf_search = 0x7f141256;

  public static final int w6s_skin_icf_add_apps = 0x7f141257;

  public static final int w6s_skin_icf_bing_edit = 0x7f141258;

  public static final int w6s_skin_icf_bing_link = 0x7f141259;

  public static final int w6s_skin_icf_bing_select_member = 0x7f14125a;

  public static final int w6s_skin_icf_bing_voice_record = 0x7f14125b;

  public static final int w6s_skin_icf_chat_at = 0x7f14125c;

  public static final int w6s_skin_icf_chat_info_member_add = 0x7f14125d;

  public static final int w6s_skin_icf_chat_info_member_delete = 0x7f14125e;

  public static final int w6s_skin_icf_chat_info_qrcode = 0x7f14125f;

  public static final int w6s_skin_icf_chat_item_menu_copy = 0x7f141260;

  public static final int w6s_skin_icf_chat_item_menu_doc = 0x7f141261;

  public static final int w6s_skin_icf_chat_item_menu_dropbox = 0x7f141262;

  public static final int w6s_skin_icf_chat_item_menu_earphone = 0x7f141263;

  public static final int w6s_skin_icf_chat_item_menu_favorite = 0x7f141264;

  public static final int w6s_skin_icf_chat_item_menu_forward = 0x7f141265;

  public static final int w6s_skin_icf_chat_item_menu_forward_solid = 0x7f141266;

  public static final int w6s_skin_icf_chat_item_menu_more = 0x7f141267;

  public static final int w6s_skin_icf_chat_item_menu_msg_count = 0x7f141268;

  public static final int w6s_skin_icf_chat_item_menu_pin = 0x7f141269;

  public static final int w6s_skin_icf_chat_item_menu_quote = 0x7f14126a;

  public static final int w6s_skin_icf_chat_item_menu_read = 0x7f14126b;

  public static final int w6s_skin_icf_chat_item_menu_remind = 0x7f14126c;

  public static final int w6s_skin_icf_chat_item_menu_repeat = 0x7f14126d;

  public static final int w6s_skin_icf_chat_item_menu_resend = 0x7f14126e;

  public static final int w6s_skin_icf_chat_item_menu_share = 0x7f14126f;

  public static final int w6s_skin_icf_chat_item_menu_speaker = 0x7f141270;

  public static final int w6s_skin_icf_chat_item_menu_task = 0x7f141271;

  public static final int w6s_skin_icf_chat_item_menu_todo = 0x7f141272;

  public static final int w6s_skin_icf_chat_item_menu_translate = 0x7f141273;

  public static final int w6s_skin_icf_chat_item_menu_undo = 0x7f141274;

  public static final int w6s_skin_icf_chat_item_menu_unread = 0x7f141275;

  public static final int w6s_skin_icf_chat_item_menu_voice_to_text = 0x7f141276;

  public static final int w6s_skin_icf_chat_more_bing = 0x7f141277;

  public static final int w6s_skin_icf_chat_more_business_card = 0x7f141278;

  public static final int w6s_skin_icf_chat_more_dropbox = 0x7f141279;

  public static final int w6s_skin_icf_chat_more_file = 0x7f14127a;

  public static final int w6s_skin_icf_chat_more_image = 0x7f14127b;

  public static final int w6s_skin_icf_chat_more_location = 0x7f14127c;

  public static final int w6s_skin_icf_chat_more_meeting = 0x7f14127d;

  public static final int w6s_skin_icf_chat_more_meeting_join = 0x7f14127e;

  public static final int w6s_skin_icf_chat_more_meeting_reverse = 0x7f14127f;

  public static final int w6s_skin_icf_chat_more_photograph = 0x7f141280;

  public static final int w6s_skin_icf_chat_more_task = 0x7f141281;

  public static final int w6s_skin_icf_chat_more_video = 0x7f141282;

  /**
   * w6s_skin_icf_chat_more_video1 (0x1283) follows w6s_skin_icf_chat_more_video (0x1282) by one,
   * because the shorter name is a prefix of the longer. The trailing digit is part of the name and
   * carries no index.
   */
  public static final int w6s_skin_icf_chat_more_video1 = 0x7f141283;

  public static final int w6s_skin_icf_chat_robot = 0x7f141284;

  public static final int w6s_skin_icf_chat_toolbar_add = 0x7f141285;

  public static final int w6s_skin_icf_chat_toolbar_add_rotate = 0x7f141286;

  public static final int w6s_skin_icf_chat_toolbar_burn = 0x7f141287;

  public static final int w6s_skin_icf_chat_toolbar_expression = 0x7f141288;

  public static final int w6s_skin_icf_chat_toolbar_keyboard = 0x7f141289;

  public static final int w6s_skin_icf_chat_toolbar_voice = 0x7f14128a;

  public static final int w6s_skin_icf_common_add = 0x7f14128b;

  public static final int w6s_skin_icf_common_app_normal = 0x7f14128c;

  /**
   * The common_app normal and selected pair (0x128c and 0x128d) is separate from the tabbar_app
   * pair (0x12f4 and 0x12f5). The same holds for the contact, me, message and workbench pairs
   * under common_ and tabbar_.
   */
  public static final int w6s_skin_icf_common_app_selected = 0x7f14128d;

  public static final int w6s_skin_icf_common_appointment_meeting = 0x7f14128e;

  public static final int w6s_skin_icf_common_circle = 0x7f14128f;

  public static final int w6s_skin_icf_common_circle_roundx = 0x7f141290;

  public static final int w6s_skin_icf_common_circle_selected = 0x7f141291;

  public static final int w6s_skin_icf_common_close = 0x7f141292;

  public static final int w6s_skin_icf_common_contact_normal = 0x7f141293;

  public static final int w6s_skin_icf_common_contact_selected = 0x7f141294;

  public static final int w6s_skin_icf_common_download_slim = 0x7f141295;

  public static final int w6s_skin_icf_common_entry_bing = 0x7f141296;

  public static final int w6s_skin_icf_common_entry_voices = 0x7f141297;

  public static final int w6s_skin_icf_common_instant_meeting = 0x7f141298;

  public static final int w6s_skin_icf_common_internal_discussion = 0x7f141299;

  public static final int w6s_skin_icf_common_letter_a = 0x7f14129a;

  public static final int w6s_skin_icf_common_locks = 0x7f14129b;

  public static final int w6s_skin_icf_common_mac = 0x7f14129c;

  public static final int w6s_skin_icf_common_me_normal = 0x7f14129d;

  public static final int w6s_skin_icf_common_me_selected = 0x7f14129e;

  public static final int w6s_skin_icf_common_meeting = 0x7f14129f;

  public static final int w6s_skin_icf_common_message_normal = 0x7f1412a0;

  public static final int w6s_skin_icf_common_message_selected = 0x7f1412a1;

  public static final int w6s_skin_icf_common_pc = 0x7f1412a2;

  public static final int w6s_skin_icf_common_phone = 0x7f1412a3;

  public static final int w6s_skin_icf_common_refresh = 0x7f1412a4;

  public static final int w6s_skin_icf_common_security = 0x7f1412a5;

  public static final int w6s_skin_icf_common_setting = 0x7f1412a6;

  /**
   * w6s_skin_icf_common_setting_2 (0x12a7) directly follows w6s_skin_icf_common_setting (0x12a6).
   * The suffix is part of the name, so code must not build or parse it.
   */
  public static final int w6s_skin_icf_common_setting_2 = 0x7f1412a7;

  public static final int w6s_skin_icf_common_sort_more = 0x7f1412a8;

  public static final int w6s_skin_icf_common_switch_org = 0x7f1412a9;

  public static final int w6s_skin_icf_common_trash = 0x7f1412aa;

  public static final int w6s_skin_icf_common_triangle_down = 0x7f1412ab;

  public static final int w6s_skin_icf_common_wifi = 0x7f1412ac;

  public static final int w6s_skin_icf_common_workbench_normal = 0x7f1412ad;

  public static final int w6s_skin_icf_common_workbench_selected = 0x7f1412ae;

  public static final int w6s_skin_icf_contact_friend_mark = 0x7f1412af;

  public static final int w6s_skin_icf_contact_internal_discussion_mark = 0x7f1412b0;

  public static final int w6s_skin_icf_contact_my_discussion = 0x7f1412b1;

  public static final int w6s_skin_icf_copy_solid = 0x7f1412b2;

  public static final int w6s_skin_icf_create_normal_group = 0x7f1412b3;

  public static final int w6s_skin_icf_dc_copy_to_dir = 0x7f1412b4;

  public static final int w6s_skin_icf_dc_inheritance_close = 0x7f1412b5;

  public static final int w6s_skin_icf_dc_inheritance_enable = 0x7f1412b6;

  public static final int w6s_skin_icf_dc_item_more = 0x7f1412b7;

  public static final int w6s_skin_icf_dc_mkdir = 0x7f1412b8;

  public static final int w6s_skin_icf_dc_transmission = 0x7f1412b9;

  public static final int w6s_skin_icf_discussion_common = 0x7f1412ba;

  public static final int w6s_skin_icf_doc_item_menu_history_share = 0x7f1412bb;

  public static final int w6s_skin_icf_doc_item_menu_update_file = 0x7f1412bc;

  public static final int w6s_skin_icf_federation_add_contact = 0x7f1412bd;

  public static final int w6s_skin_icf_file_select_files = 0x7f1412be;

  public static final int w6s_skin_icf_friendship_star = 0x7f1412bf;

  public static final int w6s_skin_icf_image_edit_modify = 0x7f1412c0;

  public static final int w6s_skin_icf_image_edit_picked = 0x7f1412c1;

  public static final int w6s_skin_icf_login_password = 0x7f1412c2;

  public static final int w6s_skin_icf_login_problem = 0x7f1412c3;

  public static final int w6s_skin_icf_login_username = 0x7f1412c4;

  public static final int w6s_skin_icf_me_circle = 0x7f1412c5;

  public static final int w6s_skin_icf_me_dc = 0x7f1412c6;

  public static final int w6s_skin_icf_me_download = 0x7f1412c7;

  public static final int w6s_skin_icf_me_email = 0x7f1412c8;

  public static final int w6s_skin_icf_me_favorite = 0x7f1412c9;

  public static final int w6s_skin_icf_me_feedback = 0x7f1412ca;

  public static final int w6s_skin_icf_me_integral = 0x7f1412cb;

  public static final int w6s_skin_icf_me_org = 0x7f1412cc;

  public static final int w6s_skin_icf_me_vote = 0x7f1412cd;

  public static final int w6s_skin_icf_me_wallet = 0x7f1412ce;

  public static final int w6s_skin_icf_nav_add_friend = 0x7f1412cf;

  public static final int w6s_skin_icf_nav_av = 0x7f1412d0;

  public static final int w6s_skin_icf_nav_back = 0x7f1412d1;

  public static final int w6s_skin_icf_nav_bing = 0x7f1412d2;

  public static final int w6s_skin_icf_nav_create_group = 0x7f1412d3;

  public static final int w6s_skin_icf_nav_create_org = 0x7f1412d4;

  public static final int w6s_skin_icf_nav_dot_more = 0x7f1412d5;

  public static final int w6s_skin_icf_nav_federation = 0x7f1412d6;

  public static final int w6s_skin_icf_nav_join_org = 0x7f1412d7;

  public static final int w6s_skin_icf_nav_meeting = 0x7f1412d8;

  public static final int w6s_skin_icf_nav_popup_more = 0x7f1412d9;

  public static final int w6s_skin_icf_nav_scan = 0x7f1412da;

  public static final int w6s_skin_icf_nav_work_status = 0x7f1412db;

  public static final int w6s_skin_icf_organization_manage = 0x7f1412dc;

  public static final int w6s_skin_icf_personal_detail_add_friend = 0x7f1412dd;

  public static final int w6s_skin_icf_personal_detail_fav = 0x7f1412de;

  public static final int w6s_skin_icf_personal_detail_unfav = 0x7f1412df;

  public static final int w6s_skin_icf_qr_download = 0x7f1412e0;

  public static final int w6s_skin_icf_redpacket_initiate = 0x7f1412e1;

  public static final int w6s_skin_icf_redpacket_refund_inquiry = 0x7f1412e2;

  public static final int w6s_skin_icf_robot = 0x7f1412e3;

  public static final int w6s_skin_icf_scan_barcode = 0x7f1412e4;

  public static final int w6s_skin_icf_schedule_delete = 0x7f1412e5;

  public static final int w6s_skin_icf_schedule_edit = 0x7f1412e6;

  public static final int w6s_skin_icf_schedule_entry = 0x7f1412e7;

  public static final int w6s_skin_icf_schedule_full_day = 0x7f1412e8;

  public static final int w6s_skin_icf_schedule_invite = 0x7f1412e9;

  public static final int w6s_skin_icf_schedule_mine = 0x7f1412ea;

  /**
   * w6s_skin_icf_schedule_more1 (0x12eb) and more2 (0x12ec) are adjacent only because their names
   * sort together. No field in this class links them.
   */
  public static final int w6s_skin_icf_schedule_more1 = 0x7f1412eb;

  public static final int w6s_skin_icf_schedule_more2 = 0x7f1412ec;

  public static final int w6s_skin_icf_schedule_see = 0x7f1412ed;

  public static final int w6s_skin_icf_schedule_share = 0x7f1412ee;

  public static final int w6s_skin_icf_schedule_unselected = 0x7f1412ef;

  public static final int w6s_skin_icf_session_bing = 0x7f1412f0;

  public static final int w6s_skin_icf_session_mute = 0x7f1412f1;

  public static final int w6s_skin_icf_session_send_file = 0x7f1412f2;

  public static final int w6s_skin_icf_session_top_flag = 0x7f1412f3;

  /**
   * The five tabbar normal and selected pairs fill 0x12f4 to 0x12fd, and each selected value is
   * its normal value plus one (message_normal 0x12fa, message_selected 0x12fb). That relation
   * comes only from name order, and nothing in this class enforces it.
   */
  public static final int w6s_skin_icf_tabbar_app_normal = 0x7f1412f4;

  public static final int w6s_skin_icf_tabbar_app_selected = 0x7f1412f5;

  public static final int w6s_skin_icf_tabbar_contact_normal = 0x7f1412f6;

  public static final int w6s_skin_icf_tabbar_contact_selected = 0x7f1412f7;

  public static final int w6s_skin_icf_tabbar_me_normal = 0x7f1412f8;

  public static final int w6s_skin_icf_tabbar_me_selected = 0x7f1412f9;

  public static final int w6s_skin_icf_tabbar_message_normal = 0x7f1412fa;

  public static final int w6s_skin_icf_tabbar_message_selected = 0x7f1412fb;

  public static final int w6s_skin_icf_tabbar_workbench_normal = 0x7f1412fc;

  public static final int w6s_skin_icf_tabbar_workbench_selected = 0x7f1412fd;

  public static final int w6s_skin_icf_todo_done_count = 0x7f1412fe;

  public static final int w6s_skin_icf_todo_label_discussion_announcement = 0x7f1412ff;

  public static final int w6s_skin_icf_todo_label_discussion_note = 0x7f141300;

  public static final int w6s_skin_icf_todo_label_vote = 0x7f141301;

  public static final int w6s_skin_icf_voip_common_video = 0x7f141302;

  public static final int w6s_skin_icf_work_status_custom = 0x7f141303;

  public static final int w6s_skin_icf_work_status_silence = 0x7f141304;

  public static final int w6s_skin_icf_workbench_add = 0x7f141305;

  public static final int w6s_skin_icf_workbench_manage = 0x7f141306;

  public static final int w6s_skin_icf_workbench_switch = 0x7f141307;

  /**
   * The thick0 fields (accept 0x1308, undetermined 0x1309) come before the thick1 fields (accept
   * 0x130a, undetermined 0x130b). Each thick1 value is its thick0 counterpart plus two here,
   * unlike the reject pair, which differs by one. w6s_skin_thick1_icf_schedule_undetermined holds
   * the highest value in the class.
   */
  public static final int w6s_skin_thick0_icf_schedule_accept = 0x7f141308;

  public static final int w6s_skin_thick0_icf_schedule_undetermined = 0x7f141309;

  public static final int w6s_skin_thick1_icf_schedule_accept = 0x7f14130a;

  public static final int w6s_skin_thick1_icf_schedule_undetermined = 0x7f14130b;

  /**
   * The private, empty constructor blocks instantiation from outside the class. Together with the
   * final modifier, it leaves static field access as the only way to use this type.
   */
  private R$string() {}
}
