/*
 * Holds the int ids that code passes to the platform's Context.getString or Resources.getString to
 * fetch text from the app's string resources for the current configuration. There are no methods
 * and no mutable state. Every member is a static final int, and the private constructor means the
 * class is never instantiated. Fields appear in ascending order of name, compared character by
 * character. Their values rise in the same order but with gaps, so an id has to be named, never
 * computed from a neighbour. Each field is a compile-time constant, so readers hold a copied value
 * and only pick up a changed one when they are recompiled.
 */
package com.velbevan.w6s.email.app;

/**
 * Final, with only a private constructor, so every use is a static field read. Each field is a
 * plain int, so the language accepts it wherever any int is expected, even a parameter meant for
 * another kind of resource id. Only the lookup at run time checks that the id names a string, and
 * Resources.getString throws Resources.NotFoundException when it does not.
 */
public final class R$string {
  /**
   * The smallest value in the class is 0x7f14003f, and each later field is larger than the one
   * declared before it, up to 0x7f141364 for the last. No field here holds 0, so a variable still
   * at 0 matches none of them. Because every value is distinct, the fields can serve as case
   * labels in one switch without a duplicate-label error.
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
   * The field before this one is 0x7f140059 and this one is 0x7f14005b, so 0x7f14005a belongs to
   * no field in this class. Stepping from one id to the next by adding 1 would land on a value
   * with no constant here.
   */
  public static final int about_action = 0x7f14005b;

  public static final int about_fediverse_title = 0x7f14005d;

  public static final int about_libraries = 0x7f14005e;

  public static final int about_project_title = 0x7f14005f;

  public static final int about_title = 0x7f140061;

  public static final int about_twitter_title = 0x7f140062;

  public static final int about_website_title = 0x7f140063;

  /**
   * The thirteen ac_transfer_ fields run without a break from 0x7f140064 to 0x7f140070: 0x70 minus
   * 0x64 is 12, plus the first gives 13. Right after the run, the values 0x7f140071 through
   * 0x7f140075 have no field, so that unbroken stretch is a property of this prefix alone.
   */
  public static final int ac_transfer_button_send = 0x7f140064;

  public static final int ac_transfer_error_send = 0x7f140065;

  public static final int ac_transfer_finish = 0x7f140066;

  public static final int ac_transfer_generating = 0x7f140067;

  public static final int ac_transfer_intro = 0x7f140068;

  public static final int ac_transfer_msg_body = 0x7f140069;

  public static final int ac_transfer_msg_subject = 0x7f14006a;

  public static final int ac_transfer_sending_to = 0x7f14006b;

  public static final int ac_transfer_setting_summary = 0x7f14006c;

  public static final int ac_transfer_setting_title = 0x7f14006d;

  public static final int ac_transfer_show_code = 0x7f14006e;

  public static final int ac_transfer_title = 0x7f14006f;

  public static final int ac_transfer_will_be_sent = 0x7f140070;

  /**
   * This field jumps six from 0x7f140070, and account_delete_dlg_title sits next to it at
   * 0x7f140077. The following field then skips to 0x7f14007c, leaving four values, 0x78 to 0x7b,
   * unused between the two groups.
   */
  public static final int account_delete_dlg_instructions_fmt = 0x7f140076;

  public static final int account_delete_dlg_title = 0x7f140077;

  public static final int account_notify_contacts_mail_only_label = 0x7f14007c;

  public static final int account_notify_contacts_mail_only_summary = 0x7f14007d;

  /**
   * Opens a run of 183 account_settings_ fields that takes every value from 0x7f140080 through
   * 0x7f140136: 0x136 minus 0x80 is 182, plus one. A range test on those bounds matches exactly
   * these names as they stand, but any added or removed name would change what the bounds cover,
   * while naming each field keeps working.
   */
  public static final int account_settings_action = 0x7f140080;

  public static final int account_settings_always_bcc_label = 0x7f140081;

  public static final int account_settings_always_show_cc_bcc_label = 0x7f140082;

  /**
   * Size options sort by name as text, not by number. _1 is 0x7f140083, then _1024 0x7f140084,
   * _10240 0x7f140085 and _128 0x7f140086, and _2 only comes at 0x7f140088, five above _1. A table
   * from a numeric size to its label must list each pairing by name, because offset 1 from _1
   * gives _1024, not _2.
   */
  public static final int account_settings_autodownload_message_size_1 = 0x7f140083;

  public static final int account_settings_autodownload_message_size_1024 = 0x7f140084;

  public static final int account_settings_autodownload_message_size_10240 = 0x7f140085;

  public static final int account_settings_autodownload_message_size_128 = 0x7f140086;

  public static final int account_settings_autodownload_message_size_16 = 0x7f140087;

  public static final int account_settings_autodownload_message_size_2 = 0x7f140088;

  public static final int account_settings_autodownload_message_size_2048 = 0x7f140089;

  public static final int account_settings_autodownload_message_size_256 = 0x7f14008a;

  public static final int account_settings_autodownload_message_size_32 = 0x7f14008b;

  public static final int account_settings_autodownload_message_size_4 = 0x7f14008c;

  public static final int account_settings_autodownload_message_size_512 = 0x7f14008d;

  public static final int account_settings_autodownload_message_size_5120 = 0x7f14008e;

  public static final int account_settings_autodownload_message_size_64 = 0x7f14008f;

  public static final int account_settings_autodownload_message_size_8 = 0x7f140090;

  /**
   * _any (0x7f140091) comes after _8 because a letter sorts above every digit. The group's _label
   * follows at 0x7f140092 for the same reason. Iterating these ids in value order would therefore
   * put _any and the label last, not first.
   */
  public static final int account_settings_autodownload_message_size_any = 0x7f140091;

  public static final int account_settings_autodownload_message_size_label = 0x7f140092;

  public static final int account_settings_automatic_special_folder = 0x7f140093;

  public static final int account_settings_color_label = 0x7f140094;

  public static final int account_settings_color_summary = 0x7f140095;

  public static final int account_settings_composition = 0x7f140096;

  public static final int account_settings_composition_label = 0x7f140097;

  public static final int account_settings_composition_summary = 0x7f140098;

  public static final int account_settings_composition_title = 0x7f140099;

  /**
   * The account_settings_crypto fields take sixteen consecutive values, 0x7f14009a to 0x7f1400a9.
   * Pairs such as _encrypt_all_drafts_off (0x7f14009e) and _encrypt_all_drafts_on (0x7f14009f)
   * differ by one only because 'f' sorts before 'n'. Code choosing between them should test its
   * boolean and name the field rather than add to an id.
   */
  public static final int account_settings_crypto = 0x7f14009a;

  public static final int account_settings_crypto_app = 0x7f14009b;

  public static final int account_settings_crypto_app_select_title = 0x7f14009c;

  public static final int account_settings_crypto_encrypt_all_drafts = 0x7f14009d;

  public static final int account_settings_crypto_encrypt_all_drafts_off = 0x7f14009e;

  public static final int account_settings_crypto_encrypt_all_drafts_on = 0x7f14009f;

  public static final int account_settings_crypto_encrypt_subject = 0x7f1400a0;

  public static final int account_settings_crypto_encrypt_subject_subtitle = 0x7f1400a1;

  public static final int account_settings_crypto_hide_sign_only = 0x7f1400a2;

  public static final int account_settings_crypto_hide_sign_only_off = 0x7f1400a3;

  public static final int account_settings_crypto_hide_sign_only_on = 0x7f1400a4;

  public static final int account_settings_crypto_key = 0x7f1400a5;

  public static final int account_settings_crypto_prefer_encrypt = 0x7f1400a6;

  public static final int account_settings_crypto_summary_config = 0x7f1400a7;

  public static final int account_settings_crypto_summary_off = 0x7f1400a8;

  public static final int account_settings_crypto_summary_on = 0x7f1400a9;

  public static final int account_settings_default_quoted_text_shown_label = 0x7f1400aa;

  public static final int account_settings_default_quoted_text_shown_summary = 0x7f1400ab;

  public static final int account_settings_description_label = 0x7f1400ac;

  public static final int account_settings_email_label = 0x7f1400ad;

  /**
   * In each folder mode group the _label field sits where its name sorts, not at an end. For
   * display mode, _first_class is 0x7f1400b0, _label is 0x7f1400b1 and _not_second_class is
   * 0x7f1400b2. Taking the first or last id of a group does not give its label.
   */
  public static final int account_settings_folder_display_mode_all = 0x7f1400ae;

  public static final int account_settings_folder_display_mode_first_and_second_class = 0x7f1400af;

  public static final int account_settings_folder_display_mode_first_class = 0x7f1400b0;

  public static final int account_settings_folder_display_mode_label = 0x7f1400b1;

  public static final int account_settings_folder_display_mode_not_second_class = 0x7f1400b2;

  /**
   * The notify mode group has six fields (0x7f1400b3 to 0x7f1400b8), one more than display mode,
   * because it adds _none. The push and sync groups also have _none, while the target mode group
   * (0x7f1400c5 to 0x7f1400c9) does not. A mapping written for one group cannot be copied to
   * another without adding or dropping the _none case.
   */
  public static final int account_settings_folder_notify_new_mail_mode_all = 0x7f1400b3;

  public static final int account_settings_folder_notify_new_mail_mode_first_and_second_class =
      0x7f1400b4;

  public static final int account_settings_folder_notify_new_mail_mode_first_class = 0x7f1400b5;

  public static final int account_settings_folder_notify_new_mail_mode_label = 0x7f1400b6;

  public static final int account_settings_folder_notify_new_mail_mode_none = 0x7f1400b7;

  public static final int account_settings_folder_notify_new_mail_mode_not_second_class = 0x7f1400b8;

  public static final int account_settings_folder_push_mode_all = 0x7f1400b9;

  public static final int account_settings_folder_push_mode_first_and_second_class = 0x7f1400ba;

  public static final int account_settings_folder_push_mode_first_class = 0x7f1400bb;

  public static final int account_settings_folder_push_mode_label = 0x7f1400bc;

  public static final int account_settings_folder_push_mode_none = 0x7f1400bd;

  public static final int account_settings_folder_push_mode_not_second_class = 0x7f1400be;

  public static final int account_settings_folder_sync_mode_all = 0x7f1400bf;

  public static final int account_settings_folder_sync_mode_first_and_second_class = 0x7f1400c0;

  public static final int account_settings_folder_sync_mode_first_class = 0x7f1400c1;

  public static final int account_settings_folder_sync_mode_label = 0x7f1400c2;

  public static final int account_settings_folder_sync_mode_none = 0x7f1400c3;

  public static final int account_settings_folder_sync_mode_not_second_class = 0x7f1400c4;

  public static final int account_settings_folder_target_mode_all = 0x7f1400c5;

  public static final int account_settings_folder_target_mode_first_and_second_class = 0x7f1400c6;

  public static final int account_settings_folder_target_mode_first_class = 0x7f1400c7;

  public static final int account_settings_folder_target_mode_label = 0x7f1400c8;

  public static final int account_settings_folder_target_mode_not_second_class = 0x7f1400c9;

  public static final int account_settings_folders = 0x7f1400ca;

  /**
   * account_settings_general_title (0x7f1400cb) falls between account_settings_folders and
   * account_settings_identities_label purely by spelling. Nothing in the values groups settings by
   * screen or section.
   */
  public static final int account_settings_general_title = 0x7f1400cb;

  public static final int account_settings_identities_label = 0x7f1400cc;

  public static final int account_settings_identities_summary = 0x7f1400cd;

  public static final int account_settings_ignore_chat_messages_label = 0x7f1400ce;

  public static final int account_settings_ignore_chat_messages_summary = 0x7f1400cf;

  public static final int account_settings_incoming_label = 0x7f1400d0;

  public static final int account_settings_incoming_summary = 0x7f1400d1;

  public static final int account_settings_mail_check_frequency_label = 0x7f1400d2;

  public static final int account_settings_mail_display_count_label = 0x7f1400d3;

  public static final int account_settings_mark_message_as_read_on_delete_label = 0x7f1400d4;

  public static final int account_settings_mark_message_as_read_on_delete_summary = 0x7f1400d5;

  public static final int account_settings_mark_message_as_read_on_view_label = 0x7f1400d6;

  public static final int account_settings_mark_message_as_read_on_view_summary = 0x7f1400d7;

  /**
   * Age options also sort as text: _0 0x7f1400d8, _1 0x7f1400d9, _14 0x7f1400da, _1_month
   * 0x7f1400db, _1_year 0x7f1400dc, then _2 at 0x7f1400dd. The twelve options do not follow
   * increasing age. Day counts and month or year spans are interleaved by their leading digit, and
   * _label ends the group at 0x7f1400e4.
   */
  public static final int account_settings_message_age_0 = 0x7f1400d8;

  public static final int account_settings_message_age_1 = 0x7f1400d9;

  public static final int account_settings_message_age_14 = 0x7f1400da;

  public static final int account_settings_message_age_1_month = 0x7f1400db;

  public static final int account_settings_message_age_1_year = 0x7f1400dc;

  public static final int account_settings_message_age_2 = 0x7f1400dd;

  public static final int account_settings_message_age_21 = 0x7f1400de;

  public static final int account_settings_message_age_2_months = 0x7f1400df;

  public static final int account_settings_message_age_3_months = 0x7f1400e0;

