package com.melletix.k9.api;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int fade_in = 2130772008;
        public static final int fade_out = 2130772009;
        public static final int slide_in_left = 2130772062;
        public static final int slide_in_right = 2130772063;
        public static final int slide_out_left = 2130772065;
        public static final int slide_out_right = 2130772066;
    }

    public static final class animator {
        private animator() {}

        public static final int draggable_state_list_anim = 2130837511;
    }

    public static final class array {
        private array() {}

        public static final int account_colors = 2130903041;
        public static final int autodownload_message_size_entries = 2130903042;
        public static final int autodownload_message_size_values = 2130903043;
        public static final int background_ops_entries = 2130903044;
        public static final int background_ops_values = 2130903045;
        public static final int check_frequency_entries = 2130903046;
        public static final int check_frequency_values = 2130903047;
        public static final int confirm_action_entries = 2130903049;
        public static final int confirm_action_values = 2130903050;
        public static final int contact_picture_fallback_background_colors_dark = 2130903051;
        public static final int contact_picture_fallback_background_colors_light = 2130903052;
        public static final int default_account_colors = 2130903053;
        public static final int delete_policy_entries = 2130903054;
        public static final int delete_policy_values = 2130903055;
        public static final int display_count_entries = 2130903057;
        public static final int display_count_values = 2130903058;
        public static final int drawer_account_accent_color_dark_theme = 2130903067;
        public static final int expunge_policy_entries = 2130903077;
        public static final int expunge_policy_values = 2130903078;
        public static final int folder_display_mode_entries = 2130903082;
        public static final int folder_display_mode_values = 2130903083;
        public static final int folder_notify_new_mail_mode_entries = 2130903084;
        public static final int folder_notify_new_mail_mode_values = 2130903085;
        public static final int folder_push_mode_entries = 2130903086;
        public static final int folder_push_mode_values = 2130903087;
        public static final int folder_settings_folder_display_mode_entries = 2130903088;
        public static final int folder_settings_folder_display_mode_values = 2130903089;
        public static final int folder_settings_folder_notify_mode_entries = 2130903090;
        public static final int folder_settings_folder_notify_mode_values = 2130903091;
        public static final int folder_settings_folder_push_mode_entries = 2130903092;
        public static final int folder_settings_folder_push_mode_values = 2130903093;
        public static final int folder_settings_folder_sync_mode_entries = 2130903094;
        public static final int folder_settings_folder_sync_mode_values = 2130903095;
        public static final int folder_sync_mode_entries = 2130903096;
        public static final int folder_sync_mode_values = 2130903097;
        public static final int folder_target_mode_entries = 2130903098;
        public static final int folder_target_mode_values = 2130903099;
        public static final int font_entries = 2130903100;
        public static final int font_values = 2130903101;
        public static final int idle_refresh_period_entries = 2130903104;
        public static final int idle_refresh_period_values = 2130903105;
        public static final int language_entries = 2130903106;
        public static final int language_values = 2130903107;
        public static final int lock_screen_notification_visibility_entries = 2130903108;
        public static final int lock_screen_notification_visibility_values = 2130903109;
        public static final int message_age_entries = 2130903110;
        public static final int message_age_values = 2130903111;
        public static final int message_format_entries = 2130903112;
        public static final int message_format_values = 2130903113;
        public static final int message_theme_entries = 2130903114;
        public static final int message_theme_values = 2130903115;
        public static final int messageview_visible_refile_actions_entries = 2130903116;
        public static final int messageview_visible_refile_actions_values = 2130903117;
        public static final int notification_light_entries = 2130903121;
        public static final int notification_light_values = 2130903122;
        public static final int notification_quick_delete_entries = 2130903123;
        public static final int notification_quick_delete_values = 2130903124;
        public static final int preview_lines_entries = 2130903132;
        public static final int preview_lines_values = 2130903133;
        public static final int push_limit_entries = 2130903134;
        public static final int push_limit_values = 2130903135;
        public static final int quote_style_entries = 2130903136;
        public static final int quote_style_values = 2130903137;
        public static final int remote_search_num_results_entries = 2130903138;
        public static final int remote_search_num_results_values = 2130903139;
        public static final int searchable_entries = 2130903140;
        public static final int searchable_values = 2130903141;
        public static final int show_pictures_entries = 2130903146;
        public static final int show_pictures_values = 2130903147;
        public static final int splitview_mode_entries = 2130903148;
        public static final int splitview_mode_values = 2130903149;
        public static final int supported_languages = 2130903150;
        public static final int swipe_action_names = 2130903151;
        public static final int swipe_action_values = 2130903152;
        public static final int theme_entries = 2130903153;
        public static final int theme_entries_legacy = 2130903154;
        public static final int theme_values = 2130903155;
        public static final int theme_values_legacy = 2130903156;
        public static final int vibrate_pattern_entries = 2130903157;
        public static final int vibrate_pattern_values = 2130903158;
    }

    public static final class attr {
        private attr() {}

        public static final int attachmentCardBackground = 2130968690;
        public static final int backgroundColorChooseAccountHeader = 2130968708;
        public static final int behindRecyclerView = 2130968744;
        public static final int bottomBarBackground = 2130968752;
        public static final int composerBackgroundColor = 2130969016;
        public static final int contactPictureFallbackBackgroundColors = 2130969026;
        public static final int contactPictureFallbackDefaultBackgroundColor = 2130969027;
        public static final int contactTokenBackgroundColor = 2130969028;
        public static final int downInAnimation = 2130969166;
        public static final int downOutAnimation = 2130969167;
        public static final int extraMessageHeaderBackground = 2130969272;
        public static final int floatingActionButtonBackgroundColor = 2130969309;
        public static final int floatingActionButtonForegroundColor = 2130969310;
        public static final int foldedLabel = 2130969346;
        public static final int highlightBackgroundColor = 2130969433;
        public static final int iconAboutAuthors = 2130969463;
        public static final int iconAboutFediverse = 2130969464;
        public static final int iconAboutLicense = 2130969465;
        public static final int iconAboutSourceCode = 2130969466;
        public static final int iconAboutTwitter = 2130969467;
        public static final int iconAboutVersion = 2130969468;
        public static final int iconAboutWebsite = 2130969469;
        public static final int iconActionAdd = 2130969470;
        public static final int iconActionAddAttachment = 2130969471;
        public static final int iconActionArchive = 2130969472;
        public static final int iconActionCancel = 2130969473;
        public static final int iconActionCollapse = 2130969474;
        public static final int iconActionCompose = 2130969475;
        public static final int iconActionCopy = 2130969476;
        public static final int iconActionDelete = 2130969477;
        public static final int iconActionExpand = 2130969478;
        public static final int iconActionFlag = 2130969479;
        public static final int iconActionImportExport = 2130969480;
        public static final int iconActionMarkAsRead = 2130969481;
        public static final int iconActionMarkAsUnread = 2130969482;
        public static final int iconActionMove = 2130969483;
        public static final int iconActionNextStatus = 2130969484;
        public static final int iconActionRefresh = 2130969485;
        public static final int iconActionRemoteSearch = 2130969486;
        public static final int iconActionRequestReadReceipt = 2130969487;
        public static final int iconActionSave = 2130969488;
        public static final int iconActionSaveAttachment = 2130969489;
        public static final int iconActionSearch = 2130969490;
        public static final int iconActionSearchFolder = 2130969491;
        public static final int iconActionSelectAll = 2130969492;
        public static final int iconActionSend = 2130969493;
        public static final int iconActionSettings = 2130969494;
        public static final int iconActionSort = 2130969495;
        public static final int iconActionSpam = 2130969496;
        public static final int iconActionUnflag = 2130969497;
        public static final int iconActionUpload = 2130969498;
        public static final int iconFolder = 2130969500;
        public static final int iconFolderArchive = 2130969501;
        public static final int iconFolderDrafts = 2130969502;
        public static final int iconFolderInbox = 2130969503;
        public static final int iconFolderOutbox = 2130969504;
        public static final int iconFolderSent = 2130969505;
        public static final int iconFolderSpam = 2130969506;
        public static final int iconFolderTrash = 2130969507;
        public static final int iconHelp = 2130969509;
        public static final int iconPreferencesCompose = 2130969511;
        public static final int iconPreferencesCrypto = 2130969512;
        public static final int iconPreferencesDebug = 2130969513;
        public static final int iconPreferencesDisplay = 2130969514;
        public static final int iconPreferencesFetchMail = 2130969515;
        public static final int iconPreferencesFolders = 2130969516;
        public static final int iconPreferencesInteraction = 2130969517;
        public static final int iconPreferencesNetwork = 2130969518;
        public static final int iconPreferencesNotifications = 2130969519;
        public static final int iconPreferencesPrivacy = 2130969520;
        public static final int iconPreferencesReadMail = 2130969521;
        public static final int iconPreferencesSearch = 2130969522;
        public static final int iconSettingsAbout = 2130969523;
        public static final int iconSettingsAccount = 2130969524;
        public static final int iconSettingsAccountAdd = 2130969525;
        public static final int iconSettingsExport = 2130969526;
        public static final int iconSettingsGeneral = 2130969527;
        public static final int iconSettingsImport = 2130969528;
        public static final int iconSettingsImportStatus = 2130969529;
        public static final int iconUnifiedInbox = 2130969535;
        public static final int iconUserForum = 2130969536;
        public static final int iconUserManual = 2130969537;
        public static final int messageDetailsAddContactIcon = 2130970066;
        public static final int messageDetailsDividerColor = 2130970067;
        public static final int messageHeaderBackground = 2130970068;
        public static final int messageListActiveItemBackgroundAlphaBackground = 2130970069;
        public static final int messageListActiveItemBackgroundAlphaFraction = 2130970070;
        public static final int messageListActiveItemBackgroundColor = 2130970071;
        public static final int messageListAnswered = 2130970072;
        public static final int messageListAnsweredForwarded = 2130970073;
        public static final int messageListAttachment = 2130970074;
        public static final int messageListDividerColor = 2130970075;
        public static final int messageListForwarded = 2130970076;
        public static final int messageListPreviewTextColor = 2130970077;
        public static final int messageListReadItemBackgroundColor = 2130970078;
        public static final int messageListReadTextColor = 2130970079;
        public static final int messageListRegularItemBackgroundColor = 2130970080;
        public static final int messageListSelectedBackgroundAlphaBackground = 2130970081;
        public static final int messageListSelectedBackgroundAlphaFraction = 2130970082;
        public static final int messageListSelectedBackgroundColor = 2130970083;
        public static final int messageListSelectedCheckMarkColor = 2130970084;
        public static final int messageListStateIconTint = 2130970085;
        public static final int messageListSwipeAddStarIcon = 2130970086;
        public static final int messageListSwipeArchiveBackgroundColor = 2130970087;
        public static final int messageListSwipeArchiveIcon = 2130970088;
        public static final int messageListSwipeDeleteBackgroundColor = 2130970089;
        public static final int messageListSwipeDeleteIcon = 2130970090;
        public static final int messageListSwipeDisabledBackgroundColor = 2130970091;
        public static final int messageListSwipeIconTint = 2130970092;
        public static final int messageListSwipeMarkAsReadIcon = 2130970093;
        public static final int messageListSwipeMarkAsUnreadIcon = 2130970094;
        public static final int messageListSwipeMoveBackgroundColor = 2130970095;
        public static final int messageListSwipeMoveIcon = 2130970096;
        public static final int messageListSwipeRemoveStarIcon = 2130970097;
        public static final int messageListSwipeSelectBackgroundColor = 2130970098;
        public static final int messageListSwipeSelectIcon = 2130970099;
        public static final int messageListSwipeSpamBackgroundColor = 2130970100;
        public static final int messageListSwipeSpamIcon = 2130970101;
        public static final int messageListSwipeToggleReadBackgroundColor = 2130970102;
        public static final int messageListSwipeToggleStarBackgroundColor = 2130970103;
        public static final int messageListThreadCountTextColor = 2130970104;
        public static final int messageListUnreadItemBackgroundColor = 2130970105;
        public static final int messageListUnreadTextColor = 2130970106;
        public static final int messageStar = 2130970107;
        public static final int messageStarColor = 2130970108;
        public static final int messageViewBackgroundColor = 2130970109;
        public static final int openpgp_black = 2130970207;
        public static final int openpgp_blue = 2130970208;
        public static final int openpgp_dark_grey = 2130970209;
        public static final int openpgp_green = 2130970210;
        public static final int openpgp_grey = 2130970211;
        public static final int openpgp_orange = 2130970212;
        public static final int openpgp_red = 2130970213;
        public static final int previewInitialChild = 2130970320;
        public static final int state_dragged = 2130970630;
        public static final int summaryOff = 2130970659;
        public static final int summaryOn = 2130970660;
        public static final int textColorPrimaryRecipientDropdown = 2130970751;
        public static final int textColorSecondaryRecipientDropdown = 2130970753;
        public static final int tintColorBulletPointNegative = 2130970818;
        public static final int tintColorBulletPointNeutral = 2130970819;
        public static final int tintColorBulletPointPositive = 2130970820;
        public static final int toolbarColor = 2130970841;
        public static final int unFoldedLabel = 2130970877;
        public static final int unencryptedAttachmentUnlock = 2130970878;
        public static final int upInAnimation = 2130970881;
        public static final int upOutAnimation = 2130970882;
    }

    public static final class bool {
        private bool() {}

        public static final int config_materialPreferenceIconSpaceReserved = 2131034114;
        public static final int home_screen_widgets_enabled = 2131034118;
    }
}
