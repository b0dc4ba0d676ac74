/*
 * Gathers the email client's feature switches and default settings into one data class. Every
 * property has a default value, so a caller passes only the options it wants changed as named
 * arguments, and copy() derives variants. Most options are Booleans; two are Ints and two are
 * optional String suppliers.
 */
package com.velbevan.w6s.email.api.model

/**
 * Data class equality also covers the two lambda fields, which compare by reference, so configs
 * built with separate lambda instances are unequal even when they return the same text. With no
 * arguments, for example, strictSsl is false and defaultSyncInterval is 1.
 */
data class ExposeK9EmailConfig(
        val debugMode: Boolean = false,
        val needWelcomePage: Boolean = false,

        val defaultShowUnifiedInbox: Boolean = true,
        val defaultShowPicturesAlways: Boolean = false,
        val defaultAutoFitWidth: Boolean = true,

        val settingsListShowBackupCategory: Boolean = true,
        val settingsListShowMiscellaneousCategory: Boolean = true,

        val autoWorkManager: Boolean = true,
        val mailSyncSupportScheduledExecutorService: Boolean = false,
        val defaultSyncInterval: Int = 1,
        val defaultAndroidSQLiteDatabaseStaticProvider: Boolean = true,

        val messageListShowClose: Boolean = false,
        val strictSsl: Boolean = false,

        val defaultShowRecentChanges: Boolean = true,

        val authErrorContent: (() -> String)? = null,
        val authErrorTitle: (() -> String)? = null,

        val defaultSendEmailReminder: Boolean = true,

        val isShowDefaultFolderNames: Boolean = true,
        val isShowUnifiedInbox: Boolean = true,
        val isAutosyncPushCapable: Boolean = true,
        val isAutoCycleFolder: Boolean = false,
        val isAutocryptPreferEncryptMutual: Boolean = false,
        val isAutocryptTransferAllowed: Boolean = true,
        val isMessageViewArchiveActionVisible: Boolean = true,
        val isMessageViewDeleteActionVisible: Boolean = true,
        val isHideDatabaseStaticError: Boolean = false,
        val debugSoundIn: Int = 0,
        val isDebugHtmlViewerFakeIcsAttachment: Boolean = false,
        val isAppendCSS: Boolean = false,
        val isHideHelpV1: Boolean = false,
        val isHideSettingFeedback: Boolean = false,
        val isUseCustomPasswordRuledV1: Boolean = false
)
