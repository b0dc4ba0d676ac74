/*
 * Holds the string resource ids for the com.prirator package as int fields that callers
 * read by name and pass to resource lookups such as Resources.getString. Most fields carry their
 * value in the declaration, which makes them constant expressions that Java copies into each class
 * that uses them when that class is built. The rest are blank finals that the static initializer
 * fills in when this class is first touched. No method reads or writes any field after that, so
 * the class is fixed shared state, and the only ordering is class initialization. Across the
 * declarations the values rise steadily, and many runs of names take back-to-back numbers.
 */
package com.prirator;

/**
 * Declared final with a private constructor, so it can neither be subclassed nor instantiated, and
 * every member is reached statically. Each field is an opaque int key that code compares for
 * equality or passes on; nothing here gives meaning to its size or to the gap between two keys.
 * Arithmetic on them overflows quickly: doubling 2132017215 gives 4264034430, which is past
 * Integer.MAX_VALUE (2147483647), so the int wraps to a negative number.
 */
public final class R$string {
    /**
     * The 27 names from here to abc_toolbar_collapse_description hold 27 consecutive values,
     * 2132017215 through 2132017241 (2132017241 − 2132017215 + 1 = 27), in alphabetical order.
     * Each has an initializer, so a class that uses it keeps its own copy of the number. Changing
     * a value here without rebuilding the users leaves them on the old value.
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
     * The value jumps here from 2132017241 to 2132017796, a gap of 555. The numbers are therefore
     * not indexes into this class, and a field's position says nothing about its value.
     * ams_accountId through androidx_startup then run on consecutively from 2132017796 to
     * 2132017799.
     */
    public static final int ams_accountId = 2132017796;
    public static final int android_startup = 2132017797;
    public static final int android_startup_provider_config = 2132017798;
    public static final int androidx_startup = 2132017799;
    /**
     * app_meeting_notify_enter, app_meeting_notify_info and app_name take 2132017821 to
     * 2132017823. app_un_init then skips to 2132017832, and the app_wp_meet_notify entries resume
     * at 2132017838. Names that look related are not promised adjacent numbers, so look each one
     * up by name.
     */
    public static final int app_meeting_notify_enter = 2132017821;
    public static final int app_meeting_notify_info = 2132017822;
    public static final int app_name = 2132017823;
    public static final int app_un_init = 2132017832;
    public static final int app_wp_meet_notify_enter = 2132017838;
    public static final int app_wp_meet_notify_info = 2132017839;
    public static final int app_wp_meet_notify_meet_now = 2132017840;
    public static final int appbar_scrolling_view_behavior = 2132017841;
    public static final int authentication_failed = 2132017887;
    /**
     * base_after_tomorrow, base_today and base_tomorrow are 2132017906, 2132017907 and 2132017908.
     * This follows the character order of their names: "a" sorts before "t", and in "today"
     * against "tomorrow" the third letter "d" sorts before "m".
     */
    public static final int base_after_tomorrow = 2132017906;
    public static final int base_today = 2132017907;
    public static final int base_tomorrow = 2132017908;
    /**
     * bot_no_support_message_tip at 2132018057 is followed by bottom_sheet_behavior and the
     * bottomsheet_ names at 2132018061 to 2132018066. bottom_sheet_behavior sorts first because
     * the underscore in "bottom_" (code 95) precedes the "s" in "bottoms" (code 115).
     */
    public static final int bot_no_support_message_tip = 2132018057;
    public static final int bottom_sheet_behavior = 2132018061;
    public static final int bottomsheet_action_collapse = 2132018062;
    public static final int bottomsheet_action_expand = 2132018063;
    public static final int bottomsheet_action_expand_halfway = 2132018064;
    public static final int bottomsheet_drag_handle_clicked = 2132018065;
    public static final int bottomsheet_drag_handle_content_description = 2132018066;
    /**
     * The four brvah_ entries run from 2132018068 to 2132018071, and bt_immediately_zoom takes the
     * next value, 2132018072. An unrelated prefix can sit directly after a group, so a range check
     * on values cannot tell which group a key belongs to.
     */
    public static final int brvah_load_complete = 2132018068;
    public static final int brvah_load_end = 2132018069;
    public static final int brvah_load_failed = 2132018070;
    public static final int brvah_loading = 2132018071;
    public static final int bt_immediately_zoom = 2132018072;
    /**
     * The calednar_ names must be referenced exactly as spelled. Their values 2132018082,
     * 2132018087, 2132018088, 2132018089 and 2132018106 are not contiguous, so nothing may step
     * from one to the next by adding one.
     */
    public static final int calednar_day = 2132018082;
    public static final int calednar_hour = 2132018087;
    public static final int calednar_min = 2132018088;
    public static final int calednar_month = 2132018089;
    public static final int calednar_year = 2132018106;
    /**
     * camera is 2132018164. The next two fields are declared without a value, which makes them
     * blank finals that Java requires the static initializer below to assign exactly once before
     * the class finishes initializing.
     */
    public static final int camera = 2132018164;
    /**
     * Assigned 2132018189 in the static block. Without an initializer this is not a constant
     * expression. A using class therefore reads the field at run time, which forces this class to
     * initialize first, instead of keeping a copy. For the same reason it cannot appear as a case
     * label in a switch. It sorts before cancel because the underscore (code 95) comes before the
     * letter c (code 99).
     */
    public static final int can_not_move_to_current;
    /**
     * Assigned 2132018190 in the static block, one more than can_not_move_to_current. Like every
     * blank final here, it is read from this class at each use, so a change to its value reaches
     * callers without rebuilding them. It can be compared with == but cannot be used as a switch
     * case.
     */
    public static final int cancel;
    /**
     * A constant again, with 2132018197 fixed in the declaration. Both kinds of field are mixed
     * inside one sorted list, so whether a given name is a constant must be read from its own
     * declaration, not from its neighbours.
     */
    public static final int cannot_connet_to_network = 2132018197;
    /**
     * The character_counter_ entries are 2132018258 through 2132018260, three in a row that are
     * assigned directly in their declarations.
     */
    public static final int character_counter_content_description = 2132018258;
    public static final int character_counter_overflowed_content_description = 2132018259;
    public static final int character_counter_pattern = 2132018260;
    public static final int choice_tips = 2132018312;
    public static final int clear_text_end_icon_content_description = 2132018332;
    /**
     * common_use at 2132018427 and the copy_ pair at 2132018487 and 2132018488 are separated from
     * their neighbours by wide gaps. Like every field, they are independent keys with no relation
     * implied by their distance.
     */
    public static final int common_use = 2132018427;
    public static final int copy_meeting_message = 2132018487;
    public static final int copy_message_success = 2132018488;
    /**
     * The default_ entries are 2132018590, 2132018592, 2132018593, 2132018595 and 2132018596.
     * default_meet_invite_title and default_meeting_invite_title are different names with
     * different values, so using one in place of the other silently selects a different string.
     */
    public static final int default_icon = 2132018590;
    public static final int default_meet_invite_title = 2132018592;
    public static final int default_meet_title = 2132018593;
    public static final int default_meeting_invite_title = 2132018595;
    public static final int default_meeting_title = 2132018596;
    public static final int define_AndroidIconics = 2132018600;
    public static final int delete = 2132018607;
    /**
     * From doc_access_password at 2132018766 to doc_volume_space_size at 2132018925, the doc_
     * names take 160 consecutive values with no hole. This count includes both the constants and
     * the blank finals interleaved among them. For example, doc_add_member is 2132018768, flanked
     * by doc_add_associate_member at 2132018767 and doc_add_member_no_allow_empty_tip at
     * 2132018769; those two are assigned in the static block.
     */
    public static final int doc_access_password = 2132018766;
    /**
     * A blank final whose value, 2132018767, comes from the static initializer. Every doc_ field
     * declared without an initializer has exactly one matching assignment there. Java refuses to
     * compile the class if a declaration loses its assignment or gains a second one.
     */
    public static final int doc_add_associate_member;
    public static final int doc_add_member = 2132018768;
    public static final int doc_add_member_no_allow_empty_tip;
    public static final int doc_add_member_no_auth;
    public static final int doc_allow_download_file = 2132018771;
    public static final int doc_allow_member_share_doc = 2132018772;
    /**
     * doc_already_downloaded through doc_check_size are five blank finals in a row, 2132018773 to
     * 2132018777. doc_check_space after them is the constant 2132018778, so the constant run and
     * the static-block run share one continuous sequence.
     */
    public static final int doc_already_downloaded;
    public static final int doc_already_select;
    public static final int doc_auth_success;
    public static final int doc_cannot_reverse;
    public static final int doc_check_size;
    public static final int doc_check_space = 2132018778;
    public static final int doc_common_watermark = 2132018779;
    public static final int doc_copy;
    public static final int doc_copy_success;
    public static final int doc_copy_to = 2132018782;
    public static final int doc_copy_to_folder = 2132018783;
    public static final int doc_create;
    public static final int doc_create_share = 2132018785;
    public static final int doc_create_time;
    public static final int doc_creator;
    public static final int doc_delete_complete;
    public static final int doc_delete_doc_tip;
    public static final int doc_delete_volume;
    public static final int doc_delete_volume_tip;
    public static final int doc_detial;
    public static final int doc_dir_name_error;
    public static final int doc_dir_name_length_invalid;
    public static final int doc_disable_extend;
    public static final int doc_disable_extend_clear_auth;
    public static final int doc_disable_extend_copy_upper;
    public static final int doc_disable_extend_statement;
    /**
     * doc_download_not_litmit keeps its spelling as declared and holds 2132018799. It is a
     * constant sitting between doc_disable_extend_statement at 2132018798 and
     * doc_download_rest_times at 2132018800, both of which are set in the static block.
     */
    public static final int doc_download_not_litmit = 2132018799;
    public static final int doc_download_rest_times;
    public static final int doc_download_times;
    public static final int doc_edit_history;
    public static final int doc_edit_online;
    public static final int doc_email_or_mobile_error_tip;
    public static final int doc_email_or_mobile_input_tip = 2132018805;
    public static final int doc_enable_extend;
    public static final int doc_enable_extend_statement;
    /**
     * doc_external_member and doc_external_member_auth_tip are the constants 2132018808 and
     * 2132018809. The name that is a prefix of the other gets the lower value, as happens for
     * every such pair in this class because the values rise in name order.
     */
    public static final int doc_external_member = 2132018808;
    public static final int doc_external_member_auth_tip = 2132018809;
    public static final int doc_file_expires_tips;
    public static final int doc_file_path;
    public static final int doc_file_size;
    public static final int doc_has_auth;
    public static final int doc_have_role_auth = 2132018814;
    public static final int doc_history_in_version;
    public static final int doc_history_latest_version;
    public static final int doc_internal_member = 2132018817;
    public static final int doc_latest_edit_time;
    public static final int doc_latest_editor;
    public static final int doc_load_more = 2132018820;
    public static final int doc_make_share_url_done = 2132018821;
    public static final int doc_max_select_file_num;
    public static final int doc_migrate_success;
    public static final int doc_migrate_tip = 2132018824;
    /**
     * doc_mobile_network_warning and the doc_more_ names from 2132018825 to 2132018835 are all
     * blank finals. Code that branches on these ids must use if/else comparisons rather than a
     * switch, because none of them is a compile-time constant.
     */
    public static final int doc_mobile_network_warning;
    public static final int doc_more_cancel_favorite;
    public static final int doc_more_item_assist_member;
    public static final int doc_more_item_attri;
    public static final int doc_more_item_download;
    public static final int doc_more_item_favorite;
    public static final int doc_more_item_preview;
    public static final int doc_more_item_rename;
    public static final int doc_more_item_send_copy;
    public static final int doc_more_item_send_link;
    public static final int doc_more_item_share;
    public static final int doc_move_to = 2132018836;
    public static final int doc_move_to_folder = 2132018837;
    public static final int doc_new_folder_tip;
    public static final int doc_new_share_space_success;
    public static final int doc_new_space_tip = 2132018840;
    public static final int doc_no_auth_upload;
    public static final int doc_no_data = 2132018842;
    public static final int doc_no_edit_history = 2132018843;
    public static final int doc_no_expiring_docs = 2132018844;
    public static final int doc_no_file;
    public static final int doc_no_file_so_far = 2132018846;
    public static final int doc_no_roles_to_choose;
    public static final int doc_no_share_list = 2132018848;
    public static final int doc_no_trash = 2132018849;
    public static final int doc_not_auth_or_deleted;
    public static final int doc_not_exist = 2132018851;
    public static final int doc_not_support_preview_online;
    public static final int doc_not_support_preview_online_no_right;
    public static final int doc_open_by_others;
    public static final int doc_open_dir = 2132018855;
    public static final int doc_open_share_line_times_limit;
    public static final int doc_ops_download_fail;
    public static final int doc_ops_fail;
    public static final int doc_ops_no_auth;
    public static final int doc_ops_no_file = 2132018860;
    public static final int doc_ops_success;
    public static final int doc_ops_upload_fail;
    public static final int doc_please_input_password;
    public static final int doc_preview_online = 2132018864;
    public static final int doc_preview_tip = 2132018865;
    public static final int doc_preview_watermark = 2132018866;
    public static final int doc_priview_watermark_setting = 2132018867;
    public static final int doc_random_password;
    public static final int doc_read_only = 2132018869;
    public static final int doc_read_only_tip = 2132018870;
    public static final int doc_read_times = 2132018871;
    public static final int doc_reset_endfixed_not_match = 2132018872;
    public static final int doc_reset_file;
    public static final int doc_reshare;
    public static final int doc_reupload;
    public static final int doc_reverse;
    public static final int doc_rf_migrate_tip = 2132018877;
    /**
     * doc_role_default and doc_role_extension are 2132018878 and 2132018879, both set in the
     * static block. They sit right after the constant doc_rf_migrate_tip at 2132018877.
     */
    public static final int doc_role_default;
    public static final int doc_role_extension;
    public static final int doc_save_image_to_mobile_success;
    public static final int doc_save_to = 2132018881;
    public static final int doc_save_to_folder = 2132018882;
    public static final int doc_save_to_mobile;
    public static final int doc_search_history = 2132018884;
    public static final int doc_select_auth_tip = 2132018885;
    public static final int doc_self_def_password = 2132018886;
    public static final int doc_self_def_password_hint = 2132018887;
    public static final int doc_send;
    public static final int doc_set_as_latest_edit_version;
    public static final int doc_set_doc_history_latest_tip;
    public static final int doc_set_share_invalid;
    public static final int doc_set_share_invalid_tip;
    public static final int doc_share_copy = 2132018893;
    public static final int doc_share_copy_success = 2132018894;
    public static final int doc_share_editor;
    public static final int doc_share_file;
    public static final int doc_share_file_name;
    public static final int doc_share_file_url;
    /**
     * doc_share_flie_password is spelled as declared. Its value, 2132018899, comes from the static
     * initializer and falls between doc_share_file_url at 2132018898 and doc_share_history at
     * 2132018900.
     */
    public static final int doc_share_flie_password;
    public static final int doc_share_history;
    public static final int doc_share_over_limit;
    public static final int doc_share_space_all_member = 2132018902;
    public static final int doc_share_to = 2132018903;
    public static final int doc_share_to_internal = 2132018904;
    public static final int doc_share_to_qq = 2132018905;
    public static final int doc_share_to_wx = 2132018906;
    public static final int doc_start_download_tip;
    public static final int doc_start_migrate = 2132018908;
    public static final int doc_start_upload_tip;
    public static final int doc_time_until = 2132018910;
    public static final int doc_tip = 2132018911;
    /**
     * doc_total_downloads at 2132018912 and the doc_transfer_ entries at 2132018914 to 2132018918
     * are blank finals. doc_transfer_done between them is the constant 2132018913, so one numeric
     * run mixes both kinds of field.
     */
    public static final int doc_total_downloads;
    public static final int doc_transfer_done = 2132018913;
    public static final int doc_transfer_download_fail;
    public static final int doc_transfer_downloading;
    public static final int doc_transfer_pause;
    public static final int doc_transfer_upload_fail;
    public static final int doc_transfer_uploading;
    public static final int doc_update;
    public static final int doc_upload_continue;
    public static final int doc_upload_file_tip;
    public static final int doc_valid_time = 2132018922;
    public static final int doc_view_share_link;
    public static final int doc_volume_space_setting;
    public static final int doc_volume_space_size;
    /**
     * docs_all starts a 29-name run that ends at docs_upload_file, covering 2132018926 to
     * 2132018954 (2132018954 − 2132018926 + 1 = 29). It continues directly from
     * doc_volume_space_size at 2132018925.
     */
    public static final int docs_all = 2132018926;
    /**
     * docs_center is a blank final with 2132018927. Most of the docs_ run is filled in by the
     * static block. Only docs_all, docs_cop_member, docs_file_is_going_to_overdue,
     * docs_search_file and docs_transfer_list carry their value in the declaration.
     */
    public static final int docs_center;
    public static final int docs_cop_member = 2132018928;
    public static final int docs_delete;
    public static final int docs_expired_afer_hours;
    public static final int docs_expired_after_day;
    public static final int docs_expired_in_days;
    public static final int docs_expiring;
    public static final int docs_file_is_going_to_overdue = 2132018934;
    public static final int docs_item_app;
    public static final int docs_item_arch;
    public static final int docs_item_audio;
    public static final int docs_item_doc;
    public static final int docs_item_img;
    public static final int docs_item_other;
    public static final int docs_item_video;
    public static final int docs_junk_file;
    public static final int docs_move;
    public static final int docs_my_share;
    public static final int docs_new_folder;
    public static final int docs_new_share_space;
    public static final int docs_please_input_folder_name;
    public static final int docs_please_input_share_space_name;
    public static final int docs_search_file = 2132018949;
    public static final int docs_setting;
    public static final int docs_sort_by_name;
    public static final int docs_sort_by_time;
    public static final int docs_transfer_list = 2132018953;
    public static final int docs_upload_file;
    /**
     * download_doc_to_mobile_success (2132018967), download_sticker (2132018975, set in the static
     * block) and downloading_sticker (2132018981) are spaced apart even though their names are
     * close.
     */
    public static final int download_doc_to_mobile_success = 2132018967;
    public static final int download_sticker;
    public static final int downloading_sticker = 2132018981;
    public static final int emblem_to_fetch = 2132019037;
    public static final int equipment_num = 2132019070;
    /**
     * error_a11y_label (2132019071), error_common (2132019074) and error_icon_content_description
     * (2132019084) share a prefix but not a block of numbers.
     */
    public static final int error_a11y_label = 2132019071;
    public static final int error_common = 2132019074;
    public static final int error_icon_content_description = 2132019084;
    public static final int exposed_dropdown_menu_content_description = 2132019166;
    public static final int fab_transformation_scrim_behavior = 2132019168;
    public static final int fab_transformation_sheet_behavior = 2132019169;
    public static final int failed_pull_to_refresh = 2132019180;
    public static final int finished_pull_to_refresh = 2132019256;
    /**
     * The three gravity_ entries take 2132019497, 2132019498 and 2132019499 in the alphabetical
     * order center, left, right.
     */
    public static final int gravity_center = 2132019497;
    public static final int gravity_left = 2132019498;
    public static final int gravity_right = 2132019499;
    public static final int handling_pull_to_refresh = 2132019531;
    public static final int header_no_token = 2132019538;
    public static final int hide_bottom_view_on_scroll_behavior = 2132019541;
    public static final int hint_search = 2132019544;
    /**
     * host_mismatch at 2132019559 and wp_host_mismatch at 2132022084 are separate keys. The same
     * pairing occurs for meeting_not_exist and wp_meet_not_exist, no_data_permission and
     * wp_no_data_permission, parameter_invalid and wp_parameter_invalid, remote_call_exception and
     * wp_remote_call_exception, and system_error and wp_system_error. Choosing the wrong member of
     * a pair yields a different string without any error.
     */
    public static final int host_mismatch = 2132019559;
    public static final int icon_content_description = 2132019563;
    public static final int iconics_lib_version = 2132019564;
    public static final int iconics_typeface_api_version = 2132019565;
    public static final int immediately_zoom = 2132019598;
    public static final int initiate_meet = 2132019603;
    public static final int initiate_select_user = 2132019604;
    public static final int isv_un_init = 2132019666;
    public static final int item_view_role_description = 2132019674;
    public static final int join_zoom = 2132019679;
    public static final int leave_msg = 2132019707;
    /**
     * The library_AndroidIconics_ run holds 11 consecutive values, 2132019710 to 2132019720, one
     * per field down to library_AndroidIconics_year.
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
     * licens_not_imported_exist and licens_overdue are spelled as declared and take 2132019772 and
     * 2132019773.
     */
    public static final int licens_not_imported_exist = 2132019772;
    public static final int licens_overdue = 2132019773;
    public static final int loading = 2132019786;
    /**
     * The m3_sys_motion_easing_ run holds 11 values, 2132019841 to 2132019851, and the mac entry
     * follows at 2132019852.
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
    public static final int mac = 2132019852;
    /**
     * The material_ names span 2132019878 to 2132019900, but that range of 23 numbers holds only
     * 20 fields, because the value skips from 2132019879 to 2132019883. No field in this class has
     * 2132019880 through 2132019882, so code must not assume that every number in a range belongs
     * here.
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
     * meet_app_main_name and the meeting_ names lie between 2132019920 and 2132019954, with gaps
     * such as 2132019926 to 2132019931 and 2132019939 to 2132019943.
     */
    public static final int meet_app_main_name = 2132019920;
    public static final int meeting_close = 2132019926;
    public static final int meeting_hour = 2132019931;
    public static final int meeting_id_hint = 2132019932;
    public static final int meeting_min = 2132019936;
    public static final int meeting_not_exist = 2132019938;
    public static final int meeting_not_start = 2132019939;
    public static final int meeting_notify_num = 2132019943;
    public static final int meeting_notify_status = 2132019944;
    public static final int meeting_notify_title = 2132019945;
    public static final int meeting_notify_username = 2132019946;
    public static final int meeting_running = 2132019949;
    public static final int meeting_time = 2132019953;
    public static final int meeting_username_hint = 2132019954;
    /**
     * message_example and message_expand are 2132019992 and 2132019993. After
     * message_rich_simple_img at 2132020008, the twelve message_task_ names run back to back from
     * 2132020010 to 2132020021.
     */
    public static final int message_example = 2132019992;
    public static final int message_expand = 2132019993;
    public static final int message_rich_simple_img = 2132020008;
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
     * The mtrl_checkbox_ names take 11 consecutive values, 2132020107 to 2132020117, right after
     * mtrl_badge_numberless_content_description at 2132020106.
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
    /**
     * The mtrl_picker_ group fills 31 consecutive values from 2132020121 to 2132020151 (2132020151
     * − 2132020121 + 1 = 31), matching its 31 fields one to one.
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
     * The mtrl_switch_ entries take 2132020152 to 2132020159, carrying on directly from the picker
     * group. The two mtrl_timepicker_ entries follow at 2132020160 and 2132020161.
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
     * my_docs is a blank final, set to 2132020174 in the static block even though it sits among
     * constants.
     */
    public static final int my_docs;
    public static final int no_data_label = 2132020236;
    public static final int no_data_permission = 2132020237;
    public static final int no_meeting_room_available = 2132020249;
    public static final int no_title_tips = 2132020266;
    /**
     * ok is a blank final, set to 2132020343 in the static block. As with cancel, a caller
     * checking which id it was given has to compare against the field at run time.
     */
    public static final int ok;
    public static final int parameter_invalid = 2132020438;
    public static final int password_toggle_content_description = 2132020440;
    public static final int path_password_eye = 2132020441;
    public static final int path_password_eye_mask_strike_through = 2132020442;
    public static final int path_password_eye_mask_visible = 2132020443;
    public static final int path_password_strike_through = 2132020444;
    /**
     * The permission_name_ names take 11 consecutive values, 2132020479 to 2132020489, in
     * alphabetical order from activity_recognition to storage.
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
    public static final int pls_input_text = 2132020602;
    /**
     * recent_use is a blank final that receives 2132020724 from the static block.
     */
    public static final int recent_use;
    public static final int relative_item = 2132020802;
    public static final int release_pull_to_refresh = 2132020804;
    public static final int remote_call_exception = 2132020824;
    public static final int reservation_error = 2132020854;
    public static final int reservation_success = 2132020855;
    public static final int reservation_zoom = 2132020856;
    public static final int search_menu_title = 2132021016;
    public static final int selected_contacts = 2132021066;
    public static final int send_forward_msg = 2132021085;
    public static final int send_msg_to = 2132021089;
    public static final int share_space = 2132021190;
    public static final int share_to_chat = 2132021192;
    public static final int share_to_email = 2132021194;
    public static final int share_to_sms = 2132021197;
    public static final int share_to_wechat = 2132021199;
    public static final int speaker = 2132021259;
    /**
     * The srl_ run holds 17 values, 2132021269 to 2132021285. It consists of two leading entries,
     * seven srl_footer_ names from 2132021271 to 2132021277, and eight srl_header_ names from
     * 2132021278 to 2132021285.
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
    public static final int start_meeting_now = 2132021291;
    public static final int start_pull_to_refresh = 2132021292;
    /**
     * status_bar_notification_info_overflow (2132021302) and system_error (2132021361) are lone
     * entries. The toast_meeting_ trio then takes 2132021598 to 2132021600.
     */
    public static final int status_bar_notification_info_overflow = 2132021302;
    public static final int system_error = 2132021361;
    public static final int toast_meeting_num_empty = 2132021598;
    public static final int toast_meeting_title_empty = 2132021599;
    public static final int toast_meeting_username_empty = 2132021600;
    public static final int token_overdue = 2132021605;
    public static final int un_login = 2132021633;
    public static final int unknow_error = 2132021648;
    /**
     * The w6s_skin_ names form the longest unbroken run in the class: 201 fields from 2132021827
     * to 2132022027 (2132022027 − 2132021827 + 1 = 201). The run covers every variant in plain
     * character order.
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
     * From w6s_skin_icf_add_apps at 2132021847 onward, the icf names follow the c_ variants.
     * Underscore-separated words sort as plain characters, so all w6s_skin_c_ names come before
     * all w6s_skin_icf_ names because "c" precedes "i".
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
    /**
     * w6s_skin_icf_dc_inheritance_close and w6s_skin_icf_dc_inheritance_enable are blank finals
     * given 2132021941 and 2132021942 in the static block. They sit between the constants at
     * 2132021940 and 2132021943.
     */
    public static final int w6s_skin_icf_dc_inheritance_close;
    public static final int w6s_skin_icf_dc_inheritance_enable;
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
    /**
     * w6s_skin_icf_nav_popup_more is the only blank final among the nav entries. The static block
     * gives it 2132021977, between w6s_skin_icf_nav_meeting at 2132021976 and
     * w6s_skin_icf_nav_scan at 2132021978.
     */
    public static final int w6s_skin_icf_nav_popup_more;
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
     * The thick0 and thick1 entries close the w6s_skin_ run at 2132022024 to 2132022027. Here a
     * thick0 name and its thick1 counterpart differ by two: thick0 accept is 2132022024 and thick1
     * accept is 2132022026. Earlier in the run, the two schedule_reject names differ by one.
     */
    public static final int w6s_skin_thick0_icf_schedule_accept = 2132022024;
    public static final int w6s_skin_thick0_icf_schedule_undetermined = 2132022025;
    public static final int w6s_skin_thick1_icf_schedule_accept = 2132022026;
    public static final int w6s_skin_thick1_icf_schedule_undetermined = 2132022027;
    /**
     * The wp_ names take 13 consecutive values, 2132022084 to 2132022096, from wp_host_mismatch to
     * wp_verify_failed.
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
     * year_month is 2132022102. The zoom_ names then take 8 consecutive values from 2132022109 to
     * 2132022116, so zoom_title_hint holds the highest value in the class.
     */
    public static final int year_month = 2132022102;
    public static final int zoom_app_main_name = 2132022109;
    public static final int zoom_auth_fail_error = 2132022110;
    public static final int zoom_change = 2132022111;
    public static final int zoom_end_time = 2132022112;
    public static final int zoom_meeting_room = 2132022113;
    public static final int zoom_participants = 2132022114;
    public static final int zoom_start_time = 2132022115;
    public static final int zoom_title_hint = 2132022116;