  public static final int account_settings_message_age_6_months = 0x7f1400e1;

  public static final int account_settings_message_age_7 = 0x7f1400e2;

  public static final int account_settings_message_age_any = 0x7f1400e3;

  public static final int account_settings_message_age_label = 0x7f1400e4;

  /**
   * The three format choices are _auto 0x7f1400e5, _html 0x7f1400e6 and _text 0x7f1400e8. The
   * group's _label sits at 0x7f1400e7 between the last two, so the choices are not three
   * consecutive ids.
   */
  public static final int account_settings_message_format_auto = 0x7f1400e5;

  public static final int account_settings_message_format_html = 0x7f1400e6;

  public static final int account_settings_message_format_label = 0x7f1400e7;

  public static final int account_settings_message_format_text = 0x7f1400e8;

  public static final int account_settings_message_read_receipt_label = 0x7f1400e9;

  public static final int account_settings_message_read_receipt_summary = 0x7f1400ea;

  public static final int account_settings_name_label = 0x7f1400eb;

  public static final int account_settings_no_folder_selected = 0x7f1400ec;

  public static final int account_settings_notification_channels_label = 0x7f1400ed;

  /**
   * Light choices run from 0x7f1400ee to 0x7f1400f8 in name order, with the _label at 0x7f1400f4
   * between _green and _magenta. Entries such as _account_color, _default_color and _disabled are
   * mixed with the plain colour names, so a position in this run says nothing about what kind of
   * choice it is.
   */
  public static final int account_settings_notification_light_account_color = 0x7f1400ee;

  public static final int account_settings_notification_light_blue = 0x7f1400ef;

  public static final int account_settings_notification_light_cyan = 0x7f1400f0;

  public static final int account_settings_notification_light_default_color = 0x7f1400f1;

  public static final int account_settings_notification_light_disabled = 0x7f1400f2;

  public static final int account_settings_notification_light_green = 0x7f1400f3;

  public static final int account_settings_notification_light_label = 0x7f1400f4;

  public static final int account_settings_notification_light_magenta = 0x7f1400f5;

  public static final int account_settings_notification_light_red = 0x7f1400f6;

  public static final int account_settings_notification_light_white = 0x7f1400f7;

  public static final int account_settings_notification_light_yellow = 0x7f1400f8;

  public static final int account_settings_notify_label = 0x7f1400f9;

  public static final int account_settings_notify_self_label = 0x7f1400fa;

  public static final int account_settings_notify_self_summary = 0x7f1400fb;

  public static final int account_settings_notify_summary = 0x7f1400fc;

  public static final int account_settings_notify_sync_label = 0x7f1400fd;

  public static final int account_settings_notify_sync_summary = 0x7f1400fe;

  public static final int account_settings_open_notification_settings_messages_summary = 0x7f1400ff;

  public static final int account_settings_open_notification_settings_miscellaneous_summary =
      0x7f140100;

  public static final int account_settings_openpgp_missing = 0x7f140101;

  public static final int account_settings_outgoing_label = 0x7f140102;

  public static final int account_settings_outgoing_summary = 0x7f140103;

  public static final int account_settings_push_advanced_title = 0x7f140104;

  public static final int account_settings_quote_prefix_label = 0x7f140105;

  public static final int account_settings_quote_style_header = 0x7f140106;

  public static final int account_settings_quote_style_label = 0x7f140107;

  public static final int account_settings_quote_style_prefix = 0x7f140108;

  public static final int account_settings_reading_mail = 0x7f140109;

  /**
   * The _label here is 0x7f14010a and comes before the result-count options, because 'label' sorts
   * ahead of 'results'. The counts then go _10 (0x7f14010b), _100, _1000, _25, _250, _50, _500 and
   * _all (0x7f140112), so _25 is three above _10.
   */
  public static final int account_settings_remote_search_num_label = 0x7f14010a;

  public static final int account_settings_remote_search_num_results_entries_10 = 0x7f14010b;

  public static final int account_settings_remote_search_num_results_entries_100 = 0x7f14010c;

  public static final int account_settings_remote_search_num_results_entries_1000 = 0x7f14010d;

  public static final int account_settings_remote_search_num_results_entries_25 = 0x7f14010e;

  public static final int account_settings_remote_search_num_results_entries_250 = 0x7f14010f;

  public static final int account_settings_remote_search_num_results_entries_50 = 0x7f140110;

  public static final int account_settings_remote_search_num_results_entries_500 = 0x7f140111;

  public static final int account_settings_remote_search_num_results_entries_all = 0x7f140112;

  public static final int account_settings_reply_after_quote_label = 0x7f140113;

  public static final int account_settings_reply_after_quote_summary = 0x7f140114;

  public static final int account_settings_ringtone = 0x7f140115;

  public static final int account_settings_search = 0x7f140116;

  public static final int account_settings_searchable_all = 0x7f140117;

  public static final int account_settings_searchable_displayable = 0x7f140118;

  public static final int account_settings_searchable_label = 0x7f140119;

  public static final int account_settings_searchable_none = 0x7f14011a;

  public static final int account_settings_show_pictures_always = 0x7f14011b;

  public static final int account_settings_show_pictures_label = 0x7f14011c;

  public static final int account_settings_show_pictures_never = 0x7f14011d;

  public static final int account_settings_show_pictures_only_from_contacts = 0x7f14011e;

  /**
   * The doubled underscore sorts below every letter. That puts
   * account_settings_signature__location_after_quoted_text (0x7f14011f) ahead of
   * account_settings_signature_label (0x7f140122). These three names resolve only when typed with
   * both underscores.
   */
  public static final int account_settings_signature__location_after_quoted_text = 0x7f14011f;

  public static final int account_settings_signature__location_before_quoted_text = 0x7f140120;

  public static final int account_settings_signature__location_label = 0x7f140121;

  public static final int account_settings_signature_label = 0x7f140122;

  public static final int account_settings_signature_use_label = 0x7f140123;

  public static final int account_settings_strip_signature_label = 0x7f140124;

  public static final int account_settings_strip_signature_summary = 0x7f140125;

  public static final int account_settings_sync = 0x7f140126;

  /**
   * The field name must be written with the spelling deletetions exactly as it stands. Its value
   * is 0x7f140127, and the matching _summary is one above it at 0x7f140128.
   */
  public static final int account_settings_sync_remote_deletetions_label = 0x7f140127;

  public static final int account_settings_sync_remote_deletetions_summary = 0x7f140128;

  public static final int account_settings_title_fmt = 0x7f140129;

  public static final int account_settings_upload_sent_messages_label = 0x7f14012a;

  public static final int account_settings_upload_sent_messages_summary = 0x7f14012b;

  public static final int account_settings_vibrate_enable = 0x7f14012c;

  /**
   * Patterns _1 to _5 hold 0x7f14012d to 0x7f140131, a single-digit case where value order happens
   * to match numeric order. _default (0x7f140132) and _label (0x7f140133) follow, so the group has
   * seven ids, not five.
   */
  public static final int account_settings_vibrate_pattern_1 = 0x7f14012d;

  public static final int account_settings_vibrate_pattern_2 = 0x7f14012e;

  public static final int account_settings_vibrate_pattern_3 = 0x7f14012f;

  public static final int account_settings_vibrate_pattern_4 = 0x7f140130;

  public static final int account_settings_vibrate_pattern_5 = 0x7f140131;

  public static final int account_settings_vibrate_pattern_default = 0x7f140132;

  public static final int account_settings_vibrate_pattern_label = 0x7f140133;

  public static final int account_settings_vibrate_summary_disabled = 0x7f140134;

  public static final int account_settings_vibrate_times = 0x7f140135;

  public static final int account_settings_vibration = 0x7f140136;

  /**
   * The account type actions _ews 0x7f140137, _imap 0x7f140138 and _pop 0x7f14013a are split by
   * _instructions at 0x7f140139, and _title ends the group at 0x7f14013b. The three actions
   * therefore do not form a run that can be walked by offset.
   */
  public static final int account_setup_account_type_ews_action = 0x7f140137;

  public static final int account_setup_account_type_imap_action = 0x7f140138;

  public static final int account_setup_account_type_instructions = 0x7f140139;

  public static final int account_setup_account_type_pop_action = 0x7f14013a;

  public static final int account_setup_account_type_title = 0x7f14013b;

  public static final int account_setup_auth_type_encrypted_password = 0x7f14013c;

  public static final int account_setup_auth_type_insecure_password = 0x7f14013d;

  public static final int account_setup_auth_type_normal_password = 0x7f14013e;

  public static final int account_setup_auth_type_oauth2 = 0x7f14013f;

  public static final int account_setup_auth_type_tls_client_certificate = 0x7f140140;

  public static final int account_setup_auto_expand_folder = 0x7f140141;

  public static final int account_setup_bad_uri = 0x7f140142;

  public static final int account_setup_basics_client_certificate = 0x7f140143;

  public static final int account_setup_basics_email_hint = 0x7f140144;

  public static final int account_setup_basics_manual_setup_action = 0x7f140145;

  public static final int account_setup_basics_password_hint = 0x7f140146;

  public static final int account_setup_basics_show_password_biometrics_subtitle = 0x7f140147;

  public static final int account_setup_basics_show_password_biometrics_title = 0x7f140148;

  public static final int account_setup_basics_show_password_need_lock = 0x7f140149;

  public static final int account_setup_basics_title = 0x7f14014a;

  public static final int account_setup_check_settings_authenticate = 0x7f14014b;

  public static final int account_setup_check_settings_canceling_msg = 0x7f14014c;

  public static final int account_setup_check_settings_check_incoming_msg = 0x7f14014d;

  public static final int account_setup_check_settings_check_outgoing_msg = 0x7f14014e;

  public static final int account_setup_check_settings_fetch = 0x7f14014f;

  public static final int account_setup_check_settings_retr_info_msg = 0x7f140150;

  public static final int account_setup_check_settings_title = 0x7f140151;

  /**
   * _immediately is 0x7f140152, _label 0x7f140153, _manual 0x7f140154 and _on_poll 0x7f140155. The
   * label again falls among the options because 'l' sorts between 'i' and 'm'.
   */
  public static final int account_setup_expunge_policy_immediately = 0x7f140152;

  public static final int account_setup_expunge_policy_label = 0x7f140153;

  public static final int account_setup_expunge_policy_manual = 0x7f140154;

  public static final int account_setup_expunge_policy_on_poll = 0x7f140155;

  /**
   * The thirteen account_setup_failed_dlg_ fields fill 0x7f140156 through 0x7f140162 with no gap.
   * Where a string has placeholders, the getString overload that takes format arguments fills
   * them, and the plain overload returns the text unfilled.
   */
  public static final int account_setup_failed_dlg_auth_message_fmt = 0x7f140156;

  public static final int account_setup_failed_dlg_browser_not_found = 0x7f140157;

  public static final int account_setup_failed_dlg_certificate_message_fmt = 0x7f140158;

  public static final int account_setup_failed_dlg_continue_action = 0x7f140159;

  public static final int account_setup_failed_dlg_edit_details_action = 0x7f14015a;

  public static final int account_setup_failed_dlg_invalid_certificate_accept = 0x7f14015b;

  public static final int account_setup_failed_dlg_invalid_certificate_reject = 0x7f14015c;

  public static final int account_setup_failed_dlg_invalid_certificate_title = 0x7f14015d;

  public static final int account_setup_failed_dlg_oauth_flow_canceled = 0x7f14015e;

  public static final int account_setup_failed_dlg_oauth_flow_failed = 0x7f14015f;

  public static final int account_setup_failed_dlg_oauth_not_supported = 0x7f140160;

  public static final int account_setup_failed_dlg_server_message_fmt = 0x7f140161;

  public static final int account_setup_failed_dlg_title = 0x7f140162;

  /**
   * Twenty-five account_setup_incoming_ fields take every value from 0x7f140163 to 0x7f14017b:
   * 0x17b minus 0x163 is 24, plus one. The security choices _none, _ssl and _tls are 0x7f140171 to
   * 0x7f140173, right after _security_label at 0x7f140170.
   */
  public static final int account_setup_incoming_auth_type_label = 0x7f140163;

  public static final int account_setup_incoming_autodetect_namespace_label = 0x7f140164;

  public static final int account_setup_incoming_client_certificate_label = 0x7f140165;

  public static final int account_setup_incoming_delete_policy_delete_label = 0x7f140166;

  public static final int account_setup_incoming_delete_policy_label = 0x7f140167;

  public static final int account_setup_incoming_delete_policy_markread_label = 0x7f140168;

  public static final int account_setup_incoming_delete_policy_never_label = 0x7f140169;

  public static final int account_setup_incoming_imap_path_prefix_label = 0x7f14016a;

  public static final int account_setup_incoming_imap_server_label = 0x7f14016b;

  public static final int account_setup_incoming_invalid_setting_combo_notice = 0x7f14016c;

  public static final int account_setup_incoming_password_label = 0x7f14016d;

  public static final int account_setup_incoming_pop_server_label = 0x7f14016e;

  public static final int account_setup_incoming_port_label = 0x7f14016f;

  public static final int account_setup_incoming_security_label = 0x7f140170;

  public static final int account_setup_incoming_security_none_label = 0x7f140171;

  public static final int account_setup_incoming_security_ssl_label = 0x7f140172;

