/*
 * Maps about a thousand names to int identifiers for string resources, following the Android
 * R-class convention in which code passes these ints around in place of the text itself. Other
 * code reads the fields statically, so the class has no methods, no mutable state and no required
 * call order. Every member is a static final int set from a literal, which makes each one a
 * compile-time constant that the Java compiler copies into every class that reads it. The fields
 * are listed in ascending order of name, and their values rise in the same order, with gaps
 * between some neighbours.
 */
package com.melletix.k9.api;

/**
 * Declared final, so no subclass can add fields or hide these ones. Paired with the private
 * constructor at the end, this leaves the class as nothing but a namespace. Callers always write
 * R$string.name. Because each field is a compile-time constant, a changed value here does not
 * reach classes that were compiled against the old value until they are rebuilt too. The same
 * property lets these names serve as case labels in a switch statement.
 */
public final class R$string {
    /**
     * This is the smallest value in the table, 2132017243. The largest is welcome_message_title at
     * 2132022069, so all 1019 fields fall within a span of 4826. Every value is positive and far
     * below Integer.MAX_VALUE (2147483647), so none of them can overflow an int. The values are
     * only identifiers: code should compare them with == or use them as keys, and never add to,
     * subtract from or scale them.
     */
    public static final int about_action = 2132017243;
    /**
     * The values are not consecutive. about_action is 2132017243, but this next field is
     * 2132017245, so 2132017244 is skipped. about_title likewise jumps from 2132017247 to
     * 2132017249. Code therefore must never reach one identifier by adding an offset to another,
     * for example by treating about_action + 1 as the next entry. Each identifier has to be read
     * through its own field name.
     */
    public static final int about_fediverse_title = 2132017245;
    public static final int about_libraries = 2132017246;
    public static final int about_project_title = 2132017247;
    public static final int about_title = 2132017249;
    public static final int about_twitter_title = 2132017250;
    public static final int about_website_title = 2132017251;
    /**
     * The seven ac_transfer_ fields here and the six that follow run from 2132017252 to
     * 2132017264, thirteen values with no gap. That run is contiguous only by chance. Neighbouring
     * blocks do have gaps, so no loop or range check should assume that any prefix group occupies
     * an unbroken block of values.
     */
    public static final int ac_transfer_button_send = 2132017252;
    public static final int ac_transfer_error_send = 2132017253;
    public static final int ac_transfer_finish = 2132017254;
    public static final int ac_transfer_generating = 2132017255;
    public static final int ac_transfer_intro = 2132017256;
    public static final int ac_transfer_msg_body = 2132017257;
    public static final int ac_transfer_msg_subject = 2132017258;
    public static final int ac_transfer_sending_to = 2132017259;
    public static final int ac_transfer_setting_summary = 2132017260;
    public static final int ac_transfer_setting_title = 2132017261;
    public static final int ac_transfer_show_code = 2132017262;
    public static final int ac_transfer_title = 2132017263;
    public static final int ac_transfer_will_be_sent = 2132017264;
    /**
     * The values jump here from 2132017264 to 2132017270, skipping five numbers. Another jump from
     * 2132017271 to 2132017276 comes before the account_notify_ pair. This shows that a group's
     * first value cannot be predicted from where the previous group ended.
     */
    public static final int account_delete_dlg_instructions_fmt = 2132017270;
    public static final int account_delete_dlg_title = 2132017271;
    public static final int account_notify_contacts_mail_only_label = 2132017276;
    public static final int account_notify_contacts_mail_only_summary = 2132017277;
    /**
     * The account_settings_ fields start here. They continue without any break in name order down
     * to account_settings_vibration at 2132017462. The dozens of fields that follow are subgroups,
     * each marked by a further prefix after account_settings_.
     */
    public static final int account_settings_action = 2132017280;
    public static final int account_settings_always_bcc_label = 2132017281;
    public static final int account_settings_always_show_cc_bcc_label = 2132017282;
    /**
     * Order follows the characters of the name, not the number in the suffix. The sequence runs _1
     * (2132017283), _1024 (284), _10240 (285), _128 (286), _16 (287), _2 (288), and so on. As a
     * result, _2 has a larger value than _1024. Code that must show these entries in numeric order
     * of their suffix has to list the fields explicitly, rather than sort them by value or by
     * name.
     */
    public static final int account_settings_autodownload_message_size_1 = 2132017283;
    public static final int account_settings_autodownload_message_size_1024 = 2132017284;
    public static final int account_settings_autodownload_message_size_10240 = 2132017285;
    public static final int account_settings_autodownload_message_size_128 = 2132017286;
    public static final int account_settings_autodownload_message_size_16 = 2132017287;
    public static final int account_settings_autodownload_message_size_2 = 2132017288;
    public static final int account_settings_autodownload_message_size_2048 = 2132017289;
    public static final int account_settings_autodownload_message_size_256 = 2132017290;
    public static final int account_settings_autodownload_message_size_32 = 2132017291;
    public static final int account_settings_autodownload_message_size_4 = 2132017292;
    public static final int account_settings_autodownload_message_size_512 = 2132017293;
    public static final int account_settings_autodownload_message_size_5120 = 2132017294;
    public static final int account_settings_autodownload_message_size_64 = 2132017295;
    public static final int account_settings_autodownload_message_size_8 = 2132017296;
    /**
     * The letter a sorts after every digit, so _any (2132017297) follows the numeric suffixes,
     * ending with _8 at 296. _label, at 298, comes next because a comes before l. The same
     * placement holds in the later choice groups: _any or _all lands after the numbered entries,
     * and _label is placed by its spelling alone.
     */
    public static final int account_settings_autodownload_message_size_any = 2132017297;
    public static final int account_settings_autodownload_message_size_label = 2132017298;
    public static final int account_settings_automatic_special_folder = 2132017299;
    public static final int account_settings_color_label = 2132017300;
    public static final int account_settings_color_summary = 2132017301;
    public static final int account_settings_composition = 2132017302;
    public static final int account_settings_composition_label = 2132017303;
    public static final int account_settings_composition_summary = 2132017304;
    public static final int account_settings_composition_title = 2132017305;
    /**
     * The account_settings_crypto fields run without a gap from 2132017306 through
     * account_settings_crypto_summary_on at 2132017321, sixteen values in all. Within the group,
     * the _off and _on variants sit right after their base name. For example,
     * account_settings_crypto_encrypt_all_drafts is 309, _off is 310 and _on is 311, because a
     * shorter name sorts before any longer name it starts.
     */
    public static final int account_settings_crypto = 2132017306;
    public static final int account_settings_crypto_app = 2132017307;
    public static final int account_settings_crypto_app_select_title = 2132017308;
    public static final int account_settings_crypto_encrypt_all_drafts = 2132017309;
    public static final int account_settings_crypto_encrypt_all_drafts_off = 2132017310;
    public static final int account_settings_crypto_encrypt_all_drafts_on = 2132017311;
    public static final int account_settings_crypto_encrypt_subject = 2132017312;
    public static final int account_settings_crypto_encrypt_subject_subtitle = 2132017313;
    public static final int account_settings_crypto_hide_sign_only = 2132017314;
    public static final int account_settings_crypto_hide_sign_only_off = 2132017315;
    public static final int account_settings_crypto_hide_sign_only_on = 2132017316;
    public static final int account_settings_crypto_key = 2132017317;
    public static final int account_settings_crypto_prefer_encrypt = 2132017318;
    public static final int account_settings_crypto_summary_config = 2132017319;
    public static final int account_settings_crypto_summary_off = 2132017320;
    public static final int account_settings_crypto_summary_on = 2132017321;
    public static final int account_settings_default_quoted_text_shown_label = 2132017322;
    public static final int account_settings_default_quoted_text_shown_summary = 2132017323;
    public static final int account_settings_description_label = 2132017324;
    public static final int account_settings_email_label = 2132017325;
    /**
     * The _label entry in each folder-mode family lands wherever its spelling puts it. Here it
     * falls between _first_class (2132017328) and _not_second_class (2132017330), at 2132017329.
     * So the label's position in value order means nothing, and code that takes the first or last
     * value of a family as its label would pick a choice instead.
     */
    public static final int account_settings_folder_display_mode_all = 2132017326;
    public static final int account_settings_folder_display_mode_first_and_second_class = 2132017327;
    public static final int account_settings_folder_display_mode_first_class = 2132017328;
    public static final int account_settings_folder_display_mode_label = 2132017329;
    public static final int account_settings_folder_display_mode_not_second_class = 2132017330;
    /**
     * The notify_new_mail family has six members, including _none. The display family above has
     * only five. The push and sync families below also have six, while the target family has five
     * and no _none. Code that maps one family onto another by suffix must handle a suffix that is
     * missing from the other family.
     */
    public static final int account_settings_folder_notify_new_mail_mode_all = 2132017331;
    public static final int account_settings_folder_notify_new_mail_mode_first_and_second_class = 2132017332;
    public static final int account_settings_folder_notify_new_mail_mode_first_class = 2132017333;
    public static final int account_settings_folder_notify_new_mail_mode_label = 2132017334;
    public static final int account_settings_folder_notify_new_mail_mode_none = 2132017335;
    public static final int account_settings_folder_notify_new_mail_mode_not_second_class = 2132017336;
    /**
     * The push family takes 2132017337 to 2132017342, six values in a row. Its suffixes match
     * those of the notify_new_mail family one for one. Even so, the matching fields hold different
     * values, for example _all is 2132017337 here but 2132017331 there. An identifier from one
     * family cannot stand in for the matching one from another.
     */
    public static final int account_settings_folder_push_mode_all = 2132017337;
    public static final int account_settings_folder_push_mode_first_and_second_class = 2132017338;
    public static final int account_settings_folder_push_mode_first_class = 2132017339;
    public static final int account_settings_folder_push_mode_label = 2132017340;
    public static final int account_settings_folder_push_mode_none = 2132017341;
    public static final int account_settings_folder_push_mode_not_second_class = 2132017342;
    public static final int account_settings_folder_sync_mode_all = 2132017343;
    public static final int account_settings_folder_sync_mode_first_and_second_class = 2132017344;
    public static final int account_settings_folder_sync_mode_first_class = 2132017345;
    public static final int account_settings_folder_sync_mode_label = 2132017346;
    public static final int account_settings_folder_sync_mode_none = 2132017347;
    public static final int account_settings_folder_sync_mode_not_second_class = 2132017348;
    /**
     * The target family ends the folder-mode block at 2132017353, with five members and no _none.
     * The next field, account_settings_folders, is 2132017354 and continues the sequence with no
     * gap. The name account_settings_folder_ sorts before account_settings_folders because _ (95)
     * comes before s (115).
     */
    public static final int account_settings_folder_target_mode_all = 2132017349;
    public static final int account_settings_folder_target_mode_first_and_second_class = 2132017350;
    public static final int account_settings_folder_target_mode_first_class = 2132017351;
    public static final int account_settings_folder_target_mode_label = 2132017352;
    public static final int account_settings_folder_target_mode_not_second_class = 2132017353;
    public static final int account_settings_folders = 2132017354;
    public static final int account_settings_general_title = 2132017355;
    public static final int account_settings_identities_label = 2132017356;
    public static final int account_settings_identities_summary = 2132017357;
    public static final int account_settings_ignore_chat_messages_label = 2132017358;
    public static final int account_settings_ignore_chat_messages_summary = 2132017359;
    public static final int account_settings_incoming_label = 2132017360;
    public static final int account_settings_incoming_summary = 2132017361;
    public static final int account_settings_mail_check_frequency_label = 2132017362;
    public static final int account_settings_mail_display_count_label = 2132017363;
    public static final int account_settings_mark_message_as_read_on_delete_label = 2132017364;
    public static final int account_settings_mark_message_as_read_on_delete_summary = 2132017365;
    public static final int account_settings_mark_message_as_read_on_view_label = 2132017366;
    public static final int account_settings_mark_message_as_read_on_view_summary = 2132017367;
    /**
     * Another case where the order follows characters, not ages. The values run _0 (2132017368),
     * _1 (369), _14 (370), _1_month (371), _1_year (372), _2 (373), _21 (374), _2_months (375).
     * _14 precedes _1_month because the digit 4 (52) sorts before the underscore (95). A list
     * meant to run from youngest to oldest age must name its fields in that order explicitly.
     */
    public static final int account_settings_message_age_0 = 2132017368;
    public static final int account_settings_message_age_1 = 2132017369;
    public static final int account_settings_message_age_14 = 2132017370;
    public static final int account_settings_message_age_1_month = 2132017371;
    public static final int account_settings_message_age_1_year = 2132017372;
    public static final int account_settings_message_age_2 = 2132017373;
    public static final int account_settings_message_age_21 = 2132017374;
    public static final int account_settings_message_age_2_months = 2132017375;
    public static final int account_settings_message_age_3_months = 2132017376;
    public static final int account_settings_message_age_6_months = 2132017377;
    public static final int account_settings_message_age_7 = 2132017378;
    public static final int account_settings_message_age_any = 2132017379;
    public static final int account_settings_message_age_label = 2132017380;
    /**
     * The four message_format fields are adjacent, from 2132017381 to 2132017384. _label sits
     * third, between _html and _text, again purely by spelling. Code that treats every field of
     * the group except the last as a choice would get the label wrong.
     */
    public static final int account_settings_message_format_auto = 2132017381;
    public static final int account_settings_message_format_html = 2132017382;
    public static final int account_settings_message_format_label = 2132017383;
    public static final int account_settings_message_format_text = 2132017384;
    public static final int account_settings_message_read_receipt_label = 2132017385;
    public static final int account_settings_message_read_receipt_summary = 2132017386;
    public static final int account_settings_name_label = 2132017387;
    public static final int account_settings_no_folder_selected = 2132017388;
    public static final int account_settings_notification_channels_label = 2132017389;
    /**
     * The notification_light fields run from 2132017390 to 2132017400. The colour names and the
     * _disabled, _account_color and _default_color entries are all mixed in one alphabetical
     * sequence, with _label at 2132017396. Nothing in the values separates choices from the label,
     * so any such split has to be made by naming the fields.
     */
    public static final int account_settings_notification_light_account_color = 2132017390;
    public static final int account_settings_notification_light_blue = 2132017391;
    public static final int account_settings_notification_light_cyan = 2132017392;
    public static final int account_settings_notification_light_default_color = 2132017393;
    public static final int account_settings_notification_light_disabled = 2132017394;
    public static final int account_settings_notification_light_green = 2132017395;
    public static final int account_settings_notification_light_label = 2132017396;
    public static final int account_settings_notification_light_magenta = 2132017397;
    public static final int account_settings_notification_light_red = 2132017398;
    public static final int account_settings_notification_light_white = 2132017399;
    public static final int account_settings_notification_light_yellow = 2132017400;
    public static final int account_settings_notify_label = 2132017401;
    public static final int account_settings_notify_self_label = 2132017402;
    public static final int account_settings_notify_self_summary = 2132017403;
    public static final int account_settings_notify_summary = 2132017404;
    public static final int account_settings_notify_sync_label = 2132017405;
    public static final int account_settings_notify_sync_summary = 2132017406;
    public static final int account_settings_open_notification_settings_messages_summary = 2132017407;
    public static final int account_settings_open_notification_settings_miscellaneous_summary = 2132017408;
    public static final int account_settings_openpgp_missing = 2132017409;
    public static final int account_settings_outgoing_label = 2132017410;
    public static final int account_settings_outgoing_summary = 2132017411;
    public static final int account_settings_push_advanced_title = 2132017412;
    public static final int account_settings_quote_prefix_label = 2132017413;
    public static final int account_settings_quote_style_header = 2132017414;
    public static final int account_settings_quote_style_label = 2132017415;
    public static final int account_settings_quote_style_prefix = 2132017416;
    public static final int account_settings_reading_mail = 2132017417;
    public static final int account_settings_remote_search_num_label = 2132017418;
    /**
     * Same character ordering as above: _10 (2132017419), _100 (420), _1000 (421), _25 (422), _250
     * (423), _50 (424), _500 (425), then _all (426) because letters follow digits. Unlike most
     * choice groups here, this one has no field of the form
     * account_settings_remote_search_num_results_entries_label. Its label field is
     * account_settings_remote_search_num_label at 2132017418, which sits just before the entries.
     */
    public static final int account_settings_remote_search_num_results_entries_10 = 2132017419;
    public static final int account_settings_remote_search_num_results_entries_100 = 2132017420;
    public static final int account_settings_remote_search_num_results_entries_1000 = 2132017421;
    public static final int account_settings_remote_search_num_results_entries_25 = 2132017422;
    public static final int account_settings_remote_search_num_results_entries_250 = 2132017423;
    public static final int account_settings_remote_search_num_results_entries_50 = 2132017424;
    public static final int account_settings_remote_search_num_results_entries_500 = 2132017425;
    public static final int account_settings_remote_search_num_results_entries_all = 2132017426;
    public static final int account_settings_reply_after_quote_label = 2132017427;
    public static final int account_settings_reply_after_quote_summary = 2132017428;
    public static final int account_settings_ringtone = 2132017429;
    public static final int account_settings_search = 2132017430;
    public static final int account_settings_searchable_all = 2132017431;
    public static final int account_settings_searchable_displayable = 2132017432;
    public static final int account_settings_searchable_label = 2132017433;
    public static final int account_settings_searchable_none = 2132017434;
    public static final int account_settings_show_pictures_always = 2132017435;
    public static final int account_settings_show_pictures_label = 2132017436;
    public static final int account_settings_show_pictures_never = 2132017437;
    public static final int account_settings_show_pictures_only_from_contacts = 2132017438;
    /**
     * The doubled underscore is part of the field's name and must be written exactly as shown. The
     * second underscore (95) sorts before l (108), so both __location choices (2132017439 and
     * 2132017440) and __location_label (2132017441) come before account_settings_signature_label
     * at 2132017442.
     */
    public static final int account_settings_signature__location_after_quoted_text = 2132017439;
    public static final int account_settings_signature__location_before_quoted_text = 2132017440;
    public static final int account_settings_signature__location_label = 2132017441;
    public static final int account_settings_signature_label = 2132017442;
    public static final int account_settings_signature_use_label = 2132017443;
    public static final int account_settings_strip_signature_label = 2132017444;
    public static final int account_settings_strip_signature_summary = 2132017445;
    public static final int account_settings_sync = 2132017446;
    public static final int account_settings_sync_remote_deletetions_label = 2132017447;
    public static final int account_settings_sync_remote_deletetions_summary = 2132017448;
    public static final int account_settings_title_fmt = 2132017449;
    public static final int account_settings_upload_sent_messages_label = 2132017450;
    public static final int account_settings_upload_sent_messages_summary = 2132017451;
    public static final int account_settings_vibrate_enable = 2132017452;
    /**
     * The five numbered vibrate patterns (2132017453 to 2132017457) come first, then _default
     * (458), then _label (459). Both of those sort after the digits. The neighbouring vibrate
     * fields, _enable, _summary_disabled and _times, belong to the same account_settings_vibrate
     * prefix but fall outside this run.
     */
    public static final int account_settings_vibrate_pattern_1 = 2132017453;
    public static final int account_settings_vibrate_pattern_2 = 2132017454;
    public static final int account_settings_vibrate_pattern_3 = 2132017455;
    public static final int account_settings_vibrate_pattern_4 = 2132017456;
    public static final int account_settings_vibrate_pattern_5 = 2132017457;
    public static final int account_settings_vibrate_pattern_default = 2132017458;
    public static final int account_settings_vibrate_pattern_label = 2132017459;
    public static final int account_settings_vibrate_summary_disabled = 2132017460;
    public static final int account_settings_vibrate_times = 2132017461;
    public static final int account_settings_vibration = 2132017462;
    /**
     * The account_setup_ fields start here at 2132017463, directly after
     * account_settings_vibration at 2132017462. The name "setup" sorts after "settings" because at
     * the fifth letter u (117) follows t (116). The two groups share no values and border each
     * other with no gap.
     */
    public static final int account_setup_account_type_ews_action = 2132017463;
    public static final int account_setup_account_type_imap_action = 2132017464;
    public static final int account_setup_account_type_instructions = 2132017465;
    public static final int account_setup_account_type_pop_action = 2132017466;
    public static final int account_setup_account_type_title = 2132017467;
    /**
     * Five auth_type fields, 2132017468 to 2132017472, with no _label among them. A control that
     * lists authentication types has to supply its own heading, or take it from another group such
     * as the incoming or outgoing authentication labels below.
     */
    public static final int account_setup_auth_type_encrypted_password = 2132017468;
    public static final int account_setup_auth_type_insecure_password = 2132017469;
    public static final int account_setup_auth_type_normal_password = 2132017470;
    public static final int account_setup_auth_type_oauth2 = 2132017471;
    public static final int account_setup_auth_type_tls_client_certificate = 2132017472;
    public static final int account_setup_auto_expand_folder = 2132017473;
    public static final int account_setup_bad_uri = 2132017474;
    public static final int account_setup_basics_client_certificate = 2132017475;
    public static final int account_setup_basics_email_hint = 2132017476;
    public static final int account_setup_basics_manual_setup_action = 2132017477;
    public static final int account_setup_basics_password_hint = 2132017478;
    public static final int account_setup_basics_show_password_biometrics_subtitle = 2132017479;
    public static final int account_setup_basics_show_password_biometrics_title = 2132017480;
    public static final int account_setup_basics_show_password_need_lock = 2132017481;
    public static final int account_setup_basics_title = 2132017482;
    /**
     * The check_settings fields run from 2132017483 to 2132017489. Their order comes from their
     * names, not from any order of steps, so _title (489) is last only because t sorts after the
     * other initial letters.
     */
    public static final int account_setup_check_settings_authenticate = 2132017483;
    public static final int account_setup_check_settings_canceling_msg = 2132017484;
    public static final int account_setup_check_settings_check_incoming_msg = 2132017485;
    public static final int account_setup_check_settings_check_outgoing_msg = 2132017486;
    public static final int account_setup_check_settings_fetch = 2132017487;
    public static final int account_setup_check_settings_retr_info_msg = 2132017488;
    public static final int account_setup_check_settings_title = 2132017489;
    /**
     * Expunge policy has three choices plus _label. _label (2132017491) again sits between
     * _immediately (490) and _manual (492), so the choices are not one contiguous range.
     */
    public static final int account_setup_expunge_policy_immediately = 2132017490;
    public static final int account_setup_expunge_policy_label = 2132017491;
    public static final int account_setup_expunge_policy_manual = 2132017492;
    public static final int account_setup_expunge_policy_on_poll = 2132017493;
    /**
     * The failed_dlg fields form one unbroken run from 2132017494 to 2132017506. That run includes
     * several _fmt and _action fields and ends with _title. Nothing in the type separates fields
     * with an _fmt suffix from the others: all are plain ints, and only the caller knows how each
     * one is used.
     */
    public static final int account_setup_failed_dlg_auth_message_fmt = 2132017494;
    public static final int account_setup_failed_dlg_browser_not_found = 2132017495;
    public static final int account_setup_failed_dlg_certificate_message_fmt = 2132017496;
    public static final int account_setup_failed_dlg_continue_action = 2132017497;
    public static final int account_setup_failed_dlg_edit_details_action = 2132017498;
    public static final int account_setup_failed_dlg_invalid_certificate_accept = 2132017499;
    public static final int account_setup_failed_dlg_invalid_certificate_reject = 2132017500;
    public static final int account_setup_failed_dlg_invalid_certificate_title = 2132017501;
    public static final int account_setup_failed_dlg_oauth_flow_canceled = 2132017502;
    public static final int account_setup_failed_dlg_oauth_flow_failed = 2132017503;
    public static final int account_setup_failed_dlg_oauth_not_supported = 2132017504;
    public static final int account_setup_failed_dlg_server_message_fmt = 2132017505;
    public static final int account_setup_failed_dlg_title = 2132017506;
    /**
     * The incoming setup fields run from 2132017507 to 2132017531. The server, path and security
     * entries for different protocols are interleaved by name. Each field's value is fixed by its
     * place in this order, so code must not pick a protocol's entries by value range.
     */
    public static final int account_setup_incoming_auth_type_label = 2132017507;
    public static final int account_setup_incoming_autodetect_namespace_label = 2132017508;
    public static final int account_setup_incoming_client_certificate_label = 2132017509;
    public static final int account_setup_incoming_delete_policy_delete_label = 2132017510;
    public static final int account_setup_incoming_delete_policy_label = 2132017511;
    public static final int account_setup_incoming_delete_policy_markread_label = 2132017512;
    public static final int account_setup_incoming_delete_policy_never_label = 2132017513;
    public static final int account_setup_incoming_imap_path_prefix_label = 2132017514;
    public static final int account_setup_incoming_imap_server_label = 2132017515;
    public static final int account_setup_incoming_invalid_setting_combo_notice = 2132017516;
    public static final int account_setup_incoming_password_label = 2132017517;
    public static final int account_setup_incoming_pop_server_label = 2132017518;
    public static final int account_setup_incoming_port_label = 2132017519;
    /**
     * The security choices _none (2132017521), _ssl (522) and _tls (523) follow _security_label
     * (520) at once. Here the label comes first, because "security_label" is a shorter name that
     * the longer "security_" choice names start with.
     */
    public static final int account_setup_incoming_security_label = 2132017520;
    public static final int account_setup_incoming_security_none_label = 2132017521;
    public static final int account_setup_incoming_security_ssl_label = 2132017522;
    public static final int account_setup_incoming_security_tls_label = 2132017523;
    public static final int account_setup_incoming_subscribed_folders_only_label = 2132017524;
    public static final int account_setup_incoming_title = 2132017525;
    public static final int account_setup_incoming_use_compression = 2132017526;
    public static final int account_setup_incoming_username_label = 2132017527;
    public static final int account_setup_incoming_webdav_auth_path_label = 2132017528;
    public static final int account_setup_incoming_webdav_mailbox_path_label = 2132017529;
    public static final int account_setup_incoming_webdav_path_prefix_label = 2132017530;
    public static final int account_setup_incoming_webdav_server_label = 2132017531;
    public static final int account_setup_names_account_name_label = 2132017532;
    public static final int account_setup_names_title = 2132017533;
    public static final int account_setup_names_user_name_label = 2132017534;
    public static final int account_setup_oauth_description = 2132017535;
    public static final int account_setup_oauth_sign_in = 2132017536;
    public static final int account_setup_oauth_sign_in_with_google = 2132017537;
    /**
     * Mail-check frequencies are also ordered by characters. _12hour (2132017538) precedes _15min
     * (539) because 2 sorts before 5. _1hour (540) precedes _1min (541) because h sorts before m.
     * _label (548) falls just before _never (549). A picker that must run from shortest to longest
     * interval has to list these fields by hand.
     */
    public static final int account_setup_options_mail_check_frequency_12hour = 2132017538;
    public static final int account_setup_options_mail_check_frequency_15min = 2132017539;
    public static final int account_setup_options_mail_check_frequency_1hour = 2132017540;
    public static final int account_setup_options_mail_check_frequency_1min = 2132017541;
    public static final int account_setup_options_mail_check_frequency_24hour = 2132017542;
    public static final int account_setup_options_mail_check_frequency_2hour = 2132017543;
    public static final int account_setup_options_mail_check_frequency_30min = 2132017544;
    public static final int account_setup_options_mail_check_frequency_3hour = 2132017545;
    public static final int account_setup_options_mail_check_frequency_5min = 2132017546;
    public static final int account_setup_options_mail_check_frequency_6hour = 2132017547;
    public static final int account_setup_options_mail_check_frequency_label = 2132017548;
    public static final int account_setup_options_mail_check_frequency_never = 2132017549;
    /**
     * Display counts follow the same rule: _10 (2132017550), _100, _1000, _10000, _25, _250,
     * _2500, then _3 at 2132017557, then _50, _500, _5000, _all and _label (562). So _3, the
     * smallest count by its suffix, has a larger value than _10000.
     */
    public static final int account_setup_options_mail_display_count_10 = 2132017550;
    public static final int account_setup_options_mail_display_count_100 = 2132017551;
    public static final int account_setup_options_mail_display_count_1000 = 2132017552;
    public static final int account_setup_options_mail_display_count_10000 = 2132017553;
    public static final int account_setup_options_mail_display_count_25 = 2132017554;
    public static final int account_setup_options_mail_display_count_250 = 2132017555;
    public static final int account_setup_options_mail_display_count_2500 = 2132017556;
    public static final int account_setup_options_mail_display_count_3 = 2132017557;
    public static final int account_setup_options_mail_display_count_50 = 2132017558;
    public static final int account_setup_options_mail_display_count_500 = 2132017559;
    public static final int account_setup_options_mail_display_count_5000 = 2132017560;
    public static final int account_setup_options_mail_display_count_all = 2132017561;
    public static final int account_setup_options_mail_display_count_label = 2132017562;
    public static final int account_setup_options_notify_label = 2132017563;
    public static final int account_setup_options_title = 2132017564;
    /**
     * The outgoing setup fields run from 2132017565 to 2132017572, then
     * account_setup_outgoing_username_label at 573. The incoming block above ends with
     * account_setup_incoming_webdav_server_label at 2132017531, and fields such as
     * account_setup_names_ and account_setup_options_ sit in between. So the incoming and outgoing
     * fields do not form one range, even though they share a prefix shape.
     */
    public static final int account_setup_outgoing_authentication_label = 2132017565;
    public static final int account_setup_outgoing_invalid_setting_combo_notice = 2132017566;
    public static final int account_setup_outgoing_password_label = 2132017567;
    public static final int account_setup_outgoing_port_label = 2132017568;
    public static final int account_setup_outgoing_require_login_label = 2132017569;
    public static final int account_setup_outgoing_security_label = 2132017570;
    public static final int account_setup_outgoing_smtp_server_label = 2132017571;
    public static final int account_setup_outgoing_title = 2132017572;
    public static final int account_setup_outgoing_username_label = 2132017573;
    /**
     * Push limits: _10 (2132017574), _100, _1000, _25, _250, then _5 (579), _50, _500 and _label
     * (582). The single-digit _5 lands after _250 because after the shared digit the shorter name
     * sorts first and 5 follows 2.
     */
    public static final int account_setup_push_limit_10 = 2132017574;
    public static final int account_setup_push_limit_100 = 2132017575;
    public static final int account_setup_push_limit_1000 = 2132017576;
    public static final int account_setup_push_limit_25 = 2132017577;
    public static final int account_setup_push_limit_250 = 2132017578;
    public static final int account_setup_push_limit_5 = 2132017579;
    public static final int account_setup_push_limit_50 = 2132017580;
    public static final int account_setup_push_limit_500 = 2132017581;
    public static final int account_setup_push_limit_label = 2132017582;
    /**
     * This field sorts after every account_setup_ entry because at the eighth character _ (95) in
     * "account_" comes before l (108) in "accountl". The next field, accounts_title (2132017584),
     * comes after this one because s (115) follows l. The three prefixes therefore appear in the
     * order account_, accountl, accounts.
     */
    public static final int accountlist_preferences = 2132017583;
    public static final int accounts_title = 2132017584;
    public static final int accounts_welcome = 2132017585;
    public static final int action_add_to_contacts = 2132017586;
    public static final int action_compose_message_to = 2132017587;
    public static final int action_copy_email_address = 2132017588;
    public static final int action_copy_name_and_email_address = 2132017589;
    public static final int action_remote_search = 2132017590;
    /**
     * The value jumps from 2132017590 to 2132017593 here, and then to 2132017598 at
     * add_account_action. Jumps grow larger further down, so no two fields can be assumed adjacent
     * in value just because they are adjacent in the list.
     */
    public static final int actionbar_selected = 2132017593;
    public static final int add_account_action = 2132017598;
    public static final int add_account_title = 2132017599;
    public static final int add_attachment_action = 2132017600;
    public static final int add_from_contacts = 2132017610;
    public static final int address_type_home = 2132017623;
    public static final int address_type_mobile = 2132017624;
    public static final int address_type_other = 2132017625;
    public static final int address_type_work = 2132017626;
    /**
     * advanced, at 2132017656, is 30 above address_type_work at 2132017626. animations_summary, on
     * the next line, jumps another 144 to 2132017800. Those jumps are the only thing that links
     * these fields' values, which confirms that position in the list is the only reliable rule.
     */
    public static final int advanced = 2132017656;
    public static final int animations_summary = 2132017800;
    public static final int animations_title = 2132017801;
    public static final int app_authors = 2132017804;
    public static final int app_authors_url = 2132017805;
    public static final int app_license = 2132017819;
    public static final int app_license_url = 2132017820;
    public static final int app_name = 2132017823;
    public static final int app_source_url = 2132017829;
    public static final int app_webpage_url = 2132017837;
    public static final int archive_action = 2132017849;
    public static final int archive_folder_label = 2132017850;
    public static final int auth_external_error = 2132017876;
    public static final int authors = 2132017889;
    public static final int background_ops_always = 2132017899;
    public static final int background_ops_auto_sync_only = 2132017900;
    public static final int background_ops_label = 2132017901;
    public static final int background_ops_never = 2132017902;
    public static final int batch_select_all = 2132017910;
    /**
     * One of the larger jumps in the table: cancel_action is 2132018191, 281 above
     * batch_select_all at 2132017910. The ascending order still holds across such jumps, so a
     * binary search by value over these fields in their listed order would still work, while
     * arithmetic between them would not.
     */
    public static final int cancel_action = 2132018191;
    public static final int changelog_loading_error = 2132018248;
    public static final int changelog_recent_changes_title = 2132018249;
    public static final int changelog_show_recent_changes = 2132018250;
    public static final int changelog_snackbar_text = 2132018251;
    public static final int changelog_title = 2132018252;
    public static final int changelog_version_title = 2132018253;
    /**
     * check_mail_action (2132018301) and the choose_ fields after it follow changelog_ by name.
     * choose_folder_copy_title (315), choose_folder_move_title (316) and choose_folder_title (317)
     * show once more that a base name sorts after longer names that share its start only when the
     * next character is larger. Here _ (95) comes before t (116).
     */
    public static final int check_mail_action = 2132018301;
    public static final int choose_account_title = 2132018313;
    public static final int choose_folder_copy_title = 2132018315;
    public static final int choose_folder_move_title = 2132018316;
    public static final int choose_folder_title = 2132018317;
    public static final int choose_identity_title = 2132018318;
    /**
     * The client_certificate fields run from 2132018343 to 2132018347. The two clipboard_label
     * fields follow at 349 and 350, with 348 skipped.
     */
    public static final int client_certificate_advanced_options = 2132018343;
    public static final int client_certificate_expired = 2132018344;
    public static final int client_certificate_retrieval_failure = 2132018345;
    public static final int client_certificate_spinner_delete = 2132018346;
    public static final int client_certificate_spinner_empty = 2132018347;
    public static final int clipboard_label_email_address = 2132018349;
    public static final int clipboard_label_name_and_email_address = 2132018350;
    /**
     * The compose_ fields run from 2132018437 to 2132018445. compose_title_forward (442) is
     * followed at once by compose_title_forward_as_attachment (443), because a name that another
     * name starts with always sorts right before it.
     */
    public static final int compose_action = 2132018437;
    public static final int compose_error_incomplete_recipient = 2132018438;
    public static final int compose_error_no_draft_folder = 2132018439;
    public static final int compose_error_no_key_configured = 2132018440;
    public static final int compose_title_compose = 2132018441;
    public static final int compose_title_forward = 2132018442;
    public static final int compose_title_forward_as_attachment = 2132018443;
    public static final int compose_title_reply = 2132018444;
    public static final int compose_title_reply_all = 2132018445;
    public static final int confirm_discard_draft_message = 2132018456;
    public static final int confirm_discard_draft_message_title = 2132018457;
    public static final int copy_action = 2132018485;
    public static final int copy_subject_to_clipboard = 2132018489;
    public static final int crypto_info_ok = 2132018523;
    public static final int crypto_info_search_key = 2132018524;
    public static final int crypto_info_view_security_warning = 2132018525;
    public static final int crypto_info_view_sender = 2132018526;
    public static final int crypto_info_view_signer = 2132018527;
    /**
     * crypto_msg_ holds thirty fields in a single unbroken run from 2132018528 to 2132018557.
     * Encrypted and unencrypted variants that share a suffix sit in separate halves of the run.
     * For example, _encrypted_sign_verified is 2132018539 and _unencrypted_sign_verified is
     * 2132018555. Code that moves from one variant to the other must map the names explicitly, not
     * add a fixed offset.
     */
    public static final int crypto_msg_cancelled = 2132018528;
    public static final int crypto_msg_encrypted_error = 2132018529;
    public static final int crypto_msg_encrypted_incomplete = 2132018530;
    public static final int crypto_msg_encrypted_insecure = 2132018531;
    public static final int crypto_msg_encrypted_no_provider = 2132018532;
    public static final int crypto_msg_encrypted_sign_error = 2132018533;
    public static final int crypto_msg_encrypted_sign_expired = 2132018534;
    public static final int crypto_msg_encrypted_sign_insecure = 2132018535;
    public static final int crypto_msg_encrypted_sign_mismatch = 2132018536;
    public static final int crypto_msg_encrypted_sign_revoked = 2132018537;
    public static final int crypto_msg_encrypted_sign_unknown = 2132018538;
    public static final int crypto_msg_encrypted_sign_verified = 2132018539;
    public static final int crypto_msg_encrypted_unsigned = 2132018540;
    public static final int crypto_msg_incomplete_signed = 2132018541;
    /**
     * The crypto_msg_title_ fields are adjacent, from 2132018542 to 2132018548. Each _e2e variant
     * follows its base name directly, for example _encrypted_signed (542) and
     * _encrypted_signed_e2e (543).
     */
    public static final int crypto_msg_title_encrypted_signed = 2132018542;
    public static final int crypto_msg_title_encrypted_signed_e2e = 2132018543;
    public static final int crypto_msg_title_encrypted_unknown = 2132018544;
    public static final int crypto_msg_title_encrypted_unsigned = 2132018545;
    public static final int crypto_msg_title_plaintext = 2132018546;
    public static final int crypto_msg_title_unencrypted_signed = 2132018547;
    public static final int crypto_msg_title_unencrypted_signed_e2e = 2132018548;
    public static final int crypto_msg_unencrypted_sign_error = 2132018549;
    public static final int crypto_msg_unencrypted_sign_expired = 2132018550;
    public static final int crypto_msg_unencrypted_sign_insecure = 2132018551;
    public static final int crypto_msg_unencrypted_sign_mismatch = 2132018552;
    public static final int crypto_msg_unencrypted_sign_revoked = 2132018553;
    public static final int crypto_msg_unencrypted_sign_unknown = 2132018554;
    public static final int crypto_msg_unencrypted_sign_verified = 2132018555;
    public static final int crypto_msg_unsupported_encrypted = 2132018556;
    public static final int crypto_msg_unsupported_signed = 2132018557;
    public static final int crypto_no_provider_button = 2132018558;
    public static final int crypto_no_provider_message = 2132018559;
    public static final int crypto_no_provider_title = 2132018560;
    /**
     * The debug_ fields occupy 2132018582 to 2132018589. Each _summary field directly precedes its
     * _title partner, for example _enable_debug_logging_summary (582) and _title (583). That
     * pairing comes from the spelling alone, since s sorts before t.
     */
    public static final int debug_enable_debug_logging_summary = 2132018582;
    public static final int debug_enable_debug_logging_title = 2132018583;
    public static final int debug_enable_sensitive_logging_summary = 2132018584;
    public static final int debug_enable_sensitive_logging_title = 2132018585;
    public static final int debug_export_logs_failure = 2132018586;
    public static final int debug_export_logs_success = 2132018587;
    public static final int debug_export_logs_title = 2132018588;
    public static final int debug_preferences = 2132018589;
    public static final int default_identity_description = 2132018591;
    public static final int default_signature = 2132018599;
    public static final int delete_action = 2132018608;
    public static final int device_admin_description = 2132018632;
    public static final int device_admin_label = 2132018633;
    public static final int dialog_attachment_progress_title = 2132018641;
    /**
     * The dialog_autocrypt_mutual fields run from 2132018642 to 2132018645. The two numbered
     * _description fields come first, then _learn_more, then _title.
     */
    public static final int dialog_autocrypt_mutual_description_1 = 2132018642;
    public static final int dialog_autocrypt_mutual_description_2 = 2132018643;
    public static final int dialog_autocrypt_mutual_learn_more = 2132018644;
    public static final int dialog_autocrypt_mutual_title = 2132018645;
    public static final int dialog_confirm_clear_local_folder_action = 2132018647;
    public static final int dialog_confirm_clear_local_folder_message = 2132018648;
    public static final int dialog_confirm_clear_local_folder_title = 2132018649;
    /**
     * The dialog_confirm_ families each list their button fields before their message and title
     * fields, for example _delete_cancel_button (2132018650), _confirm_button (651), _message
     * (652) and _title (653). The spam family has no _message field: it goes straight from
     * _confirm_button (661) to _title (662).
     */
    public static final int dialog_confirm_delete_cancel_button = 2132018650;
    public static final int dialog_confirm_delete_confirm_button = 2132018651;
    public static final int dialog_confirm_delete_message = 2132018652;
    public static final int dialog_confirm_delete_title = 2132018653;
    public static final int dialog_confirm_empty_trash_message = 2132018654;
    public static final int dialog_confirm_empty_trash_title = 2132018655;
    public static final int dialog_confirm_mark_all_as_read_cancel_button = 2132018656;
    public static final int dialog_confirm_mark_all_as_read_confirm_button = 2132018657;
    public static final int dialog_confirm_mark_all_as_read_message = 2132018658;
    public static final int dialog_confirm_mark_all_as_read_title = 2132018659;
    public static final int dialog_confirm_spam_cancel_button = 2132018660;
    public static final int dialog_confirm_spam_confirm_button = 2132018661;
    public static final int dialog_confirm_spam_title = 2132018662;
    public static final int dialog_openkeychain_info_install = 2132018665;
    public static final int dialog_openkeychain_info_text = 2132018666;
    public static final int dialog_openkeychain_info_title = 2132018667;
    /**
     * The disable_ fields (2132018672 to 2132018674) and the enable_ fields further down
     * (2132019052 to 2132019054) share the same three suffixes. They sit in different places
     * because the names start with different letters. Switching between the disable and enable
     * versions means naming each field, not applying an offset.
     */
    public static final int disable_encryption = 2132018672;
    public static final int disable_inline_pgp = 2132018673;
    public static final int disable_sign_only = 2132018674;
    public static final int discard_action = 2132018675;
    public static final int display_preferences = 2132018763;
    public static final int done_action = 2132018958;
    public static final int drafts_folder_label = 2132018983;
    public static final int edit_as_new_message_action = 2132018999;
    /**
     * The edit_identity_ fields pair each _hint with a _label for the same field name, for example
     * _description_hint (2132019003) and _description_label (004). _save and _title break the
     * pattern, since neither has a hint.
     */
    public static final int edit_identity_description_hint = 2132019003;
    public static final int edit_identity_description_label = 2132019004;
    public static final int edit_identity_email_hint = 2132019005;
    public static final int edit_identity_email_label = 2132019006;
    public static final int edit_identity_name_hint = 2132019007;
    public static final int edit_identity_name_label = 2132019008;
    public static final int edit_identity_reply_to_hint = 2132019009;
    public static final int edit_identity_reply_to_label = 2132019010;
    public static final int edit_identity_save = 2132019011;
    public static final int edit_identity_signature_hint = 2132019012;
    public static final int edit_identity_signature_label = 2132019013;
    public static final int edit_identity_title = 2132019014;
    public static final int empty_subject = 2132019050;
    public static final int empty_trash_action = 2132019051;
    public static final int enable_encryption = 2132019052;
    public static final int enable_inline_pgp = 2132019053;
    public static final int enable_sign_only = 2132019054;
    public static final int encrypted_subject = 2132019056;
    /**
     * The error_ fields jump from 2132019079 to 2132019089 between
     * error_crypto_provider_ui_required and error_sign_only_no_encryption.
     */
    public static final int error_activity_not_found = 2132019072;
    public static final int error_contact_address_not_found = 2132019075;
    public static final int error_crypto_inline_attach = 2132019076;
    public static final int error_crypto_provider_connect = 2132019077;
    public static final int error_crypto_provider_incompatible = 2132019078;
    public static final int error_crypto_provider_ui_required = 2132019079;
    public static final int error_sign_only_no_encryption = 2132019089;
    public static final int expunge_action = 2132019167;
    public static final int fediverse_handle = 2132019195;
    public static final int fediverse_url = 2132019196;
    /**
     * The three fetching_attachment_dialog fields are adjacent, 2132019206 to 2132019208. _message
     * comes before the two _title variants by spelling.
     */
    public static final int fetching_attachment_dialog_message = 2132019206;
    public static final int fetching_attachment_dialog_title_save = 2132019207;
    public static final int fetching_attachment_dialog_title_send = 2132019208;
    public static final int filter_folders_action = 2132019250;
    public static final int flag_action = 2132019260;
    /**
     * These folder_list_display_mode fields share their five suffixes with the
     * account_settings_folder_display_mode fields above, but hold different values. For example,
     * _all is 2132019265 here and 2132017326 there. So the two sets are separate identifiers and
     * cannot be swapped.
     */
    public static final int folder_list_display_mode_all = 2132019265;
    public static final int folder_list_display_mode_first_and_second_class = 2132019266;
    public static final int folder_list_display_mode_first_class = 2132019267;
    public static final int folder_list_display_mode_label = 2132019268;
    public static final int folder_list_display_mode_not_second_class = 2132019269;
    public static final int folder_list_filter_hint = 2132019270;
    public static final int folder_settings_clear_local_folder_action = 2132019271;
    /**
     * Among the folder_settings_ mode families, the display family has _first_class, _label,
     * _normal and _second_class (2132019272 to 2132019275), but no _inherited. The notify, push
     * and sync families that follow each add _inherited, giving five members apiece. Code that
     * handles all four families the same way must cover the missing _inherited.
     */
    public static final int folder_settings_folder_display_mode_first_class = 2132019272;
    public static final int folder_settings_folder_display_mode_label = 2132019273;
    public static final int folder_settings_folder_display_mode_normal = 2132019274;
    public static final int folder_settings_folder_display_mode_second_class = 2132019275;
    public static final int folder_settings_folder_notify_mode_first_class = 2132019276;
    public static final int folder_settings_folder_notify_mode_inherited = 2132019277;
    public static final int folder_settings_folder_notify_mode_label = 2132019278;
    public static final int folder_settings_folder_notify_mode_normal = 2132019279;
    public static final int folder_settings_folder_notify_mode_second_class = 2132019280;
    public static final int folder_settings_folder_push_mode_first_class = 2132019281;
    public static final int folder_settings_folder_push_mode_inherited = 2132019282;
    public static final int folder_settings_folder_push_mode_label = 2132019283;
    public static final int folder_settings_folder_push_mode_normal = 2132019284;
    public static final int folder_settings_folder_push_mode_second_class = 2132019285;
    public static final int folder_settings_folder_sync_mode_first_class = 2132019286;
    public static final int folder_settings_folder_sync_mode_inherited = 2132019287;
    public static final int folder_settings_folder_sync_mode_label = 2132019288;
    public static final int folder_settings_folder_sync_mode_normal = 2132019289;
    public static final int folder_settings_folder_sync_mode_second_class = 2132019290;
    public static final int folder_settings_in_top_group_label = 2132019291;
    public static final int folder_settings_in_top_group_summary = 2132019292;
    public static final int folder_settings_include_in_integrated_inbox_label = 2132019293;
    public static final int folder_settings_include_in_integrated_inbox_summary = 2132019294;
    public static final int folder_settings_title = 2132019295;
    public static final int folders_action = 2132019296;
    /**
     * The font_size_ fields run from 2132019299 to 2132019322, with a single gap at 2132019320
     * between _smaller (319) and _tiniest (321). _tiniest sorts before _tiny because n (110) comes
     * before y (121). So this alphabetical order does not match the order of size the names
     * suggest.
     */
    public static final int font_size_default = 2132019299;
    public static final int font_size_large = 2132019300;
    public static final int font_size_larger = 2132019301;
    public static final int font_size_medium = 2132019302;
    public static final int font_size_message_compose = 2132019303;
    public static final int font_size_message_compose_input = 2132019304;
    public static final int font_size_message_list = 2132019305;
    public static final int font_size_message_list_date = 2132019306;
    public static final int font_size_message_list_preview = 2132019307;
    public static final int font_size_message_list_sender = 2132019308;
    public static final int font_size_message_list_subject = 2132019309;
    public static final int font_size_message_view = 2132019310;
    public static final int font_size_message_view_content = 2132019311;
    public static final int font_size_message_view_date = 2132019312;
    public static final int font_size_message_view_recipients = 2132019313;
    public static final int font_size_message_view_sender = 2132019314;
    public static final int font_size_message_view_subject = 2132019315;
    public static final int font_size_settings_description = 2132019316;
    public static final int font_size_settings_title = 2132019317;
    public static final int font_size_small = 2132019318;
    public static final int font_size_smaller = 2132019319;
    public static final int font_size_tiniest = 2132019321;
    public static final int font_size_tiny = 2132019322;
    public static final int forward_action = 2132019329;
    public static final int forward_as_attachment_action = 2132019330;
    public static final int from_same_sender = 2132019338;
    public static final int general_no_sender = 2132019350;
    public static final int general_no_subject = 2132019351;
    public static final int general_settings_contact_name_color_label = 2132019352;
    /**
     * The general_settings_ fields run from 2132019352 to 2132019365. Their _swipe_action_ members
     * have different suffixes from the swipe_action_ fields further down. For example,
     * _toggle_read here is matched there by the separate _mark_as_read and _mark_as_unread fields,
     * so neither set can be mapped onto the other by name.
     */
    public static final int general_settings_left_swipe_title = 2132019353;
    public static final int general_settings_right_swipe_title = 2132019354;
    public static final int general_settings_show_compose_button_title = 2132019355;
    public static final int general_settings_swipe_action_archive = 2132019356;
    public static final int general_settings_swipe_action_delete = 2132019357;
    public static final int general_settings_swipe_action_move = 2132019358;
    public static final int general_settings_swipe_action_none = 2132019359;
    public static final int general_settings_swipe_action_spam = 2132019360;
    public static final int general_settings_swipe_action_toggle_read = 2132019361;
    public static final int general_settings_swipe_action_toggle_selection = 2132019362;
    public static final int general_settings_swipe_action_toggle_star = 2132019363;
    public static final int general_settings_swipe_actions_title = 2132019364;
    public static final int general_settings_title = 2132019365;
    public static final int generic_loading_error = 2132019366;
    public static final int get_help_title = 2132019373;
    public static final int global_preferences = 2132019398;
    /**
     * The global_settings_ fields form one long run from 2132019399 to 2132019453. Each _label
     * directly precedes its _summary partner, for example _background_as_unread_indicator_label
     * (399) and _summary (400). Where a setting has a _detail or _title field instead, that field
     * still follows the base name it shares.
     */
    public static final int global_settings_background_as_unread_indicator_label = 2132019399;
    public static final int global_settings_background_as_unread_indicator_summary = 2132019400;
    public static final int global_settings_colorize_missing_contact_pictures_label = 2132019401;
    public static final int global_settings_colorize_missing_contact_pictures_summary = 2132019402;
    public static final int global_settings_confirm_action_delete = 2132019403;
    public static final int global_settings_confirm_action_delete_notif = 2132019404;
    public static final int global_settings_confirm_action_delete_starred = 2132019405;
    public static final int global_settings_confirm_action_spam = 2132019406;
    public static final int global_settings_confirm_actions_summary = 2132019407;
    public static final int global_settings_confirm_actions_title = 2132019408;
    public static final int global_settings_confirm_menu_discard = 2132019409;
    public static final int global_settings_confirm_menu_mark_all_read = 2132019410;
    public static final int global_settings_flag_label = 2132019411;
    public static final int global_settings_flag_summary = 2132019412;
    /**
     * The lock_screen_notification_visibility fields are adjacent, from 2132019413 to 2132019418.
     * The five choices come first and _title comes last, because t sorts after the first letters
     * of the choice names.
     */
    public static final int global_settings_lock_screen_notification_visibility_app_name = 2132019413;
    public static final int global_settings_lock_screen_notification_visibility_everything = 2132019414;
    public static final int global_settings_lock_screen_notification_visibility_message_count = 2132019415;
    public static final int global_settings_lock_screen_notification_visibility_nothing = 2132019416;
    public static final int global_settings_lock_screen_notification_visibility_senders = 2132019417;
    public static final int global_settings_lock_screen_notification_visibility_title = 2132019418;
    public static final int global_settings_messageview_autofit_width_label = 2132019419;
    public static final int global_settings_messageview_autofit_width_summary = 2132019420;
    public static final int global_settings_messageview_fixedwidth_label = 2132019421;
    public static final int global_settings_messageview_fixedwidth_summary = 2132019422;
    public static final int global_settings_messageview_return_to_list_label = 2132019423;
    public static final int global_settings_messageview_return_to_list_summary = 2132019424;
    public static final int global_settings_messageview_show_next_label = 2132019425;
    public static final int global_settings_messageview_show_next_summary = 2132019426;
    public static final int global_settings_messageview_visible_refile_actions_summary = 2132019427;
    public static final int global_settings_messageview_visible_refile_actions_title = 2132019428;
    /**
     * The notification_quick_delete fields run from 2132019429 to 2132019432. _title (431) sits
     * between _never (430) and _when_single_msg (432), so the choices are split around the title.
     */
    public static final int global_settings_notification_quick_delete_always = 2132019429;
    public static final int global_settings_notification_quick_delete_never = 2132019430;
    public static final int global_settings_notification_quick_delete_title = 2132019431;
    public static final int global_settings_notification_quick_delete_when_single_msg = 2132019432;
    public static final int global_settings_preview_lines_label = 2132019433;
    public static final int global_settings_privacy_hide_timezone = 2132019434;
    public static final int global_settings_privacy_hide_timezone_detail = 2132019435;
    public static final int global_settings_privacy_hide_useragent = 2132019436;
    public static final int global_settings_privacy_hide_useragent_detail = 2132019437;
    public static final int global_settings_registered_name_color_changed = 2132019438;
    public static final int global_settings_registered_name_color_label = 2132019439;
    public static final int global_settings_sender_above_subject_label = 2132019440;
    public static final int global_settings_sender_above_subject_summary = 2132019441;
    public static final int global_settings_show_contact_name_label = 2132019442;
    public static final int global_settings_show_contact_name_summary = 2132019443;
    public static final int global_settings_show_contact_picture_label = 2132019444;
    public static final int global_settings_show_contact_picture_summary = 2132019445;
    public static final int global_settings_show_correspondent_names_label = 2132019446;
    public static final int global_settings_show_correspondent_names_summary = 2132019447;
    /**
     * The splitview fields put _mode_label (2132019449) between _always (448) and _never (450),
     * which breaks up the choice values once more.
     */
    public static final int global_settings_splitview_always = 2132019448;
    public static final int global_settings_splitview_mode_label = 2132019449;
    public static final int global_settings_splitview_never = 2132019450;
    public static final int global_settings_splitview_when_in_landscape = 2132019451;
    public static final int global_settings_threaded_view_label = 2132019452;
    public static final int global_settings_threaded_view_summary = 2132019453;
    /**
     * The ics_action_status_ fields run from 2132019566 to 2132019574. The three status words each
     * appear in several variants, and their _in_title forms are spread through the run rather than
     * grouped together.
     */
    public static final int ics_action_status_accepted_by_other = 2132019566;
    public static final int ics_action_status_accepted_by_you = 2132019567;
    public static final int ics_action_status_accepted_in_title = 2132019568;
    public static final int ics_action_status_declined_by_you = 2132019569;
    public static final int ics_action_status_declined_in_title = 2132019570;
    public static final int ics_action_status_declined_other = 2132019571;
    public static final int ics_action_status_tentative_by_other = 2132019572;
    public static final int ics_action_status_tentative_by_you = 2132019573;
    public static final int ics_action_status_tentative_in_title = 2132019574;
    public static final int ics_expired = 2132019575;
    public static final int identity_has_no_email = 2132019576;
    /**
     * Idle refresh periods are ordered by characters. _12min (2132019577), _24min (578), _2min
     * (579), _36min (580), _3min (581), _48min (582), _60min (583), _6min (584), then _label
     * (585). _24min precedes _2min because 4 (52) sorts before m (109).
     */
    public static final int idle_refresh_period_12min = 2132019577;
    public static final int idle_refresh_period_24min = 2132019578;
    public static final int idle_refresh_period_2min = 2132019579;
    public static final int idle_refresh_period_36min = 2132019580;
    public static final int idle_refresh_period_3min = 2132019581;
    public static final int idle_refresh_period_48min = 2132019582;
    public static final int idle_refresh_period_60min = 2132019583;
    public static final int idle_refresh_period_6min = 2132019584;
    public static final int idle_refresh_period_label = 2132019585;
    public static final int integrated_inbox_detail = 2132019635;
    public static final int integrated_inbox_title = 2132019636;
    public static final int interaction_preferences = 2132019638;
    public static final int k9_close = 2132019681;
    public static final int license = 2132019774;
    public static final int load_more_messages_fmt = 2132019785;
    public static final int loading_attachment = 2132019787;
    public static final int locked_attach_title = 2132019803;
    public static final int locked_attach_unencrypted = 2132019804;
    public static final int locked_attach_unlock = 2132019805;
    public static final int mail_list_widget_text = 2132019853;
    /**
     * The manage_identities_ fields are adjacent, from 2132019859 to 2132019865. The three move
     * actions sort as _down, _top, _up, which is alphabetical order and not the order of any
     * motion.
     */
    public static final int manage_identities_context_menu_title = 2132019859;
    public static final int manage_identities_edit_action = 2132019860;
    public static final int manage_identities_move_down_action = 2132019861;
    public static final int manage_identities_move_top_action = 2132019862;
    public static final int manage_identities_move_up_action = 2132019863;
    public static final int manage_identities_remove_action = 2132019864;
    public static final int manage_identities_title = 2132019865;
    public static final int mark_all_as_read = 2132019875;
    public static final int mark_as_read_action = 2132019876;
    public static final int mark_as_unread_action = 2132019877;
    public static final int message_compose_attachments_forward_toast = 2132019965;
    public static final int message_compose_attachments_skipped_toast = 2132019966;
    public static final int message_compose_content_hint = 2132019967;
    public static final int message_compose_description_delete_quoted_text = 2132019968;
    public static final int message_compose_description_edit_quoted_text = 2132019969;
    public static final int message_compose_error_no_recipients = 2132019970;
    /**
     * The message_compose_quote_header_ fields are adjacent, from 2132019971 to 2132019976. They
     * sort as cc, from, send_date, separator, subject, to, which is the order of their names and
     * not of any header layout.
     */
    public static final int message_compose_quote_header_cc = 2132019971;
    public static final int message_compose_quote_header_from = 2132019972;
    public static final int message_compose_quote_header_send_date = 2132019973;
    public static final int message_compose_quote_header_separator = 2132019974;
    public static final int message_compose_quote_header_subject = 2132019975;
    public static final int message_compose_quote_header_to = 2132019976;
    public static final int message_compose_reply_header_fmt = 2132019977;
    public static final int message_compose_reply_header_fmt_with_date = 2132019978;
    public static final int message_compose_show_quoted_text_action = 2132019979;
    public static final int message_compose_signature_hint = 2132019980;
    public static final int message_compose_subject_hint = 2132019981;
    /**
     * The message_details_ fields run from 2132019982 to 2132019990. The _section_title fields for
     * from, replyto, sender and to are interleaved with _loading_error and _missing_date by name.
     */
    public static final int message_details_bcc_section_title = 2132019982;
    public static final int message_details_cc_section_title = 2132019983;
    public static final int message_details_from_section_title = 2132019984;
    public static final int message_details_loading_error = 2132019985;
    public static final int message_details_missing_date = 2132019986;
    public static final int message_details_replyto_section_title = 2132019987;
    public static final int message_details_sender_section_title = 2132019988;
    public static final int message_details_to_section_title = 2132019989;
    public static final int message_details_toolbar_title = 2132019990;
    public static final int message_discarded_toast = 2132019991;
    public static final int message_header_mua = 2132019995;
    public static final int message_list_error_folder_not_found = 2132019996;
    public static final int message_list_error_title = 2132019997;
    public static final int message_list_load_more_messages_action = 2132019998;
    /**
     * These two fields sit at 2132019999 and 2132020000. The round second value carries no
     * meaning: it is simply the next value in the ascending order, the same as for any other
     * field.
     */
    public static final int message_list_widget_initializing = 2132019999;
    public static final int message_list_widget_list_item_loading = 2132020000;
    public static final int message_progress_text = 2132020003;
    public static final int message_saved_toast = 2132020009;
    public static final int message_to_fmt = 2132020022;
    public static final int message_to_label = 2132020023;
    public static final int message_view_additional_recipient_prefix = 2132020029;
    public static final int message_view_bcc_label = 2132020030;
    public static final int message_view_cc_label = 2132020031;
    public static final int message_view_download_remainder = 2132020032;
    public static final int message_view_empty = 2132020033;
    public static final int message_view_me_text = 2132020035;
    public static final int message_view_no_viewer = 2132020036;
    public static final int message_view_recipient_prefix = 2132020037;
    public static final int message_view_sender_label = 2132020038;
    public static final int message_view_show_remote_images_action = 2132020039;
    public static final int message_view_status_attachment_not_saved = 2132020040;
    /**
     * The two message_view_theme_action fields are adjacent, 2132020041 and 2132020042, with _dark
     * before _light by spelling.
     */
    public static final int message_view_theme_action_dark = 2132020041;
    public static final int message_view_theme_action_light = 2132020042;
    public static final int messagelist_preferences = 2132020043;
    public static final int messageview_crypto_error_title = 2132020047;
    public static final int messageview_decrypt_cancelled = 2132020048;
    public static final int messageview_decrypt_incomplete = 2132020049;
    public static final int messageview_decrypt_retry = 2132020050;
    public static final int messageview_preferences = 2132020051;
    public static final int move_action = 2132020092;
    public static final int move_copy_cannot_copy_unsynced_message = 2132020093;
    public static final int move_to_drafts_action = 2132020095;
    public static final int network_preferences = 2132020198;
    public static final int new_identity_action = 2132020207;
    public static final int new_messages_title = 2132020211;
    public static final int next_action = 2132020228;
    public static final int no_removable_identity = 2132020256;
    /**
     * The notification_action_ fields run from 2132020299 to 2132020306. Each _all variant follows
     * its base action directly, for example _archive (299) and _archive_all (300).
     */
    public static final int notification_action_archive = 2132020299;
    public static final int notification_action_archive_all = 2132020300;
    public static final int notification_action_delete = 2132020301;
    public static final int notification_action_delete_all = 2132020302;
    public static final int notification_action_mark_all_as_read = 2132020303;
    public static final int notification_action_mark_as_read = 2132020304;
    public static final int notification_action_reply = 2132020305;
    public static final int notification_action_spam = 2132020306;
    public static final int notification_additional_messages = 2132020307;
    public static final int notification_authentication_error_text = 2132020308;
    public static final int notification_authentication_error_title = 2132020309;
    public static final int notification_bg_send_ticker = 2132020310;
    public static final int notification_bg_send_title = 2132020311;
    public static final int notification_bg_sync_ticker = 2132020312;
    public static final int notification_bg_sync_title = 2132020313;
    public static final int notification_bg_title_separator = 2132020314;
    public static final int notification_certificate_error_public = 2132020315;
    public static final int notification_certificate_error_text = 2132020316;
    public static final int notification_certificate_error_title = 2132020317;
    /**
     * The notification_channel_ fields come in _description and _title pairs for each channel,
     * from 2132020318 to 2132020323. In each pair the description sorts first.
     */
    public static final int notification_channel_messages_description = 2132020318;
    public static final int notification_channel_messages_title = 2132020319;
    public static final int notification_channel_miscellaneous_description = 2132020320;
    public static final int notification_channel_miscellaneous_title = 2132020321;
    public static final int notification_channel_push_description = 2132020322;
    public static final int notification_channel_push_title = 2132020323;
    public static final int notification_notify_error_text = 2132020324;
    public static final int notification_notify_error_title = 2132020325;
    public static final int notifications_title = 2132020337;
    public static final int okay_action = 2132020345;
    public static final int openpgp_description_text1 = 2132020375;
    public static final int openpgp_description_text2 = 2132020376;
    public static final int openpgp_description_text3 = 2132020377;
    /**
     * The openpgp_dialog_sign_only_ fields run from 2132020378 to 2132020383. Their minus, neutral
     * and plus parts are ordered by spelling, with _text and _title last.
     */
    public static final int openpgp_dialog_sign_only_minus_attach = 2132020378;
    public static final int openpgp_dialog_sign_only_minus_break = 2132020379;
    public static final int openpgp_dialog_sign_only_neutral_encsigned = 2132020380;
    public static final int openpgp_dialog_sign_only_plus_verified = 2132020381;
    public static final int openpgp_dialog_sign_only_text = 2132020382;
    public static final int openpgp_dialog_sign_only_title = 2132020383;
    public static final int openpgp_enabled_error_back = 2132020384;
    public static final int openpgp_enabled_error_disable = 2132020385;
    public static final int openpgp_enabled_error_gotit = 2132020386;
    public static final int openpgp_enabled_error_msg = 2132020387;
    public static final int openpgp_enabled_error_title = 2132020388;
    public static final int openpgp_encryption = 2132020389;
    /**
     * The openpgp_inline_ fields run from 2132020390 to 2132020397. As in the sign-only dialog,
     * the _minus and _plus fields come before _text and _title.
     */
    public static final int openpgp_inline_disable = 2132020390;
    public static final int openpgp_inline_keep_enabled = 2132020391;
    public static final int openpgp_inline_minus_attach = 2132020392;
    public static final int openpgp_inline_minus_transit = 2132020393;
    public static final int openpgp_inline_ok = 2132020394;
    public static final int openpgp_inline_plus_compat = 2132020395;
    public static final int openpgp_inline_text = 2132020396;
    public static final int openpgp_inline_title = 2132020397;
    public static final int openpgp_install_openkeychain_via = 2132020398;
    public static final int openpgp_key_created = 2132020399;
    public static final int openpgp_key_selected = 2132020400;
    public static final int openpgp_key_title = 2132020401;
    public static final int openpgp_key_using = 2132020402;
    public static final int openpgp_key_using_no_name = 2132020403;
    public static final int openpgp_list_preference_none = 2132020404;
    public static final int openpgp_no_key_selected = 2132020405;
    public static final int openpgp_sign_only_disable = 2132020406;
    public static final int openpgp_sign_only_keep_enabled = 2132020407;
    public static final int openpgp_sign_only_ok = 2132020408;
    public static final int permission_contacts_rationale_message = 2132020466;
    public static final int permission_contacts_rationale_title = 2132020467;
    public static final int preference_search_no_results = 2132020621;
    public static final int preferences_action = 2132020622;
    public static final int prefs_title = 2132020623;
    public static final int preview_encrypted = 2132020630;
    public static final int privacy_preferences = 2132020638;
    public static final int push_info_configure_notification_action = 2132020648;
    public static final int push_info_configure_notification_text = 2132020649;
    public static final int push_info_disable_push_action = 2132020650;
    public static final int push_info_disable_push_text = 2132020651;
    public static final int push_info_learn_more_text = 2132020652;
    public static final int push_info_notification_explanation_text = 2132020653;
    public static final int push_info_title = 2132020654;
    public static final int push_notification_info = 2132020656;
    /**
     * The push_notification_state_ fields are adjacent, from 2132020657 to 2132020660. They sort
     * as initializing, listening, wait_background_sync, wait_network, which need not match the
     * order the states occur in.
     */
    public static final int push_notification_state_initializing = 2132020657;
    public static final int push_notification_state_listening = 2132020658;
    public static final int push_notification_state_wait_background_sync = 2132020659;
    public static final int push_notification_state_wait_network = 2132020660;
    /**
     * The quiet_time fields run from 2132020691 to 2132020696. _starts (696) sorts after _ends
     * (693) and after both _notification fields, so even a pair of fields that belong together is
     * not adjacent.
     */
    public static final int quiet_time = 2132020691;
    public static final int quiet_time_description = 2132020692;
    public static final int quiet_time_ends = 2132020693;
    public static final int quiet_time_notification = 2132020694;
    public static final int quiet_time_notification_description = 2132020695;
    public static final int quiet_time_starts = 2132020696;
    public static final int read_receipt = 2132020716;
    public static final int read_receipt_disabled = 2132020717;
    public static final int read_receipt_enabled = 2132020718;
    /**
     * The recipient_ fields are adjacent, from 2132020726 to 2132020731. The two _error fields sit
     * between _cc and _from by spelling.
     */
    public static final int recipient_bcc = 2132020726;
    public static final int recipient_cc = 2132020727;
    public static final int recipient_error_non_ascii = 2132020728;
    public static final int recipient_error_parse_failed = 2132020729;
    public static final int recipient_from = 2132020730;
    public static final int recipient_to = 2132020731;
    public static final int refile_action = 2132020795;
    public static final int refresh_folders_action = 2132020797;
    public static final int remote_search_error = 2132020825;
    public static final int remote_search_sending_query = 2132020826;
    public static final int remote_search_unavailable_no_network = 2132020827;
    public static final int remove_account_action = 2132020828;
    public static final int remove_attachment_action = 2132020833;
    public static final int reply_action = 2132020842;
    public static final int reply_all_action = 2132020843;
    public static final int reply_to_label = 2132020844;
    public static final int save_draft_action = 2132020898;
    public static final int save_or_discard_draft_message_changes = 2132020904;
    public static final int save_or_discard_draft_message_dlg_title = 2132020905;
    public static final int save_or_discard_draft_message_instructions_fmt = 2132020906;
    public static final int search_action = 2132020997;
    public static final int search_everywhere_action = 2132021008;
    public static final int search_results = 2132021018;
    public static final int send_action = 2132021072;
    public static final int send_alternate_action = 2132021073;
    public static final int send_alternate_chooser_title = 2132021074;
    public static final int send_as = 2132021076;
    public static final int send_failed_reason = 2132021082;
    public static final int send_failure_subject = 2132021083;
    public static final int send_messages_action = 2132021088;
    public static final int sent_folder_label = 2132021102;
    public static final int server_name_format = 2132021103;
    /**
     * Names starting "setting_" sort before names starting "settings" because _ (95) comes before
     * s (115). So setting_language_system (2132021136) and the setting_theme_ fields (139 to 142)
     * come before settings_compose_theme_label (143). The two prefixes stay separate even though
     * they differ by one letter.
     */
    public static final int setting_language_system = 2132021136;
    public static final int setting_theme_dark = 2132021139;
    public static final int setting_theme_follow_system = 2132021140;
    public static final int setting_theme_global = 2132021141;
    public static final int setting_theme_light = 2132021142;
    public static final int settings_compose_theme_label = 2132021143;
    public static final int settings_export_button = 2132021144;
    public static final int settings_export_failure = 2132021145;
    public static final int settings_export_progress_text = 2132021146;
    public static final int settings_export_share_button = 2132021147;
    public static final int settings_export_success_generic = 2132021148;
    public static final int settings_export_title = 2132021149;
    public static final int settings_import = 2132021150;
    /**
     * The settings_import_ fields run without a gap from 2132021150 to 2132021170. The _status_
     * fields (2132021162 to 2132021166) form a contiguous subgroup within that run.
     */
    public static final int settings_import_authorization_and_password_required = 2132021151;
    public static final int settings_import_authorization_required = 2132021152;
    public static final int settings_import_button = 2132021153;
    public static final int settings_import_failure = 2132021154;
    public static final int settings_import_incoming_server_password_hint = 2132021155;
    public static final int settings_import_later_button = 2132021156;
    public static final int settings_import_outgoing_server_password_hint = 2132021157;
    public static final int settings_import_partial_failure = 2132021158;
    public static final int settings_import_password_required = 2132021159;
    public static final int settings_import_pick_document_button = 2132021160;
    public static final int settings_import_read_failure = 2132021161;
    public static final int settings_import_status_error = 2132021162;
    public static final int settings_import_status_log_in_required = 2132021163;
    public static final int settings_import_status_not_imported = 2132021164;
    public static final int settings_import_status_password_required = 2132021165;
    public static final int settings_import_status_success = 2132021166;
    public static final int settings_import_success_generic = 2132021167;
    public static final int settings_import_title = 2132021168;
    public static final int settings_import_use_same_password_for_outgoing_server = 2132021169;
    public static final int settings_importing = 2132021170;
    public static final int settings_language_label = 2132021171;
    public static final int settings_list_backup_category = 2132021172;
    public static final int settings_list_miscellaneous_category = 2132021173;
    public static final int settings_message_theme_label = 2132021174;
    public static final int settings_message_theme_selection_label = 2132021175;
    public static final int settings_message_theme_selection_summary_off = 2132021176;
    public static final int settings_message_theme_selection_summary_on = 2132021177;
    public static final int settings_theme_label = 2132021178;
    public static final int shortcuts_title = 2132021204;
    public static final int show_headers_action = 2132021206;
    public static final int show_starred_count_title = 2132021208;
    public static final int show_unified_inbox_title = 2132021209;
    /**
     * The size_format_ fields sort as bytes, gigabytes, kilobytes, megabytes (2132021216 to
     * 2132021219). Code that must pick a unit by size has to name each field rather than step
     * through the values.
     */
    public static final int size_format_bytes = 2132021216;
    public static final int size_format_gigabytes = 2132021217;
    public static final int size_format_kilobytes = 2132021218;
    public static final int size_format_megabytes = 2132021219;
    /**
     * sort_by (2132021228) sorts before sort_by_arrival (229) because a name always sorts before
     * the longer names it starts. One value, 2132021233, is skipped between sort_by_flag (232) and
     * sort_by_sender (234).
     */
    public static final int sort_attach_first = 2132021227;
    public static final int sort_by = 2132021228;
    public static final int sort_by_arrival = 2132021229;
    public static final int sort_by_attach = 2132021230;
    public static final int sort_by_date = 2132021231;
    public static final int sort_by_flag = 2132021232;
    public static final int sort_by_sender = 2132021234;
    public static final int sort_by_subject = 2132021235;
    public static final int sort_by_unread = 2132021236;
    public static final int sort_earliest_first = 2132021237;
    public static final int sort_flagged_first = 2132021238;
    public static final int sort_flagged_last = 2132021239;
    public static final int sort_latest_first = 2132021240;
    public static final int sort_sender_alpha = 2132021241;
    public static final int sort_sender_re_alpha = 2132021242;
    public static final int sort_subject_alpha = 2132021243;
    public static final int sort_subject_re_alpha = 2132021244;
    public static final int sort_unattached_first = 2132021245;
    public static final int sort_unread_first = 2132021246;
    public static final int sort_unread_last = 2132021247;
    public static final int source_code = 2132021253;
    public static final int spam_action = 2132021257;
    public static final int spam_folder_label = 2132021258;
    /**
     * The special_mailbox_name_ fields run from 2132021263 to 2132021267: drafts, inbox, outbox,
     * sent, trash. They are distinct from the _folder_label fields with similar names elsewhere,
     * such as drafts_folder_label at 2132018983.
     */
    public static final int special_mailbox_name_drafts = 2132021263;
    public static final int special_mailbox_name_inbox = 2132021264;
    public static final int special_mailbox_name_outbox = 2132021265;
    public static final int special_mailbox_name_sent = 2132021266;
    public static final int special_mailbox_name_trash = 2132021267;
    public static final int status_invalid_id_error = 2132021303;
    public static final int status_loading_error = 2132021304;
    public static final int status_loading_more = 2132021305;
    public static final int status_network_error = 2132021306;
    /**
     * These swipe_action_ fields (2132021317 to 2132021326) are separate from
     * general_settings_swipe_action_ at 2132019356 and after. Their suffixes also differ: for
     * example, _add_star and _remove_star here correspond to a single _toggle_star there.
     */
    public static final int swipe_action_add_star = 2132021317;
    public static final int swipe_action_archive = 2132021318;
    public static final int swipe_action_delete = 2132021319;
    public static final int swipe_action_deselect = 2132021320;
    public static final int swipe_action_mark_as_read = 2132021321;
    public static final int swipe_action_mark_as_unread = 2132021322;
    public static final int swipe_action_move = 2132021323;
    public static final int swipe_action_remove_star = 2132021324;
    public static final int swipe_action_select = 2132021325;
    public static final int swipe_action_spam = 2132021326;
    public static final int switch_off = 2132021334;
    public static final int switch_on = 2132021335;
    /**
     * toast_account_not_found, at 2132021597, is 262 above switch_on at 2132021335. This is one of
     * the larger jumps in the table.
     */
    public static final int toast_account_not_found = 2132021597;
    public static final int toast_openpgp_provider_error = 2132021601;
    public static final int trash_folder_label = 2132021624;
    public static final int twitter_handle = 2132021630;
    public static final int twitter_url = 2132021631;
    public static final int unflag_action = 2132021643;
    public static final int unknown_recipient = 2132021654;
    public static final int unknown_sender = 2132021655;
    /**
     * The unread_widget_ fields run without a gap from 2132021660 to 2132021672. The account and
     * folder entries interleave by their names.
     */
    public static final int unread_widget_account_not_selected = 2132021660;
    public static final int unread_widget_account_summary = 2132021661;
    public static final int unread_widget_account_title = 2132021662;
    public static final int unread_widget_action_done = 2132021663;
    public static final int unread_widget_folder_enabled_summary = 2132021664;
    public static final int unread_widget_folder_enabled_title = 2132021665;
    public static final int unread_widget_folder_not_selected = 2132021666;
    public static final int unread_widget_folder_summary = 2132021667;
    public static final int unread_widget_folder_title = 2132021668;
    public static final int unread_widget_label = 2132021669;
    public static final int unread_widget_select_account = 2132021670;
    public static final int unread_widget_title = 2132021671;
    public static final int unread_widget_unified_inbox_account_summary = 2132021672;
    public static final int unsigned_text_divider_label = 2132021674;
    public static final int unsubscribe_action = 2132021675;
    /**
     * The upgrade_ fields are adjacent, from 2132021690 to 2132021692. upgrade_database_format
     * comes before the two upgrade_databases_ fields because _ (95) sorts before s (115).
     */
    public static final int upgrade_database_format = 2132021690;
    public static final int upgrade_databases_title = 2132021691;
    public static final int upgrade_databases_unspecified = 2132021692;
    public static final int user_forum_title = 2132021711;
    public static final int user_forum_url = 2132021712;
    public static final int user_manual_title = 2132021714;
    public static final int user_manual_url = 2132021715;
    public static final int version = 2132021745;
    public static final int volume_navigation_title = 2132021790;
    /**
     * The webview_contextmenu_ fields start 252 values above volume_navigation_title (2132021790)
     * and then run without a gap from 2132022042 to 2132022061. Each target type, such as email,
     * image, link or phone, keeps its own fields together.
     */
    public static final int webview_contextmenu_email_clipboard_label = 2132022042;
    public static final int webview_contextmenu_email_copy_action = 2132022043;
    public static final int webview_contextmenu_email_save_action = 2132022044;
    public static final int webview_contextmenu_email_send_action = 2132022045;
    public static final int webview_contextmenu_image_clipboard_label = 2132022046;
    public static final int webview_contextmenu_image_copy_action = 2132022047;
    public static final int webview_contextmenu_image_download_action = 2132022048;
    public static final int webview_contextmenu_image_save_action = 2132022049;
    public static final int webview_contextmenu_image_title = 2132022050;
    public static final int webview_contextmenu_image_view_action = 2132022051;
    public static final int webview_contextmenu_link_clipboard_label = 2132022052;
    public static final int webview_contextmenu_link_copy_action = 2132022053;
    public static final int webview_contextmenu_link_share_action = 2132022054;
    public static final int webview_contextmenu_link_text_clipboard_label = 2132022055;
    public static final int webview_contextmenu_link_text_copy_action = 2132022056;
    public static final int webview_contextmenu_link_view_action = 2132022057;
    public static final int webview_contextmenu_phone_call_action = 2132022058;
    public static final int webview_contextmenu_phone_clipboard_label = 2132022059;
    public static final int webview_contextmenu_phone_copy_action = 2132022060;
    public static final int webview_contextmenu_phone_save_action = 2132022061;
    public static final int webview_empty_message = 2132022062;
    /**
     * This is the last and largest value in the table, 2132022069. A new field added by name order
     * could fall anywhere in the list, so no code should treat this value as an upper bound for
     * any check.
     */
    public static final int welcome_message_title = 2132022069;

    /**
     * The constructor is private and empty, so code outside this class cannot create an instance,
     * and creating one would do nothing. All access goes through the static fields.
     */
    private R$string() {
    }
}
