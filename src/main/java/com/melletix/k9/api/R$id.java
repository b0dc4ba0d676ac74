/*
 * A non-instantiable holder of public static final int constants, one per name, with no methods
 * and no state that changes. Callers read the values as fields of the class. Nothing here
 * computes, checks or stores anything at run time. The values run from 2131361823 to 2131367542
 * and rise strictly from each field to the next in declaration order, so no two names share a
 * number. Each field is a constant variable with a literal initializer, so the Java compiler
 * copies its value into every class that reads it; a changed number reaches those classes only
 * after they are recompiled.
 */
package com.melletix.k9.api;

/**
 * Being final, the class has no subclasses. With only static fields and a private constructor it
 * serves purely as a namespace, and every member is read as R$id.name without an instance.
 */
public final class R$id {
    /**
     * This is the only constructor and it is private, so new R$id() fails to compile in any other
     * class and the constants can be reached only through the class name.
     */
    private R$id() {}

    /**
     * Holds 2131361823, the smallest value in the class. The next field jumps to 2131361872, so no
     * field here holds any of the 48 integers 2131361824 through 2131361871.
     */
    public static final int aboutScreen = 2131361823;
    /**
     * Starts an unbroken run in which each field down to accounts_item_layout holds exactly one
     * more than the field above. The 33 names cover 2131361872 through 2131361904 with no gaps and
     * no repeats.
     */
    public static final int accountDisplayName = 2131361872;
    public static final int accountEmail = 2131361873;
    public static final int accountSettingsContainer = 2131361874;
    public static final int accountSpinner = 2131361875;
    /**
     * The value 2131361876 is only an int, so code that receives it cannot tell which name it came
     * from. Callers that tell fields apart depend on every value in the class being different,
     * which the strict ascent ensures.
     */
    public static final int account_allow_client_certificate = 2131361876;
    public static final int account_always_bcc = 2131361877;
    public static final int account_auth_type = 2131361878;
    public static final int account_auth_type_label = 2131361879;
    public static final int account_check_frequency = 2131361880;
    public static final int account_client_certificate = 2131361881;
    public static final int account_client_certificate_spinner = 2131361882;
    public static final int account_color_chip = 2131361883;
    /**
     * Each field is static final, so any assignment to account_description, in any class, fails to
     * compile instead of changing the value at run time.
     */
    public static final int account_description = 2131361884;
    public static final int account_display_count = 2131361885;
    public static final int account_email = 2131361886;
    public static final int account_name = 2131361887;
    public static final int account_notify = 2131361888;
    public static final int account_password = 2131361889;
    public static final int account_password_layout = 2131361890;
    public static final int account_port = 2131361891;
    /**
     * Callers can use these constants as case labels because each is a constant expression. If two
     * fields ever held the same number, a switch listing both would fail to compile with a
     * duplicate case label.
     */
    public static final int account_require_login = 2131361892;
    public static final int account_require_login_settings = 2131361893;
    public static final int account_security_type = 2131361894;
    public static final int account_server = 2131361895;
    public static final int account_server_layout = 2131361896;
    public static final int account_signature = 2131361897;
    public static final int account_signature_layout = 2131361898;
    public static final int account_signature_location = 2131361899;
    public static final int account_signature_location_after_quoted_text = 2131361900;
    public static final int account_signature_location_before_quoted_text = 2131361901;
    public static final int account_signature_use = 2131361902;
    public static final int account_username = 2131361903;
    /**
     * Closes the run at 2131361904. The next field holds 2131361915, so the ten integers
     * 2131361905 through 2131361914 are held by no name here.
     */
    public static final int accounts_item_layout = 2131361904;

