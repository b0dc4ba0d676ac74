/*
 * Maps each string resource name to the int id the Android resource system uses to find its text.
 * Every member is a public static final int with no behaviour, so the class only supplies numbers.
 * Callers pass them to Context.getString, Resources.getString or a view setter, and the platform
 * looks the text up for the current locale and configuration. Because each field is a compile-time
 * constant, the Java compiler copies its value into every class that reads it. Such classes keep
 * the old number until they are recompiled. The class holds no state and needs no order of calls.
 */
package com.velbevan.workplus.vpn;

/**
 * The final modifier stops subclassing, and the private constructor at the end stops outside code
 * from creating instances, so the type serves only as a namespace for constants. The '$' in the
 * name is legal in a Java identifier and is used as it stands. Callers write R$string.ok, for
 * example, to get one of these ids. Since each value is a constant expression, it can also appear
 * as a case label in a switch over ints.
 */
public final class R$string {
    /**
     * The abc_ entries run from 2132017215 here to 2132017241 at abc_toolbar_collapse_description.
     * That is a difference of 26 across 27 fields, so within this run each value is exactly one
     * more than the value above it. No rule in this class ties a value to its neighbour, though,
     * so arithmetic across ids has nothing to rest on. Only comparison for equality is meaningful.
     */
    public static final int abc_action_bar_home_description = 2132017215;
    public static final int abc_action_bar_up_description = 2132017216;
    public static final int abc_action_menu_overflow_description = 2132017217;
    public static final int abc_action_mode_done = 2132017218;
    public static final int abc_activity_chooser_view_see_all = 2132017219;
    public static final int abc_activitychooserview_choose_application = 2132017220;
    public static final int abc_capital_off = 2132017221;
    public static final int abc_capital_on = 2132017222;
    public static final int abc_menu_alt_shortcut_label = 2132017223;
    public static final int abc_menu_ctrl_shortcut_label = 2132017224;
    public static final int abc_menu_delete_shortcut_label = 2132017225;
    public static final int abc_menu_enter_shortcut_label = 2132017226;
    public static final int abc_menu_function_shortcut_label = 2132017227;
    public static final int abc_menu_meta_shortcut_label = 2132017228;
    public static final int abc_menu_shift_shortcut_label = 2132017229;
    public static final int abc_menu_space_shortcut_label = 2132017230;
    public static final int abc_menu_sym_shortcut_label = 2132017231;
    public static final int abc_prepend_shortcut_label = 2132017232;
    public static final int abc_search_hint = 2132017233;
    public static final int abc_searchview_description_clear = 2132017234;
    public static final int abc_searchview_description_query = 2132017235;
    public static final int abc_searchview_description_search = 2132017236;
    public static final int abc_searchview_description_submit = 2132017237;
    public static final int abc_searchview_description_voice = 2132017238;
    public static final int abc_shareactionprovider_share_with = 2132017239;
    public static final int abc_shareactionprovider_share_with_application = 2132017240;
    public static final int abc_toolbar_collapse_description = 2132017241;
    /**
     * ams_accountId keeps its mixed-case spelling, and callers must match it exactly, because Java
     * resolves field references by identical identifier at compile time. The four values from
     * 2132017796 to 2132017799 are consecutive. The jump from 2132017241 on the line above shows
     * that the numbering is not dense across the whole class.
     */
    public static final int ams_accountId = 2132017796;
    public static final int android_startup = 2132017797;
    public static final int android_startup_provider_config = 2132017798;
    public static final int androidx_startup = 2132017799;
    /**
     * app_name is 2132017823 and appbar_scrolling_view_behavior is 2132017841, which are 18 apart
     * with no field declared between them. A value therefore cannot be worked out from its
     * position in this listing; it has to be read from the field by name.
     */
    public static final int app_name = 2132017823;
    public static final int appbar_scrolling_view_behavior = 2132017841;
    /**
     * The three base_ ids, 2132017906 to 2132017908, are consecutive. As with every field here,
     * the int is only a handle. The text it stands for is fetched at runtime, so changing that
     * text never changes this number or any class compiled against it.
     */
    public static final int base_after_tomorrow = 2132017906;
    public static final int base_today = 2132017907;
    public static final int base_tomorrow = 2132017908;
    /**
     * Every value in this class is strictly greater than the value on the line before it, so no
     * two fields share an id. As a result, a switch whose case labels are drawn from these
     * constants can never have duplicate labels. Java rejects duplicate labels at compile time, so
     * a collision would show up at once instead of at runtime.
     */
    public static final int bot_no_support_message_tip = 2132018057;
    public static final int bottom_sheet_behavior = 2132018061;
    public static final int bottomsheet_action_collapse = 2132018062;
    public static final int bottomsheet_action_expand = 2132018063;
    public static final int bottomsheet_action_expand_halfway = 2132018064;
    public static final int bottomsheet_drag_handle_clicked = 2132018065;
    public static final int bottomsheet_drag_handle_content_description = 2132018066;
    /**
     * The four brvah_ ids, 2132018068 through 2132018071, are consecutive. Code that keeps one of
     * them in a field or passes it through an int parameter holds only the number. The text is
     * resolved wherever getString is finally called, which needs a Context or Resources at that
     * point.
     */
    public static final int brvah_load_complete = 2132018068;
    public static final int brvah_load_end = 2132018069;
    public static final int brvah_load_failed = 2132018070;
    public static final int brvah_loading = 2132018071;
    /**
     * cancel and cannot_connet_to_network are 7 apart, 2132018190 and 2132018197, with nothing
     * declared between them. The second name is used as it stands. Renaming it would stop every
     * caller that names it from compiling, because nothing maps an old identifier to a new one.
     */
    public static final int cancel = 2132018190;
    public static final int cannot_connet_to_network = 2132018197;
    public static final int character_counter_content_description = 2132018258;
    public static final int character_counter_overflowed_content_description = 2132018259;
    public static final int character_counter_pattern = 2132018260;
    public static final int clear_text_end_icon_content_description = 2132018332;
    /**
     * default_icon is 2132018590 and define_AndroidIconics is 2132018600, 10 apart. The mixed-case
     * part of the second name is part of the identifier and must be matched exactly by callers.
     */
    public static final int default_icon = 2132018590;
    public static final int define_AndroidIconics = 2132018600;
    public static final int delete = 2132018607;
    public static final int download_sticker = 2132018975;
    public static final int downloading_sticker = 2132018981;
    public static final int emblem_to_fetch = 2132019037;
    /**
     * Looking up any of these ids with Resources.getString throws Resources.NotFoundException if
     * the app's resource table has no entry for that number. That failure appears only when the
     * call runs, not when code referring to the field is compiled.
     */
    public static final int error_a11y_label = 2132019071;
    public static final int error_icon_content_description = 2132019084;
    public static final int exposed_dropdown_menu_content_description = 2132019166;
    public static final int fab_transformation_scrim_behavior = 2132019168;
    public static final int fab_transformation_sheet_behavior = 2132019169;
    public static final int failed_pull_to_refresh = 2132019180;
    public static final int finished_pull_to_refresh = 2132019256;
    public static final int gravity_center = 2132019497;
    public static final int gravity_left = 2132019498;
    public static final int gravity_right = 2132019499;
    public static final int handling_pull_to_refresh = 2132019531;
    public static final int hide_bottom_view_on_scroll_behavior = 2132019541;
    public static final int hint_search = 2132019544;
    public static final int icon_content_description = 2132019563;
    /**
     * iconics_lib_version and iconics_typeface_api_version are string resources, so the ints
     * 2132019564 and 2132019565 carry none of their content. Any code that needs the text behind
     * either of them has to read it through getString; comparing the ids says nothing about the
     * strings themselves.
     */
    public static final int iconics_lib_version = 2132019564;
    public static final int iconics_typeface_api_version = 2132019565;
    public static final int item_view_role_description = 2132019674;
    public static final int leave_msg = 2132019707;
    /**
     * The eleven library_AndroidIconics_ fields run without gaps from 2132019710 here to
     * 2132019720 at library_AndroidIconics_year. As everywhere in this class, the spelling of each
     * identifier, including its capitals, is exactly what callers must use.
     */
    public static final int library_AndroidIconics_author = 2132019710;
    public static final int library_AndroidIconics_authorWebsite = 2132019711;
    public static final int library_AndroidIconics_isOpenSource = 2132019712;
    public static final int library_AndroidIconics_libraryDescription = 2132019713;
    public static final int library_AndroidIconics_libraryName = 2132019714;
    public static final int library_AndroidIconics_libraryVersion = 2132019715;
    public static final int library_AndroidIconics_libraryWebsite = 2132019716;
    public static final int library_AndroidIconics_licenseId = 2132019717;
    public static final int library_AndroidIconics_owner = 2132019718;
    public static final int library_AndroidIconics_repositoryLink = 2132019719;
    public static final int library_AndroidIconics_year = 2132019720;
    public static final int loading = 2132019786;
    /**
     * The eleven m3_ fields run from 2132019841 to 2132019851 with no gaps. They live in this
     * string table, so whatever reads them receives text from getString, not a number or an
     * object, and must convert that text itself if it needs another form.
     */
    public static final int m3_sys_motion_easing_emphasized = 2132019841;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2132019842;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2132019843;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2132019844;
    public static final int m3_sys_motion_easing_legacy = 2132019845;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2132019846;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2132019847;
    public static final int m3_sys_motion_easing_linear = 2132019848;
    public static final int m3_sys_motion_easing_standard = 2132019849;
    public static final int m3_sys_motion_easing_standard_accelerate = 2132019850;
    public static final int m3_sys_motion_easing_standard_decelerate = 2132019851;
    /**
     * The material_ ids are not contiguous: 2132019878 and 2132019879 are followed by 2132019883,
     * 4 higher, with no field declared between them. Position in this listing again says nothing
     * about the next value.
     */
    public static final int material_clock_display_divider = 2132019878;
    public static final int material_clock_toggle_content_description = 2132019879;
    public static final int material_hour_selection = 2132019883;
    public static final int material_hour_suffix = 2132019884;
    public static final int material_minute_selection = 2132019885;
    public static final int material_minute_suffix = 2132019886;
    public static final int material_motion_easing_accelerated = 2132019887;
    public static final int material_motion_easing_decelerated = 2132019888;
    public static final int material_motion_easing_emphasized = 2132019889;
    public static final int material_motion_easing_linear = 2132019890;
    public static final int material_motion_easing_standard = 2132019891;
    public static final int material_slider_range_end = 2132019892;
    public static final int material_slider_range_start = 2132019893;
    public static final int material_timepicker_am = 2132019894;
    public static final int material_timepicker_clock_mode_description = 2132019895;
    public static final int material_timepicker_hour = 2132019896;
    public static final int material_timepicker_minute = 2132019897;
    public static final int material_timepicker_pm = 2132019898;
    public static final int material_timepicker_select_time = 2132019899;
    public static final int material_timepicker_text_input_mode_description = 2132019900;
    /**
     * message_example and message_expand are 2132019992 and 2132019993, yet
     * message_rich_simple_img jumps to 2132020008. A gap of 15 here and a gap of 2 before
     * message_task_create_notice_label show that nearby names do not imply nearby numbers.
     */
    public static final int message_example = 2132019992;
    public static final int message_expand = 2132019993;
    public static final int message_rich_simple_img = 2132020008;
    /**
     * The twelve message_task_ fields occupy 2132020010 through 2132020021 without gaps;
     * message_task_your minus message_task_create_notice_label is 11. Each id stands for one
     * complete string, so changing the wording of any of them means editing the resource text, not
     * these constants.
     */
    public static final int message_task_create_notice_label = 2132020010;
    public static final int message_task_had_expired = 2132020011;
    public static final int message_task_notice_day_remind = 2132020012;
    public static final int message_task_notice_del = 2132020013;
    public static final int message_task_notice_hour_remind = 2132020014;
    public static final int message_task_notice_remind = 2132020015;
    public static final int message_task_notice_remove_assignee = 2132020016;
    public static final int message_task_notice_remove_assignee_end = 2132020017;
    public static final int message_task_notice_remove_other = 2132020018;
    public static final int message_task_notice_remove_owner = 2132020019;
    public static final int message_task_share = 2132020020;
    public static final int message_task_your = 2132020021;
    /**
     * The mtrl_ fields form one unbroken run of 56 values, from 2132020106 here to 2132020161 at
     * mtrl_timepicker_confirm, a difference of 55. Within this run, each field is exactly one
     * above its predecessor.
     */
    public static final int mtrl_badge_numberless_content_description = 2132020106;
    /**
     * These mtrl_ path and group names are ordinary string resource ids like the rest. The int
     * only selects the entry, so reading the text still goes through getString. Any code that
     * treats that text specially has to do so after the lookup.
     */
    public static final int mtrl_checkbox_button_icon_path_checked = 2132020107;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2132020108;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132020109;
    public static final int mtrl_checkbox_button_icon_path_name = 2132020110;
    public static final int mtrl_checkbox_button_path_checked = 2132020111;
    public static final int mtrl_checkbox_button_path_group_name = 2132020112;
    public static final int mtrl_checkbox_button_path_name = 2132020113;
    public static final int mtrl_checkbox_button_path_unchecked = 2132020114;
    public static final int mtrl_checkbox_state_description_checked = 2132020115;
    public static final int mtrl_checkbox_state_description_indeterminate = 2132020116;
    public static final int mtrl_checkbox_state_description_unchecked = 2132020117;
    public static final int mtrl_chip_close_icon_content_description = 2132020118;
    public static final int mtrl_exceed_max_badge_number_content_description = 2132020119;
    public static final int mtrl_exceed_max_badge_number_suffix = 2132020120;
    /**
     * The mtrl_picker_ ids run from 2132020121 to 2132020151, 31 consecutive values. Keeping them
     * as constants lets a picker compare an id it was given against, say, mtrl_picker_cancel using
     * a plain int equality test.
     */
    public static final int mtrl_picker_a11y_next_month = 2132020121;
    public static final int mtrl_picker_a11y_prev_month = 2132020122;
    public static final int mtrl_picker_announce_current_selection = 2132020123;
    public static final int mtrl_picker_cancel = 2132020124;
    public static final int mtrl_picker_confirm = 2132020125;
    public static final int mtrl_picker_date_header_selected = 2132020126;
    public static final int mtrl_picker_date_header_title = 2132020127;
    public static final int mtrl_picker_date_header_unselected = 2132020128;
    public static final int mtrl_picker_day_of_week_column_header = 2132020129;
    public static final int mtrl_picker_invalid_format = 2132020130;
    public static final int mtrl_picker_invalid_format_example = 2132020131;
    public static final int mtrl_picker_invalid_format_use = 2132020132;
    public static final int mtrl_picker_invalid_range = 2132020133;
    public static final int mtrl_picker_navigate_to_year_description = 2132020134;
    public static final int mtrl_picker_out_of_range = 2132020135;
    public static final int mtrl_picker_range_header_only_end_selected = 2132020136;
    public static final int mtrl_picker_range_header_only_start_selected = 2132020137;
    public static final int mtrl_picker_range_header_selected = 2132020138;
    public static final int mtrl_picker_range_header_title = 2132020139;
    public static final int mtrl_picker_range_header_unselected = 2132020140;
    public static final int mtrl_picker_save = 2132020141;
    public static final int mtrl_picker_text_input_date_hint = 2132020142;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2132020143;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2132020144;
    public static final int mtrl_picker_text_input_day_abbr = 2132020145;
    public static final int mtrl_picker_text_input_month_abbr = 2132020146;
    public static final int mtrl_picker_text_input_year_abbr = 2132020147;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132020148;
    public static final int mtrl_picker_toggle_to_day_selection = 2132020149;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2132020150;
    public static final int mtrl_picker_toggle_to_year_selection = 2132020151;
    /**
     * The mtrl_switch_ fields, 2132020152 to 2132020159, continue the same unbroken run. The two
     * mtrl_timepicker_ fields that follow, 2132020160 and 2132020161, also continue it and close
     * it.
     */
    public static final int mtrl_switch_thumb_group_name = 2132020152;
    public static final int mtrl_switch_thumb_path_checked = 2132020153;
    public static final int mtrl_switch_thumb_path_morphing = 2132020154;
    public static final int mtrl_switch_thumb_path_name = 2132020155;
    public static final int mtrl_switch_thumb_path_pressed = 2132020156;
    public static final int mtrl_switch_thumb_path_unchecked = 2132020157;
    public static final int mtrl_switch_track_decoration_path = 2132020158;
    public static final int mtrl_switch_track_path = 2132020159;
    public static final int mtrl_timepicker_cancel = 2132020160;
    public static final int mtrl_timepicker_confirm = 2132020161;
    /**
     * no_data_label is 2132020236 and ok is 2132020343, 107 apart with no field declared between
     * them. This is the largest gap between neighbours so far and another reason never to derive
     * one id from another.
     */
    public static final int no_data_label = 2132020236;
    public static final int ok = 2132020343;
    /**
     * password_toggle_content_description and the four path_password_ fields are consecutive, from
     * 2132020440 to 2132020444. They are string ids like every other field, so the constants carry
     * no path or shape data themselves.
     */
    public static final int password_toggle_content_description = 2132020440;
    public static final int path_password_eye = 2132020441;
    public static final int path_password_eye_mask_strike_through = 2132020442;
    public static final int path_password_eye_mask_visible = 2132020443;
    public static final int path_password_strike_through = 2132020444;
    /**
     * The eleven permission_name_ fields run from 2132020479 to 2132020489. For example,
     * permission_name_storage minus permission_name_activity_recognition is 10. Each id still has
     * to go through getString before a name can be shown for a permission.
     */
    public static final int permission_name_activity_recognition = 2132020479;
    public static final int permission_name_calendar = 2132020480;
    public static final int permission_name_call_log = 2132020481;
    public static final int permission_name_camera = 2132020482;
    public static final int permission_name_contacts = 2132020483;
    public static final int permission_name_location = 2132020484;
    public static final int permission_name_microphone = 2132020485;
    public static final int permission_name_phone = 2132020486;
    public static final int permission_name_sensors = 2132020487;
    public static final int permission_name_sms = 2132020488;
    public static final int permission_name_storage = 2132020489;
    /**
     * permission_requesting is 2132020494, five above permission_name_storage, with nothing
     * declared between them. pls_input_text then jumps to 2132020602, a gap of 108.
     */
    public static final int permission_requesting = 2132020494;
    public static final int pls_input_text = 2132020602;
    public static final int release_pull_to_refresh = 2132020804;
    public static final int search_menu_title = 2132021016;
    public static final int selected_contacts = 2132021066;
    public static final int send_forward_msg = 2132021085;
    public static final int send_msg_to = 2132021089;
    /**
     * The seventeen srl_ fields run without gaps from 2132021269 here to 2132021285 at
     * srl_header_update. Code that picks a header or footer text by state can switch on these
     * constants, because each one is a compile-time int.
     */
    public static final int srl_component_falsify = 2132021269;
    public static final int srl_content_empty = 2132021270;
    public static final int srl_footer_failed = 2132021271;
    public static final int srl_footer_finish = 2132021272;
    public static final int srl_footer_loading = 2132021273;
    public static final int srl_footer_nothing = 2132021274;
    public static final int srl_footer_pulling = 2132021275;
    public static final int srl_footer_refreshing = 2132021276;
    public static final int srl_footer_release = 2132021277;
    public static final int srl_header_failed = 2132021278;
    public static final int srl_header_finish = 2132021279;
    public static final int srl_header_loading = 2132021280;
    public static final int srl_header_pulling = 2132021281;
    public static final int srl_header_refreshing = 2132021282;
    public static final int srl_header_release = 2132021283;
    public static final int srl_header_secondary = 2132021284;
    public static final int srl_header_update = 2132021285;
    public static final int start_pull_to_refresh = 2132021292;
    /**
     * status_bar_notification_info_overflow is 2132021302, and the next field, vpn_login_fail, is
     * 2132021802. This gap of exactly 500 is, again, not backed by any field or rule in this
     * class.
     */
    public static final int status_bar_notification_info_overflow = 2132021302;
    /**
     * The four vpn_ ids, 2132021802 to 2132021805, are consecutive. Each is only a handle: showing
     * the message takes a Context or Resources call, and that call is the only place a missing
     * entry can fail.
     */
    public static final int vpn_login_fail = 2132021802;
    public static final int vpn_login_success = 2132021803;
    public static final int vpn_logout_fail = 2132021804;
    public static final int vpn_logout_success = 2132021805;
    /**
     * The w6s_skin_ fields form a single unbroken run of 201 values, from 2132021827 here to
     * 2132022027 at the end of the class, a difference of 200. The names are used exactly as they
     * stand.
     */
    public static final int w6s_skin_c_accent0_icf_chat_item_menu_delete = 2132021827;
    public static final int w6s_skin_c_accent0_icf_common_delete = 2132021828;
    public static final int w6s_skin_c_accent0_icf_common_triangle_warn = 2132021829;
    public static final int w6s_skin_c_accent0_icf_common_warn = 2132021830;
    public static final int w6s_skin_c_accent0_icf_schedule_conflict = 2132021831;
    public static final int w6s_skin_c_accent0_thick0_icf_schedule_reject = 2132021832;
    public static final int w6s_skin_c_accent0_thick1_icf_schedule_reject = 2132021833;
    public static final int w6s_skin_c_accent2_chat_robot_command = 2132021834;
    public static final int w6s_skin_c_icf_secondary_common_down_arrow = 2132021835;
    public static final int w6s_skin_c_icf_secondary_common_right_arrow = 2132021836;
    public static final int w6s_skin_c_icf_secondary_common_top_right_arrow = 2132021837;
    public static final int w6s_skin_c_icf_secondary_common_up_arrow = 2132021838;
    public static final int w6s_skin_c_secondary_chat_pin_icon = 2132021839;
    public static final int w6s_skin_c_secondary_icf_bg_index_view = 2132021840;
    public static final int w6s_skin_c_secondary_icf_chat_info_roaming = 2132021841;
    public static final int w6s_skin_c_secondary_icf_common_refresh = 2132021842;
    public static final int w6s_skin_c_secondary_icf_common_tick = 2132021843;
    public static final int w6s_skin_c_secondary_icf_contact_invite = 2132021844;
    public static final int w6s_skin_c_secondary_icf_contact_my_friend = 2132021845;
    public static final int w6s_skin_c_secondary_text_icf_search = 2132021846;
    /**
     * Names in this run differ in small parts such as _normal and _selected or _more1 and _more2.
     * Because lookup is by exact identifier, a caller that mistypes one gets a compile error, not
     * a silent fallback to a neighbouring id.
     */
    public static final int w6s_skin_icf_add_apps = 2132021847;
    public static final int w6s_skin_icf_bing_edit = 2132021848;
    public static final int w6s_skin_icf_bing_link = 2132021849;
    public static final int w6s_skin_icf_bing_select_member = 2132021850;
    public static final int w6s_skin_icf_bing_voice_record = 2132021851;
    public static final int w6s_skin_icf_chat_at = 2132021852;
    public static final int w6s_skin_icf_chat_info_member_add = 2132021853;
    public static final int w6s_skin_icf_chat_info_member_delete = 2132021854;
    public static final int w6s_skin_icf_chat_info_qrcode = 2132021855;
    public static final int w6s_skin_icf_chat_item_menu_copy = 2132021856;
    public static final int w6s_skin_icf_chat_item_menu_doc = 2132021857;
    public static final int w6s_skin_icf_chat_item_menu_dropbox = 2132021858;
    public static final int w6s_skin_icf_chat_item_menu_earphone = 2132021859;
    public static final int w6s_skin_icf_chat_item_menu_favorite = 2132021860;
    public static final int w6s_skin_icf_chat_item_menu_forward = 2132021861;
    public static final int w6s_skin_icf_chat_item_menu_forward_solid = 2132021862;
    public static final int w6s_skin_icf_chat_item_menu_more = 2132021863;
    public static final int w6s_skin_icf_chat_item_menu_msg_count = 2132021864;
    public static final int w6s_skin_icf_chat_item_menu_pin = 2132021865;
    public static final int w6s_skin_icf_chat_item_menu_quote = 2132021866;
    public static final int w6s_skin_icf_chat_item_menu_read = 2132021867;
    public static final int w6s_skin_icf_chat_item_menu_remind = 2132021868;
    public static final int w6s_skin_icf_chat_item_menu_repeat = 2132021869;
    public static final int w6s_skin_icf_chat_item_menu_resend = 2132021870;
    public static final int w6s_skin_icf_chat_item_menu_share = 2132021871;
    public static final int w6s_skin_icf_chat_item_menu_speaker = 2132021872;
    public static final int w6s_skin_icf_chat_item_menu_task = 2132021873;
    public static final int w6s_skin_icf_chat_item_menu_todo = 2132021874;
    public static final int w6s_skin_icf_chat_item_menu_translate = 2132021875;
    public static final int w6s_skin_icf_chat_item_menu_undo = 2132021876;
    public static final int w6s_skin_icf_chat_item_menu_unread = 2132021877;
    public static final int w6s_skin_icf_chat_item_menu_voice_to_text = 2132021878;
    public static final int w6s_skin_icf_chat_more_bing = 2132021879;
    public static final int w6s_skin_icf_chat_more_business_card = 2132021880;
    public static final int w6s_skin_icf_chat_more_dropbox = 2132021881;
    public static final int w6s_skin_icf_chat_more_file = 2132021882;
    public static final int w6s_skin_icf_chat_more_image = 2132021883;
    public static final int w6s_skin_icf_chat_more_location = 2132021884;
    public static final int w6s_skin_icf_chat_more_meeting = 2132021885;
    public static final int w6s_skin_icf_chat_more_meeting_join = 2132021886;
    public static final int w6s_skin_icf_chat_more_meeting_reverse = 2132021887;
    public static final int w6s_skin_icf_chat_more_photograph = 2132021888;
    public static final int w6s_skin_icf_chat_more_task = 2132021889;
    public static final int w6s_skin_icf_chat_more_video = 2132021890;
    public static final int w6s_skin_icf_chat_more_video1 = 2132021891;
    public static final int w6s_skin_icf_chat_robot = 2132021892;
    public static final int w6s_skin_icf_chat_toolbar_add = 2132021893;
    public static final int w6s_skin_icf_chat_toolbar_add_rotate = 2132021894;
    public static final int w6s_skin_icf_chat_toolbar_burn = 2132021895;
    public static final int w6s_skin_icf_chat_toolbar_expression = 2132021896;
    public static final int w6s_skin_icf_chat_toolbar_keyboard = 2132021897;
    public static final int w6s_skin_icf_chat_toolbar_voice = 2132021898;
    public static final int w6s_skin_icf_common_add = 2132021899;
    public static final int w6s_skin_icf_common_app_normal = 2132021900;
    public static final int w6s_skin_icf_common_app_selected = 2132021901;
    public static final int w6s_skin_icf_common_appointment_meeting = 2132021902;
    public static final int w6s_skin_icf_common_circle = 2132021903;
    public static final int w6s_skin_icf_common_circle_roundx = 2132021904;
    public static final int w6s_skin_icf_common_circle_selected = 2132021905;
    public static final int w6s_skin_icf_common_close = 2132021906;
    public static final int w6s_skin_icf_common_contact_normal = 2132021907;
    public static final int w6s_skin_icf_common_contact_selected = 2132021908;
    public static final int w6s_skin_icf_common_download_slim = 2132021909;
    public static final int w6s_skin_icf_common_entry_bing = 2132021910;
    public static final int w6s_skin_icf_common_entry_voices = 2132021911;
    public static final int w6s_skin_icf_common_instant_meeting = 2132021912;
    public static final int w6s_skin_icf_common_internal_discussion = 2132021913;
    public static final int w6s_skin_icf_common_letter_a = 2132021914;
    public static final int w6s_skin_icf_common_locks = 2132021915;
    public static final int w6s_skin_icf_common_mac = 2132021916;
    public static final int w6s_skin_icf_common_me_normal = 2132021917;
    public static final int w6s_skin_icf_common_me_selected = 2132021918;
    public static final int w6s_skin_icf_common_meeting = 2132021919;
    public static final int w6s_skin_icf_common_message_normal = 2132021920;
    public static final int w6s_skin_icf_common_message_selected = 2132021921;
    public static final int w6s_skin_icf_common_pc = 2132021922;
    public static final int w6s_skin_icf_common_phone = 2132021923;
    public static final int w6s_skin_icf_common_refresh = 2132021924;
    public static final int w6s_skin_icf_common_security = 2132021925;
    public static final int w6s_skin_icf_common_setting = 2132021926;
    public static final int w6s_skin_icf_common_setting_2 = 2132021927;
    public static final int w6s_skin_icf_common_sort_more = 2132021928;
    public static final int w6s_skin_icf_common_switch_org = 2132021929;
    public static final int w6s_skin_icf_common_trash = 2132021930;
    public static final int w6s_skin_icf_common_triangle_down = 2132021931;
    public static final int w6s_skin_icf_common_wifi = 2132021932;
    public static final int w6s_skin_icf_common_workbench_normal = 2132021933;
    public static final int w6s_skin_icf_common_workbench_selected = 2132021934;
    public static final int w6s_skin_icf_contact_friend_mark = 2132021935;
    public static final int w6s_skin_icf_contact_internal_discussion_mark = 2132021936;
    public static final int w6s_skin_icf_contact_my_discussion = 2132021937;
    public static final int w6s_skin_icf_copy_solid = 2132021938;
    public static final int w6s_skin_icf_create_normal_group = 2132021939;
    public static final int w6s_skin_icf_dc_copy_to_dir = 2132021940;
    public static final int w6s_skin_icf_dc_inheritance_close = 2132021941;
    public static final int w6s_skin_icf_dc_inheritance_enable = 2132021942;
    public static final int w6s_skin_icf_dc_item_more = 2132021943;
    public static final int w6s_skin_icf_dc_mkdir = 2132021944;
    public static final int w6s_skin_icf_dc_transmission = 2132021945;
    public static final int w6s_skin_icf_discussion_common = 2132021946;
    public static final int w6s_skin_icf_doc_item_menu_history_share = 2132021947;
    public static final int w6s_skin_icf_doc_item_menu_update_file = 2132021948;
    public static final int w6s_skin_icf_federation_add_contact = 2132021949;
    public static final int w6s_skin_icf_file_select_files = 2132021950;
    public static final int w6s_skin_icf_friendship_star = 2132021951;
    public static final int w6s_skin_icf_image_edit_modify = 2132021952;
    public static final int w6s_skin_icf_image_edit_picked = 2132021953;
    public static final int w6s_skin_icf_login_password = 2132021954;
    public static final int w6s_skin_icf_login_problem = 2132021955;
    public static final int w6s_skin_icf_login_username = 2132021956;
    public static final int w6s_skin_icf_me_circle = 2132021957;
    public static final int w6s_skin_icf_me_dc = 2132021958;
    public static final int w6s_skin_icf_me_download = 2132021959;
    public static final int w6s_skin_icf_me_email = 2132021960;
    public static final int w6s_skin_icf_me_favorite = 2132021961;
    public static final int w6s_skin_icf_me_feedback = 2132021962;
    public static final int w6s_skin_icf_me_integral = 2132021963;
    public static final int w6s_skin_icf_me_org = 2132021964;
    public static final int w6s_skin_icf_me_vote = 2132021965;
    public static final int w6s_skin_icf_me_wallet = 2132021966;
    public static final int w6s_skin_icf_nav_add_friend = 2132021967;
    public static final int w6s_skin_icf_nav_av = 2132021968;
    public static final int w6s_skin_icf_nav_back = 2132021969;
    public static final int w6s_skin_icf_nav_bing = 2132021970;
    public static final int w6s_skin_icf_nav_create_group = 2132021971;
    public static final int w6s_skin_icf_nav_create_org = 2132021972;
    public static final int w6s_skin_icf_nav_dot_more = 2132021973;
    public static final int w6s_skin_icf_nav_federation = 2132021974;
    public static final int w6s_skin_icf_nav_join_org = 2132021975;
    public static final int w6s_skin_icf_nav_meeting = 2132021976;
    public static final int w6s_skin_icf_nav_popup_more = 2132021977;
    public static final int w6s_skin_icf_nav_scan = 2132021978;
    public static final int w6s_skin_icf_nav_work_status = 2132021979;
    public static final int w6s_skin_icf_organization_manage = 2132021980;
    public static final int w6s_skin_icf_personal_detail_add_friend = 2132021981;
    public static final int w6s_skin_icf_personal_detail_fav = 2132021982;
    public static final int w6s_skin_icf_personal_detail_unfav = 2132021983;
    public static final int w6s_skin_icf_qr_download = 2132021984;
    public static final int w6s_skin_icf_redpacket_initiate = 2132021985;
    public static final int w6s_skin_icf_redpacket_refund_inquiry = 2132021986;
    public static final int w6s_skin_icf_robot = 2132021987;
    public static final int w6s_skin_icf_scan_barcode = 2132021988;
    public static final int w6s_skin_icf_schedule_delete = 2132021989;
    public static final int w6s_skin_icf_schedule_edit = 2132021990;
    public static final int w6s_skin_icf_schedule_entry = 2132021991;
    public static final int w6s_skin_icf_schedule_full_day = 2132021992;
    public static final int w6s_skin_icf_schedule_invite = 2132021993;
    public static final int w6s_skin_icf_schedule_mine = 2132021994;
    public static final int w6s_skin_icf_schedule_more1 = 2132021995;
    public static final int w6s_skin_icf_schedule_more2 = 2132021996;
    public static final int w6s_skin_icf_schedule_see = 2132021997;
    public static final int w6s_skin_icf_schedule_share = 2132021998;
    public static final int w6s_skin_icf_schedule_unselected = 2132021999;
    public static final int w6s_skin_icf_session_bing = 2132022000;
    public static final int w6s_skin_icf_session_mute = 2132022001;
    public static final int w6s_skin_icf_session_send_file = 2132022002;
    public static final int w6s_skin_icf_session_top_flag = 2132022003;
    /**
     * Each tabbar pair sits on adjacent values. For example, w6s_skin_icf_tabbar_app_normal is
     * 2132022004 and w6s_skin_icf_tabbar_app_selected is 2132022005. Code choosing between the two
     * by state should still name both fields, since nothing here promises the offset of 1.
     */
    public static final int w6s_skin_icf_tabbar_app_normal = 2132022004;
    public static final int w6s_skin_icf_tabbar_app_selected = 2132022005;
    public static final int w6s_skin_icf_tabbar_contact_normal = 2132022006;
    public static final int w6s_skin_icf_tabbar_contact_selected = 2132022007;
    public static final int w6s_skin_icf_tabbar_me_normal = 2132022008;
    public static final int w6s_skin_icf_tabbar_me_selected = 2132022009;
    public static final int w6s_skin_icf_tabbar_message_normal = 2132022010;
    public static final int w6s_skin_icf_tabbar_message_selected = 2132022011;
    public static final int w6s_skin_icf_tabbar_workbench_normal = 2132022012;
    public static final int w6s_skin_icf_tabbar_workbench_selected = 2132022013;
    public static final int w6s_skin_icf_todo_done_count = 2132022014;
    public static final int w6s_skin_icf_todo_label_discussion_announcement = 2132022015;
    public static final int w6s_skin_icf_todo_label_discussion_note = 2132022016;
    public static final int w6s_skin_icf_todo_label_vote = 2132022017;
    public static final int w6s_skin_icf_voip_common_video = 2132022018;
    public static final int w6s_skin_icf_work_status_custom = 2132022019;
    public static final int w6s_skin_icf_work_status_silence = 2132022020;
    public static final int w6s_skin_icf_workbench_add = 2132022021;
    public static final int w6s_skin_icf_workbench_manage = 2132022022;
    public static final int w6s_skin_icf_workbench_switch = 2132022023;
    /**
     * w6s_skin_thick1_icf_schedule_undetermined is the largest value, 2132022027. That is 15461620
     * below Integer.MAX_VALUE (2147483647), so every id in the class is a positive int and none
     * equals zero.
     */
    public static final int w6s_skin_thick0_icf_schedule_accept = 2132022024;
    public static final int w6s_skin_thick0_icf_schedule_undetermined = 2132022025;
    public static final int w6s_skin_thick1_icf_schedule_accept = 2132022026;
    public static final int w6s_skin_thick1_icf_schedule_undetermined = 2132022027;

    /**
     * The empty private constructor is the only constructor, and nothing in the class calls it, so
     * no instance is ever created here. All members are static, so an instance would have no state
     * to hold.
     */
    private R$string() {
    }
}
