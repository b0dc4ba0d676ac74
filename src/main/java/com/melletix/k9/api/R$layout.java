/*
 * Maps each layout resource name to the fixed int ID under which the packaged resource table
 * stores it, so code can pass a name such as message_list to an inflation call instead of a raw
 * number. Every field is a static final int set from a literal, which makes it a compile-time
 * constant: javac copies the value into each class that reads it, so changing a number here has no
 * effect on those classes until they are recompiled. The class holds no state and no methods, only
 * these constants.
 */
package com.melletix.k9.api;

public final class R$layout
{

	/**
	 * Private and empty so the class can never be instantiated; being final, it cannot be
	 * subclassed either, and its only use is reading the static constants.
	 */
	private R$layout()
	{
	}

	/**
	 * Every value in this class shares the upper half 0x7f0d, which in the Android resource ID
	 * layout is the package byte 0x7f followed by the type byte 0x0d; the lower 16 bits, here
	 * 0x001c, are the entry index. A value that does not match the built resource table makes
	 * lookups fail with Resources.NotFoundException or load a different layout.
	 */
	public static final int about_library = 0x7f0d001c;

	public static final int account_list = 0x7f0d001d;

	public static final int account_list_item = 0x7f0d001e;

	public static final int account_setup_account_type = 0x7f0d001f;

	public static final int account_setup_basics = 0x7f0d0020;

	public static final int account_setup_check_settings = 0x7f0d0021;

	public static final int account_setup_composition = 0x7f0d0022;

	public static final int account_setup_incoming = 0x7f0d0023;

	public static final int account_setup_names = 0x7f0d0024;

	public static final int account_setup_oauth = 0x7f0d0025;

	public static final int account_setup_options = 0x7f0d0026;

	public static final int account_setup_outgoing = 0x7f0d0027;

	public static final int account_spinner_dropdown_item = 0x7f0d0028;

	public static final int account_spinner_item = 0x7f0d0029;

	public static final int accounts_item = 0x7f0d002a;

	public static final int actionbar_custom = 0x7f0d002b;

	public static final int activity_account_settings = 0x7f0d002c;

	/**
	 * IDs are not contiguous: after activity_account_settings at 0x7f0d002c the next value here is
	 * 0x7f0d003a, skipping 13 entries, so stepping from one ID by adding 1 can land on a value no
	 * field in this class declares.
	 */
	public static final int activity_manage_folders = 0x7f0d003a;

	public static final int activity_onboarding = 0x7f0d003c;

	public static final int activity_push_info = 0x7f0d003e;

	public static final int activity_recent_changes = 0x7f0d003f;

	public static final int activity_settings = 0x7f0d0041;

	public static final int activity_unread_widget_configuration = 0x7f0d0043;

	public static final int changelog_list_change_item = 0x7f0d0055;

	public static final int changelog_list_release_item = 0x7f0d0056;

	public static final int choose_account_item = 0x7f0d00bc;

	public static final int choose_identity_item = 0x7f0d00bd;

	public static final int client_certificate_spinner = 0x7f0d00be;

	public static final int crypto_key_transfer = 0x7f0d0170;

	public static final int dialog_autocrypt_prefer_encrypt = 0x7f0d0190;

	public static final int dialog_openkeychain_info = 0x7f0d019a;

	public static final int drawer_contents = 0x7f0d01a5;

	public static final int drawer_folder_list_item = 0x7f0d01a6;

	public static final int edit_identity = 0x7f0d01a7;

	public static final int empty_message_view = 0x7f0d01af;

	public static final int foldable_linearlayout = 0x7f0d01c2;

	public static final int folder_list = 0x7f0d01c3;

	public static final int folder_list_item = 0x7f0d01c4;

	public static final int fragment_about = 0x7f0d01c6;

	public static final int fragment_changelog = 0x7f0d01f2;

	public static final int fragment_enter_email_address = 0x7f0d0245;

	public static final int fragment_manage_folders = 0x7f0d0278;

	public static final int fragment_push_info = 0x7f0d02a1;

	public static final int fragment_settings_export = 0x7f0d02cd;

	public static final int fragment_settings_import = 0x7f0d02ce;

	public static final int fragment_settings_list = 0x7f0d02cf;

	public static final int fragment_welcome_message = 0x7f0d02f7;

	public static final int general_settings = 0x7f0d030b;

	public static final int list_content_simple = 0x7f0d041b;

	public static final int message = 0x7f0d044e;

	public static final int message_bottom_sheet = 0x7f0d044f;

	public static final int message_compose = 0x7f0d0450;

	public static final int message_compose_attachment = 0x7f0d0451;

	public static final int message_container = 0x7f0d0454;

	public static final int message_content_crypto_cancelled = 0x7f0d0455;

	public static final int message_content_crypto_error = 0x7f0d0456;

	public static final int message_content_crypto_incomplete = 0x7f0d0457;

	public static final int message_content_crypto_no_provider = 0x7f0d0458;

