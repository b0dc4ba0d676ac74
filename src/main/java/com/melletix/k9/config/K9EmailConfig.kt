/*
 * Holds process-wide feature switches and defaults for the mail client in a data class whose
 * properties all have defaults, so callers pass only the values that differ.
 */
package com.melletix.k9.config

/**
 * @param defaultSendEmailReminder 默认是否发送邮件已读回执提醒
 */
data class K9EmailConfig(
    val debugMode: Boolean = false,
    val needWelcomePage: Boolean = true,
    val defaultShowUnifiedInbox: Boolean = true,
    val defaultShowPicturesAlways: Boolean = false,
    val defaultAutoFitWidth: Boolean = true,
    val launchOnboardingDefaultTask: Boolean = true,
    val settingsListShowBackupCategory: Boolean = true,
    val settingsListShowMiscellaneousCategory: Boolean = true,
    val autoWorkManager: Boolean = true,
    val mailSyncSupportScheduledExecutorService: Boolean = false,
    val defaultSyncInterval: Int = 60,
    val defaultAndroidSQLiteDatabaseStaticProvider: Boolean = true,
    val messageListShowClose: Boolean = false,
    val strictSsl: Boolean = false,
    val defaultShowRecentChanges: Boolean = true,
    val dbVersionStartFromScratch: Int? = null,
    val authErrorContent: (() -> String)? = null,
    val authErrorTitle: (() -> String)? = null,
    val defaultSendEmailReminder: Boolean = true,
)

/**
 * Every property is val, so settings change only by assigning a new instance here, for example a
 * copy() that overrides chosen fields.
 */
var k9EmailConfig: K9EmailConfig = K9EmailConfig()
