/*
 * Holds a flat table of named int constants and nothing else, with no code in the class that reads
 * or changes them. Every field is a compile-time constant, so Java copies its value into each
 * class that reads it, and such a class keeps the old number until it is rebuilt. In this listing
 * the names run in ASCII order, and the values climb in step, each one above the line before, from
 * 0x7f141224 to 0x7f141364. That span is 0x140 + 1 = 321 values, which matches the 321 fields, so
 * no two fields here share a number.
 */
package com.selnotro.atwork;

/**
 * Declared final, with a private constructor and only static members, so it serves purely as a
 * namespace: callers write the class name and a field name, never an instance. Each field is
 * static final and initialized with a literal, so any of them may appear as a case label in a
 * switch or inside another constant expression. Comparing two of them with == compares plain ints.
 */
public final class R$string {
	/**
	 * 0x7f141224 is 2,132,021,796 in decimal. The top byte 0x7f has its sign bit clear, and every
	 * later value starts with the same byte. So every field in the class is a positive int, well
	 * below Integer.MAX_VALUE of 2,147,483,647.
	 */
	public static final int vpn_auth_error_by_others = 0x7f141224;
	public static final int vpn_auth_error_by_wrong_pwd = 0x7f141225;
	public static final int vpn_auth_wrong_alert = 0x7f141226;
	public static final int vpn_disconnect_status_need_handle = 0x7f141227;
	public static final int vpn_goto_settings = 0x7f141228;
	public static final int vpn_init_error = 0x7f141229;
	/**
	 * vpn_login_fail and vpn_login_success sit next to each other at 0x7f14122a and 0x7f14122b
	 * because "fail" sorts before "success". The same pairing holds for the two logout names just
	 * below, at 0x7f14122c and 0x7f14122d.
	 */
	public static final int vpn_login_fail = 0x7f14122a;
	public static final int vpn_login_success = 0x7f14122b;
	public static final int vpn_logout_fail = 0x7f14122c;
	public static final int vpn_logout_success = 0x7f14122d;
	public static final int vpn_no_list = 0x7f14122e;
	public static final int vpn_openvpn_type_label = 0x7f14122f;
	public static final int vpn_password_label = 0x7f141230;
	/**
	 * The four vpn_port names take four consecutive values, 0x7f141231 through 0x7f141234. The
	 * bare name comes first because a name that is a prefix of another sorts ahead of it. The
	 * _empty, _invalid and _label variants then follow in the letter order of their suffixes.
	 */
	public static final int vpn_port = 0x7f141231;
	public static final int vpn_port_empty = 0x7f141232;
	public static final int vpn_port_invalid = 0x7f141233;
	public static final int vpn_port_label = 0x7f141234;
	/**
	 * vpn_proxy sorts before vpn_pwd because 'r' comes before 'w', and vpn_pwd sorts before
	 * vpn_pwd_empty by the prefix rule, which gives 0x7f141235, 0x7f141236 and 0x7f141237.
	 */
	public static final int vpn_proxy = 0x7f141235;
	public static final int vpn_pwd = 0x7f141236;
	public static final int vpn_pwd_empty = 0x7f141237;
	public static final int vpn_route_name_label = 0x7f141238;
	public static final int vpn_route_setting = 0x7f141239;
	public static final int vpn_save_success = 0x7f14123a;
	public static final int vpn_server_address_label = 0x7f14123b;
	/**
	 * vpn_setting at 0x7f14123c precedes vpn_settings_invalid at 0x7f14123d because the first name
	 * is a prefix of the second. The two names differ only by one 's', so a mistyped reference to
	 * either one still compiles and quietly yields the other value.
	 */
	public static final int vpn_setting = 0x7f14123c;
	public static final int vpn_settings_invalid = 0x7f14123d;
	public static final int vpn_sxfvpn_type_label = 0x7f14123e;
	public static final int vpn_too_frequent = 0x7f14123f;
	public static final int vpn_type_label = 0x7f141240;
	public static final int vpn_username_label = 0x7f141241;
	/**
	 * The vpn_ names end here at 0x7f141242. Counting from 0x7f141224, that is 0x1e + 1 = 31
	 * constants, one per line from the start of the class.
	 */
	public static final int vpn_username_or_pwd_not_valid = 0x7f141242;
	/**
	 * The w6s_skin_ run begins at 0x7f141243, exactly one above the last vpn_ value, since 'w'
	 * follows 'v'. Inside the run, the w6s_skin_c_ names come first, then w6s_skin_icf_, then
	 * w6s_skin_thick, matching the letter order of 'c', 'i' and 't'.
	 */
	public static final int w6s_skin_c_accent0_icf_chat_item_menu_delete = 0x7f141243;
	public static final int w6s_skin_c_accent0_icf_common_delete = 0x7f141244;
	public static final int w6s_skin_c_accent0_icf_common_triangle_warn = 0x7f141245;
	public static final int w6s_skin_c_accent0_icf_common_warn = 0x7f141246;
	public static final int w6s_skin_c_accent0_icf_schedule_conflict = 0x7f141247;
	public static final int w6s_skin_c_accent0_thick0_icf_schedule_reject = 0x7f141248;
	public static final int w6s_skin_c_accent0_thick1_icf_schedule_reject = 0x7f141249;
	public static final int w6s_skin_c_accent2_chat_robot_command = 0x7f14124a;
	/**
	 * The w6s_skin_c_icf_ names follow the w6s_skin_c_accent names because 'i' sorts after 'a'.
	 * They precede the w6s_skin_c_secondary_ names because 'i' comes before 's'.
	 */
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
	/**
	 * The run switches here to the w6s_skin_icf_ prefix, and its first entry has the value
	 * 0x7f141257. That is 0x14 = 20 above 0x7f141243, which matches the 20 w6s_skin_c_ names above
	 * it.
	 */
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
	/**
	 * The forward name and its _solid variant are adjacent, at 0x7f141265 and 0x7f141266, by the
	 * prefix rule. Throughout the class, the plain name of such a pair takes the lower value.
	 */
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
	/**
	 * w6s_skin_icf_chat_more_video at 0x7f141282 precedes w6s_skin_icf_chat_more_video1 at
	 * 0x7f141283 because the shorter name is a prefix of the longer one.
	 */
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
	/**
	 * Of the three circle names, the bare one is at 0x7f14128f. The _roundx variant comes next at
	 * 0x7f141290, ahead of _selected at 0x7f141291, because 'r' precedes 's'.
	 */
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
	 * w6s_skin_icf_common_setting_2 comes directly after w6s_skin_icf_common_setting, at
	 * 0x7f1412a7 after 0x7f1412a6. It sorts before sort_more because 'e' comes before 'o'.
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
	 * The ten w6s_skin_icf_tabbar_ names form five normal/selected pairs from 0x7f1412f4 to
	 * 0x7f1412fd. In each pair the _normal name comes first, so each _selected value is its
	 * _normal value plus one. In this block the _normal values are the even ones: f4, f6, f8, fa
	 * and fc.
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
	 * The thick names sort by the digit before the rest of the name. As a result, both thick0
	 * entries (0x7f141308 and 0x7f141309) come before both thick1 entries (0x7f14130a and
	 * 0x7f14130b), and the two accept names are not grouped together.
	 */
	public static final int w6s_skin_thick0_icf_schedule_accept = 0x7f141308;
	public static final int w6s_skin_thick0_icf_schedule_undetermined = 0x7f141309;
	public static final int w6s_skin_thick1_icf_schedule_accept = 0x7f14130a;
	public static final int w6s_skin_thick1_icf_schedule_undetermined = 0x7f14130b;
	/**
	 * waiting_download follows every w6s_ name because the digit '6' sorts before any lowercase
	 * letter, so it lands at 0x7f14130c. The w6s_skin_ run it follows spans 0x7f141243 to
	 * 0x7f14130b, which is 0xc8 + 1 = 201 names.
	 */
	public static final int waiting_download = 0x7f14130c;
	public static final int waiting_update = 0x7f14130d;
	public static final int wallet = 0x7f14130e;
	public static final int wallet_balance_not_enough = 0x7f14130f;
	public static final int wallet_title = 0x7f141310;
	public static final int watch_low_strength_demo = 0x7f141311;
	public static final int watermark_setting_tip = 0x7f141312;
	public static final int web_cannot_view = 0x7f141313;
	public static final int web_float = 0x7f141314;
	/**
	 * The web_ names come before the webview_ names because '_' (0x5F) sorts below 'v'. Within
	 * them, web_un_float at 0x7f141315 precedes web_un_float_successfully at 0x7f141316.
	 */
	public static final int web_un_float = 0x7f141315;
	public static final int web_un_float_successfully = 0x7f141316;
	public static final int web_url_confirm_right = 0x7f141317;
	public static final int web_url_maybe_wrong = 0x7f141318;
	public static final int web_wrong_reload = 0x7f141319;
	/**
	 * The webview_contextmenu_ names fill 0x7f14131a through 0x7f14132d, which is 0x13 + 1 = 20
	 * values. They are grouped by the word after contextmenu_, in letter order: four email, six
	 * image, six link, then four phone.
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
	public static final int webview_float_action_helper = 0x7f14132f;
	public static final int webview_float_action_helper_tip1 = 0x7f141330;
	public static final int webview_float_action_helper_tip2 = 0x7f141331;
	public static final int webview_text_size_modify_warn_tip = 0x7f141332;
	public static final int wechat_emp_no = 0x7f141333;
	public static final int wednesday = 0x7f141334;
	public static final int welcome_message_title = 0x7f141335;
	public static final int when_opening_client = 0x7f141336;
	public static final int whether_open_this_url = 0x7f141337;
	public static final int without_auth_label = 0x7f141338;
	/**
	 * work_status at 0x7f141339 precedes workbench at 0x7f14133a because '_' (0x5F) is below 'b'
	 * (0x62) in ASCII. workplace and workplus_friends come after every workbench name because 'p'
	 * follows 'b'.
	 */
	public static final int work_status = 0x7f141339;
	public static final int workbench = 0x7f14133a;
	public static final int workbench_add_bundles_more_solutions = 0x7f14133b;
	public static final int workbench_card_name = 0x7f14133c;
	public static final int workbench_en_name_input_hint = 0x7f14133d;
	public static final int workbench_name = 0x7f14133e;
	public static final int workbench_name_input_hint = 0x7f14133f;
	public static final int workbench_remark_input_hint = 0x7f141340;
	public static final int workbench_tw_name_input_hint = 0x7f141341;
	public static final int workplace = 0x7f141342;
	public static final int workplus_friends = 0x7f141343;
	/**
	 * The wp_ names occupy 0x7f141344 through 0x7f141350, which is 0xc + 1 = 13 values. They sort
	 * after workplus_friends because their second letter, 'p', follows 'o'.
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
	public static final int write_qucik_entry = 0x7f141351;
	/**
	 * The order here is wx, then wx_friends and wx_not_avaliable, then wxwork, at 0x7f141352
	 * through 0x7f141355. The bare name leads, and the names with '_' precede wxwork because '_'
	 * is below 'w'.
	 */
	public static final int wx = 0x7f141352;
	public static final int wx_friends = 0x7f141353;
	public static final int wx_not_avaliable = 0x7f141354;
	public static final int wxwork_not_avaliable = 0x7f141355;
	public static final int year_month = 0x7f141356;
	public static final int yesterday = 0x7f141357;
	public static final int you = 0x7f141358;
	public static final int you_become_owner = 0x7f141359;
	public static final int you_big_head = 0x7f14135a;
	public static final int you_no_please = 0x7f14135b;
	public static final int you_received_a_message = 0x7f14135c;
	/**
	 * The eight zoom_ names close the table. The last of them, zoom_title_hint, is 0x7f141364,
	 * which is 2,132,022,116 in decimal and the largest value in the class.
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
	 * The private constructor stops other classes from creating an instance. Together with the
	 * final modifier, it leaves no way to instantiate or extend the class from outside, and every
	 * member is static, so no instance is needed.
	 */
	private R$string() {
	}
}