    /**
     * The values in this block are not contiguous. 2131361915 and 2131361928 are 13 apart, and
     * only 2131361936 through 2131361942 form a consecutive run of seven before 2131361943 is
     * skipped.
     */
    public static final int action_aboutScreen_to_changelogScreen = 2131361915;
    public static final int action_manageFoldersScreen_to_folderSettingsScreen = 2131361928;
    public static final int action_settingsListScreen_to_aboutScreen = 2131361936;
    public static final int action_settingsListScreen_to_addAccountScreen = 2131361937;
    public static final int action_settingsListScreen_to_generalSettingsScreen = 2131361938;
    public static final int action_settingsListScreen_to_newAddAccountScreen = 2131361939;
    public static final int action_settingsListScreen_to_onboardingScreen = 2131361940;
    public static final int action_settingsListScreen_to_settingsExportScreen = 2131361941;
    public static final int action_settingsListScreen_to_settingsImportScreen = 2131361942;
    /**
     * Resumes after the single skipped value 2131361943 with four consecutive numbers, 2131361944
     * through 2131361947.
     */
    public static final int action_welcomeScreen_to_addAccountScreen = 2131361944;
    public static final int action_welcomeScreen_to_messageListScreen = 2131361945;
    public static final int action_welcomeScreen_to_newAddAccountScreen = 2131361946;
    public static final int action_welcomeScreen_to_settingsImportScreen = 2131361947;
    /**
     * 2131361966 and add_attachment's 2131361967 are adjacent, but add_from_contacts below holds
     * 2131361969, so 2131361968 belongs to no field in the class.
     */
    public static final int addAccountScreen = 2131361966;
    public static final int add_attachment = 2131361967;

    public static final int add_from_contacts = 2131361969;

    /**
     * Eleven consecutive values, 2131361988 through 2131361998, run from alternate_address to
     * alternate_remove. 1998 minus 1988 is 10, one step for each pair of neighbouring fields.
     */
    public static final int alternate_address = 2131361988;
    public static final int alternate_address_label = 2131361989;
    public static final int alternate_contact_photo = 2131361990;
    public static final int alternate_container_header = 2131361991;
    public static final int alternate_container_item = 2131361992;
    public static final int alternate_crypto_status = 2131361993;
    public static final int alternate_crypto_status_icon = 2131361994;
    public static final int alternate_crypto_status_simple = 2131361995;
    public static final int alternate_header_label = 2131361996;
    public static final int alternate_header_name = 2131361997;
    public static final int alternate_remove = 2131361998;

    /**
     * archive holds 2131362044, which is 46 above alternate_remove's 2131361998, so the 45
     * integers between them are taken by no name in this class.
     */
    public static final int archive = 2131362044;
    public static final int attachment = 2131362056;
    public static final int attachment_card = 2131362057;
    public static final int attachment_delete = 2131362058;
    public static final int attachment_name = 2131362059;
    public static final int attachment_preview = 2131362060;
    public static final int attachment_size = 2131362061;
    public static final int attachment_stub = 2131362062;
    public static final int attachment_type = 2131362063;
    public static final int attachments = 2131362064;
    public static final int attachments_container = 2131362065;
    public static final int authorsLayout = 2131362070;
    /**
     * background and background_position_helper are consecutive at 2131362091 and 2131362092. The
     * barrier fields below resume at 2131362097 after four skipped values.
     */
    public static final int background = 2131362091;
    public static final int background_position_helper = 2131362092;

    public static final int barrier_button = 2131362097;
    public static final int barrier_first_line_bottom = 2131362098;
    public static final int barrier_start = 2131362099;

    /**
     * The four bcc fields run 2131362104 through 2131362107 in a row. The four cc fields further
     * down follow the same order in their own range, 2131362232 through 2131362235, with no
     * overlap.
     */
    public static final int bcc = 2131362104;
    public static final int bcc_divider = 2131362105;
    public static final int bcc_label = 2131362106;
    public static final int bcc_wrapper = 2131362107;

    public static final int bottomBar = 2131362126;

    public static final int bottom_guideline = 2131362128;

    /**
     * btn_accept, btn_later and btn_reject hold 2131362161, 2131362164 and 2131362166, so they are
     * not evenly spaced. Adding 3 to btn_accept gives btn_later, but adding 3 again gives
     * 2131362167, not btn_reject.
     */
    public static final int btn_accept = 2131362161;

    public static final int btn_later = 2131362164;

    public static final int btn_reject = 2131362166;

    public static final int buttonBarrier = 2131362175;
    public static final int calendar_container = 2131362192;
    public static final int cancel = 2131362205;