  public static final int account_setup_incoming_security_tls_label = 0x7f140173;

  public static final int account_setup_incoming_subscribed_folders_only_label = 0x7f140174;

  public static final int account_setup_incoming_title = 0x7f140175;

  public static final int account_setup_incoming_use_compression = 0x7f140176;

  public static final int account_setup_incoming_username_label = 0x7f140177;

  public static final int account_setup_incoming_webdav_auth_path_label = 0x7f140178;

  public static final int account_setup_incoming_webdav_mailbox_path_label = 0x7f140179;

  public static final int account_setup_incoming_webdav_path_prefix_label = 0x7f14017a;

  public static final int account_setup_incoming_webdav_server_label = 0x7f14017b;

  public static final int account_setup_names_account_name_label = 0x7f14017c;

  public static final int account_setup_names_title = 0x7f14017d;

  public static final int account_setup_names_user_name_label = 0x7f14017e;

  public static final int account_setup_oauth_description = 0x7f14017f;

  public static final int account_setup_oauth_sign_in = 0x7f140180;

  public static final int account_setup_oauth_sign_in_with_google = 0x7f140181;

  /**
   * Frequencies sort as text. _12hour (0x7f140182) precedes _15min (0x7f140183) and _1hour
   * (0x7f140184), and _1min only comes at 0x7f140185. Minutes and hours are mixed, and _never sits
   * after _label at 0x7f14018d, so value order is no guide to interval length.
   */
  public static final int account_setup_options_mail_check_frequency_12hour = 0x7f140182;

  public static final int account_setup_options_mail_check_frequency_15min = 0x7f140183;

  public static final int account_setup_options_mail_check_frequency_1hour = 0x7f140184;

  public static final int account_setup_options_mail_check_frequency_1min = 0x7f140185;

  public static final int account_setup_options_mail_check_frequency_24hour = 0x7f140186;

  public static final int account_setup_options_mail_check_frequency_2hour = 0x7f140187;

  public static final int account_setup_options_mail_check_frequency_30min = 0x7f140188;

  public static final int account_setup_options_mail_check_frequency_3hour = 0x7f140189;

  public static final int account_setup_options_mail_check_frequency_5min = 0x7f14018a;

  public static final int account_setup_options_mail_check_frequency_6hour = 0x7f14018b;

  public static final int account_setup_options_mail_check_frequency_label = 0x7f14018c;

  public static final int account_setup_options_mail_check_frequency_never = 0x7f14018d;

  /**
   * Display counts go _10 0x7f14018e, _100, _1000, _10000, _25, _250, _2500, and then _3 at
   * 0x7f140195. The smallest number comes eighth, seven above _10. Matching a stored count to its
   * label needs an explicit pairing for each of the twelve options, including _all.
   */
  public static final int account_setup_options_mail_display_count_10 = 0x7f14018e;

  public static final int account_setup_options_mail_display_count_100 = 0x7f14018f;

  public static final int account_setup_options_mail_display_count_1000 = 0x7f140190;

  public static final int account_setup_options_mail_display_count_10000 = 0x7f140191;

  public static final int account_setup_options_mail_display_count_25 = 0x7f140192;

  public static final int account_setup_options_mail_display_count_250 = 0x7f140193;

  public static final int account_setup_options_mail_display_count_2500 = 0x7f140194;

  public static final int account_setup_options_mail_display_count_3 = 0x7f140195;

  public static final int account_setup_options_mail_display_count_50 = 0x7f140196;

  public static final int account_setup_options_mail_display_count_500 = 0x7f140197;

  public static final int account_setup_options_mail_display_count_5000 = 0x7f140198;

  public static final int account_setup_options_mail_display_count_all = 0x7f140199;

  public static final int account_setup_options_mail_display_count_label = 0x7f14019a;

  public static final int account_setup_options_notify_label = 0x7f14019b;

  public static final int account_setup_options_title = 0x7f14019c;

  public static final int account_setup_outgoing_authentication_label = 0x7f14019d;

  public static final int account_setup_outgoing_invalid_setting_combo_notice = 0x7f14019e;

  public static final int account_setup_outgoing_password_label = 0x7f14019f;

  public static final int account_setup_outgoing_port_label = 0x7f1401a0;

  public static final int account_setup_outgoing_require_login_label = 0x7f1401a1;

  public static final int account_setup_outgoing_security_label = 0x7f1401a2;

  public static final int account_setup_outgoing_smtp_server_label = 0x7f1401a3;

  public static final int account_setup_outgoing_title = 0x7f1401a4;

  public static final int account_setup_outgoing_username_label = 0x7f1401a5;

  /**
   * The push limits put _5 at 0x7f1401ab, sixth after _10, _100, _1000, _25 and _250, for the same
   * text-order reason as the counts above. The group's _label closes it at 0x7f1401ae.
   */
  public static final int account_setup_push_limit_10 = 0x7f1401a6;

  public static final int account_setup_push_limit_100 = 0x7f1401a7;

  public static final int account_setup_push_limit_1000 = 0x7f1401a8;

  public static final int account_setup_push_limit_25 = 0x7f1401a9;

  public static final int account_setup_push_limit_250 = 0x7f1401aa;

  public static final int account_setup_push_limit_5 = 0x7f1401ab;

  public static final int account_setup_push_limit_50 = 0x7f1401ac;

  public static final int account_setup_push_limit_500 = 0x7f1401ad;

  public static final int account_setup_push_limit_label = 0x7f1401ae;

  public static final int accountlist_preferences = 0x7f1401af;

  public static final int accounts_title = 0x7f1401b0;

  /**
   * accounts_welcome (0x7f1401b1) and accounts_title sort after accountlist_preferences because
   * 's' is above 'l'. All three sort after every account_ name because '_' is below any lowercase
   * letter.
   */
  public static final int accounts_welcome = 0x7f1401b1;

  public static final int action_add_to_contacts = 0x7f1401b2;

  public static final int action_compose_message_to = 0x7f1401b3;

  public static final int action_copy_email_address = 0x7f1401b4;

  public static final int action_copy_name_and_email_address = 0x7f1401b5;

  public static final int action_remote_search = 0x7f1401b6;

  /**
   * action_remote_search is 0x7f1401b6 and this field is 0x7f1401b9, leaving two values without a
   * field. action_ names come before actionbar_ because '_' is below 'b'.
   */
  public static final int actionbar_selected = 0x7f1401b9;

  public static final int activity_name = 0x7f1401bc;

  public static final int add_account_action = 0x7f1401be;

  public static final int add_account_title = 0x7f1401bf;

  public static final int add_attachment_action = 0x7f1401c0;

  public static final int add_from_contacts = 0x7f1401ca;

  public static final int add_ringtone_text = 0x7f1401d1;

  public static final int address_type_home = 0x7f1401d7;

  public static final int address_type_mobile = 0x7f1401d8;

  public static final int address_type_other = 0x7f1401d9;

  public static final int address_type_work = 0x7f1401da;

  public static final int advanced = 0x7f1401f8;

  /**
   * This field follows advanced (0x7f1401f8) with a jump of 0x78, which is 120. The 119 values in
   * between have no field here, which is why neither a count of fields nor a position in the list
   * gives an id.
   */
  public static final int alarm_sound_default = 0x7f140270;

  public static final int ams_accountId = 0x7f140284;

  public static final int android_startup = 0x7f140285;

  public static final int android_startup_provider_config = 0x7f140286;

  public static final int androidx_startup = 0x7f140287;

  public static final int animations_summary = 0x7f140288;

  public static final int animations_title = 0x7f140289;

  public static final int app_authors = 0x7f14028c;

  public static final int app_authors_url = 0x7f14028d;

  public static final int app_license = 0x7f14029b;

  public static final int app_license_url = 0x7f14029c;

  public static final int app_meeting_notify_enter = 0x7f14029d;

  public static final int app_meeting_notify_info = 0x7f14029e;

  /**
   * app_name (0x7f14029f) sits among the app_ names purely by spelling. Callers fetch it like any
   * other entry, through getString with this id.
   */
  public static final int app_name = 0x7f14029f;

  public static final int app_source_url = 0x7f1402a5;

  public static final int app_un_init = 0x7f1402a8;

  public static final int app_webpage_url = 0x7f1402ad;

  public static final int app_wp_meet_notify_enter = 0x7f1402ae;

  public static final int app_wp_meet_notify_info = 0x7f1402af;

  public static final int app_wp_meet_notify_meet_now = 0x7f1402b0;

  public static final int appbar_scrolling_view_behavior = 0x7f1402b1;

  public static final int archive_action = 0x7f1402b9;

  public static final int archive_folder_label = 0x7f1402ba;

  public static final int auth_external_error = 0x7f1402d4;

  public static final int authentication_failed = 0x7f1402df;

  public static final int authors = 0x7f1402e1;

  public static final int background_ops_always = 0x7f1402eb;

  public static final int background_ops_auto_sync_only = 0x7f1402ec;

  public static final int background_ops_label = 0x7f1402ed;

  public static final int background_ops_never = 0x7f1402ee;

  /**
   * Day words sort as after_tomorrow (0x7f1402f2), today (0x7f1402f3), tomorrow (0x7f1402f4), so
   * ascending ids do not follow calendar order. Choosing by a day offset of 0, 1 or 2 has to name
   * the field for each case.
   */
  public static final int base_after_tomorrow = 0x7f1402f2;

  public static final int base_today = 0x7f1402f3;

  public static final int base_tomorrow = 0x7f1402f4;

  public static final int batch_select_all = 0x7f1402f6;

  /**
   * After batch_select_all at 0x7f1402f6 the values jump to 0x7f140389, a step of 0x93, or 147.
   * That is another wide stretch with no field in this class.
   */
  public static final int bot_no_support_message_tip = 0x7f140389;

  public static final int bottom_sheet_behavior = 0x7f14038d;

  public static final int bottomsheet_action_collapse = 0x7f14038e;

  public static final int bottomsheet_action_expand = 0x7f14038f;

  public static final int bottomsheet_action_expand_halfway = 0x7f140390;

  public static final int bottomsheet_drag_handle_clicked = 0x7f140391;

  public static final int bottomsheet_drag_handle_content_description = 0x7f140392;

  /**
   * The four brvah_ fields are consecutive from 0x7f140394. brvah_loading (0x7f140397) sorts after
   * the three brvah_load_ names because '_' is below 'i'.
   */
  public static final int brvah_load_complete = 0x7f140394;

  public static final int brvah_load_end = 0x7f140395;

  public static final int brvah_load_failed = 0x7f140396;

  public static final int brvah_loading = 0x7f140397;

  public static final int bt_immediately_zoom = 0x7f140398;

  /**
   * calednar_day is 0x7f1403a2 and calednar_hour 0x7f1403a7. calednar_year then jumps 17 past
   * calednar_month to 0x7f1403ba. The five unit names are not adjacent values and must be used
   * with the spelling they have.
   */
  public static final int calednar_day = 0x7f1403a2;

  public static final int calednar_hour = 0x7f1403a7;

  public static final int calednar_min = 0x7f1403a8;

  public static final int calednar_month = 0x7f1403a9;

  public static final int calednar_year = 0x7f1403ba;

  public static final int camera = 0x7f1403f4;

  /**
   * cancel (0x7f14040e) and cancel_action (0x7f14040f) are separate ids, as are copy and
   * copy_action and delete and delete_action later on. Picking one over the other selects a
   * different string resource even where the texts match.
   */
  public static final int cancel = 0x7f14040e;

  public static final int cancel_action = 0x7f14040f;

  public static final int cannot_connet_to_network = 0x7f140415;

  public static final int changelog_loading_error = 0x7f140448;

  public static final int changelog_recent_changes_title = 0x7f140449;

  public static final int changelog_show_recent_changes = 0x7f14044a;

  public static final int changelog_snackbar_text = 0x7f14044b;

  public static final int changelog_title = 0x7f14044c;

  public static final int changelog_version_title = 0x7f14044d;

  public static final int character_counter_content_description = 0x7f140452;

  public static final int character_counter_overflowed_content_description = 0x7f140453;

  public static final int character_counter_pattern = 0x7f140454;

  public static final int check_mail_action = 0x7f14047d;

  public static final int choice_tips = 0x7f140488;

  public static final int choose_account_title = 0x7f140489;

  public static final int choose_folder_copy_title = 0x7f14048b;

  public static final int choose_folder_move_title = 0x7f14048c;

  public static final int choose_folder_title = 0x7f14048d;

  public static final int choose_identity_title = 0x7f14048e;

  public static final int clear_text_end_icon_content_description = 0x7f14049c;

  public static final int client_certificate_advanced_options = 0x7f1404a7;

  public static final int client_certificate_expired = 0x7f1404a8;

  public static final int client_certificate_retrieval_failure = 0x7f1404a9;

  public static final int client_certificate_spinner_delete = 0x7f1404aa;

  public static final int client_certificate_spinner_empty = 0x7f1404ab;

  public static final int clipboard_label_email_address = 0x7f1404ad;

  public static final int clipboard_label_name_and_email_address = 0x7f1404ae;

  public static final int color_picker_default_title = 0x7f1404be;

  public static final int color_swatch_description = 0x7f1404c0;

  public static final int color_swatch_description_selected = 0x7f1404c1;

