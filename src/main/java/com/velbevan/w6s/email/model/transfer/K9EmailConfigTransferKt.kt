/*
 * Builds the library K9EmailConfig from the exposed configuration by copying each listed option by
 * name, with no conversion or defaulting. It covers the debug and welcome-page switches, inbox and
 * display defaults, and settings-list categories. It also covers background sync setup, including
 * the sync interval and executor choice, plus the SQLite database provider, SSL strictness and the
 * authentication error texts.
 */
package com.velbevan.w6s.email.model.transfer

import com.velbevan.w6s.email.api.model.ExposeK9EmailConfig
import com.melletix.k9.config.K9EmailConfig

fun ExposeK9EmailConfig.transfer(): K9EmailConfig {
    // Named arguments mean that reordering the constructor's parameters does not change the
    // mapping, but any new parameter without a default value must be supplied here.
    return K9EmailConfig(
        debugMode = this@transfer.debugMode,
        needWelcomePage =  this@transfer.needWelcomePage,
        defaultShowUnifiedInbox = this@transfer.defaultShowUnifiedInbox,
        defaultShowPicturesAlways = this@transfer.defaultShowPicturesAlways,
        defaultAutoFitWidth = this@transfer.defaultAutoFitWidth,
        settingsListShowBackupCategory = this@transfer.settingsListShowBackupCategory,
        settingsListShowMiscellaneousCategory = this@transfer.settingsListShowMiscellaneousCategory,
        autoWorkManager = this@transfer.autoWorkManager,
        mailSyncSupportScheduledExecutorService = this@transfer.mailSyncSupportScheduledExecutorService,
        defaultSyncInterval = this@transfer.defaultSyncInterval,
        defaultAndroidSQLiteDatabaseStaticProvider = this@transfer.defaultAndroidSQLiteDatabaseStaticProvider,
        messageListShowClose = this@transfer.messageListShowClose,
        strictSsl = this@transfer.strictSsl,
        defaultShowRecentChanges = this@transfer.defaultShowRecentChanges,
        authErrorContent = this@transfer.authErrorContent,
        authErrorTitle = this@transfer.authErrorTitle,
        defaultSendEmailReminder = this@transfer.defaultSendEmailReminder,
    )

}