    public static final int cc = 2131362232;
    public static final int cc_divider = 2131362233;
    public static final int cc_label = 2131362234;
    public static final int cc_wrapper = 2131362235;
    /**
     * change_text through changelog_loading form five consecutive values, 2131362254 to
     * 2131362258.
     */
    public static final int change_text = 2131362254;
    public static final int changelogScreen = 2131362255;
    public static final int changelog_error = 2131362256;
    public static final int changelog_list = 2131362257;
    public static final int changelog_loading = 2131362258;
    /**
     * checkBox holds 2131362460, which is 202 above changelog_loading's 2131362258, so the 201
     * integers between them are held by no field here.
     */
    public static final int checkBox = 2131362460;
    public static final int chip = 2131362466;
    public static final int clear_local_folder = 2131362505;
    public static final int client_certificate_spinner_button = 2131362507;
    public static final int client_certificate_spinner_delete = 2131362508;
    public static final int closeButton = 2131362513;
    public static final int compose = 2131362543;
    public static final int compose_to = 2131362544;
    public static final int configureNotificationButton = 2131362553;
    public static final int contact_crypto_status = 2131362557;
    public static final int contact_crypto_status_green = 2131362558;
    public static final int contact_crypto_status_icon = 2131362559;
    public static final int contact_crypto_status_icon_simple = 2131362560;
    public static final int contact_crypto_status_icon_simple_enabled = 2131362561;
    public static final int contact_crypto_status_icon_simple_error = 2131362562;
    public static final int contact_crypto_status_orange = 2131362563;
    public static final int contact_crypto_status_red = 2131362564;
    public static final int contact_photo = 2131362580;
    public static final int contact_picture = 2131362581;
    public static final int contact_picture_container = 2131362582;
    public static final int container = 2131362585;
    public static final int coordinator = 2131362597;
    public static final int copy = 2131362599;
    public static final int copy_email_address = 2131362600;
    public static final int copy_name_and_email_address = 2131362601;
    /**
     * Starts a run of 21 fields, crypto_cancelled_retry through crypto_status_trusted, that hold
     * 2131362612 through 2131362632, each one more than the last.
     */
    public static final int crypto_cancelled_retry = 2131362612;
    public static final int crypto_error_icon = 2131362613;
    public static final int crypto_error_text = 2131362614;
    public static final int crypto_error_title = 2131362615;
    public static final int crypto_info_text = 2131362616;
    public static final int crypto_info_title = 2131362617;
    public static final int crypto_info_top_icon_1 = 2131362618;
    public static final int crypto_settings = 2131362619;
    public static final int crypto_special_inline = 2131362620;
    public static final int crypto_special_mode = 2131362621;
    public static final int crypto_special_sign_only = 2131362622;
    public static final int crypto_special_sign_only_inline = 2131362623;
    public static final int crypto_status = 2131362624;
    public static final int crypto_status_anchor = 2131362625;
    public static final int crypto_status_description = 2131362626;
    public static final int crypto_status_disabled = 2131362627;
    public static final int crypto_status_enabled = 2131362628;
    public static final int crypto_status_error = 2131362629;
    public static final int crypto_status_icon = 2131362630;
    public static final int crypto_status_title = 2131362631;
    public static final int crypto_status_trusted = 2131362632;
    /**
     * Every value is positive and the values rise in declaration order, so an int comparison of
     * two fields matches their order here. For example, databaseUpgradeProgress 2131362643 < date
     * 2131362645.
     */
    public static final int databaseUpgradeProgress = 2131362643;
    public static final int databaseUpgradeText = 2131362644;
    public static final int date = 2131362645;
    public static final int delete = 2131362663;
    public static final int delete_account = 2131362665;
    public static final int description = 2131362673;
    public static final int design_bottom_sheet = 2131362674;
    /**
     * The six dialog fields are not one run. 2131362688 and 2131362689 are adjacent, then
     * 2131362690 and 2131362691 are skipped before 2131362692 through 2131362695.
     */
    public static final int dialog_account_setup_error = 2131362688;
    public static final int dialog_attachment_progress = 2131362689;
    public static final int dialog_confirm_delete = 2131362692;
    public static final int dialog_confirm_empty_trash = 2131362693;
    public static final int dialog_confirm_mark_all_as_read = 2131362694;
    public static final int dialog_confirm_spam = 2131362695;
    public static final int disablePushButton = 2131362713;
    public static final int disablePushText = 2131362714;
    public static final int discard = 2131362716;
    /**
     * Four consecutive values, 2131362733 through 2131362736.
     */
    public static final int display_1st_and_2nd_class = 2131362733;
    public static final int display_1st_class = 2131362734;
    public static final int display_all = 2131362735;
    public static final int display_not_second_class = 2131362736;
    public static final int divider = 2131362743;
    public static final int done = 2131362755;
    public static final int down = 2131362758;
    public static final int download_remainder = 2131362763;
    public static final int drag_handle = 2131362776;
    public static final int drawerLayout = 2131362780;
    public static final int drawer_list_folder_item = 2131362782;
    public static final int edit = 2131362797;
    public static final int edit_as_new_message = 2131362798;
    public static final int edit_identity_save = 2131362799;
    public static final int email = 2131362803;
    public static final int empty_trash = 2131362819;
    public static final int enterEmailAddressScreen = 2131362829;
    public static final int error_text = 2131362832;
    /**
     * ews, at 2131362924, sits 92 above error_text's 2131362832, so the 91 integers between them
     * are held by no field.
     */
    public static final int ews = 2131362924;
    public static final int exportButton = 2131362985;
    public static final int exportLogs = 2131362986;
    public static final int expunge = 2131362988;
    public static final int extra = 2131362989;
    public static final int extra_header_container = 2131362990;
    public static final int fediverseLayout = 2131363029;
    public static final int filter_folders = 2131363081;
    public static final int flag = 2131363174;
    public static final int flagged = 2131363175;
    public static final int floating_action_button = 2131363184;
    /**
     * Eleven fields, foldableContainer through folder_name, hold 2131363189 through 2131363199
     * without a gap. forward then skips 2131363200.
     */
    public static final int foldableContainer = 2131363189;
    public static final int foldableControl = 2131363190;
    public static final int foldableIcon = 2131363191;
    public static final int foldableText = 2131363192;
    public static final int foldable_advanced_options = 2131363193;
    public static final int folder = 2131363194;
    public static final int folderList = 2131363195;
    public static final int folderSettingsScreen = 2131363196;
    public static final int folder_icon = 2131363197;
    public static final int folder_list_item_layout = 2131363198;
    public static final int folder_name = 2131363199;
    public static final int forward = 2131363201;
    public static final int forward_as_attachment = 2131363203;
    public static final int fragment_container = 2131363208;