  /**
   * The compose_ names are consecutive from 0x7f140505 to 0x7f14050d. The five compose_title_
   * fields sit at the end of that run, from 0x7f140509.
   */
  public static final int compose_action = 0x7f140505;

  public static final int compose_error_incomplete_recipient = 0x7f140506;

  public static final int compose_error_no_draft_folder = 0x7f140507;

  public static final int compose_error_no_key_configured = 0x7f140508;

  public static final int compose_title_compose = 0x7f140509;

  public static final int compose_title_forward = 0x7f14050a;

  public static final int compose_title_forward_as_attachment = 0x7f14050b;

  public static final int compose_title_reply = 0x7f14050c;

  public static final int compose_title_reply_all = 0x7f14050d;

  public static final int confirm_discard_draft_message = 0x7f140518;

  public static final int confirm_discard_draft_message_title = 0x7f140519;

  public static final int copy = 0x7f140534;

  public static final int copy_action = 0x7f140535;

  public static final int copy_meeting_message = 0x7f140537;

  public static final int copy_message_success = 0x7f140538;

  public static final int copy_subject_to_clipboard = 0x7f140539;

  public static final int copy_toast_msg = 0x7f14053b;

  /**
   * The crypto_ names hold all 38 values from 0x7f14055b to 0x7f140580. Matching states such as
   * _encrypted_sign_verified (0x7f14056b) and _unencrypted_sign_verified (0x7f14057b) lie sixteen
   * apart. That spacing comes only from how many names sort between them.
   */
  public static final int crypto_info_ok = 0x7f14055b;

  public static final int crypto_info_search_key = 0x7f14055c;

  public static final int crypto_info_view_security_warning = 0x7f14055d;

  public static final int crypto_info_view_sender = 0x7f14055e;

  public static final int crypto_info_view_signer = 0x7f14055f;

  public static final int crypto_msg_cancelled = 0x7f140560;

  public static final int crypto_msg_encrypted_error = 0x7f140561;

  public static final int crypto_msg_encrypted_incomplete = 0x7f140562;

  public static final int crypto_msg_encrypted_insecure = 0x7f140563;

  public static final int crypto_msg_encrypted_no_provider = 0x7f140564;

  public static final int crypto_msg_encrypted_sign_error = 0x7f140565;

  public static final int crypto_msg_encrypted_sign_expired = 0x7f140566;

  public static final int crypto_msg_encrypted_sign_insecure = 0x7f140567;

  public static final int crypto_msg_encrypted_sign_mismatch = 0x7f140568;

  public static final int crypto_msg_encrypted_sign_revoked = 0x7f140569;

  public static final int crypto_msg_encrypted_sign_unknown = 0x7f14056a;

  public static final int crypto_msg_encrypted_sign_verified = 0x7f14056b;

  public static final int crypto_msg_encrypted_unsigned = 0x7f14056c;

  public static final int crypto_msg_incomplete_signed = 0x7f14056d;

  public static final int crypto_msg_title_encrypted_signed = 0x7f14056e;

  public static final int crypto_msg_title_encrypted_signed_e2e = 0x7f14056f;

  public static final int crypto_msg_title_encrypted_unknown = 0x7f140570;

  public static final int crypto_msg_title_encrypted_unsigned = 0x7f140571;

  public static final int crypto_msg_title_plaintext = 0x7f140572;

  public static final int crypto_msg_title_unencrypted_signed = 0x7f140573;

  public static final int crypto_msg_title_unencrypted_signed_e2e = 0x7f140574;

  public static final int crypto_msg_unencrypted_sign_error = 0x7f140575;

  public static final int crypto_msg_unencrypted_sign_expired = 0x7f140576;

  public static final int crypto_msg_unencrypted_sign_insecure = 0x7f140577;

  public static final int crypto_msg_unencrypted_sign_mismatch = 0x7f140578;

  public static final int crypto_msg_unencrypted_sign_revoked = 0x7f140579;

  public static final int crypto_msg_unencrypted_sign_unknown = 0x7f14057a;

  public static final int crypto_msg_unencrypted_sign_verified = 0x7f14057b;

  public static final int crypto_msg_unsupported_encrypted = 0x7f14057c;

  public static final int crypto_msg_unsupported_signed = 0x7f14057d;

  public static final int crypto_no_provider_button = 0x7f14057e;

  public static final int crypto_no_provider_message = 0x7f14057f;

  public static final int crypto_no_provider_title = 0x7f140580;

  public static final int date_picker_day_of_week_typeface = 0x7f14058b;

  public static final int date_picker_day_typeface = 0x7f14058c;

  public static final int date_picker_month_typeface = 0x7f14058d;

  public static final int date_picker_next_month_button = 0x7f14058e;

  public static final int date_picker_prev_month_button = 0x7f14058f;

  /**
   * Names are compared by character code, so upper case sorts first. datetime_EMMMMdy (0x7f140590)
   * precedes datetime_EMMMd because 'M' is below 'd'. datetime_Hm (0x7f140592) and datetime_MMMMy
   * come before datetime_hm (0x7f140594).
   */
  public static final int datetime_EMMMMdy = 0x7f140590;

  public static final int datetime_EMMMd = 0x7f140591;

  public static final int datetime_Hm = 0x7f140592;

  public static final int datetime_MMMMy = 0x7f140593;

  public static final int datetime_hm = 0x7f140594;

  /**
   * The eight debug_ fields take 0x7f140596 to 0x7f14059d. The field before them, datetime_hm, is
   * 0x7f140594, so 0x7f140595 has no field.
   */
  public static final int debug_enable_debug_logging_summary = 0x7f140596;

  public static final int debug_enable_debug_logging_title = 0x7f140597;

  public static final int debug_enable_sensitive_logging_summary = 0x7f140598;

  public static final int debug_enable_sensitive_logging_title = 0x7f140599;

  public static final int debug_export_logs_failure = 0x7f14059a;

  public static final int debug_export_logs_success = 0x7f14059b;

  public static final int debug_export_logs_title = 0x7f14059c;

  public static final int debug_preferences = 0x7f14059d;

  public static final int default_icon = 0x7f14059e;

  public static final int default_identity_description = 0x7f14059f;

  public static final int default_meet_invite_title = 0x7f1405a0;

  public static final int default_meet_title = 0x7f1405a1;

  public static final int default_meeting_invite_title = 0x7f1405a3;

  public static final int default_meeting_title = 0x7f1405a4;

  public static final int default_signature = 0x7f1405a7;

  /**
   * The same case rule applies to define_. The two define_ names that begin with an upper-case
   * letter take 0x7f1405a8 and 0x7f1405a9, ahead of the lower-case ones from 0x7f1405aa to
   * 0x7f1405ad.
   */
  public static final int define_AndroidIconics = 0x7f1405a8;

  public static final int define_FontAwesome = 0x7f1405a9;

  public static final int define_ckChangeLog = 0x7f1405aa;

  public static final int define_fastadapter = 0x7f1405ab;

  public static final int define_font_fontawesome = 0x7f1405ac;

  public static final int define_materialdrawer = 0x7f1405ad;

  public static final int delete = 0x7f1405af;

  public static final int delete_action = 0x7f1405b0;

  public static final int device_admin_description = 0x7f1405c8;

  public static final int device_admin_label = 0x7f1405c9;

  public static final int dialog_attachment_progress_title = 0x7f1405d1;

  /**
   * The dialog_ fields do not form one run. After dialog_autocrypt_mutual_title (0x7f1405d5) the
   * next field is 0x7f1405d7, and after dialog_confirm_spam_title (0x7f1405e6) the next is
   * 0x7f1405e9.
   */
  public static final int dialog_autocrypt_mutual_description_1 = 0x7f1405d2;

  public static final int dialog_autocrypt_mutual_description_2 = 0x7f1405d3;

  public static final int dialog_autocrypt_mutual_learn_more = 0x7f1405d4;

  public static final int dialog_autocrypt_mutual_title = 0x7f1405d5;

  public static final int dialog_confirm_clear_local_folder_action = 0x7f1405d7;

  public static final int dialog_confirm_clear_local_folder_message = 0x7f1405d8;

  public static final int dialog_confirm_clear_local_folder_title = 0x7f1405d9;

  public static final int dialog_confirm_delete_cancel_button = 0x7f1405da;

  public static final int dialog_confirm_delete_confirm_button = 0x7f1405db;

  public static final int dialog_confirm_delete_message = 0x7f1405dc;

  public static final int dialog_confirm_delete_title = 0x7f1405dd;

  public static final int dialog_confirm_empty_trash_message = 0x7f1405de;

  public static final int dialog_confirm_empty_trash_title = 0x7f1405df;

  public static final int dialog_confirm_mark_all_as_read_cancel_button = 0x7f1405e0;

  public static final int dialog_confirm_mark_all_as_read_confirm_button = 0x7f1405e1;

  public static final int dialog_confirm_mark_all_as_read_message = 0x7f1405e2;

  public static final int dialog_confirm_mark_all_as_read_title = 0x7f1405e3;

  public static final int dialog_confirm_spam_cancel_button = 0x7f1405e4;

  public static final int dialog_confirm_spam_confirm_button = 0x7f1405e5;

  /**
   * The spam confirmation has only _cancel_button, _confirm_button and _title. The delete,
   * empty-trash and mark-all-as-read confirmations each also have a _message field, so one helper
   * building all four dialogs must allow for a missing message.
   */
  public static final int dialog_confirm_spam_title = 0x7f1405e6;

  public static final int dialog_openkeychain_info_install = 0x7f1405e9;

  public static final int dialog_openkeychain_info_text = 0x7f1405ea;

  public static final int dialog_openkeychain_info_title = 0x7f1405eb;

  public static final int disable_encryption = 0x7f1405f0;

  public static final int disable_inline_pgp = 0x7f1405f1;

  public static final int disable_sign_only = 0x7f1405f2;

  public static final int discard_action = 0x7f1405f3;

  /**
   * display_preferences is 0x7f14064b, 0x58 (88) above discard_action at 0x7f1405f3.
   */
  public static final int display_preferences = 0x7f14064b;

  /**
   * done_action is 0x7f14070e, 0xc3 (195) above display_preferences. It is another jump with no
   * field between.
   */
  public static final int done_action = 0x7f14070e;

  public static final int download_sticker = 0x7f14071f;

  public static final int downloading_sticker = 0x7f140725;

  public static final int drafts_folder_label = 0x7f140727;

  public static final int edit_as_new_message_action = 0x7f140737;

  /**
   * 'hint' sorts before 'label', so within edit_identity_ each _hint id is one below its _label id
   * for description, email, name, reply_to and signature. _save (0x7f140743) breaks the
   * alternation between reply_to and signature, and _title ends the group at 0x7f140746.
   */
  public static final int edit_identity_description_hint = 0x7f14073b;

  public static final int edit_identity_description_label = 0x7f14073c;

  public static final int edit_identity_email_hint = 0x7f14073d;

  public static final int edit_identity_email_label = 0x7f14073e;

  public static final int edit_identity_name_hint = 0x7f14073f;

  public static final int edit_identity_name_label = 0x7f140740;

  public static final int edit_identity_reply_to_hint = 0x7f140741;

  public static final int edit_identity_reply_to_label = 0x7f140742;

  public static final int edit_identity_save = 0x7f140743;

  public static final int edit_identity_signature_hint = 0x7f140744;

  public static final int edit_identity_signature_label = 0x7f140745;

  public static final int edit_identity_title = 0x7f140746;

  public static final int emblem_to_fetch = 0x7f14075d;

  public static final int empty_subject = 0x7f14076a;

  public static final int empty_trash_action = 0x7f14076b;

  public static final int enable_encryption = 0x7f14076c;

  public static final int enable_inline_pgp = 0x7f14076d;

  public static final int enable_sign_only = 0x7f14076e;

  public static final int encrypted_subject = 0x7f140770;

  public static final int equipment_num = 0x7f14077e;

  /**
   * The error_ names have gaps. error_activity_not_found is 0x7f140780 and error_common
   * 0x7f140782. error_icon_content_description jumps to 0x7f14078c, and
   * error_sign_only_no_encryption to 0x7f140791.
   */
  public static final int error_a11y_label = 0x7f14077f;

  public static final int error_activity_not_found = 0x7f140780;

  public static final int error_common = 0x7f140782;

  public static final int error_contact_address_not_found = 0x7f140783;

  public static final int error_crypto_inline_attach = 0x7f140784;

  public static final int error_crypto_provider_connect = 0x7f140785;

  public static final int error_crypto_provider_incompatible = 0x7f140786;

  public static final int error_crypto_provider_ui_required = 0x7f140787;

  public static final int error_icon_content_description = 0x7f14078c;

  public static final int error_sign_only_no_encryption = 0x7f140791;

  public static final int expand_button_title = 0x7f1407d5;

  public static final int exposed_dropdown_menu_content_description = 0x7f1407de;

  public static final int expunge_action = 0x7f1407df;

  public static final int fab_transformation_scrim_behavior = 0x7f1407e0;

  public static final int fab_transformation_sheet_behavior = 0x7f1407e1;

  public static final int failed_pull_to_refresh = 0x7f1407ec;

  public static final int fallback_menu_item_copy_link = 0x7f1407ed;

  public static final int fallback_menu_item_open_in_browser = 0x7f1407ee;

  public static final int fallback_menu_item_share_link = 0x7f1407ef;

