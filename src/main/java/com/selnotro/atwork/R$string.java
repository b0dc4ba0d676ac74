/*
 * Maps each of 402 string names to a fixed int id, and holds no logic or state; code elsewhere
 * reads these fields by name and gets back the int. The ids run without a gap from 0x7f140b90 at
 * the first field to 0x7f140d21 at the last, each one greater by one than the field above it. The
 * fields are in ascending name order, so a name's place in the list also fixes its id. No method
 * or call order is involved; reading any field is all the class supports.
 */
package com.selnotro.atwork;

/**
 * The class is final, so it cannot be subclassed, and it declares no constructor, so Java supplies
 * an implicit public no-argument one; an instance would carry nothing, as every member is static.
 * Each field is a static final int set from a literal, which makes it a compile-time constant. The
 * compiler copies such values into every class that reads them, so a changed value here reaches
 * another class only once that class is recompiled too.
 */
public final class R$string {
    /**
     * Sets the base of the run. Any field's id equals this value plus its position counted from
     * zero down the list. For example, the tenth field, mtrl_picker_a11y_next_month, is 0x7f140b90
     * + 9 = 0x7f140b99. The top byte is 0x7f, below 0x80, so every value here is a positive int,
     * and comparing them as signed ints gives the same order as their hex form.
     */
    public static final int mtrl_checkbox_button_path_group_name = 0x7f140b90;
    public static final int mtrl_checkbox_button_path_name = 0x7f140b91;
    public static final int mtrl_checkbox_button_path_unchecked = 0x7f140b92;
    /**
     * The three state_description names end in checked, indeterminate and unchecked, and they take
     * consecutive ids in that order, 0x7f140b93 to 0x7f140b95, because that is their alphabetical
     * order.
     */
    public static final int mtrl_checkbox_state_description_checked = 0x7f140b93;
    public static final int mtrl_checkbox_state_description_indeterminate = 0x7f140b94;
    public static final int mtrl_checkbox_state_description_unchecked = 0x7f140b95;
    public static final int mtrl_chip_close_icon_content_description = 0x7f140b96;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f140b97;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f140b98;
    /**
     * The mtrl_picker_ names form one unbroken block of 31 ids, from 0x7f140b99 to 0x7f140bb7.
     * Because the names are sorted, entries that share a longer prefix, such as the date_header,
     * range_header and text_input families, sit next to each other with adjacent ids.
     */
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
    /**
     * Within the range_header family, only_end_selected sorts before only_start_selected ('e'
     * before 's'), so it gets the lower id, 0x7f140ba8 against 0x7f140ba9.
     */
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
    /**
     * The switch names take the eight ids from 0x7f140bb8 to 0x7f140bbf. A thumb name sorts before
     * a track name because "th" comes before "tr".
     */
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
    /**
     * Names with the mtrl_ prefix end one line above, and the unprefixed list carries on with the
     * next id. mtrl_timepicker_confirm is 0x7f140bc1 and multi_select is 0x7f140bc2, since "mt"
     * sorts before "mu". Ids therefore follow the global name order, not a block for each prefix.
     */
    public static final int multi_select = 0x7f140bc2;
    public static final int multipart_chat = 0x7f140bc3;
    public static final int multipart_chat_count = 0x7f140bc4;
    public static final int multipart_title_show_one = 0x7f140bc5;
    public static final int multipart_title_show_two = 0x7f140bc6;
    public static final int multipart_transfer = 0x7f140bc7;
    public static final int multiple_favorite_tip = 0x7f140bc8;
    public static final int must_read = 0x7f140bc9;
    /**
     * A name that is a prefix of another sorts first, so the bare name my gets 0x7f140bca, just
     * below my_avatar_portrait at 0x7f140bcb.
     */
    public static final int my = 0x7f140bca;
    public static final int my_avatar_portrait = 0x7f140bcb;
    public static final int my_bonus_point = 0x7f140bcc;
    public static final int my_calendar = 0x7f140bcd;
    public static final int my_docs = 0x7f140bce;
    public static final int my_dropbox = 0x7f140bcf;
    public static final int my_email = 0x7f140bd0;
    public static final int my_email_setting = 0x7f140bd1;
    public static final int my_emblem = 0x7f140bd2;
    public static final int my_emblem_empty = 0x7f140bd3;
    public static final int my_file = 0x7f140bd4;
    public static final int my_integral = 0x7f140bd5;
    public static final int my_poll = 0x7f140bd6;
    public static final int my_portrait_empty = 0x7f140bd7;
    public static final int my_red_envelope = 0x7f140bd8;
    public static final int my_service_app = 0x7f140bd9;
    public static final int my_share = 0x7f140bda;
    public static final int my_tags = 0x7f140bdb;
    /**
     * The trailing 0 is part of the identifier, and the field is referenced by that exact name.
     * Its id is 0x7f140b90 + 76 = 0x7f140bdc.
     */
    public static final int name_delimiter_0 = 0x7f140bdc;
    public static final int name_received_total_tip = 0x7f140bdd;
    public static final int name_send_total_tip = 0x7f140bde;
    public static final int name_title = 0x7f140bdf;
    public static final int nav_app_bar_navigate_up_description = 0x7f140be0;
    public static final int nav_app_bar_open_drawer_description = 0x7f140be1;
    public static final int need_second_authentication_tip = 0x7f140be2;
    /**
     * The network_ names take the five ids from 0x7f140be3 to 0x7f140be7. Identifiers here are
     * used exactly as spelled, so code that reads a field must match its spelling letter for
     * letter.
     */
    public static final int network_error = 0x7f140be3;
    public static final int network_not_avaluable = 0x7f140be4;
    public static final int network_not_good = 0x7f140be5;
    public static final int network_preferences = 0x7f140be6;
    public static final int network_timeout = 0x7f140be7;
    public static final int networkkit_httpdns_domain = 0x7f140be8;
    public static final int new_apps = 0x7f140be9;
    public static final int new_bing = 0x7f140bea;
    public static final int new_bing_text_input_tip = 0x7f140beb;
    public static final int new_device_auth = 0x7f140bec;
    public static final int new_folder = 0x7f140bed;
    public static final int new_friend_in_btn = 0x7f140bee;
    public static final int new_identity_action = 0x7f140bef;
    /**
     * The three new_message names are ordered by their next characters: nothing, then "_notice",
     * then "_notification". "notic" sorts before "notif", so new_message_notice (0x7f140bf1) comes
     * just before new_message_notification (0x7f140bf2).
     */
    public static final int new_message = 0x7f140bf0;
    public static final int new_message_notice = 0x7f140bf1;
    public static final int new_message_notification = 0x7f140bf2;
    public static final int new_messages_title = 0x7f140bf3;
    public static final int new_not_equal_confirm = 0x7f140bf4;
    public static final int new_notification_setting = 0x7f140bf5;
    public static final int new_notification_setting_description = 0x7f140bf6;
    public static final int new_password = 0x7f140bf7;
    public static final int new_pwd_and_old_pwd_are_not_the_same = 0x7f140bf8;
    public static final int new_pwd_input_different = 0x7f140bf9;
    public static final int new_register = 0x7f140bfa;
    public static final int new_schedules_tips = 0x7f140bfb;
    public static final int new_version = 0x7f140bfc;
    public static final int news_summary_frequently_read = 0x7f140bfd;
    public static final int news_summary_helper = 0x7f140bfe;
    public static final int news_summary_management = 0x7f140bff;
    /**
     * The low part of the id rolls from 0x...bff on the line above to 0x...c00 here with no gap or
     * jump. This shows the numbering is a plain count that goes on across byte boundaries.
     */
    public static final int news_summary_search = 0x7f140c00;
    public static final int news_summary_search_article = 0x7f140c01;
    public static final int news_summary_search_service = 0x7f140c02;
    public static final int news_summary_title = 0x7f140c03;
    public static final int next_action = 0x7f140c04;
    public static final int next_step = 0x7f140c05;
    public static final int nickname = 0x7f140c06;
    public static final int nickname_too_long = 0x7f140c07;
    public static final int no_answer_long_time_prompt = 0x7f140c08;
    public static final int no_applying = 0x7f140c09;
    /**
     * The no_ names fill a long run of 34 ids, from 0x7f140c0a to 0x7f140c2b. They cover no_right_
     * operations such as delete, move and rename, which sit next to each other because of their
     * shared prefix.
     */
    public static final int no_bot_commands_match_criteria = 0x7f140c0a;
    public static final int no_bots_match_criteria = 0x7f140c0b;
    public static final int no_data_label = 0x7f140c0c;
    public static final int no_data_permission = 0x7f140c0d;
    public static final int no_data_temp = 0x7f140c0e;
    public static final int no_desc = 0x7f140c0f;
    public static final int no_device = 0x7f140c10;
    public static final int no_discussion = 0x7f140c11;
    public static final int no_email = 0x7f140c12;
    public static final int no_favorites = 0x7f140c13;
    public static final int no_file_exist = 0x7f140c14;
    public static final int no_find_company = 0x7f140c15;
    public static final int no_floating_window_permission = 0x7f140c16;
    public static final int no_friend_tip = 0x7f140c17;
    public static final int no_history = 0x7f140c18;
    public static final int no_meeting_room_available = 0x7f140c19;
    public static final int no_message = 0x7f140c1a;
    public static final int no_more_messages = 0x7f140c1b;
    public static final int no_net = 0x7f140c1c;
    public static final int no_network_connection_toast = 0x7f140c1d;
    public static final int no_org_to_share = 0x7f140c1e;
    public static final int no_orgs_exist = 0x7f140c1f;
    public static final int no_removable_identity = 0x7f140c20;
    public static final int no_reply_yet = 0x7f140c21;
    public static final int no_result = 0x7f140c22;
    public static final int no_right_delete_file = 0x7f140c23;
    public static final int no_right_move_file = 0x7f140c24;
    public static final int no_right_ops_this_folder = 0x7f140c25;
    public static final int no_right_rename_file = 0x7f140c26;
    public static final int no_sim_card = 0x7f140c27;
    public static final int no_status = 0x7f140c28;
    public static final int no_title = 0x7f140c29;
    public static final int no_title_tips = 0x7f140c2a;
    public static final int no_url = 0x7f140c2b;
    public static final int normal_mode = 0x7f140c2c;
    public static final int normal_red_envelope = 0x7f140c2d;
    /**
     * The not_ names begin here. They sort after the no_ and normal_ names above because "not"
     * sorts after "nor", so each of them has a higher id than any no_ entry.
     */
    public static final int not_allowed_cancel = 0x7f140c2e;
    public static final int not_allowed_delete_admin = 0x7f140c2f;
    public static final int not_allowed_delete_owner = 0x7f140c30;
    public static final int not_allowed_download = 0x7f140c31;
    public static final int not_dir_so_far = 0x7f140c32;
    public static final int not_file_so_far = 0x7f140c33;
    public static final int not_find_contact = 0x7f140c34;
    public static final int not_had_confirmed = 0x7f140c35;
    public static final int not_had_confirmed_title = 0x7f140c36;
    public static final int not_initialize = 0x7f140c37;
    public static final int not_install_any_apps = 0x7f140c38;
    public static final int not_install_sad_working = 0x7f140c39;
    public static final int not_need_face_valid = 0x7f140c3a;
    /**
     * The not_select_any_chat_item family is listed bare first and then with the suffixes
     * _complain, _delete and _favorite in alphabetical order, taking 0x7f140c3b to 0x7f140c3e.
     */
    public static final int not_select_any_chat_item = 0x7f140c3b;
    public static final int not_select_any_chat_item_complain = 0x7f140c3c;
    public static final int not_select_any_chat_item_delete = 0x7f140c3d;
    public static final int not_select_any_chat_item_favorite = 0x7f140c3e;
    public static final int not_select_any_data = 0x7f140c3f;
    public static final int not_set = 0x7f140c40;
    public static final int not_setting = 0x7f140c41;
    public static final int not_support_emoji = 0x7f140c42;
    public static final int not_support_preview_online = 0x7f140c43;
    public static final int not_support_preview_online_no_right = 0x7f140c44;
    public static final int not_valid_intent = 0x7f140c45;
    public static final int not_valid_url = 0x7f140c46;
    public static final int not_yet_save_content = 0x7f140c47;
    public static final int notice_cannot_close_all_biometric_authentication = 0x7f140c48;
    public static final int notice_to_set_biometric_authentication = 0x7f140c49;
    public static final int notice_to_set_system_biometric_authentication = 0x7f140c4a;
    /**
     * The notification_ names take 38 consecutive ids, from 0x7f140c4b to 0x7f140c70.
     * notification_action_ variants that differ only by a trailing "_all" sit in pairs, with the
     * bare form always one id lower, e.g. archive at 0x7f140c4b and archive_all at 0x7f140c4c.
     */
    public static final int notification_action_archive = 0x7f140c4b;
    public static final int notification_action_archive_all = 0x7f140c4c;
    public static final int notification_action_delete = 0x7f140c4d;
    public static final int notification_action_delete_all = 0x7f140c4e;
    public static final int notification_action_mark_all_as_read = 0x7f140c4f;
    public static final int notification_action_mark_as_read = 0x7f140c50;
    public static final int notification_action_reply = 0x7f140c51;
    public static final int notification_action_spam = 0x7f140c52;
    public static final int notification_additional_messages = 0x7f140c53;
    public static final int notification_authentication_error_text = 0x7f140c54;
    public static final int notification_authentication_error_title = 0x7f140c55;
    public static final int notification_bg_send_ticker = 0x7f140c56;
    public static final int notification_bg_send_title = 0x7f140c57;
    public static final int notification_bg_sync_ticker = 0x7f140c58;
    public static final int notification_bg_sync_title = 0x7f140c59;
    public static final int notification_bg_title_separator = 0x7f140c5a;
    public static final int notification_certificate_error_public = 0x7f140c5b;
    public static final int notification_certificate_error_text = 0x7f140c5c;
    public static final int notification_certificate_error_title = 0x7f140c5d;
    /**
     * For each channel, the description name sorts before the title name ('d' before 't'), so the
     * description's id is always one less than the title's. For messages these are 0x7f140c5e and
     * 0x7f140c5f.
     */
    public static final int notification_channel_messages_description = 0x7f140c5e;
    public static final int notification_channel_messages_title = 0x7f140c5f;
    public static final int notification_channel_miscellaneous_description = 0x7f140c60;
    public static final int notification_channel_miscellaneous_title = 0x7f140c61;
    public static final int notification_channel_push_description = 0x7f140c62;
    public static final int notification_channel_push_title = 0x7f140c63;
    public static final int notification_notify_error_text = 0x7f140c64;
    public static final int notification_notify_error_title = 0x7f140c65;
    public static final int notification_setting_help = 0x7f140c66;
    public static final int notification_setting_open_tips = 0x7f140c67;
    public static final int notification_setting_tips = 0x7f140c68;
    public static final int notification_show_detail_label = 0x7f140c69;
    public static final int notification_show_details_closed_tips = 0x7f140c6a;
    public static final int notification_sound_default = 0x7f140c6b;
    public static final int notification_switch_cloesd_guide_to_open_tip = 0x7f140c6c;
    public static final int notification_switch_closed = 0x7f140c6d;
    public static final int notification_switch_closed_tip = 0x7f140c6e;
    public static final int notification_switch_opened = 0x7f140c6f;
    public static final int notification_voip_tip = 0x7f140c70;
    public static final int notifications_title = 0x7f140c71;
    public static final int notify_new_message = 0x7f140c72;
    public static final int now_earphone_mode = 0x7f140c73;
    public static final int number_picker_decrement_button = 0x7f140c74;
    public static final int number_picker_increment_button = 0x7f140c75;
    public static final int offline_failed = 0x7f140c76;
    /**
     * The order of ok, ok_with_num and okay_action comes from character codes: '_' is 0x5F and 'a'
     * is 0x61, so "ok_" sorts before "oka". The ids are therefore 0x7f140c77, 0x7f140c78 and
     * 0x7f140c79 in that order.
     */
    public static final int ok = 0x7f140c77;
    public static final int ok_with_num = 0x7f140c78;
    public static final int okay_action = 0x7f140c79;
    public static final int old_password = 0x7f140c7a;
    public static final int old_pwd_incorrect = 0x7f140c7b;
    public static final int one_more_try = 0x7f140c7c;
    /**
     * The ongoing_notification_ names take six adjacent ids, 0x7f140c7d to 0x7f140c82. Their
     * action_ entries hang_up, mute and unmute come first, before channel_name, text and title.
     */
    public static final int ongoing_notification_action_hang_up = 0x7f140c7d;
    public static final int ongoing_notification_action_mute = 0x7f140c7e;
    public static final int ongoing_notification_action_unmute = 0x7f140c7f;
    public static final int ongoing_notification_channel_name = 0x7f140c80;
    public static final int ongoing_notification_text = 0x7f140c81;
    public static final int ongoing_notification_title = 0x7f140c82;
    public static final int only_allow_to_add_apps = 0x7f140c83;
    public static final int only_edit_by_admin = 0x7f140c84;
    public static final int only_fetch_recent_all_msgs = 0x7f140c85;
    public static final int only_fetch_recent_msgs = 0x7f140c86;
    public static final int only_group_owner_can_handle_members = 0x7f140c87;
    /**
     * The bare name open takes 0x7f140c88, and the longer open_ names follow, since a prefix sorts
     * before its extensions.
     */
    public static final int open = 0x7f140c88;
    public static final int open_by_other_app = 0x7f140c89;
    public static final int open_by_system_explorer = 0x7f140c8a;
    public static final int open_camera = 0x7f140c8b;
    public static final int open_discussion_shiled_helper = 0x7f140c8c;
    public static final int open_discussion_shiled_helper_tip = 0x7f140c8d;
    public static final int open_font_size_sync_webview_successfully = 0x7f140c8e;
    public static final int open_gesture_code = 0x7f140c8f;
    public static final int open_ip_tip = 0x7f140c90;
    public static final int open_notice_shield = 0x7f140c91;
    public static final int open_setting_we_chat_sync_fail = 0x7f140c92;
    public static final int open_via_other = 0x7f140c93;
    public static final int open_video_failed = 0x7f140c94;
    public static final int opened_burn_mode = 0x7f140c95;
    public static final int opening_work_check_in = 0x7f140c96;
    public static final int openpgp_description_text1 = 0x7f140c97;
    public static final int openpgp_description_text2 = 0x7f140c98;
    public static final int openpgp_description_text3 = 0x7f140c99;
    public static final int openpgp_dialog_sign_only_minus_attach = 0x7f140c9a;
    public static final int openpgp_dialog_sign_only_minus_break = 0x7f140c9b;
    public static final int openpgp_dialog_sign_only_neutral_encsigned = 0x7f140c9c;
    public static final int openpgp_dialog_sign_only_plus_verified = 0x7f140c9d;
    public static final int openpgp_dialog_sign_only_text = 0x7f140c9e;
    public static final int openpgp_dialog_sign_only_title = 0x7f140c9f;
    public static final int openpgp_enabled_error_back = 0x7f140ca0;
    public static final int openpgp_enabled_error_disable = 0x7f140ca1;
    public static final int openpgp_enabled_error_gotit = 0x7f140ca2;
    public static final int openpgp_enabled_error_msg = 0x7f140ca3;
    public static final int openpgp_enabled_error_title = 0x7f140ca4;
    public static final int openpgp_encryption = 0x7f140ca5;
    public static final int openpgp_inline_disable = 0x7f140ca6;
    public static final int openpgp_inline_keep_enabled = 0x7f140ca7;
    public static final int openpgp_inline_minus_attach = 0x7f140ca8;
    public static final int openpgp_inline_minus_transit = 0x7f140ca9;
    public static final int openpgp_inline_ok = 0x7f140caa;
    public static final int openpgp_inline_plus_compat = 0x7f140cab;
    public static final int openpgp_inline_text = 0x7f140cac;
    public static final int openpgp_inline_title = 0x7f140cad;
    public static final int openpgp_install_openkeychain_via = 0x7f140cae;
    public static final int openpgp_key_created = 0x7f140caf;
    public static final int openpgp_key_selected = 0x7f140cb0;
    public static final int openpgp_key_title = 0x7f140cb1;
    public static final int openpgp_key_using = 0x7f140cb2;
    public static final int openpgp_key_using_no_name = 0x7f140cb3;
    public static final int openpgp_list_preference_none = 0x7f140cb4;
    public static final int openpgp_no_key_selected = 0x7f140cb5;
    public static final int openpgp_sign_only_disable = 0x7f140cb6;
    public static final int openpgp_sign_only_keep_enabled = 0x7f140cb7;
    public static final int openpgp_sign_only_ok = 0x7f140cb8;
    /**
     * Its id is 0x7f140b90 + 297 = 0x7f140cb9, the next value after the previous field. The same
     * one-step rule holds across the whole list.
     */
    public static final int opt_fail = 0x7f140cb9;
    public static final int order_by_name = 0x7f140cba;
    public static final int org_admin = 0x7f140cbb;
    public static final int org_applying = 0x7f140cbc;
    public static final int org_file = 0x7f140cbd;
    public static final int org_invite = 0x7f140cbe;
    public static final int org_invite_to_share = 0x7f140cbf;
    public static final int org_owner_invite = 0x7f140cc0;
    public static final int org_qrcode_invite_member = 0x7f140cc1;
    public static final int org_share = 0x7f140cc2;
    public static final int org_share_invite_member = 0x7f140cc3;
    public static final int org_size_over_limit = 0x7f140cc4;
    public static final int org_switcher = 0x7f140cc5;
    /**
     * The digit in organization2 sorts before the underscore of the next name ('2' is 0x32, '_' is
     * 0x5F). So organization, organization2 and the following organization_ name take 0x7f140cc6,
     * 0x7f140cc7 and 0x7f140cc8.
     */
    public static final int organization = 0x7f140cc6;
    public static final int organization2 = 0x7f140cc7;
    public static final int organization_dropbox = 0x7f140cc8;
    public static final int organization_name = 0x7f140cc9;
    public static final int orig_size = 0x7f140cca;
    public static final int original_img = 0x7f140ccb;
    public static final int original_mobile_number = 0x7f140ccc;
    public static final int other_accept_friend_tip = 0x7f140ccd;
    public static final int other_files = 0x7f140cce;
    public static final int other_login_way = 0x7f140ccf;
    public static final int other_notification_channel_description = 0x7f140cd0;
    public static final int other_notification_channel_name = 0x7f140cd1;
    public static final int other_status = 0x7f140cd2;
    public static final int others = 0x7f140cd3;
    public static final int over_jump = 0x7f140cd4;
    public static final int overdued = 0x7f140cd5;
    /**
     * parameter_invalid comes before params_error because at the sixth letter 'e' sorts before
     * 's'. They take 0x7f140cd6 and 0x7f140cd7.
     */
    public static final int parameter_invalid = 0x7f140cd6;
    public static final int params_error = 0x7f140cd7;
    /**
     * The five password-eye related names take 0x7f140cd8 through 0x7f140cdc. Their path_ entries
     * sit together because of the shared prefix.
     */
    public static final int password_toggle_content_description = 0x7f140cd8;
    public static final int path_password_eye = 0x7f140cd9;
    public static final int path_password_eye_mask_strike_through = 0x7f140cda;
    public static final int path_password_eye_mask_visible = 0x7f140cdb;
    public static final int path_password_strike_through = 0x7f140cdc;
    public static final int pause = 0x7f140cdd;
    public static final int pause_download_file = 0x7f140cde;
    public static final int pay_balance_by = 0x7f140cdf;
    public static final int pay_password_manager = 0x7f140ce0;
    public static final int pay_password_wrong = 0x7f140ce1;
    public static final int payment_limit_every_day_content = 0x7f140ce2;
    public static final int payment_limit_every_day_title = 0x7f140ce3;
    public static final int pc_client = 0x7f140ce4;
    public static final int pc_online_and_mute = 0x7f140ce5;
    public static final int pc_online_tip = 0x7f140ce6;
    public static final int peer_is_busy = 0x7f140ce7;
    public static final int perfect_company_name = 0x7f140ce8;
    /**
     * The permission_ names fill 39 consecutive ids, from 0x7f140ce9 to 0x7f140d0f. Each area's
     * bare, finish, reason and request names sit together in that order.
     */
    public static final int permission_audio = 0x7f140ce9;
    public static final int permission_audio_recording_reason = 0x7f140cea;
    public static final int permission_audio_recording_request = 0x7f140ceb;
    public static final int permission_audio_streaming_reason = 0x7f140cec;
    public static final int permission_audio_streaming_request = 0x7f140ced;
    public static final int permission_camera = 0x7f140cee;
    public static final int permission_camera_finish = 0x7f140cef;
    public static final int permission_camera_reason = 0x7f140cf0;
    public static final int permission_camera_request = 0x7f140cf1;
    public static final int permission_contacts_rationale_message = 0x7f140cf2;
    public static final int permission_contacts_rationale_title = 0x7f140cf3;
    public static final int permission_dialog_info = 0x7f140cf4;
    public static final int permission_dialog_title = 0x7f140cf5;
    public static final int permission_ext_storage = 0x7f140cf6;
    public static final int permission_ext_storage_finish = 0x7f140cf7;
    public static final int permission_ext_storage_reason = 0x7f140cf8;
    public static final int permission_ext_storage_request = 0x7f140cf9;
    public static final int permission_hardware_id_request = 0x7f140cfa;
    public static final int permission_location = 0x7f140cfb;
    public static final int permission_location_finish = 0x7f140cfc;
    public static final int permission_location_reason = 0x7f140cfd;
    public static final int permission_location_request = 0x7f140cfe;
    /**
     * The permission_name_ family runs from 0x7f140cff to 0x7f140d09, eleven ids. The low part
     * crosses from 0x...cff to 0x...d00 at the next line with no gap.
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
    public static final int permission_network = 0x7f140d0a;
    public static final int permission_network_finish = 0x7f140d0b;
    public static final int permission_network_reason = 0x7f140d0c;
    public static final int permission_network_request = 0x7f140d0d;
    public static final int permission_requesting = 0x7f140d0e;
    public static final int permission_title = 0x7f140d0f;
    /**
     * The bare name person sorts before every personal_ name, because after "person" comes nothing
     * while the others go on with "al". So it takes the lowest id of that group, 0x7f140d10.
     */
    public static final int person = 0x7f140d10;
    public static final int personal_card = 0x7f140d11;
    public static final int personal_contact_top_title_no_holder = 0x7f140d12;
    public static final int personal_info_account_not_online = 0x7f140d13;
    public static final int personal_info_account_status_initialize = 0x7f140d14;
    /**
     * The capital letter in compInfo is kept as written. Here the order is settled earlier by 'c'
     * against 'e', so it still sits just before personal_info_email.
     */
    public static final int personal_info_compInfo = 0x7f140d15;
    public static final int personal_info_email = 0x7f140d16;
    public static final int personal_info_employeeId = 0x7f140d17;
    public static final int personal_info_mobile = 0x7f140d18;
    public static final int personal_info_no_email = 0x7f140d19;
    public static final int personal_info_no_mobile = 0x7f140d1a;
    public static final int personal_info_read_colleague_timeline = 0x7f140d1b;
    public static final int personal_info_send_message = 0x7f140d1c;
    public static final int personal_info_title = 0x7f140d1d;
    public static final int personal_invite_by_send_msg = 0x7f140d1e;
    public static final int personal_qrcode_hint = 0x7f140d1f;
    public static final int personal_qrcode_top_title = 0x7f140d20;
    /**
     * Last field, at 0x7f140b90 + 401 = 0x7f140d21, which shows 402 fields in total. No two fields
     * share a value, because each is one more than the field above it. As constant expressions
     * with distinct values, the fields can therefore all appear together as case labels in one
     * switch.
     */
    public static final int personal_qrcode_top_title_no_holder = 0x7f140d21;
}