    public static final int from = 2131363231;
    public static final int from_label = 2131363232;

    public static final int generalSettingsContainer = 2131363243;
    public static final int generalSettingsScreen = 2131363244;
    public static final int google_sign_in_button = 2131363271;
    public static final int group_main = 2131363319;
    public static final int group_other = 2131363320;
    public static final int guideline = 2131363333;
    public static final int header_container = 2131363352;
    public static final int icon = 2131363370;
    public static final int identity = 2131363389;
    /**
     * imap through imap_path_prefix_section hold five consecutive values, 2131363408 to
     * 2131363412. importButton resumes at 2131363419 after six skipped integers.
     */
    public static final int imap = 2131363408;
    public static final int imap_autodetect_namespace = 2131363409;
    public static final int imap_folder_setup_section = 2131363410;
    public static final int imap_path_prefix = 2131363411;
    public static final int imap_path_prefix_section = 2131363412;
    public static final int importButton = 2131363419;
    public static final int importProgressBar = 2131363420;
    public static final int import_settings = 2131363421;
    /**
     * Four consecutive values, 2131363424 through 2131363427. The next field jumps 439 higher to
     * 2131363866, so the 438 integers between are held by no name here.
     */
    public static final int incomingServerGroup = 2131363424;
    public static final int incomingServerName = 2131363425;
    public static final int incomingServerPassword = 2131363426;
    public static final int incomingServerPasswordLayout = 2131363427;

    public static final int iv_message_status_text = 2131363866;

    public static final int keyline = 2131364025;