  public static final int fastadapter_lib_version = 0x7f1407f0;

  public static final int fediverse_handle = 0x7f1407fb;

  public static final int fediverse_url = 0x7f1407fc;

  public static final int fetching_attachment_dialog_message = 0x7f140806;

  public static final int fetching_attachment_dialog_title_save = 0x7f140807;

  public static final int fetching_attachment_dialog_title_send = 0x7f140808;

  public static final int filter_folders_action = 0x7f140832;

  public static final int finished_pull_to_refresh = 0x7f140838;

  public static final int flag_action = 0x7f14083c;

  /**
   * These names use the same suffixes as the account_settings_folder_display_mode_ group but have
   * separate ids: _all is 0x7f140841 here and 0x7f1400ae there. The two groups are not
   * interchangeable even where their option names match.
   */
  public static final int folder_list_display_mode_all = 0x7f140841;

  public static final int folder_list_display_mode_first_and_second_class = 0x7f140842;

  public static final int folder_list_display_mode_first_class = 0x7f140843;

  public static final int folder_list_display_mode_label = 0x7f140844;

  public static final int folder_list_display_mode_not_second_class = 0x7f140845;

  public static final int folder_list_filter_hint = 0x7f140846;

  public static final int folder_settings_clear_local_folder_action = 0x7f140847;

  /**
   * The folder display mode group has four fields (0x7f140848 to 0x7f14084b). The notify, push and
   * sync groups each have five because they add _inherited. A switch over a folder class written
   * for display mode misses that case for the other three.
   */
  public static final int folder_settings_folder_display_mode_first_class = 0x7f140848;

  public static final int folder_settings_folder_display_mode_label = 0x7f140849;

  public static final int folder_settings_folder_display_mode_normal = 0x7f14084a;

  public static final int folder_settings_folder_display_mode_second_class = 0x7f14084b;

  public static final int folder_settings_folder_notify_mode_first_class = 0x7f14084c;

  public static final int folder_settings_folder_notify_mode_inherited = 0x7f14084d;

  public static final int folder_settings_folder_notify_mode_label = 0x7f14084e;

  public static final int folder_settings_folder_notify_mode_normal = 0x7f14084f;

  public static final int folder_settings_folder_notify_mode_second_class = 0x7f140850;

  public static final int folder_settings_folder_push_mode_first_class = 0x7f140851;

  public static final int folder_settings_folder_push_mode_inherited = 0x7f140852;

  public static final int folder_settings_folder_push_mode_label = 0x7f140853;

  public static final int folder_settings_folder_push_mode_normal = 0x7f140854;

  public static final int folder_settings_folder_push_mode_second_class = 0x7f140855;

  public static final int folder_settings_folder_sync_mode_first_class = 0x7f140856;

  public static final int folder_settings_folder_sync_mode_inherited = 0x7f140857;

  public static final int folder_settings_folder_sync_mode_label = 0x7f140858;

  public static final int folder_settings_folder_sync_mode_normal = 0x7f140859;

  public static final int folder_settings_folder_sync_mode_second_class = 0x7f14085a;

  public static final int folder_settings_in_top_group_label = 0x7f14085b;

  public static final int folder_settings_in_top_group_summary = 0x7f14085c;

  public static final int folder_settings_include_in_integrated_inbox_label = 0x7f14085d;

  public static final int folder_settings_include_in_integrated_inbox_summary = 0x7f14085e;

  public static final int folder_settings_title = 0x7f14085f;

  public static final int folders_action = 0x7f140860;

  /**
   * Size words sort as text. default is 0x7f140863, then large, larger and medium, then the
   * message_ area names from 0x7f140867, and small only at 0x7f140876. tiniest (0x7f140879) and
   * tiny (0x7f14087a) follow after a one-value gap at 0x7f140878, so neither value order nor
   * adjacency reflects size.
   */
  public static final int font_size_default = 0x7f140863;

  public static final int font_size_large = 0x7f140864;

  public static final int font_size_larger = 0x7f140865;

  public static final int font_size_medium = 0x7f140866;

  public static final int font_size_message_compose = 0x7f140867;

  public static final int font_size_message_compose_input = 0x7f140868;

  public static final int font_size_message_list = 0x7f140869;

  public static final int font_size_message_list_date = 0x7f14086a;

  public static final int font_size_message_list_preview = 0x7f14086b;

  public static final int font_size_message_list_sender = 0x7f14086c;

  public static final int font_size_message_list_subject = 0x7f14086d;

  public static final int font_size_message_view = 0x7f14086e;

  public static final int font_size_message_view_content = 0x7f14086f;

  public static final int font_size_message_view_date = 0x7f140870;

  public static final int font_size_message_view_recipients = 0x7f140871;

  public static final int font_size_message_view_sender = 0x7f140872;

  public static final int font_size_message_view_subject = 0x7f140873;

  public static final int font_size_settings_description = 0x7f140874;

  public static final int font_size_settings_title = 0x7f140875;

  public static final int font_size_small = 0x7f140876;

  public static final int font_size_smaller = 0x7f140877;

  public static final int font_size_tiniest = 0x7f140879;

  public static final int font_size_tiny = 0x7f14087a;

  public static final int fontawesome_version = 0x7f14087b;

  public static final int forward_action = 0x7f140881;

  public static final int forward_as_attachment_action = 0x7f140882;

  public static final int from_same_sender = 0x7f14088a;

  public static final int general_no_sender = 0x7f140896;

  public static final int general_no_subject = 0x7f140897;

  public static final int general_settings_contact_name_color_label = 0x7f140898;

  public static final int general_settings_left_swipe_title = 0x7f140899;

  public static final int general_settings_right_swipe_title = 0x7f14089a;

  public static final int general_settings_show_compose_button_title = 0x7f14089b;

  /**
   * The eight general_settings_swipe_action_ choices hold 0x7f14089c to 0x7f1408a3.
   * general_settings_swipe_actions_title, which differs only by the plural 's', follows at
   * 0x7f1408a4 because '_' sorts below 's'.
   */
  public static final int general_settings_swipe_action_archive = 0x7f14089c;

  public static final int general_settings_swipe_action_delete = 0x7f14089d;

  public static final int general_settings_swipe_action_move = 0x7f14089e;

  public static final int general_settings_swipe_action_none = 0x7f14089f;

  public static final int general_settings_swipe_action_spam = 0x7f1408a0;

  public static final int general_settings_swipe_action_toggle_read = 0x7f1408a1;

  public static final int general_settings_swipe_action_toggle_selection = 0x7f1408a2;

  public static final int general_settings_swipe_action_toggle_star = 0x7f1408a3;

  public static final int general_settings_swipe_actions_title = 0x7f1408a4;

  public static final int general_settings_title = 0x7f1408a5;

  public static final int generic_loading_error = 0x7f1408a6;

  public static final int get_help_title = 0x7f1408ad;

  public static final int global_preferences = 0x7f1408c6;

  public static final int global_settings_background_as_unread_indicator_label = 0x7f1408c7;

  public static final int global_settings_background_as_unread_indicator_summary = 0x7f1408c8;

  public static final int global_settings_colorize_missing_contact_pictures_label = 0x7f1408c9;

  public static final int global_settings_colorize_missing_contact_pictures_summary = 0x7f1408ca;

  /**
   * A name that is a prefix of another sorts first. global_settings_confirm_action_delete
   * (0x7f1408cb) precedes _delete_notif and _delete_starred, and every _action_ entry precedes the
   * _actions_ pair at 0x7f1408cf and 0x7f1408d0.
   */
  public static final int global_settings_confirm_action_delete = 0x7f1408cb;

  public static final int global_settings_confirm_action_delete_notif = 0x7f1408cc;

  public static final int global_settings_confirm_action_delete_starred = 0x7f1408cd;

  public static final int global_settings_confirm_action_spam = 0x7f1408ce;

  public static final int global_settings_confirm_actions_summary = 0x7f1408cf;

  public static final int global_settings_confirm_actions_title = 0x7f1408d0;

  public static final int global_settings_confirm_menu_discard = 0x7f1408d1;

  public static final int global_settings_confirm_menu_mark_all_read = 0x7f1408d2;

  public static final int global_settings_flag_label = 0x7f1408d3;

  public static final int global_settings_flag_summary = 0x7f1408d4;

  /**
   * The five lock-screen choices _app_name 0x7f1408d5, _everything, _message_count, _nothing and
   * _senders 0x7f1408d9 follow name order only. _title takes 0x7f1408da after them.
   */
  public static final int global_settings_lock_screen_notification_visibility_app_name = 0x7f1408d5;

  public static final int global_settings_lock_screen_notification_visibility_everything =
      0x7f1408d6;

  public static final int global_settings_lock_screen_notification_visibility_message_count =
      0x7f1408d7;

  public static final int global_settings_lock_screen_notification_visibility_nothing = 0x7f1408d8;

  public static final int global_settings_lock_screen_notification_visibility_senders = 0x7f1408d9;

  public static final int global_settings_lock_screen_notification_visibility_title = 0x7f1408da;

  public static final int global_settings_messageview_autofit_width_label = 0x7f1408db;

  public static final int global_settings_messageview_autofit_width_summary = 0x7f1408dc;

  public static final int global_settings_messageview_fixedwidth_label = 0x7f1408dd;

  public static final int global_settings_messageview_fixedwidth_summary = 0x7f1408de;

  public static final int global_settings_messageview_return_to_list_label = 0x7f1408df;

  public static final int global_settings_messageview_return_to_list_summary = 0x7f1408e0;

  public static final int global_settings_messageview_show_next_label = 0x7f1408e1;

  public static final int global_settings_messageview_show_next_summary = 0x7f1408e2;

  public static final int global_settings_messageview_visible_refile_actions_summary = 0x7f1408e3;

  public static final int global_settings_messageview_visible_refile_actions_title = 0x7f1408e4;

  /**
   * _always is 0x7f1408e5 and _never 0x7f1408e6. _title at 0x7f1408e7 comes before
   * _when_single_msg at 0x7f1408e8, so the three choices are not a consecutive run.
   */
  public static final int global_settings_notification_quick_delete_always = 0x7f1408e5;

  public static final int global_settings_notification_quick_delete_never = 0x7f1408e6;

  public static final int global_settings_notification_quick_delete_title = 0x7f1408e7;

  public static final int global_settings_notification_quick_delete_when_single_msg = 0x7f1408e8;

  public static final int global_settings_preview_lines_label = 0x7f1408e9;

  public static final int global_settings_privacy_hide_timezone = 0x7f1408ea;

  public static final int global_settings_privacy_hide_timezone_detail = 0x7f1408eb;

  public static final int global_settings_privacy_hide_useragent = 0x7f1408ec;

  public static final int global_settings_privacy_hide_useragent_detail = 0x7f1408ed;

  public static final int global_settings_registered_name_color_changed = 0x7f1408ee;

  public static final int global_settings_registered_name_color_label = 0x7f1408ef;

  public static final int global_settings_sender_above_subject_label = 0x7f1408f0;

  public static final int global_settings_sender_above_subject_summary = 0x7f1408f1;

  public static final int global_settings_show_contact_name_label = 0x7f1408f2;

  public static final int global_settings_show_contact_name_summary = 0x7f1408f3;

  public static final int global_settings_show_contact_picture_label = 0x7f1408f4;

  public static final int global_settings_show_contact_picture_summary = 0x7f1408f5;

  public static final int global_settings_show_correspondent_names_label = 0x7f1408f6;

  public static final int global_settings_show_correspondent_names_summary = 0x7f1408f7;

  public static final int global_settings_splitview_always = 0x7f1408f8;

  /**
   * global_settings_splitview_mode_label at 0x7f1408f9 sits between _always (0x7f1408f8) and
   * _never (0x7f1408fa), because 'm' falls between 'a' and 'n'.
   */
  public static final int global_settings_splitview_mode_label = 0x7f1408f9;

  public static final int global_settings_splitview_never = 0x7f1408fa;

  public static final int global_settings_splitview_when_in_landscape = 0x7f1408fb;

  public static final int global_settings_threaded_view_label = 0x7f1408fc;

  public static final int global_settings_threaded_view_summary = 0x7f1408fd;

  public static final int gravity_center = 0x7f140929;

  public static final int gravity_left = 0x7f14092a;

  public static final int gravity_right = 0x7f14092b;

  public static final int handling_pull_to_refresh = 0x7f14094b;

  public static final int header_no_token = 0x7f140952;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f140955;

  public static final int hint_search = 0x7f140958;

  public static final int host_mismatch = 0x7f140967;

  public static final int hour_picker_description = 0x7f140968;

  public static final int icon_content_description = 0x7f14096b;

  public static final int iconics_lib_version = 0x7f14096c;

  public static final int iconics_typeface_api_version = 0x7f14096d;

  /**
   * The nine ics_action_status_ fields hold 0x7f14096e to 0x7f140976. The accepted, declined and
   * tentative variants interleave by suffix, and the declined group spells its last entry
   * _declined_other, not _declined_by_other.
   */
  public static final int ics_action_status_accepted_by_other = 0x7f14096e;

  public static final int ics_action_status_accepted_by_you = 0x7f14096f;

  public static final int ics_action_status_accepted_in_title = 0x7f140970;

  public static final int ics_action_status_declined_by_you = 0x7f140971;