	public static final int message_details_crypto_status_item = 0x7f0d045a;

	public static final int message_details_date_item = 0x7f0d045b;

	public static final int message_details_divider_item = 0x7f0d045c;

	public static final int message_details_folder_name_item = 0x7f0d045d;

	public static final int message_details_participant_item = 0x7f0d045e;

	public static final int message_details_section_header_item = 0x7f0d045f;

	public static final int message_list = 0x7f0d0461;

	public static final int message_list_error = 0x7f0d0462;

	public static final int message_list_fragment = 0x7f0d0463;

	public static final int message_list_item = 0x7f0d0464;

	public static final int message_list_item_footer = 0x7f0d0465;

	public static final int message_list_widget_layout = 0x7f0d0466;

	public static final int message_list_widget_list_item = 0x7f0d0467;

	public static final int message_list_widget_list_item_loading = 0x7f0d0468;

	public static final int message_view_attachment = 0x7f0d046b;

	public static final int message_view_attachment_locked = 0x7f0d046c;

	public static final int message_view_calendar = 0x7f0d046d;

	public static final int message_view_container = 0x7f0d046e;

	public static final int message_view_headers = 0x7f0d0470;

	public static final int message_view_headers_activity = 0x7f0d0471;

	public static final int message_viewer = 0x7f0d0472;

	public static final int openpgp_enabled_error_dialog = 0x7f0d04aa;

	public static final int openpgp_encrypt_description_dialog = 0x7f0d04ab;

	public static final int openpgp_inline_dialog = 0x7f0d04ac;

	public static final int openpgp_sign_only_dialog = 0x7f0d04ad;

	public static final int password_prompt_dialog = 0x7f0d04ae;

	public static final int preference_vibration_pattern_item = 0x7f0d04c6;

	public static final int preference_vibration_switch_item = 0x7f0d04c7;

	public static final int preference_vibration_times_item = 0x7f0d04c8;

	public static final int recipient_alternate_item = 0x7f0d04d9;

	public static final int recipient_dropdown_item = 0x7f0d04da;

	public static final int recipient_names = 0x7f0d04db;

	public static final int recipient_token_item = 0x7f0d04dc;

	public static final int select_openpgp_app_item = 0x7f0d04f1;

	public static final int settings_export_account_list_item = 0x7f0d04f3;

	public static final int settings_export_general_list_item = 0x7f0d04f4;

	public static final int settings_import_account_list_item = 0x7f0d04f5;

	public static final int settings_import_general_list_item = 0x7f0d04f6;

	public static final int split_message_list = 0x7f0d04fe;

	public static final int status_indicator = 0x7f0d04ff;

	public static final int swipe_left_action = 0x7f0d0502;

	public static final int swipe_right_action = 0x7f0d0503;

	public static final int text_divider_list_item = 0x7f0d050a;

	public static final int text_icon_list_item = 0x7f0d050b;

	public static final int toolbar_bottom_sheet_dialog = 0x7f0d0528;

	public static final int unread_widget_layout = 0x7f0d052a;

	public static final int upgrade_databases = 0x7f0d052b;

	public static final int wizard_cancel = 0x7f0d05c1;

	public static final int wizard_done = 0x7f0d05c2;

	public static final int wizard_next = 0x7f0d05c3;

	public static final int wizard_setup = 0x7f0d05c4;

	public static final int wizard_welcome = 0x7f0d05c5;

	/**
	 * Declared out of order, but the value still fits the sequence above: 0x7f0d0527 lies between
	 * text_icon_list_item at 0x7f0d050b and toolbar_bottom_sheet_dialog at 0x7f0d0528, matching
	 * where toolbar falls among the names sorted alphabetically. Declaration order in this class
	 * has no effect on the values.
	 */
	public static final int toolbar = 0x7f0d0527;

	/**
	 * 0x7f0d046f fills the slot between message_view_container at 0x7f0d046e and
	 * message_view_headers at 0x7f0d0470, so no two fields in this class share an ID.
	 */
	public static final int message_view_header = 0x7f0d046f;

	/**
	 * This and message_compose_recipients at 0x7f0d0453 fill the pair of IDs between
	 * message_compose_attachment at 0x7f0d0451 and message_container at 0x7f0d0454.
	 */
	public static final int message_compose_content = 0x7f0d0452;

	public static final int message_compose_recipients = 0x7f0d0453;

	/**
	 * 0x7f0d0459 sits between message_content_crypto_no_provider at 0x7f0d0458 and
	 * message_details_crypto_status_item at 0x7f0d045a.
	 */
	public static final int message_crypto_info_dialog = 0x7f0d0459;

	/**
	 * The final entry, 0x7f0d0469, follows message_list_widget_list_item_loading at 0x7f0d0468 and
	 * precedes message_view_attachment at 0x7f0d046b.
	 */
	public static final int message_list_widget_loading = 0x7f0d0469;

}