    public static final int learnMoreButton = 2131364065;
    public static final int libraries = 2131364119;
    public static final int license = 2131364120;
    public static final int licenseLayout = 2131364121;
    public static final int line_of_death = 2131364135;
    public static final int listView = 2131364158;
    public static final int list_folders = 2131364159;

    /**
     * The ll fields are widely spaced, from 2131364276 to 2131364429. The largest step is 55,
     * between ll_calendar_view at 2131364301 and ll_later at 2131364356.
     */
    public static final int ll_accept = 2131364276;
    public static final int ll_calendar_view = 2131364301;

    public static final int ll_later = 2131364356;

    public static final int ll_location = 2131364362;
    public static final int ll_message_action_area = 2131364368;

    public static final int ll_message_status_text = 2131364370;

    public static final int ll_reject = 2131364390;
    public static final int ll_time_info = 2131364429;
    public static final int loadingProgressBar = 2131364457;
    public static final int loadingText = 2131364458;
    /**
     * lock_icon at 2131364470 and locked_button at 2131364472 differ by 2. locked_button,
     * locked_info and locked_name then run consecutively to 2131364474.
     */
    public static final int lock_icon = 2131364470;
    public static final int locked_button = 2131364472;

    public static final int locked_info = 2131364473;
    public static final int locked_name = 2131364474;
    public static final int lower_signature = 2131364488;
    public static final int mail_date = 2131364502;
    public static final int mail_list_item = 2131364503;
    public static final int mail_preview = 2131364504;
    public static final int mail_subject = 2131364505;
    public static final int main_text = 2131364508;
    public static final int manageFoldersScreen = 2131364513;
    public static final int manual_setup = 2131364514;
    public static final int margin_start = 2131364518;
    public static final int margin_top = 2131364519;
    public static final int mark_all_as_read = 2131364520;
    public static final int mark_as_read = 2131364521;
    public static final int mark_as_unread = 2131364522;
    /**
     * The seven material_drawer fields span 2131364550 to 2131364585, but only the first three are
     * consecutive. material_drawer_icon jumps to 2131364555, and the later steps are 20, 5 and 5.
     */
    public static final int material_drawer_badge = 2131364550;
    public static final int material_drawer_barrier = 2131364551;
    public static final int material_drawer_description = 2131364552;
    public static final int material_drawer_icon = 2131364555;
    public static final int material_drawer_name = 2131364575;
    public static final int material_drawer_slider = 2131364580;
    public static final int material_drawer_swipe_refresh = 2131364585;
    /**
     * menu_add_contact starts a consecutive run of 31 values that ends at message_list_swipe_tag's
     * 2131364647. 4647 minus 4617 is 30, the number of steps.
     */
    public static final int menu_add_contact = 2131364617;
    public static final int menu_overflow = 2131364618;
    public static final int menu_primary_action = 2131364619;
    public static final int message = 2131364620;
    public static final int messageListScreen = 2131364621;
    public static final int message_compose_content = 2131364622;
    public static final int message_container = 2131364623;
    public static final int message_content = 2131364624;
    public static final int message_details_crypto_status = 2131364625;
    public static final int message_details_date = 2131364626;
    public static final int message_details_divider = 2131364627;
    public static final int message_details_error = 2131364628;
    public static final int message_details_folder_name = 2131364629;
    public static final int message_details_list = 2131364630;
    public static final int message_details_participant = 2131364631;
    public static final int message_details_progress = 2131364632;
    public static final int message_details_section_header = 2131364633;
    public static final int message_headers_data = 2131364634;
    public static final int message_headers_error = 2131364635;
    public static final int message_headers_fragment = 2131364636;
    public static final int message_headers_loading = 2131364637;
    public static final int message_layout_animator = 2131364638;
    public static final int message_list = 2131364639;
    public static final int message_list_container = 2131364640;
    public static final int message_list_coordinator = 2131364641;
    public static final int message_list_divider = 2131364642;
    public static final int message_list_error = 2131364643;
    public static final int message_list_error_icon = 2131364644;
    public static final int message_list_error_message = 2131364645;
    public static final int message_list_progress = 2131364646;
    public static final int message_list_swipe_tag = 2131364647;
    /**
     * message_progress holds 2131364649, so 2131364648, one above message_list_swipe_tag, is held
     * by no field. message_scrollview, two lines down, likewise skips 2131364651.
     */
    public static final int message_progress = 2131364649;
    public static final int message_progress_text = 2131364650;
    public static final int message_scrollview = 2131364652;
    public static final int message_source = 2131364653;
    /**
     * Follows message_source's 2131364653, so 2131364654 through 2131364658 belong to no field.
     * The six fields from here to message_viewpager then run consecutively up to 2131364664.
     */
    public static final int message_unsigned_container = 2131364659;
    public static final int message_unsigned_divider = 2131364660;
    public static final int message_unsigned_text = 2131364661;
    public static final int message_view = 2131364662;
    public static final int message_view_container = 2131364663;
    public static final int message_viewpager = 2131364664;
    public static final int move = 2131364700;
    public static final int move_to_drafts = 2131364704;
    public static final int name = 2131364770;
    public static final int nav_host_fragment = 2131364778;
    public static final int navigation_add_account = 2131364786;
    public static final int navigation_onboarding = 2131364794;
    public static final int navigation_settings = 2131364795;
    public static final int new_identity = 2131364804;
    public static final int new_message = 2131364805;
    public static final int next = 2131364816;
    public static final int notificationText = 2131364838;
    public static final int oauth_sign_in_button = 2131364848;
    public static final int onboardingScreen = 2131364855;
    /**
     * The six openpgp fields run consecutively from 2131364859 to 2131364864. Because they are
     * plain ints, a method that takes one of them accepts any int, and no type check rejects a
     * value from another range.
     */
    public static final int openpgp_encrypt_disable = 2131364859;
    public static final int openpgp_encrypt_enable = 2131364860;
    public static final int openpgp_inline_disable = 2131364861;
    public static final int openpgp_inline_enable = 2131364862;
    public static final int openpgp_sign_only = 2131364863;
    public static final int openpgp_sign_only_disable = 2131364864;
    /**
     * The outgoing server fields, 2131364883 to 2131364886, form a run of four, as do the incoming
     * server fields at 2131363424 to 2131363427. The two runs start 1459 apart.
     */
    public static final int outgoingServerGroup = 2131364883;
    public static final int outgoingServerName = 2131364884;
    public static final int outgoingServerPassword = 2131364885;
    public static final int outgoingServerPasswordLayout = 2131364886;
    public static final int participants_container = 2131364902;
    public static final int passwordPromptIntro = 2131364903;
    public static final int pickDocumentButton = 2131364952;
    public static final int pop = 2131364959;
    public static final int prefer_encrypt = 2131364976;
    public static final int prefer_encrypt_check = 2131364977;
    public static final int prefer_encrypt_learn_more = 2131364978;
    public static final int preview = 2131364984;
    public static final int progress = 2131364995;
    public static final int progressBar = 2131364996;
    /**
     * quoted_html through quoted_text_show are seven consecutive values, 2131365027 to 2131365033.
     */
    public static final int quoted_html = 2131365027;
    public static final int quoted_text = 2131365028;
    public static final int quoted_text_bar = 2131365029;
    public static final int quoted_text_buttons = 2131365030;
    public static final int quoted_text_delete = 2131365031;
    public static final int quoted_text_edit = 2131365032;
    public static final int quoted_text_show = 2131365033;
    public static final int read_receipt = 2131365040;
    public static final int recentChangesScreen = 2131365041;
    public static final int recipient_count = 2131365043;
    public static final int recipient_expander = 2131365044;
    public static final int recipient_expander_container = 2131365045;
    public static final int recipient_names = 2131365046;
    public static final int recipients = 2131365047;
    /**
     * refile and its four variants hold 2131365057 to 2131365061 in a row. remove, at 2131365063,
     * skips 2131365062.
     */
    public static final int refile = 2131365057;
    public static final int refile_archive = 2131365058;
    public static final int refile_copy = 2131365059;
    public static final int refile_move = 2131365060;
    public static final int refile_spam = 2131365061;
    public static final int remove = 2131365063;
    /**
     * reply through reply_to_wrapper are eight consecutive values, 2131365066 to 2131365073. save,
     * below, jumps 470 higher to 2131365543, so the 469 integers between are held by no field.
     */
    public static final int reply = 2131365066;
    public static final int reply_all = 2131365067;
    public static final int reply_to = 2131365068;
    public static final int reply_to_divider = 2131365069;
    public static final int reply_to_expander = 2131365070;
    public static final int reply_to_expander_container = 2131365071;
    public static final int reply_to_label = 2131365072;
    public static final int reply_to_wrapper = 2131365073;
    public static final int save = 2131365543;
    public static final int save_button = 2131365544;
    public static final int search = 2131365588;
    public static final int search_everywhere = 2131365599;
    public static final int search_remote = 2131365610;
    public static final int select_all = 2131365625;
    public static final int selected = 2131365650;
    public static final int send = 2131365655;
    public static final int send_messages = 2131365661;
    public static final int sender = 2131365664;
    /**
     * Eight consecutive values, 2131365676 through 2131365683, cover set_sort and its seven
     * variants.
     */
    public static final int set_sort = 2131365676;
    public static final int set_sort_arrival = 2131365677;
    public static final int set_sort_attach = 2131365678;
    public static final int set_sort_date = 2131365679;
    public static final int set_sort_flag = 2131365680;
    public static final int set_sort_sender = 2131365681;
    public static final int set_sort_subject = 2131365682;
    public static final int set_sort_unread = 2131365683;
    /**
     * From settingsExportList to shareButton, 16 fields hold 2131365685 through 2131365700 without
     * a gap. 2131365684, which lies between set_sort_unread and this line, belongs to no field.
     */
    public static final int settingsExportList = 2131365685;
    public static final int settingsExportScreen = 2131365686;
    public static final int settingsImportList = 2131365687;
    public static final int settingsImportScreen = 2131365688;
    public static final int settingsListScreen = 2131365689;
    public static final int settings_export_list_account_item = 2131365690;
    public static final int settings_export_list_general_item = 2131365691;
    public static final int settings_import_list_account_item = 2131365692;
    public static final int settings_import_list_general_item = 2131365693;
    public static final int settings_list = 2131365694;
    public static final int settings_list_account_item = 2131365695;
    public static final int settings_list_action_item = 2131365696;
    public static final int settings_list_header_item = 2131365697;
    public static final int settings_list_url_item = 2131365698;
    public static final int share = 2131365699;
    public static final int shareButton = 2131365700;
    /**
     * show_headers through show_recent_changes_checkbox are consecutive at 2131365714 to
     * 2131365716. sign_in_progress then skips 2131365717, and the three signature fields continue
     * the run to 2131365721.
     */
    public static final int show_headers = 2131365714;
    public static final int show_pictures = 2131365715;
    public static final int show_recent_changes_checkbox = 2131365716;
    public static final int sign_in_progress = 2131365718;
    public static final int signature = 2131365719;
    public static final int signature_layout = 2131365720;
    public static final int signature_use = 2131365721;