  public static final int ics_action_status_declined_in_title = 0x7f140972;

  public static final int ics_action_status_declined_other = 0x7f140973;

  public static final int ics_action_status_tentative_by_other = 0x7f140974;

  public static final int ics_action_status_tentative_by_you = 0x7f140975;

  public static final int ics_action_status_tentative_in_title = 0x7f140976;

  public static final int ics_expired = 0x7f140977;

  public static final int identity_has_no_email = 0x7f140978;

  /**
   * Refresh periods sort as _12min (0x7f140979), _24min, _2min, _36min, _3min, _48min, _60min and
   * _6min (0x7f140980). _2min comes third though it is the shortest, and _label follows at
   * 0x7f140981.
   */
  public static final int idle_refresh_period_12min = 0x7f140979;

  public static final int idle_refresh_period_24min = 0x7f14097a;

  public static final int idle_refresh_period_2min = 0x7f14097b;

  public static final int idle_refresh_period_36min = 0x7f14097c;

  public static final int idle_refresh_period_3min = 0x7f14097d;

  public static final int idle_refresh_period_48min = 0x7f14097e;

  public static final int idle_refresh_period_60min = 0x7f14097f;

  public static final int idle_refresh_period_6min = 0x7f140980;

  public static final int idle_refresh_period_label = 0x7f140981;

  public static final int immediately_zoom = 0x7f14098e;

  public static final int initiate_meet = 0x7f140993;

  public static final int initiate_select_user = 0x7f140994;

  public static final int integrated_inbox_detail = 0x7f1409b3;

  public static final int integrated_inbox_title = 0x7f1409b4;

  public static final int interaction_preferences = 0x7f1409b6;

  public static final int isv_un_init = 0x7f1409d2;

  public static final int item_view_role_description = 0x7f1409da;

  public static final int join_zoom = 0x7f1409df;

  public static final int k9_close = 0x7f1409e1;

  public static final int launcher_name = 0x7f1409f9;

  public static final int leave_msg = 0x7f1409fb;

  /**
   * Fifty-three library_ fields take every value from 0x7f1409fe to 0x7f140a32. The five name
   * groups do not share one suffix set: only some have _owner, _year or _licenseVersion. Code
   * reading one attribute for every group cannot assume each group defines it.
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

  public static final int library_FontAwesome_author = 0x7f140a09;

  public static final int library_FontAwesome_authorWebsite = 0x7f140a0a;

  public static final int library_FontAwesome_isOpenSource = 0x7f140a0b;

  public static final int library_FontAwesome_libraryDescription = 0x7f140a0c;

  public static final int library_FontAwesome_libraryName = 0x7f140a0d;

  public static final int library_FontAwesome_libraryVersion = 0x7f140a0e;

  public static final int library_FontAwesome_libraryWebsite = 0x7f140a0f;

  public static final int library_FontAwesome_licenseId = 0x7f140a10;

  public static final int library_FontAwesome_repositoryLink = 0x7f140a11;

  public static final int library_FontAwesome_year = 0x7f140a12;

  public static final int library_ckChangeLog_author = 0x7f140a13;

  public static final int library_ckChangeLog_authorWebsite = 0x7f140a14;

  public static final int library_ckChangeLog_isOpenSource = 0x7f140a15;

  public static final int library_ckChangeLog_libraryDescription = 0x7f140a16;

  public static final int library_ckChangeLog_libraryName = 0x7f140a17;

  public static final int library_ckChangeLog_libraryVersion = 0x7f140a18;

  public static final int library_ckChangeLog_libraryWebsite = 0x7f140a19;

  public static final int library_ckChangeLog_licenseId = 0x7f140a1a;

  public static final int library_ckChangeLog_licenseVersion = 0x7f140a1b;

  public static final int library_ckChangeLog_repositoryLink = 0x7f140a1c;

  public static final int library_fastadapter_author = 0x7f140a1d;

  public static final int library_fastadapter_authorWebsite = 0x7f140a1e;

  public static final int library_fastadapter_isOpenSource = 0x7f140a1f;

  public static final int library_fastadapter_libraryDescription = 0x7f140a20;

  public static final int library_fastadapter_libraryName = 0x7f140a21;

  public static final int library_fastadapter_libraryVersion = 0x7f140a22;

  public static final int library_fastadapter_libraryWebsite = 0x7f140a23;

  public static final int library_fastadapter_licenseId = 0x7f140a24;

  public static final int library_fastadapter_owner = 0x7f140a25;

  public static final int library_fastadapter_repositoryLink = 0x7f140a26;

  public static final int library_fastadapter_year = 0x7f140a27;

  public static final int library_materialdrawer_author = 0x7f140a28;

  public static final int library_materialdrawer_authorWebsite = 0x7f140a29;

  public static final int library_materialdrawer_isOpenSource = 0x7f140a2a;

  public static final int library_materialdrawer_libraryDescription = 0x7f140a2b;

  public static final int library_materialdrawer_libraryName = 0x7f140a2c;

  public static final int library_materialdrawer_libraryVersion = 0x7f140a2d;

  public static final int library_materialdrawer_libraryWebsite = 0x7f140a2e;

  public static final int library_materialdrawer_licenseId = 0x7f140a2f;

  public static final int library_materialdrawer_owner = 0x7f140a30;

  public static final int library_materialdrawer_repositoryLink = 0x7f140a31;

  public static final int library_materialdrawer_year = 0x7f140a32;

  /**
   * licens_not_imported_exist (0x7f140a3c) and licens_overdue precede license (0x7f140a3e) because
   * '_' is below 'e'. The first two resolve only with the spelling they have.
   */
  public static final int licens_not_imported_exist = 0x7f140a3c;

  public static final int licens_overdue = 0x7f140a3d;

  public static final int license = 0x7f140a3e;

  public static final int load_more_messages_fmt = 0x7f140a49;

  public static final int loading = 0x7f140a4a;

  public static final int loading_attachment = 0x7f140a4b;

  public static final int loading_go_auth = 0x7f140a4c;

  public static final int loading_go_pay = 0x7f140a4d;

  public static final int locked_attach_title = 0x7f140a5b;

  public static final int locked_attach_unencrypted = 0x7f140a5c;

  public static final int locked_attach_unlock = 0x7f140a5d;

  /**
   * The eleven m3_sys_motion_easing_ fields hold 0x7f140a81 to 0x7f140a8b. They sort before mac
   * (0x7f140a8c) because the digit '3' is below 'a'.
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

  public static final int mac = 0x7f140a8c;

  public static final int mail_list_widget_text = 0x7f140a8d;

  public static final int manage_identities_context_menu_title = 0x7f140a93;

  public static final int manage_identities_edit_action = 0x7f140a94;

  public static final int manage_identities_move_down_action = 0x7f140a95;

  public static final int manage_identities_move_top_action = 0x7f140a96;

  public static final int manage_identities_move_up_action = 0x7f140a97;

  public static final int manage_identities_remove_action = 0x7f140a98;

  public static final int manage_identities_title = 0x7f140a99;

  public static final int mark_all_as_read = 0x7f140aa3;

  public static final int mark_as_read_action = 0x7f140aa4;

  public static final int mark_as_unread_action = 0x7f140aa5;

  /**
   * Twenty-four fields fill 0x7f140aa6 to 0x7f140abd without a gap. materialdrawer_lib_version
   * takes the last value because every material_ name sorts before it, '_' being below 'd'.
   */
  public static final int material_clock_display_divider = 0x7f140aa6;

  public static final int material_clock_toggle_content_description = 0x7f140aa7;

  public static final int material_drawer_close = 0x7f140aa8;

  public static final int material_drawer_open = 0x7f140aa9;

  public static final int material_drawer_profile_content_description = 0x7f140aaa;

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

  public static final int materialdrawer_lib_version = 0x7f140abd;

  public static final int meet_app_main_name = 0x7f140ad0;

  public static final int meeting_close = 0x7f140ad6;

  public static final int meeting_hour = 0x7f140adb;

  public static final int meeting_id_hint = 0x7f140adc;

  public static final int meeting_min = 0x7f140ae0;

  public static final int meeting_not_exist = 0x7f140ae2;

  public static final int meeting_not_start = 0x7f140ae3;

  public static final int meeting_notify_num = 0x7f140ae7;

  public static final int meeting_notify_status = 0x7f140ae8;

  public static final int meeting_notify_title = 0x7f140ae9;

  public static final int meeting_notify_username = 0x7f140aea;

  public static final int meeting_running = 0x7f140aed;

  public static final int meeting_time = 0x7f140af1;

  public static final int meeting_username_hint = 0x7f140af2;

  public static final int message_compose_attachments_forward_toast = 0x7f140afd;

  public static final int message_compose_attachments_skipped_toast = 0x7f140afe;

  public static final int message_compose_content_hint = 0x7f140aff;

  public static final int message_compose_description_delete_quoted_text = 0x7f140b00;

  public static final int message_compose_description_edit_quoted_text = 0x7f140b01;

  public static final int message_compose_error_no_recipients = 0x7f140b02;

  /**
   * The quote_header_ fields go _cc 0x7f140b03, _from, _send_date, _separator, _subject and _to
   * 0x7f140b08. Their order is alphabetical, so a header layout built from them must set its own
   * order; iterating the ids would emit cc first.
   */
  public static final int message_compose_quote_header_cc = 0x7f140b03;

  public static final int message_compose_quote_header_from = 0x7f140b04;

  public static final int message_compose_quote_header_send_date = 0x7f140b05;

  public static final int message_compose_quote_header_separator = 0x7f140b06;

  public static final int message_compose_quote_header_subject = 0x7f140b07;

  public static final int message_compose_quote_header_to = 0x7f140b08;

  public static final int message_compose_reply_header_fmt = 0x7f140b09;

  public static final int message_compose_reply_header_fmt_with_date = 0x7f140b0a;

  public static final int message_compose_show_quoted_text_action = 0x7f140b0b;

  public static final int message_compose_signature_hint = 0x7f140b0c;

  public static final int message_compose_subject_hint = 0x7f140b0d;

  /**
   * The nine message_details_ fields run from 0x7f140b0e to 0x7f140b16. The section titles are
   * split by _loading_error and _missing_date, so the six _section_title ids are not consecutive.
   */
  public static final int message_details_bcc_section_title = 0x7f140b0e;

  public static final int message_details_cc_section_title = 0x7f140b0f;

  public static final int message_details_from_section_title = 0x7f140b10;

  public static final int message_details_loading_error = 0x7f140b11;

  public static final int message_details_missing_date = 0x7f140b12;

  public static final int message_details_replyto_section_title = 0x7f140b13;

  public static final int message_details_sender_section_title = 0x7f140b14;

  public static final int message_details_to_section_title = 0x7f140b15;

  public static final int message_details_toolbar_title = 0x7f140b16;

  public static final int message_discarded_toast = 0x7f140b17;

  public static final int message_example = 0x7f140b18;

  public static final int message_expand = 0x7f140b19;

  public static final int message_header_mua = 0x7f140b1b;

  public static final int message_list_error_folder_not_found = 0x7f140b1c;

  public static final int message_list_error_title = 0x7f140b1d;

  public static final int message_list_load_more_messages_action = 0x7f140b1e;

  public static final int message_list_widget_initializing = 0x7f140b1f;

  public static final int message_list_widget_list_item_loading = 0x7f140b20;

  public static final int message_progress_text = 0x7f140b23;

  public static final int message_rich_simple_img = 0x7f140b28;

  public static final int message_saved_toast = 0x7f140b29;

  /**
   * Twelve message_task_ fields take 0x7f140b2a to 0x7f140b35. The _notice_ entries sort among
   * them by suffix, with _notice_del at 0x7f140b2d between the day and hour reminders.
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

  public static final int message_to_fmt = 0x7f140b36;

  public static final int message_to_label = 0x7f140b37;

  /**
   * The message_view_ names skip one value: _empty is 0x7f140b41 and _me_text 0x7f140b43.
   */
  public static final int message_view_additional_recipient_prefix = 0x7f140b3d;

  public static final int message_view_bcc_label = 0x7f140b3e;

  public static final int message_view_cc_label = 0x7f140b3f;

  public static final int message_view_download_remainder = 0x7f140b40;

  public static final int message_view_empty = 0x7f140b41;

  public static final int message_view_me_text = 0x7f140b43;

  public static final int message_view_no_viewer = 0x7f140b44;

  public static final int message_view_recipient_prefix = 0x7f140b45;

  public static final int message_view_sender_label = 0x7f140b46;

  public static final int message_view_show_remote_images_action = 0x7f140b47;

  public static final int message_view_status_attachment_not_saved = 0x7f140b48;

  public static final int message_view_theme_action_dark = 0x7f140b49;

  public static final int message_view_theme_action_light = 0x7f140b4a;

  public static final int messagelist_preferences = 0x7f140b4b;

  public static final int messageview_crypto_error_title = 0x7f140b4f;

  public static final int messageview_decrypt_cancelled = 0x7f140b50;

  public static final int messageview_decrypt_incomplete = 0x7f140b51;

  public static final int messageview_decrypt_retry = 0x7f140b52;

  public static final int messageview_preferences = 0x7f140b53;

  public static final int minute_picker_description = 0x7f140b57;

  public static final int more = 0x7f140b6c;

  public static final int move_action = 0x7f140b7c;

