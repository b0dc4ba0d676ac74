package com.velbevan.w6s.email.api.model

/**
 * Every field has a default, so ExposeK9EmailConfig() alone is a complete config. The auth error
 * title and content are lambdas, so their text is made each time they are invoked.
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

        val defaultSendEmailReminder: Boolean = true
)