    public static final int sourceCodeLayout = 2131365771;
    public static final int spam = 2131365780;

    public static final int star = 2131365799;
    public static final int start_guideline = 2131365805;
    public static final int status = 2131365808;
    public static final int statusIcon = 2131365809;
    public static final int statusText = 2131365810;
    public static final int subject = 2131365827;
    public static final int subscribed_folders_only = 2131365831;
    /**
     * swipe_action_icon, swipe_action_text and swiperefresh hold 2131365866 to 2131365868.
     * switchContainer, at 2131365870, skips 2131365869.
     */
    public static final int swipe_action_icon = 2131365866;
    public static final int swipe_action_text = 2131365867;
    public static final int swiperefresh = 2131365868;
    public static final int switchContainer = 2131365870;
    /**
     * text, text1 and text2 are consecutive at 2131365927 to 2131365929, while textView sits eight
     * higher at 2131365937.
     */
    public static final int text = 2131365927;
    public static final int text1 = 2131365928;
    public static final int text2 = 2131365929;
    public static final int textView = 2131365937;
    public static final int thread_count = 2131365962;
    public static final int title = 2131365973;
    /**
     * to through to_wrapper hold 2131366057 to 2131366059. toggle_message_view_theme at 2131366062
     * and toggle_unread at 2131366064 are two apart, not adjacent.
     */
    public static final int to = 2131366057;
    public static final int to_label = 2131366058;
    public static final int to_wrapper = 2131366059;
    public static final int toggle_message_view_theme = 2131366062;
    public static final int toggle_unread = 2131366064;
    public static final int toolbar = 2131366065;
    public static final int top = 2131366067;
    public static final int top_controls = 2131366071;
    public static final int top_guideline = 2131366072;
    public static final int top_margin_barrier = 2131366074;
    public static final int touch_outside = 2131366079;
    /**
     * The eleven transfer fields run without a gap from 2131366081 to 2131366091.
     */
    public static final int transferAddress1 = 2131366081;
    public static final int transferAddress2 = 2131366082;
    public static final int transferButtonShowCode = 2131366083;
    public static final int transferErrorSend = 2131366084;
    public static final int transferLayoutFinish = 2131366085;
    public static final int transferLayoutGenerating = 2131366086;
    public static final int transferLayoutSending = 2131366087;
    public static final int transferMsgInfo = 2131366088;
    public static final int transferProgressGenerating = 2131366089;
    public static final int transferProgressSending = 2131366090;
    public static final int transferSendButton = 2131366091;