  public static final int move_copy_cannot_copy_unsynced_message = 0x7f140b7d;

  public static final int move_to_drafts_action = 0x7f140b7f;

  /**
   * Fifty-six mtrl_ fields take every value from 0x7f140b8a to 0x7f140bc1: 0xbc1 minus 0xb8a is
   * 55, plus one. The picker, checkbox, switch and timepicker names interleave only by spelling.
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

  public static final int nav_app_bar_navigate_up_description = 0x7f140be0;

  public static final int nav_app_bar_open_drawer_description = 0x7f140be1;

  public static final int network_preferences = 0x7f140be6;

  public static final int new_identity_action = 0x7f140bef;

  public static final int new_messages_title = 0x7f140bf3;

  public static final int next_action = 0x7f140c04;

  public static final int no_data_label = 0x7f140c0c;

  public static final int no_data_permission = 0x7f140c0d;

  public static final int no_meeting_room_available = 0x7f140c19;

  public static final int no_removable_identity = 0x7f140c20;

  public static final int no_title_tips = 0x7f140c2a;

  public static final int not_set = 0x7f140c40;

  /**
   * The eight notification_action_ fields are consecutive from 0x7f140c4b. _mark_all_as_read
   * (0x7f140c4f) precedes _mark_as_read (0x7f140c50) because 'l' is below 's'.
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
   * In each notification_channel_ pair, _description is one below _title: messages
   * 0x7f140c5e/0x7f140c5f, miscellaneous 0x7f140c60/0x7f140c61, push 0x7f140c62/0x7f140c63.
   */
  public static final int notification_channel_messages_description = 0x7f140c5e;

  public static final int notification_channel_messages_title = 0x7f140c5f;

  public static final int notification_channel_miscellaneous_description = 0x7f140c60;

  public static final int notification_channel_miscellaneous_title = 0x7f140c61;

  public static final int notification_channel_push_description = 0x7f140c62;

  public static final int notification_channel_push_title = 0x7f140c63;

  public static final int notification_notify_error_text = 0x7f140c64;

  public static final int notification_notify_error_title = 0x7f140c65;

  public static final int notification_sound_default = 0x7f140c6b;

  public static final int notifications_title = 0x7f140c71;

  public static final int number_picker_decrement_button = 0x7f140c74;

  public static final int number_picker_increment_button = 0x7f140c75;

  /**
   * ok (0x7f140c77) and okay_action (0x7f140c79) are separate ids two apart, with no field between
   * them.
   */
  public static final int ok = 0x7f140c77;

  public static final int okay_action = 0x7f140c79;

  /**
   * Thirty-four openpgp_ fields take every value from 0x7f140c97 to 0x7f140cb8. The _inline_ and
   * _sign_only_ dialog strings sit in separate parts of the run because _key_ and _list_ names
   * sort between them.
   */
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

  public static final int parameter_invalid = 0x7f140cd6;

  public static final int password_toggle_content_description = 0x7f140cd8;

  public static final int path_password_eye = 0x7f140cd9;

  public static final int path_password_eye_mask_strike_through = 0x7f140cda;

  public static final int path_password_eye_mask_visible = 0x7f140cdb;

  public static final int path_password_strike_through = 0x7f140cdc;

  public static final int permission_contacts_rationale_message = 0x7f140cf2;

  public static final int permission_contacts_rationale_title = 0x7f140cf3;

  /**
   * The eleven permission_name_ fields hold 0x7f140cff to 0x7f140d09 in name order.
   * permission_requesting comes later at 0x7f140d0e.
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

  public static final int preference_copied = 0x7f140d8c;

  public static final int preference_search_no_results = 0x7f140d8d;

  public static final int preferences_action = 0x7f140d8e;

  public static final int prefs_title = 0x7f140d8f;

  public static final int preview_encrypted = 0x7f140d96;

  public static final int privacy_preferences = 0x7f140d9e;

  /**
   * The push_info_ fields are consecutive from 0x7f140da8 to 0x7f140dae. push_notification_info
   * then starts at 0x7f140db0, leaving 0x7f140daf without a field.
   */
  public static final int push_info_configure_notification_action = 0x7f140da8;

  public static final int push_info_configure_notification_text = 0x7f140da9;

  public static final int push_info_disable_push_action = 0x7f140daa;

  public static final int push_info_disable_push_text = 0x7f140dab;

  public static final int push_info_learn_more_text = 0x7f140dac;

  public static final int push_info_notification_explanation_text = 0x7f140dad;

  public static final int push_info_title = 0x7f140dae;

  public static final int push_notification_info = 0x7f140db0;

  public static final int push_notification_state_initializing = 0x7f140db1;

  public static final int push_notification_state_listening = 0x7f140db2;

  public static final int push_notification_state_wait_background_sync = 0x7f140db3;

  public static final int push_notification_state_wait_network = 0x7f140db4;

  /**
   * quiet_time (0x7f140dd3) precedes quiet_time_description because a name that is a prefix of
   * another sorts first. Likewise quiet_time_notification (0x7f140dd6) comes just before
   * quiet_time_notification_description.
   */
  public static final int quiet_time = 0x7f140dd3;

  public static final int quiet_time_description = 0x7f140dd4;

  public static final int quiet_time_ends = 0x7f140dd5;

  public static final int quiet_time_notification = 0x7f140dd6;

  public static final int quiet_time_notification_description = 0x7f140dd7;

  public static final int quiet_time_starts = 0x7f140dd8;

  public static final int radial_numbers_typeface = 0x7f140ddb;

  public static final int read_receipt = 0x7f140dec;

  public static final int read_receipt_disabled = 0x7f140ded;

  public static final int read_receipt_enabled = 0x7f140dee;

  /**
   * The six recipient_ fields are consecutive, 0x7f140df6 to 0x7f140dfb. The two _error_ entries
   * sit between _cc and _from, so the four field labels bcc, cc, from and to are not adjacent.
   */
  public static final int recipient_bcc = 0x7f140df6;

  public static final int recipient_cc = 0x7f140df7;

  public static final int recipient_error_non_ascii = 0x7f140df8;

  public static final int recipient_error_parse_failed = 0x7f140df9;

  public static final int recipient_from = 0x7f140dfa;

  public static final int recipient_to = 0x7f140dfb;

  public static final int refile_action = 0x7f140e3b;

  public static final int refresh_folders_action = 0x7f140e3d;

  public static final int release_pull_to_refresh = 0x7f140e44;

  public static final int remote_call_exception = 0x7f140e58;

  public static final int remote_search_error = 0x7f140e59;

  public static final int remote_search_sending_query = 0x7f140e5a;

  public static final int remote_search_unavailable_no_network = 0x7f140e5b;

  public static final int remove_account_action = 0x7f140e5c;

  public static final int remove_attachment_action = 0x7f140e61;

  public static final int reply_action = 0x7f140e6a;

  public static final int reply_all_action = 0x7f140e6b;

  public static final int reply_to_label = 0x7f140e6c;

  public static final int reservation_error = 0x7f140e76;

  public static final int reservation_success = 0x7f140e77;

  public static final int reservation_zoom = 0x7f140e78;

  public static final int ringtone_default = 0x7f140e85;

  public static final int ringtone_picker_title = 0x7f140e86;

  public static final int ringtone_silent = 0x7f140e87;

  public static final int sans_serif = 0x7f140e9f;

  public static final int save_draft_action = 0x7f140ea2;

  public static final int save_or_discard_draft_message_changes = 0x7f140ea8;

  public static final int save_or_discard_draft_message_dlg_title = 0x7f140ea9;

  public static final int save_or_discard_draft_message_instructions_fmt = 0x7f140eaa;

  public static final int search_action = 0x7f140f05;

  public static final int search_everywhere_action = 0x7f140f10;

  public static final int search_menu_title = 0x7f140f18;

  public static final int search_results = 0x7f140f1a;

  /**
   * The six searchpreference_ fields are consecutive from 0x7f140f24. They are distinct from
   * preference_search_no_results (0x7f140d8d) even though both relate to no results.
   */
  public static final int searchpreference_clear = 0x7f140f24;

  public static final int searchpreference_clear_history = 0x7f140f25;

  public static final int searchpreference_history_entry = 0x7f140f26;

  public static final int searchpreference_more = 0x7f140f27;

  public static final int searchpreference_no_results = 0x7f140f28;

  public static final int searchpreference_search = 0x7f140f29;

  public static final int select_day = 0x7f140f34;

  public static final int select_hours = 0x7f140f3b;

  public static final int select_minutes = 0x7f140f41;

  public static final int select_year = 0x7f140f49;

  public static final int selected_contacts = 0x7f140f4a;

  public static final int send_action = 0x7f140f50;

  public static final int send_alternate_action = 0x7f140f51;

  public static final int send_alternate_chooser_title = 0x7f140f52;

  public static final int send_as = 0x7f140f54;

  public static final int send_failed_reason = 0x7f140f5a;

  public static final int send_failure_subject = 0x7f140f5b;

  public static final int send_forward_msg = 0x7f140f5d;

  public static final int send_messages_action = 0x7f140f60;

  public static final int send_msg_to = 0x7f140f61;

  public static final int sent_folder_label = 0x7f140f6e;

  public static final int server_name_format = 0x7f140f6f;

  public static final int setting_language_system = 0x7f140f90;

  /**
   * The setting_theme_ names (singular) take 0x7f140f93 to 0x7f140f96, while settings_ names start
   * at 0x7f140f97. The one-letter difference selects a different id, so the prefix has to be typed
   * exactly.
   */
  public static final int setting_theme_dark = 0x7f140f93;

  public static final int setting_theme_follow_system = 0x7f140f94;

  public static final int setting_theme_global = 0x7f140f95;

  public static final int setting_theme_light = 0x7f140f96;

  public static final int settings_compose_theme_label = 0x7f140f97;

  public static final int settings_export_button = 0x7f140f98;

  public static final int settings_export_failure = 0x7f140f99;

  public static final int settings_export_progress_text = 0x7f140f9a;

  public static final int settings_export_share_button = 0x7f140f9b;

  public static final int settings_export_success_generic = 0x7f140f9c;

  public static final int settings_export_title = 0x7f140f9d;

  /**
   * settings_import (0x7f140f9e) precedes every settings_import_ name by the prefix rule.
   * settings_importing (0x7f140fb2) follows them all because '_' is below 'i'.
   */
  public static final int settings_import = 0x7f140f9e;

  public static final int settings_import_authorization_and_password_required = 0x7f140f9f;

  public static final int settings_import_authorization_required = 0x7f140fa0;

  public static final int settings_import_button = 0x7f140fa1;

  public static final int settings_import_failure = 0x7f140fa2;

  public static final int settings_import_incoming_server_password_hint = 0x7f140fa3;

  public static final int settings_import_later_button = 0x7f140fa4;

  public static final int settings_import_outgoing_server_password_hint = 0x7f140fa5;

  public static final int settings_import_partial_failure = 0x7f140fa6;

  public static final int settings_import_password_required = 0x7f140fa7;

  public static final int settings_import_pick_document_button = 0x7f140fa8;

  public static final int settings_import_read_failure = 0x7f140fa9;

  public static final int settings_import_status_error = 0x7f140faa;

  public static final int settings_import_status_log_in_required = 0x7f140fab;

  public static final int settings_import_status_not_imported = 0x7f140fac;

  public static final int settings_import_status_password_required = 0x7f140fad;

  public static final int settings_import_status_success = 0x7f140fae;

  public static final int settings_import_success_generic = 0x7f140faf;

  public static final int settings_import_title = 0x7f140fb0;

  public static final int settings_import_use_same_password_for_outgoing_server = 0x7f140fb1;

  public static final int settings_importing = 0x7f140fb2;

  public static final int settings_language_label = 0x7f140fb3;

  public static final int settings_list_backup_category = 0x7f140fb4;

  public static final int settings_list_miscellaneous_category = 0x7f140fb5;

  public static final int settings_message_theme_label = 0x7f140fb6;

  public static final int settings_message_theme_selection_label = 0x7f140fb7;

  public static final int settings_message_theme_selection_summary_off = 0x7f140fb8;

  public static final int settings_message_theme_selection_summary_on = 0x7f140fb9;

  public static final int settings_theme_label = 0x7f140fba;

  public static final int share_to_chat = 0x7f140fc8;

  public static final int share_to_email = 0x7f140fca;

  public static final int share_to_sms = 0x7f140fcd;

  public static final int share_to_wechat = 0x7f140fcf;

  public static final int shortcuts_title = 0x7f140fd4;

  public static final int show_headers_action = 0x7f140fd6;

  public static final int show_starred_count_title = 0x7f140fd8;

  public static final int show_unified_inbox_title = 0x7f140fd9;

  /**
   * Unit names sort as bytes (0x7f140fe0), gigabytes, kilobytes and megabytes (0x7f140fe3).
   * Picking a unit by size rank cannot use an offset: offset 1 from bytes gives gigabytes.
   */
  public static final int size_format_bytes = 0x7f140fe0;

  public static final int size_format_gigabytes = 0x7f140fe1;

  public static final int size_format_kilobytes = 0x7f140fe2;

  public static final int size_format_megabytes = 0x7f140fe3;