    static {
        // Runs once, when the class is initialized, and gives each of the 136 blank finals its
        // value. Each line stores only a literal and no assignment reads another field, so the
        // order of these lines has no effect. Every blank final declared above needs exactly one
        // line here, and every line here needs a matching blank final declaration.
        cancel = 2132018190;
        // can_not_move_to_current gets 2132018189 here, after cancel gets 2132018190 on the line
        // above. That reverses their declaration order, which is harmless because neither value
        // depends on the other.
        can_not_move_to_current = 2132018189;
        doc_add_associate_member = 2132018767;
        doc_add_member_no_allow_empty_tip = 2132018769;
        doc_add_member_no_auth = 2132018770;
        doc_already_downloaded = 2132018773;
        doc_already_select = 2132018774;
        doc_auth_success = 2132018775;
        doc_cannot_reverse = 2132018776;
        doc_check_size = 2132018777;
        doc_copy = 2132018780;
        doc_copy_success = 2132018781;
        doc_create = 2132018784;
        doc_create_time = 2132018786;
        doc_creator = 2132018787;
        doc_delete_complete = 2132018788;
        doc_delete_doc_tip = 2132018789;
        doc_delete_volume = 2132018790;
        doc_delete_volume_tip = 2132018791;
        doc_detial = 2132018792;
        doc_dir_name_error = 2132018793;
        doc_dir_name_length_invalid = 2132018794;
        doc_disable_extend = 2132018795;
        doc_disable_extend_clear_auth = 2132018796;
        doc_disable_extend_copy_upper = 2132018797;
        doc_disable_extend_statement = 2132018798;
        doc_download_rest_times = 2132018800;
        doc_download_times = 2132018801;
        doc_edit_history = 2132018802;
        doc_edit_online = 2132018803;
        // doc_email_or_mobile_error_tip gets 2132018804, one below the constant
        // doc_email_or_mobile_input_tip at 2132018805. When a blank final is added or removed, its
        // declaration and its assignment here must change together.
        doc_email_or_mobile_error_tip = 2132018804;
        doc_enable_extend = 2132018806;
        doc_enable_extend_statement = 2132018807;
        doc_file_expires_tips = 2132018810;
        doc_file_path = 2132018811;
        doc_file_size = 2132018812;
        doc_has_auth = 2132018813;
        doc_history_in_version = 2132018815;
        doc_history_latest_version = 2132018816;
        doc_latest_edit_time = 2132018818;
        doc_latest_editor = 2132018819;
        doc_max_select_file_num = 2132018822;
        doc_migrate_success = 2132018823;
        doc_mobile_network_warning = 2132018825;
        doc_more_cancel_favorite = 2132018826;
        doc_more_item_assist_member = 2132018827;
        doc_more_item_attri = 2132018828;
        doc_more_item_download = 2132018829;
        doc_more_item_favorite = 2132018830;
        doc_more_item_preview = 2132018831;
        doc_more_item_rename = 2132018832;
        doc_more_item_send_copy = 2132018833;
        doc_more_item_send_link = 2132018834;
        doc_more_item_share = 2132018835;
        doc_new_folder_tip = 2132018838;
        doc_new_share_space_success = 2132018839;
        doc_no_auth_upload = 2132018841;
        doc_no_file = 2132018845;
        doc_no_roles_to_choose = 2132018847;
        doc_not_auth_or_deleted = 2132018850;
        doc_not_support_preview_online = 2132018852;
        doc_not_support_preview_online_no_right = 2132018853;
        doc_open_by_others = 2132018854;
        doc_open_share_line_times_limit = 2132018856;
        doc_ops_download_fail = 2132018857;
        doc_ops_fail = 2132018858;
        doc_ops_no_auth = 2132018859;
        doc_ops_success = 2132018861;
        doc_ops_upload_fail = 2132018862;
        doc_please_input_password = 2132018863;
        doc_random_password = 2132018868;
        doc_reset_file = 2132018873;
        doc_reshare = 2132018874;
        doc_reupload = 2132018875;
        doc_reverse = 2132018876;
        doc_role_default = 2132018878;
        doc_role_extension = 2132018879;
        doc_save_image_to_mobile_success = 2132018880;
        doc_save_to_mobile = 2132018883;
        doc_send = 2132018888;
        doc_set_as_latest_edit_version = 2132018889;
        doc_set_doc_history_latest_tip = 2132018890;
        doc_set_share_invalid = 2132018891;
        doc_set_share_invalid_tip = 2132018892;
        doc_share_editor = 2132018895;
        doc_share_file = 2132018896;
        doc_share_file_name = 2132018897;
        doc_share_file_url = 2132018898;
        doc_share_flie_password = 2132018899;
        doc_share_history = 2132018900;
        doc_share_over_limit = 2132018901;
        doc_start_download_tip = 2132018907;
        doc_start_upload_tip = 2132018909;
        doc_total_downloads = 2132018912;
        doc_transfer_download_fail = 2132018914;
        doc_transfer_downloading = 2132018915;
        doc_transfer_pause = 2132018916;
        doc_transfer_upload_fail = 2132018917;
        doc_transfer_uploading = 2132018918;
        doc_update = 2132018919;
        doc_upload_continue = 2132018920;
        doc_upload_file_tip = 2132018921;
        doc_view_share_link = 2132018923;
        doc_volume_space_setting = 2132018924;
        doc_volume_space_size = 2132018925;
        // docs_center is set to 2132018927 here. The assignments from here through
        // docs_upload_file follow the same order as the docs_ declarations.
        docs_center = 2132018927;
        docs_delete = 2132018929;
        docs_expired_afer_hours = 2132018930;
        docs_expired_after_day = 2132018931;
        docs_expired_in_days = 2132018932;
        docs_expiring = 2132018933;
        docs_item_app = 2132018935;
        docs_item_arch = 2132018936;
        docs_item_audio = 2132018937;
        docs_item_doc = 2132018938;
        docs_item_img = 2132018939;
        docs_item_other = 2132018940;
        docs_item_video = 2132018941;
        docs_junk_file = 2132018942;
        docs_move = 2132018943;
        docs_my_share = 2132018944;
        docs_new_folder = 2132018945;
        docs_new_share_space = 2132018946;
        docs_please_input_folder_name = 2132018947;
        docs_please_input_share_space_name = 2132018948;
        docs_setting = 2132018950;
        docs_sort_by_name = 2132018951;
        docs_sort_by_time = 2132018952;
        docs_upload_file = 2132018954;
        // download_sticker gets 2132018975, falling between the constants
        // download_doc_to_mobile_success at 2132018967 and downloading_sticker at 2132018981.
        download_sticker = 2132018975;
        // my_docs, ok and recent_use are the non-doc blank finals assigned after the docs_
        // entries, each receiving its own literal.
        my_docs = 2132020174;
        ok = 2132020343;
        recent_use = 2132020724;
        // The last three assignments give the w6s_skin_ blank finals 2132021941, 2132021942 and
        // 2132021977. After that the class is fully initialized, and every field keeps its value
        // for as long as the class is loaded.
        w6s_skin_icf_dc_inheritance_close = 2132021941;
        w6s_skin_icf_dc_inheritance_enable = 2132021942;
        w6s_skin_icf_nav_popup_more = 2132021977;
    }

    /**
     * No code in this class calls the private constructor, so nothing here creates an instance. It
     * only stops code elsewhere from constructing one.
     */
    private R$string() {
    }
}