    /**
     * tv_close holds 2131366628, which is 537 above transferSendButton's 2131366091. The 536
     * integers between them are the widest span in the class held by no field.
     */
    public static final int tv_close = 2131366628;
    public static final int tv_description = 2131366662;

    public static final int tv_frequency_day = 2131366720;

    public static final int tv_location = 2131366796;

    public static final int tv_message_status_text = 2131366828;

    /**
     * tv_sub_title, at 2131366999, is 171 above tv_message_status_text's 2131366828, the widest
     * step among the tv fields.
     */
    public static final int tv_sub_title = 2131366999;

    public static final int tv_time_info = 2131367019;
    public static final int tv_title = 2131367030;

    public static final int tv_until_day = 2131367052;
    public static final int twitterLayout = 2131367094;
    /**
     * unread_count at 2131367102 and unread_widget_layout at 2131367104 skip 2131367103.
     * unsubscribe and up then follow at 2131367105 and 2131367106.
     */
    public static final int unflag = 2131367098;
    public static final int unread_count = 2131367102;
    public static final int unread_widget_layout = 2131367104;
    public static final int unsubscribe = 2131367105;
    public static final int up = 2131367106;
    public static final int upper_signature = 2131367111;
    public static final int useSamePasswordCheckbox = 2131367113;

