/*
 * Declares compile-time int constants that identify drawable entries: button state variants,
 * icons, notification images, animation frames and status indicators. Like its colour and
 * dimension siblings it has no behaviour. Every value begins with 0x7f08 and ascends in the order
 * the names sort. Because javac inlines each constant into the classes that read it, callers must
 * be rebuilt to see a changed ID. Several groups form runs of consecutive IDs, but the class as a
 * whole has gaps, so IDs should be taken by name rather than computed.
 */
package com.melletix.k9.api;

public final class R$drawable {
	/**
	 * btn_check_star (0x7f0800b7) and btn_select_star (0x7f0800d5) are far apart despite their
	 * similar names, because the order follows the names rather than any grouping by meaning.
	 */
	public static final int btn_check_star = 0x7f0800b7;
	/**
	 * btn_dialog and its four state variants occupy 0x7f0800bd to 0x7f0800c1 in a row; the base
	 * name sorts first because it is a prefix of the others.
	 */
	public static final int btn_dialog = 0x7f0800bd;
	public static final int btn_dialog_disable = 0x7f0800be;
	public static final int btn_dialog_normal = 0x7f0800bf;
	public static final int btn_dialog_pressed = 0x7f0800c0;
	public static final int btn_dialog_selected = 0x7f0800c1;
	/**
	 * btn_edit repeats the same five-entry pattern directly after, from 0x7f0800c2 to 0x7f0800c6.
	 */
	public static final int btn_edit = 0x7f0800c2;
	public static final int btn_edit_disable = 0x7f0800c3;
	public static final int btn_edit_normal = 0x7f0800c4;
	public static final int btn_edit_pressed = 0x7f0800c5;
	public static final int btn_edit_selected = 0x7f0800c6;
	/**
	 * This group has five entries from 0x7f0800c7 to 0x7f0800cb: the plain name plus disabled,
	 * focus, normal and pressed, with no selected variant, unlike btn_dialog.
	 */
	public static final int btn_google_signin_dark = 0x7f0800c7;
	public static final int btn_google_signin_dark_disabled = 0x7f0800c8;
	public static final int btn_google_signin_dark_focus = 0x7f0800c9;
	public static final int btn_google_signin_dark_normal = 0x7f0800ca;
	public static final int btn_google_signin_dark_pressed = 0x7f0800cb;
	public static final int btn_select_star = 0x7f0800d5;
	public static final int bullet_point_negative = 0x7f0800d8;
	public static final int bullet_point_neutral = 0x7f0800d9;
	public static final int bullet_point_positive = 0x7f0800da;
	public static final int compatibility = 0x7f0800fe;
	public static final int divider_horizontal_email = 0x7f080109;
	public static final int dots_vertical = 0x7f08010c;
	public static final int drawer_account_fallback = 0x7f08010e;
	public static final int drawer_header_background = 0x7f08010f;
	/**
	 * The ic_ icons start at 0x7f0804e4, far past drawer_header_background (0x7f08010f), so the
	 * drawable range has large gaps.
	 */
	public static final int ic_account = 0x7f0804e4;
	public static final int ic_account_plus = 0x7f0804e5;
	public static final int ic_action_cancel_launchersize = 0x7f0804e6;
	public static final int ic_action_cancel_launchersize_light = 0x7f0804e7;
	/**
	 * The dark and light variants are adjacent (0x7f0804eb, 0x7f0804ec) because their names differ
	 * only in the last word.
	 */
	public static final int ic_action_request_read_receipt_dark = 0x7f0804eb;
	public static final int ic_action_request_read_receipt_light = 0x7f0804ec;
	public static final int ic_alert_octagon = 0x7f0804ed;
	public static final int ic_archive = 0x7f0804ee;
	public static final int ic_arrow_back = 0x7f0804f0;
	public static final int ic_arrow_up_down = 0x7f0804f2;
	public static final int ic_attachment = 0x7f0804f3;
	public static final int ic_attachment_generic = 0x7f0804f4;
	public static final int ic_attachment_image = 0x7f0804f5;
	public static final int ic_bug = 0x7f0804f6;
	public static final int ic_check_black_24dp = 0x7f0804fb;
	public static final int ic_check_circle = 0x7f0804fc;
	public static final int ic_check_circle_large = 0x7f0804fd;
	public static final int ic_chevron_down = 0x7f0804fe;
	public static final int ic_chevron_right = 0x7f080500;
	public static final int ic_chevron_right_black_24dp = 0x7f080501;
	public static final int ic_chevron_up = 0x7f080503;
	public static final int ic_clear = 0x7f080504;
	public static final int ic_close = 0x7f080506;
	public static final int ic_close_black_24dp = 0x7f080507;
	public static final int ic_code = 0x7f080508;
	public static final int ic_cog = 0x7f080509;
	public static final int ic_contact_picture = 0x7f08050a;
	public static final int ic_content_copy = 0x7f08050b;
	public static final int ic_description = 0x7f08050c;
	public static final int ic_download = 0x7f08050d;
	public static final int ic_drafts_folder = 0x7f08050e;
	public static final int ic_drag_handle = 0x7f08050f;
	public static final int ic_envelope = 0x7f080512;
	public static final int ic_error = 0x7f080513;
	public static final int ic_export = 0x7f080514;
	public static final int ic_file_upload = 0x7f080515;
	public static final int ic_floppy = 0x7f080516;
	public static final int ic_folder = 0x7f080517;
	public static final int ic_folder_magnify = 0x7f080518;
	public static final int ic_forum = 0x7f080519;
	public static final int ic_help = 0x7f08051a;
	public static final int ic_import = 0x7f08051b;
	public static final int ic_import_status = 0x7f08051c;
	public static final int ic_inbox = 0x7f08051d;
	public static final int ic_inbox_multiple = 0x7f08051e;
	public static final int ic_info = 0x7f08051f;
	public static final int ic_key = 0x7f080520;
	public static final int ic_launcher = 0x7f080522;
	public static final int ic_launcher_monochrome = 0x7f080523;
	public static final int ic_link = 0x7f080524;
	public static final int ic_login = 0x7f080525;
	public static final int ic_magnify = 0x7f080529;
	public static final int ic_magnify_cloud = 0x7f08052a;
	public static final int ic_mark_new = 0x7f08052b;
	public static final int ic_mastodon = 0x7f08052c;
	public static final int ic_menu = 0x7f08052d;
	public static final int ic_messagelist_answered = 0x7f08052e;
	public static final int ic_messagelist_answered_forwarded = 0x7f08052f;
	public static final int ic_messagelist_attachment = 0x7f080530;
	public static final int ic_messagelist_attachment_light = 0x7f080531;
	public static final int ic_messagelist_forwarded = 0x7f080532;
	public static final int ic_move_to_folder = 0x7f080533;
	public static final int ic_not_imported = 0x7f080539;
	public static final int ic_notifications = 0x7f08053f;
	public static final int ic_open_book = 0x7f080540;
	public static final int ic_opened_envelope = 0x7f080541;
	public static final int ic_outbox = 0x7f080542;
	public static final int ic_pencil = 0x7f080543;
	public static final int ic_people = 0x7f080544;
	public static final int ic_person_add = 0x7f080545;
	public static final int ic_plus = 0x7f080546;
	public static final int ic_preferences_check_mail = 0x7f080547;
	public static final int ic_preferences_crypto = 0x7f080548;
	public static final int ic_push_notification = 0x7f080549;
	public static final int ic_refresh = 0x7f08054a;
	public static final int ic_reply = 0x7f08054b;
	public static final int ic_reply_all = 0x7f08054c;
	public static final int ic_select_all = 0x7f08054d;
	public static final int ic_send = 0x7f08054e;
	public static final int ic_shield = 0x7f08054f;
	public static final int ic_sort = 0x7f080550;
	public static final int ic_star = 0x7f080551;
	public static final int ic_star_border = 0x7f080552;
	public static final int ic_status_corner = 0x7f080553;
	public static final int ic_touch = 0x7f080556;
	public static final int ic_trash_can = 0x7f080557;
	public static final int ic_tv = 0x7f080558;
	public static final int ic_twitter = 0x7f080559;
	public static final int ic_unread_widget = 0x7f08055a;
	public static final int ic_unread_widget_selected = 0x7f08055b;
	public static final int ic_visibility = 0x7f08055d;
	/**
	 * message_list_widget_preview (0x7f080598) and preview_unread_widget (0x7f080610) are far
	 * apart because one name starts with message and the other with preview.
	 */
	public static final int message_list_widget_preview = 0x7f080598;
	/**
	 * The notification_action_ icons are not consecutive: archive is 0x7f0805c7 and delete is
	 * 0x7f0805c9, then mark_as_read, mark_as_spam and reply run on to 0x7f0805cc.
	 */
	public static final int notification_action_archive = 0x7f0805c7;
	public static final int notification_action_delete = 0x7f0805c9;
	public static final int notification_action_mark_as_read = 0x7f0805ca;
	public static final int notification_action_mark_as_spam = 0x7f0805cb;
	public static final int notification_action_reply = 0x7f0805cc;
	public static final int notification_icon_check_mail = 0x7f0805d4;
	/**
	 * Six frames, anim_0 to anim_5, take 0x7f0805d5 to 0x7f0805da, so frame n equals 0x7f0805d5
	 * plus n for the values here; for example, anim_3 is 0x7f0805d8. Nothing in this class
	 * enforces that relation, so a frame list built from the named constants stays correct if the
	 * IDs move.
	 */
	public static final int notification_icon_check_mail_anim_0 = 0x7f0805d5;
	public static final int notification_icon_check_mail_anim_1 = 0x7f0805d6;
	public static final int notification_icon_check_mail_anim_2 = 0x7f0805d7;
	public static final int notification_icon_check_mail_anim_3 = 0x7f0805d8;
	public static final int notification_icon_check_mail_anim_4 = 0x7f0805d9;
	public static final int notification_icon_check_mail_anim_5 = 0x7f0805da;
	public static final int notification_icon_new_mail = 0x7f0805db;
	public static final int notification_icon_warning = 0x7f0805dc;
	public static final int preview_unread_widget = 0x7f080610;
	public static final int rounded_corners = 0x7f080669;
	/**
	 * status_dots and its suffixes _1 to _3 run consecutively from 0x7f08074f to 0x7f080752.
	 */
	public static final int status_dots = 0x7f08074f;
	public static final int status_dots_1 = 0x7f080750;
	public static final int status_dots_2 = 0x7f080751;
	public static final int status_dots_3 = 0x7f080752;
	/**
	 * The lock family is irregular: it has status_lock_disabled_dots_1, status_lock_dots_2 and
	 * status_lock_dots_3, but no status_lock_dots_1 and no disabled _2 or _3. Code that picks a
	 * variant by building a name or index must stop at the constants declared here.
	 */
	public static final int status_lock = 0x7f080753;
	public static final int status_lock_disabled = 0x7f080754;
	public static final int status_lock_disabled_dots_1 = 0x7f080755;
	public static final int status_lock_dots_2 = 0x7f080756;
	public static final int status_lock_dots_3 = 0x7f080757;
	public static final int status_lock_error = 0x7f080758;
	public static final int status_lock_unknown = 0x7f080759;
	/**
	 * status_signature has only a _dots_3 form and an _unknown form, with no _dots_1 or _dots_2.
	 */
	public static final int status_signature = 0x7f08075a;
	public static final int status_signature_dots_3 = 0x7f08075b;
	public static final int status_signature_unknown = 0x7f08075c;
	/**
	 * The dark and light thread count boxes are adjacent, at 0x7f08076c and 0x7f08076d.
	 */
	public static final int thread_count_box_dark = 0x7f08076c;
	public static final int thread_count_box_light = 0x7f08076d;
	public static final int unread_count_background = 0x7f080777;
	public static final int unread_widget_background = 0x7f080778;
	public static final int unread_widget_icon = 0x7f080779;
	/**
	 * The constructor is private and empty, and the class is final, so nothing can instantiate or
	 * extend it.
	 */
	private R$drawable() {}
}
