/*
 * Gives each string resource the video package refers to a fixed int id. Code passes these ids to
 * Android resource calls such as Context.getString or TextView.setText to fetch the matching text.
 * The class holds only public static final int fields and a private constructor, so it has no
 * shared mutable state and no call order to keep. In the shown entries the ids rise in step with
 * the names sorted by character code. They are not consecutive, so each id must be looked up by
 * its field name and never worked out from a neighbour.
 */
package com.velbevan.workplus.video;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated and serves purely as a namespace for constants. Each field is a compile-time
 * constant, so javac copies its value into every class that reads it. Changing a number here
 * therefore has no effect on callers that are already compiled until they are rebuilt as well.
 */
public final class R$string {
    /**
     * This is the smallest id in the table, 2132017215; the largest is zoom_title_hint at
     * 2132022116, a span of 4901. The 596 constants fill only 596 of the 4902 values in that
     * range, so 4306 numbers inside it belong to no field here, and the table can't be used as an
     * array indexed from the first id.
     */
    public static final int abc_action_bar_home_description = 2132017215;
    public static final int abc_action_bar_up_description = 2132017216;
    public static final int abc_action_menu_overflow_description = 2132017217;
    public static final int abc_action_mode_done = 2132017218;
    public static final int abc_activity_chooser_view_see_all = 2132017219;
    /**
     * This name follows abc_activity_chooser_view_see_all because the two first differ at an
     * underscore (code 95) against a 'c' (code 99). That ordering by character code is why its id,
     * 2132017220, is one higher than that of the previous line.
     */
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
    /**
     * Inside the abc_ run each step adds exactly one: abc_action_bar_home_description is
     * 2132017215, and this seventeenth entry is 2132017215 + 17 = 2132017232.
     */
    public static final int abc_prepend_shortcut_label = 2132017232;
    public static final int abc_search_hint = 2132017233;
    public static final int abc_searchview_description_clear = 2132017234;
    public static final int abc_searchview_description_query = 2132017235;
    public static final int abc_searchview_description_search = 2132017236;
    public static final int abc_searchview_description_submit = 2132017237;
    public static final int abc_searchview_description_voice = 2132017238;
    public static final int abc_shareactionprovider_share_with = 2132017239;
    public static final int abc_shareactionprovider_share_with_application = 2132017240;
    /**
     * This closes the abc_ run. Its 27 names cover 2132017215 through 2132017241, a difference of
     * 26, so no value is skipped inside the run.
     */
    public static final int abc_toolbar_collapse_description = 2132017241;
    /**
     * Here the sequence jumps from 2132017241 to 2132017796, a gap of 555. Every value in between
     * is unused by this table, so a check such as "id between the first and last abc_ entries plus
     * one" would not reach this field.
     */
    public static final int ams_accountId = 2132017796;
    /**
     * Three names that begin with "android" follow in consecutive ids, 2132017797 to 2132017799.
     * androidx_ sorts after android_ because 'x' has a higher code than '_'.
     */
    public static final int android_startup = 2132017797;
    public static final int android_startup_provider_config = 2132017798;
    public static final int androidx_startup = 2132017799;
    /**
     * The step from androidx_startup, 2132017799, to here, 2132017821, is 22. Names that look
     * related are not guaranteed to sit next to each other.
     */
    public static final int app_meeting_notify_enter = 2132017821;
    public static final int app_meeting_notify_info = 2132017822;
    public static final int app_name = 2132017823;
    /**
     * app_name is 2132017823 and this is 2132017832, a difference of 9, even though the two are
     * neighbours in this table. No arithmetic on ids from one line to the next is valid.
     */
    public static final int app_un_init = 2132017832;
    /**
     * These three app_wp_meet_notify_ entries are consecutive, 2132017838 to 2132017840. They are
     * separate resources from the app_meeting_notify_ pair at 2132017821 and 2132017822, so
     * swapping one field for its look-alike changes which entry is fetched.
     */
    public static final int app_wp_meet_notify_enter = 2132017838;
    public static final int app_wp_meet_notify_info = 2132017839;
    public static final int app_wp_meet_notify_meet_now = 2132017840;
    /**
     * appbar_ sorts after every app_ name because the underscore (95) comes before 'b' (98). That
     * puts this id, 2132017841, after app_wp_meet_notify_meet_now rather than next to app_name.
     */
    public static final int appbar_scrolling_view_behavior = 2132017841;
    /**
     * After appbar_scrolling_view_behavior at 2132017841 the next value is 2132017887, a gap of
     * 46.
     */
    public static final int authentication_failed = 2132017887;
    /**
     * The base_ entries are numbered alphabetically, so after_tomorrow (2132017906) comes before
     * today (2132017907) and tomorrow (2132017908). Code that turns a day offset into a label
     * needs an explicit mapping from offset to field, not an offset added to one of these ids.
     */
    public static final int base_after_tomorrow = 2132017906;
    public static final int base_today = 2132017907;
    public static final int base_tomorrow = 2132017908;
    /**
     * The jump from base_tomorrow, 2132017908, to here, 2132018057, is 149.
     */
    public static final int bot_no_support_message_tip = 2132018057;
    public static final int bottom_sheet_behavior = 2132018061;
    public static final int bottomsheet_action_collapse = 2132018062;
    public static final int bottomsheet_action_expand = 2132018063;
    public static final int bottomsheet_action_expand_halfway = 2132018064;
    public static final int bottomsheet_drag_handle_clicked = 2132018065;
    public static final int bottomsheet_drag_handle_content_description = 2132018066;
    /**
     * The four brvah_ entries take 2132018068 to 2132018071, and bt_immediately_zoom continues
     * with 2132018072. Five consecutive values span two unrelated prefixes, so adjacent ids say
     * nothing about which group a field belongs to.
     */
    public static final int brvah_load_complete = 2132018068;
    public static final int brvah_load_end = 2132018069;
    public static final int brvah_load_failed = 2132018070;
    public static final int brvah_loading = 2132018071;
    /**
     * This id, 2132018072, is distinct from immediately_zoom further down at 2132019598. The two
     * fields cannot be used in place of each other.
     */
    public static final int bt_immediately_zoom = 2132018072;
    /**
     * The calednar_ ids follow name order (day, hour, min, month, year), not the size of the time
     * unit. Ordering logic must not rely on these numbers.
     */
    public static final int calednar_day = 2132018082;
    /**
     * From calednar_day at 2132018082 to here at 2132018087 is a step of 5, so values inside this
     * group belong to no field of this table.
     */
    public static final int calednar_hour = 2132018087;
    public static final int calednar_min = 2132018088;
    public static final int calednar_month = 2132018089;
    /**
     * calednar_month is 2132018089 and calednar_year is 2132018106, a step of 17.
     */
    public static final int calednar_year = 2132018106;
    public static final int camera = 2132018164;
    public static final int cancel = 2132018190;
    /**
     * cancel is 2132018190 and this entry is 2132018197, a gap of 7.
     */
    public static final int cannot_connet_to_network = 2132018197;
    public static final int character_counter_content_description = 2132018258;
    public static final int character_counter_overflowed_content_description = 2132018259;
    public static final int character_counter_pattern = 2132018260;
    public static final int choice_tips = 2132018312;
    public static final int clear_text_end_icon_content_description = 2132018332;
    public static final int copy_meeting_message = 2132018487;
    public static final int copy_message_success = 2132018488;
    public static final int default_icon = 2132018590;
    /**
     * default_meet_invite_title and default_meet_title come before default_meeting_invite_title
     * and default_meeting_title because '_' (95) sorts before 'i' (105). The four ids are
     * 2132018592, 2132018593, 2132018595 and 2132018596, each a separate resource.
     */
    public static final int default_meet_invite_title = 2132018592;
    public static final int default_meet_title = 2132018593;
    public static final int default_meeting_invite_title = 2132018595;
    public static final int default_meeting_title = 2132018596;
    /**
     * define_ sorts after every default_ name because 'a' comes before 'i' at the fourth
     * character. Its capital 'A' would only decide order against another define_ name, since
     * upper-case letters (65 to 90) come before lower-case ones.
     */
    public static final int define_AndroidIconics = 2132018600;
    public static final int delete = 2132018607;
    public static final int download_sticker = 2132018975;
    public static final int downloading_sticker = 2132018981;
    public static final int emblem_to_fetch = 2132019037;
    public static final int equipment_num = 2132019070;
    public static final int error_a11y_label = 2132019071;
    public static final int error_common = 2132019074;
    public static final int error_icon_content_description = 2132019084;
    /**
     * The exo_ block starts 20 values after error_icon_content_description (2132019084 to
     * 2132019104).
     */
    public static final int exo_controls_cc_disabled_description = 2132019104;
    public static final int exo_controls_cc_enabled_description = 2132019105;
    public static final int exo_controls_custom_playback_speed = 2132019106;
    public static final int exo_controls_fastforward_description = 2132019107;
    public static final int exo_controls_fullscreen_enter_description = 2132019108;
    public static final int exo_controls_fullscreen_exit_description = 2132019109;
    public static final int exo_controls_hide = 2132019110;
    public static final int exo_controls_next_description = 2132019111;
    public static final int exo_controls_overflow_hide_description = 2132019112;
    public static final int exo_controls_overflow_show_description = 2132019113;
    public static final int exo_controls_pause_description = 2132019114;
    public static final int exo_controls_play_description = 2132019115;
    public static final int exo_controls_playback_speed = 2132019116;
    public static final int exo_controls_previous_description = 2132019117;
    public static final int exo_controls_repeat_all_description = 2132019118;
    public static final int exo_controls_repeat_off_description = 2132019119;
    public static final int exo_controls_repeat_one_description = 2132019120;
    public static final int exo_controls_rewind_description = 2132019121;
    public static final int exo_controls_seek_bar_description = 2132019122;
    public static final int exo_controls_settings_description = 2132019123;
    public static final int exo_controls_show = 2132019124;
    public static final int exo_controls_shuffle_off_description = 2132019125;
    public static final int exo_controls_shuffle_on_description = 2132019126;
    public static final int exo_controls_stop_description = 2132019127;
    public static final int exo_controls_time_placeholder = 2132019128;
    public static final int exo_controls_vr_description = 2132019129;
    public static final int exo_download_completed = 2132019130;
    public static final int exo_download_description = 2132019131;
    public static final int exo_download_downloading = 2132019132;
    public static final int exo_download_failed = 2132019133;
    public static final int exo_download_notification_channel_name = 2132019134;
    public static final int exo_download_paused = 2132019135;
    public static final int exo_download_paused_for_network = 2132019136;
    public static final int exo_download_paused_for_wifi = 2132019137;
    public static final int exo_download_removing = 2132019138;
    public static final int exo_item_list = 2132019139;
    public static final int exo_track_bitrate = 2132019140;
    public static final int exo_track_mono = 2132019141;
    public static final int exo_track_resolution = 2132019142;
    public static final int exo_track_role_alternate = 2132019143;
    public static final int exo_track_role_closed_captions = 2132019144;
    public static final int exo_track_role_commentary = 2132019145;
    public static final int exo_track_role_supplementary = 2132019146;
    public static final int exo_track_selection_auto = 2132019147;
    public static final int exo_track_selection_none = 2132019148;
    public static final int exo_track_selection_title_audio = 2132019149;
    public static final int exo_track_selection_title_text = 2132019150;
    public static final int exo_track_selection_title_video = 2132019151;
    public static final int exo_track_stereo = 2132019152;
    public static final int exo_track_surround = 2132019153;
    /**
     * The bare exo_track_surround sorts before its suffixed forms because a name that is a prefix
     * of another comes first. '5' (53) sorts before '7' (55), which gives 2132019153, 2132019154
     * and 2132019155 in that order.
     */
    public static final int exo_track_surround_5_point_1 = 2132019154;
    public static final int exo_track_surround_7_point_1 = 2132019155;
    /**
     * This ends the exo_ block. Its 53 names run from 2132019104 to 2132019156, a difference of
     * 52, so the block has no holes.
     */
    public static final int exo_track_unknown = 2132019156;
    public static final int exposed_dropdown_menu_content_description = 2132019166;
    public static final int fab_transformation_scrim_behavior = 2132019168;
    public static final int fab_transformation_sheet_behavior = 2132019169;
    public static final int failed_pull_to_refresh = 2132019180;
    public static final int finished_pull_to_refresh = 2132019256;
    /**
     * The three gravity_ entries are consecutive, 2132019497 to 2132019499, in the order center,
     * left, right, which is alphabetical and not a layout order.
     */
    public static final int gravity_center = 2132019497;
    public static final int gravity_left = 2132019498;
    public static final int gravity_right = 2132019499;
    public static final int handling_pull_to_refresh = 2132019531;
    public static final int header_no_token = 2132019538;
    public static final int hide_bottom_view_on_scroll_behavior = 2132019541;
    public static final int hint_search = 2132019544;
    /**
     * This id, 2132019559, is a separate resource from wp_host_mismatch at 2132022084.
     */
    public static final int host_mismatch = 2132019559;
    public static final int icon_content_description = 2132019563;
    public static final int iconics_lib_version = 2132019564;
    public static final int iconics_typeface_api_version = 2132019565;
    public static final int ijkplayer_dummy = 2132019587;
    public static final int immediately_zoom = 2132019598;
    public static final int initiate_meet = 2132019603;
    public static final int initiate_select_user = 2132019604;
    /**
     * This id, 2132019666, is distinct from app_un_init at 2132017832, even though the two names
     * end alike.
     */
    public static final int isv_un_init = 2132019666;
    public static final int item_view_role_description = 2132019674;
    public static final int join_zoom = 2132019679;
    public static final int jump_ad = 2132019680;
    /**
     * The label_ ids are 2132019691, 2132019692, 2132019694, 2132019695 and 2132019697. Values
     * 2132019693 and 2132019696 are skipped, so these five can't be treated as a range or indexed
     * by position.
     */
    public static final int label_next = 2132019691;
    public static final int label_pause = 2132019692;
    public static final int label_play = 2132019694;
    public static final int label_previous = 2132019695;
    public static final int label_stop = 2132019697;
    public static final int leave_msg = 2132019707;
    /**
     * All eleven library_AndroidIconics_ entries are consecutive, 2132019710 to 2132019720.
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
    /**
     * licens_ sorts after library_ because the fourth characters are 'b' (98) and 'c' (99).
     */
    public static final int licens_not_imported_exist = 2132019772;
    public static final int licens_overdue = 2132019773;
    public static final int loading = 2132019786;
    /**
     * The m3_sys_motion_easing_ run has eleven consecutive ids, 2132019841 to 2132019851.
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
     * mac comes after the m3_ names because the digit '3' (51) sorts before 'a' (97), so it takes
     * 2132019852, right after m3_sys_motion_easing_standard_decelerate.
     */
    public static final int mac = 2132019852;
    /**
     * From mac at 2132019852 to here at 2132019878 is a gap of 26.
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
    /**
     * range_end sorts before range_start because 'e' precedes 's', so end has the lower id
     * (2132019892, against 2132019893) even though the range reads start then end.
     */
    public static final int material_slider_range_end = 2132019892;
    public static final int material_slider_range_start = 2132019893;
    /**
     * material_timepicker_am is 2132019894 and material_timepicker_pm is 2132019898. The pair is
     * not adjacent, because three other timepicker names sort between them.
     */
    public static final int material_timepicker_am = 2132019894;
    public static final int material_timepicker_clock_mode_description = 2132019895;
    public static final int material_timepicker_hour = 2132019896;
    public static final int material_timepicker_minute = 2132019897;
    public static final int material_timepicker_pm = 2132019898;
    public static final int material_timepicker_select_time = 2132019899;
    public static final int material_timepicker_text_input_mode_description = 2132019900;
    public static final int media_float_end_tips = 2132019916;
    public static final int media_float_window_tips = 2132019917;
    public static final int meet_app_main_name = 2132019920;
    /**
     * The meeting_ ids are sparse: 2132019926, 2132019931, 2132019932, 2132019936 and onward. Any
     * value missing between them belongs to no field here.
     */
    public static final int meeting_close = 2132019926;
    public static final int meeting_hour = 2132019931;
    public static final int meeting_id_hint = 2132019932;
    public static final int meeting_min = 2132019936;
    public static final int meeting_not_exist = 2132019938;
    public static final int meeting_not_start = 2132019939;
    /**
     * Unlike the rest of the meeting_ group, these four notify entries are consecutive, 2132019943
     * to 2132019946.
     */
    public static final int meeting_notify_num = 2132019943;
    public static final int meeting_notify_status = 2132019944;
    public static final int meeting_notify_title = 2132019945;
    public static final int meeting_notify_username = 2132019946;
    public static final int meeting_running = 2132019949;
    public static final int meeting_time = 2132019953;
    public static final int meeting_username_hint = 2132019954;
    public static final int message_example = 2132019992;
    public static final int message_expand = 2132019993;
    public static final int message_rich_simple_img = 2132020008;
    /**
     * The message_task_ entries take twelve consecutive ids, 2132020010 to 2132020021. They sit
     * two past message_rich_simple_img at 2132020008, which leaves one value between the groups
     * unused here.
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
    public static final int more = 2132020076;
    /**
     * The mtrl_ block has 56 names running from 2132020106 to 2132020161, a difference of 55, so
     * no value is missing inside it.
     */
    public static final int mtrl_badge_numberless_content_description = 2132020106;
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
     * no_data_label, at 2132020236, comes 75 values after mtrl_timepicker_confirm at 2132020161.
     */
    public static final int no_data_label = 2132020236;
    /**
     * This id, 2132020237, is a separate resource from wp_no_data_permission at 2132022092.
     */
    public static final int no_data_permission = 2132020237;
    public static final int no_floating_window_permission = 2132020246;
    public static final int no_meeting_room_available = 2132020249;
    public static final int no_net = 2132020252;
    public static final int no_title_tips = 2132020266;
    public static final int no_url = 2132020267;
    public static final int ok = 2132020343;
    /**
     * ok at 2132020343 and this entry at 2132020438 are neighbours here but 95 values apart. This
     * id is also distinct from wp_parameter_invalid at 2132022093.
     */
    public static final int parameter_invalid = 2132020438;
    public static final int password_toggle_content_description = 2132020440;
    public static final int path_password_eye = 2132020441;
    public static final int path_password_eye_mask_strike_through = 2132020442;
    public static final int path_password_eye_mask_visible = 2132020443;
    public static final int path_password_strike_through = 2132020444;
    /**
     * The eleven permission_name_ entries are consecutive, 2132020479 to 2132020489.
     * permission_requesting follows 5 values later at 2132020494.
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
    public static final int permission_requesting = 2132020494;
    public static final int play_error_toast = 2132020546;
    public static final int pls_input_text = 2132020602;
    public static final int release_pull_to_refresh = 2132020804;
    /**
     * This id, 2132020824, is a separate resource from wp_remote_call_exception at 2132022094.
     */
    public static final int remote_call_exception = 2132020824;
    public static final int reservation_error = 2132020854;
    public static final int reservation_success = 2132020855;
    public static final int reservation_zoom = 2132020856;
    public static final int search_menu_title = 2132021016;
    public static final int selected_contacts = 2132021066;
    public static final int send_forward_msg = 2132021085;
    public static final int send_msg_to = 2132021089;
    public static final int share_to_chat = 2132021192;
    public static final int share_to_email = 2132021194;
    public static final int share_to_sms = 2132021197;
    public static final int share_to_wechat = 2132021199;
    public static final int speaker = 2132021259;
    /**
     * The srl_ run is 17 consecutive ids, 2132021269 to 2132021285. srl_component_ and
     * srl_content_ come first, then footer_ ahead of header_, because 'f' sorts before 'h'.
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
    /**
     * start_meeting_now (2132021291) and start_pull_to_refresh (2132021292) are adjacent only
     * because their names sort together.
     */
    public static final int start_meeting_now = 2132021291;
    public static final int start_pull_to_refresh = 2132021292;
    public static final int status_bar_notification_info_overflow = 2132021302;
    /**
     * This id, 2132021361, is a separate resource from wp_system_error at 2132022095.
     */
    public static final int system_error = 2132021361;
    /**
     * The tips_not_wifi trio is consecutive, 2132021581 to 2132021583. The bare name comes first
     * because it is a prefix of the others, and _cancel precedes _confirm because 'a' sorts before
     * 'o'.
     */
    public static final int tips_not_wifi = 2132021581;
    public static final int tips_not_wifi_cancel = 2132021582;
    public static final int tips_not_wifi_confirm = 2132021583;
    /**
     * The three toast_ entries take 2132021598 to 2132021600 in the order num, title, username,
     * which is alphabetical.
     */
    public static final int toast_meeting_num_empty = 2132021598;
    public static final int toast_meeting_title_empty = 2132021599;
    public static final int toast_meeting_username_empty = 2132021600;
    public static final int token_overdue = 2132021605;
    public static final int un_login = 2132021633;
    public static final int unknow_error = 2132021648;
    /**
     * The w6s_skin_ block is the largest run in the table. Its 201 names go from 2132021827 to
     * 2132022027, a difference of exactly 200, so there are no holes. It begins 179 values after
     * unknow_error at 2132021648.
     */
    public static final int w6s_skin_c_accent0_icf_chat_item_menu_delete = 2132021827;
    public static final int w6s_skin_c_accent0_icf_common_delete = 2132021828;
    public static final int w6s_skin_c_accent0_icf_common_triangle_warn = 2132021829;
    public static final int w6s_skin_c_accent0_icf_common_warn = 2132021830;
    public static final int w6s_skin_c_accent0_icf_schedule_conflict = 2132021831;
    public static final int w6s_skin_c_accent0_thick0_icf_schedule_reject = 2132021832;
    public static final int w6s_skin_c_accent0_thick1_icf_schedule_reject = 2132021833;
    public static final int w6s_skin_c_accent2_chat_robot_command = 2132021834;
    /**
     * w6s_skin_c_icf_ names follow w6s_skin_c_accent2_ because 'a' sorts before 'i' right after
     * "w6s_skin_c_".
     */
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
     * The w6s_skin_icf_ names begin here, after every w6s_skin_c_ name, because 'c' sorts before
     * 'i'. Since the block has no holes, this id equals 2132021827 + 20 = 2132021847.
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
    /**
     * video1 directly follows video (2132021890 and 2132021891) because the shorter name is a
     * prefix of the longer and so sorts first.
     */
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
     * The thick0 and thick1 names come after all icf ones because 'i' sorts before 't'. With them
     * the w6s_skin_ block ends at 2132022027, two lines below here.
     */
    public static final int w6s_skin_thick0_icf_schedule_accept = 2132022024;
    public static final int w6s_skin_thick0_icf_schedule_undetermined = 2132022025;
    public static final int w6s_skin_thick1_icf_schedule_accept = 2132022026;
    public static final int w6s_skin_thick1_icf_schedule_undetermined = 2132022027;
    /**
     * The wp_ run has 13 consecutive ids, 2132022084 to 2132022096, and starts 57 values after the
     * last w6s_skin_ entry. Several names here repeat a name without the wp_ prefix, but each pair
     * has different ids.
     */
    public static final int wp_host_mismatch = 2132022084;
    public static final int wp_meet_auth_fail_error = 2132022085;
    public static final int wp_meet_close = 2132022086;
    public static final int wp_meet_not_exist = 2132022087;
    public static final int wp_meet_not_start = 2132022088;
    public static final int wp_meet_notify_num = 2132022089;
    public static final int wp_meet_notify_status = 2132022090;
    public static final int wp_meet_notify_time = 2132022091;
    public static final int wp_no_data_permission = 2132022092;
    public static final int wp_parameter_invalid = 2132022093;
    public static final int wp_remote_call_exception = 2132022094;
    public static final int wp_system_error = 2132022095;
    public static final int wp_verify_failed = 2132022096;
    /**
     * year_month, at 2132022102, sits 6 values after wp_verify_failed.
     */
    public static final int year_month = 2132022102;
    /**
     * The eight zoom_ entries are consecutive, 2132022109 to 2132022116, and begin 7 values after
     * year_month.
     */
    public static final int zoom_app_main_name = 2132022109;
    public static final int zoom_auth_fail_error = 2132022110;
    public static final int zoom_change = 2132022111;
    public static final int zoom_end_time = 2132022112;
    public static final int zoom_meeting_room = 2132022113;
    public static final int zoom_participants = 2132022114;
    public static final int zoom_start_time = 2132022115;
    /**
     * This is the highest id here, 2132022116. Every value is positive and far below
     * Integer.MAX_VALUE (2147483647), so each fits in an int. None is 0, the value Android treats
     * as "no resource", so a field using 0 to mean "no string" cannot be confused with an entry in
     * this table.
     */
    public static final int zoom_title_hint = 2132022116;

    /**
     * Because this constructor is private and never called here, no instance of the class ever
     * exists. Every field is read through the class name, as in a reference to R$string.cancel.
     */
    private R$string() {
    }
}