    public static final int use_compression = 2131367114;
    public static final int userForumLayout = 2131367117;

    /**
     * version holds 2131367375, which is 258 above userForumLayout's 2131367117.
     */
    public static final int version = 2131367375;
    public static final int versionLayout = 2131367376;
    public static final int version_date = 2131367380;
    public static final int version_name = 2131367382;
    /**
     * The four vibration fields run consecutively from 2131367386 to 2131367389.
     * webdav_advanced_header, below, jumps 135 higher to 2131367524.
     */
    public static final int vibrationSwitch = 2131367386;
    public static final int vibrationTimesSeekBar = 2131367387;
    public static final int vibrationTimesTitle = 2131367388;
    public static final int vibrationTimesValue = 2131367389;
    /**
     * webdav_advanced_header through websiteLayout hold eight consecutive values, 2131367524 to
     * 2131367531.
     */
    public static final int webdav_advanced_header = 2131367524;
    public static final int webdav_auth_path = 2131367525;
    public static final int webdav_auth_path_section = 2131367526;
    public static final int webdav_mailbox_alias_section = 2131367527;
    public static final int webdav_mailbox_path = 2131367528;
    public static final int webdav_owa_path_section = 2131367529;
    public static final int webdav_path_prefix = 2131367530;
    public static final int websiteLayout = 2131367531;
    public static final int welcomeScreen = 2131367541;
    /**
     * Holds 2131367542, the largest value here and 10 above websiteLayout. Int arithmetic on it
     * has headroom of 16116105 before Integer.MAX_VALUE 2147483647, so adding 16116106 wraps to
     * -2147483648.
     */
    public static final int welcome_message = 2131367542;
}