  /**
   * sort_by (0x7f140fec) sits among the sort_ names by the prefix rule. sort_by_flag (0x7f140ff0)
   * is followed by sort_by_sender at 0x7f140ff2, leaving 0x7f140ff1 without a field. Pairs such as
   * sort_unread_first 0x7f140ffe and sort_unread_last 0x7f140fff are adjacent only through name
   * order.
   */
  public static final int sort_attach_first = 0x7f140feb;

  public static final int sort_by = 0x7f140fec;

  public static final int sort_by_arrival = 0x7f140fed;

  public static final int sort_by_attach = 0x7f140fee;

  public static final int sort_by_date = 0x7f140fef;

  public static final int sort_by_flag = 0x7f140ff0;

  public static final int sort_by_sender = 0x7f140ff2;

  public static final int sort_by_subject = 0x7f140ff3;

  public static final int sort_by_unread = 0x7f140ff4;

  public static final int sort_earliest_first = 0x7f140ff5;

  public static final int sort_flagged_first = 0x7f140ff6;

  public static final int sort_flagged_last = 0x7f140ff7;

  public static final int sort_latest_first = 0x7f140ff8;

  public static final int sort_sender_alpha = 0x7f140ff9;

  public static final int sort_sender_re_alpha = 0x7f140ffa;

  public static final int sort_subject_alpha = 0x7f140ffb;

  public static final int sort_subject_re_alpha = 0x7f140ffc;

  public static final int sort_unattached_first = 0x7f140ffd;

  public static final int sort_unread_first = 0x7f140ffe;

  public static final int sort_unread_last = 0x7f140fff;

  public static final int source_code = 0x7f141005;

  public static final int spam_action = 0x7f141009;

  public static final int spam_folder_label = 0x7f14100a;

  public static final int speaker = 0x7f14100b;

  /**
   * The five special_mailbox_name_ fields go drafts 0x7f14100f, inbox, outbox, sent and trash
   * 0x7f141013, in name order.
   */
  public static final int special_mailbox_name_drafts = 0x7f14100f;

  public static final int special_mailbox_name_inbox = 0x7f141010;

  public static final int special_mailbox_name_outbox = 0x7f141011;

  public static final int special_mailbox_name_sent = 0x7f141012;

  public static final int special_mailbox_name_trash = 0x7f141013;

  /**
   * Seventeen srl_ fields take 0x7f141015 to 0x7f141025. The footer group has seven entries
   * including _nothing. The header group has eight entries including _secondary and _update. A
   * shared mapping over both must cover names that exist in only one group.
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

  public static final int start_meeting_now = 0x7f14102b;

  public static final int start_pull_to_refresh = 0x7f14102c;

  public static final int status_bar_notification_info_overflow = 0x7f141036;

  public static final int status_invalid_id_error = 0x7f141037;

  public static final int status_loading_error = 0x7f141038;

  public static final int status_loading_more = 0x7f141039;

  public static final int status_network_error = 0x7f14103a;

  public static final int summary_collapsed_preference_list = 0x7f141040;

  /**
   * The ten swipe_action_ fields hold 0x7f141045 to 0x7f14104e. No fixed step links a toggle pair:
   * add_star to remove_star is +7, deselect to select is +5, mark_as_read to mark_as_unread is +1.
   * These ids are separate from the general_settings_swipe_action_ ones.
   */
  public static final int swipe_action_add_star = 0x7f141045;

  public static final int swipe_action_archive = 0x7f141046;

  public static final int swipe_action_delete = 0x7f141047;

  public static final int swipe_action_deselect = 0x7f141048;

  public static final int swipe_action_mark_as_read = 0x7f141049;

  public static final int swipe_action_mark_as_unread = 0x7f14104a;

  public static final int swipe_action_move = 0x7f14104b;

  public static final int swipe_action_remove_star = 0x7f14104c;

  public static final int swipe_action_select = 0x7f14104d;

  public static final int swipe_action_spam = 0x7f14104e;

  public static final int switch_off = 0x7f141056;

  public static final int switch_on = 0x7f141057;

  public static final int system_error = 0x7f141071;

  /**
   * This field follows system_error (0x7f141071) with a jump of 0xad, which is 173. The thirteen
   * time_picker_ fields are then consecutive up to 0x7f14112a.
   */
  public static final int time_picker_decrement_hour_button = 0x7f14111e;

  public static final int time_picker_decrement_minute_button = 0x7f14111f;

  public static final int time_picker_decrement_set_am_button = 0x7f141120;

  public static final int time_picker_header_text = 0x7f141121;

  public static final int time_picker_hour_label = 0x7f141122;

  public static final int time_picker_increment_hour_button = 0x7f141123;

  public static final int time_picker_increment_minute_button = 0x7f141124;

  public static final int time_picker_increment_set_pm_button = 0x7f141125;

  public static final int time_picker_input_error = 0x7f141126;

  public static final int time_picker_minute_label = 0x7f141127;

  public static final int time_picker_prompt_label = 0x7f141128;

  public static final int time_picker_radial_mode_description = 0x7f141129;

  public static final int time_picker_text_input_mode_description = 0x7f14112a;

  public static final int time_placeholder = 0x7f14112b;

  /**
   * The five toast_ fields are consecutive from 0x7f14115d to 0x7f141161. token_overdue follows at
   * 0x7f141165.
   */
  public static final int toast_account_not_found = 0x7f14115d;

  public static final int toast_meeting_num_empty = 0x7f14115e;

  public static final int toast_meeting_title_empty = 0x7f14115f;

  public static final int toast_meeting_username_empty = 0x7f141160;

  public static final int toast_openpgp_provider_error = 0x7f141161;

  public static final int token_overdue = 0x7f141165;

  public static final int trash_folder_label = 0x7f141178;

  public static final int twitter_handle = 0x7f14117e;

  public static final int twitter_url = 0x7f14117f;

  public static final int un_login = 0x7f141181;

  public static final int unable_to_add_ringtone = 0x7f141185;

  public static final int unflag_action = 0x7f14118b;

  /**
   * unknow_error (0x7f141190) and unknown_recipient (0x7f141196) are distinct names six values
   * apart. Each resolves only as spelled.
   */
  public static final int unknow_error = 0x7f141190;

  public static final int unknown_recipient = 0x7f141196;

  public static final int unknown_sender = 0x7f141197;

  /**
   * The thirteen unread_widget_ fields take 0x7f14119c to 0x7f1411a8 in name order. _account_,
   * _folder_ and _select_ entries interleave with _label and _title.
   */
  public static final int unread_widget_account_not_selected = 0x7f14119c;

  public static final int unread_widget_account_summary = 0x7f14119d;

  public static final int unread_widget_account_title = 0x7f14119e;

  public static final int unread_widget_action_done = 0x7f14119f;

  public static final int unread_widget_folder_enabled_summary = 0x7f1411a0;

  public static final int unread_widget_folder_enabled_title = 0x7f1411a1;

  public static final int unread_widget_folder_not_selected = 0x7f1411a2;

  public static final int unread_widget_folder_summary = 0x7f1411a3;

  public static final int unread_widget_folder_title = 0x7f1411a4;

  public static final int unread_widget_label = 0x7f1411a5;

  public static final int unread_widget_select_account = 0x7f1411a6;

  public static final int unread_widget_title = 0x7f1411a7;

  public static final int unread_widget_unified_inbox_account_summary = 0x7f1411a8;

  public static final int unsigned_text_divider_label = 0x7f1411aa;

  public static final int unsubscribe_action = 0x7f1411ab;

  public static final int upgrade_database_format = 0x7f1411ba;

  public static final int upgrade_databases_title = 0x7f1411bb;

  public static final int upgrade_databases_unspecified = 0x7f1411bc;

  public static final int user_forum_title = 0x7f1411cf;

  public static final int user_forum_url = 0x7f1411d0;

  public static final int user_manual_title = 0x7f1411d2;

  public static final int user_manual_url = 0x7f1411d3;

  public static final int v7_preference_off = 0x7f1411e1;

  public static final int v7_preference_on = 0x7f1411e2;

  public static final int version = 0x7f1411f1;

  public static final int volume_navigation_title = 0x7f14121e;

  /**
   * The 201 w6s_skin_ fields hold every value from 0x7f141243 to 0x7f14130b: 0x130b minus 0x1243
   * is 200, plus one. w6s_skin_c_ names come first and w6s_skin_thick names last, because 'c' is
   * below 'i' and 'i' is below 't'.
   */
  public static final int w6s_skin_c_accent0_icf_chat_item_menu_delete = 0x7f141243;

  public static final int w6s_skin_c_accent0_icf_common_delete = 0x7f141244;

  public static final int w6s_skin_c_accent0_icf_common_triangle_warn = 0x7f141245;

  public static final int w6s_skin_c_accent0_icf_common_warn = 0x7f141246;

  public static final int w6s_skin_c_accent0_icf_schedule_conflict = 0x7f141247;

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
   * 'normal' sorts just before 'selected', so each tabbar pair is adjacent: app
   * 0x7f1412f4/0x7f1412f5, contact 0x7f1412f6/0x7f1412f7, me 0x7f1412f8/0x7f1412f9, message
   * 0x7f1412fa/0x7f1412fb, workbench 0x7f1412fc/0x7f1412fd. The w6s_skin_icf_common_ normal and
   * selected pairs are separate ids.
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
   * The thick0 pair holds 0x7f141308 and 0x7f141309, and the thick1 pair 0x7f14130a and
   * 0x7f14130b. Accept and undetermined alternate within each weight rather than across them.
   */
  public static final int w6s_skin_thick0_icf_schedule_accept = 0x7f141308;

  public static final int w6s_skin_thick0_icf_schedule_undetermined = 0x7f141309;

  public static final int w6s_skin_thick1_icf_schedule_accept = 0x7f14130a;

  public static final int w6s_skin_thick1_icf_schedule_undetermined = 0x7f14130b;

  /**
   * Twenty webview_contextmenu_ fields take every value from 0x7f14131a to 0x7f14132d, grouped by
   * the word after contextmenu_: email, image, link and phone.
   */
  public static final int webview_contextmenu_email_clipboard_label = 0x7f14131a;

  public static final int webview_contextmenu_email_copy_action = 0x7f14131b;

  public static final int webview_contextmenu_email_save_action = 0x7f14131c;

  public static final int webview_contextmenu_email_send_action = 0x7f14131d;

  public static final int webview_contextmenu_image_clipboard_label = 0x7f14131e;

  public static final int webview_contextmenu_image_copy_action = 0x7f14131f;

  public static final int webview_contextmenu_image_download_action = 0x7f141320;

  public static final int webview_contextmenu_image_save_action = 0x7f141321;

  public static final int webview_contextmenu_image_title = 0x7f141322;

  public static final int webview_contextmenu_image_view_action = 0x7f141323;

  public static final int webview_contextmenu_link_clipboard_label = 0x7f141324;

  public static final int webview_contextmenu_link_copy_action = 0x7f141325;

  public static final int webview_contextmenu_link_share_action = 0x7f141326;

  public static final int webview_contextmenu_link_text_clipboard_label = 0x7f141327;

  public static final int webview_contextmenu_link_text_copy_action = 0x7f141328;

  public static final int webview_contextmenu_link_view_action = 0x7f141329;

  public static final int webview_contextmenu_phone_call_action = 0x7f14132a;

  public static final int webview_contextmenu_phone_clipboard_label = 0x7f14132b;

  public static final int webview_contextmenu_phone_copy_action = 0x7f14132c;

  public static final int webview_contextmenu_phone_save_action = 0x7f14132d;

  public static final int webview_empty_message = 0x7f14132e;

  public static final int welcome_message_title = 0x7f141335;

  /**
   * wp_host_mismatch (0x7f141344) and host_mismatch (0x7f140967) are separate ids. So are the wp_
   * and plain forms of no_data_permission, parameter_invalid, remote_call_exception and
   * system_error.
   */
  public static final int wp_host_mismatch = 0x7f141344;

  public static final int wp_meet_auth_fail_error = 0x7f141345;

  public static final int wp_meet_close = 0x7f141346;

  public static final int wp_meet_not_exist = 0x7f141347;

  public static final int wp_meet_not_start = 0x7f141348;

  public static final int wp_meet_notify_num = 0x7f141349;

  public static final int wp_meet_notify_status = 0x7f14134a;

  public static final int wp_meet_notify_time = 0x7f14134b;

  public static final int wp_no_data_permission = 0x7f14134c;

  public static final int wp_parameter_invalid = 0x7f14134d;

  public static final int wp_remote_call_exception = 0x7f14134e;

  public static final int wp_system_error = 0x7f14134f;

  public static final int wp_verify_failed = 0x7f141350;

  public static final int year_month = 0x7f141356;

  /**
   * The last eight fields hold 0x7f14135d to 0x7f141364, the largest value in the class.
   */
  public static final int zoom_app_main_name = 0x7f14135d;

  public static final int zoom_auth_fail_error = 0x7f14135e;

  public static final int zoom_change = 0x7f14135f;

  public static final int zoom_end_time = 0x7f141360;

  public static final int zoom_meeting_room = 0x7f141361;

  public static final int zoom_participants = 0x7f141362;

  public static final int zoom_start_time = 0x7f141363;

  public static final int zoom_title_hint = 0x7f141364;

  /**
   * The only constructor is private and empty, so no code outside the class can create an
   * instance. None is needed, since every field is static.
   */
  private R$string() {}
}
