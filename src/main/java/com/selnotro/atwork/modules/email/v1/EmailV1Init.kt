/*
 * Configures the shared email API once, through initV1, and only when IW6sEmailApi.instance is
 * non-null. It sets the mail config, the encrypted database provider, the three migration
 * providers and the notification icon before calling init(context). After init it registers the
 * account, notification channel, attachment, web view, event and ICS providers and the lifecycle
 * observers. The message list observer keeps isEmailMessageListLivingV1 up to date. The
 * new-message callback reads that flag to decide whether to call handleNewEmailMessage.
 */
package com.selnotro.atwork.modules.email.v1

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.lifecycle.Lifecycle
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.w6s.email.api.ExposeAttachmentViewProvider
import com.velbevan.w6s.email.api.IW6sEmailApi
import com.velbevan.w6s.email.api.model.ExposeAccount
import com.velbevan.w6s.email.api.model.ExposeEmailMessage
import com.velbevan.w6s.email.api.model.ExposeK9EmailConfig
import com.velbevan.w6s.email.api.notification.ExposeNotificationChannelProvider
import com.velbevan.w6s.email.api.notification.ExposeNotificationResourceProvider
import com.velbevan.w6s.email.api.observer.ExposeEmailEventListener
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptHelper
import com.selnotro.atwork.manager.BasicNotificationManager
import com.selnotro.atwork.modules.file.activity.FileSelectActivity
import com.selnotro.atwork.modules.file.activity.startFileSelectActivityAndGetFileUri
import com.selnotro.db.SQLiteDatabaseStatic
import com.selnotro.db.SQLiteDatabaseStrategy
import com.w6s.uiHandler
import kotlinx.coroutines.launch

/**
 * Other files can read this flag, but only this file can write it. It is true from the message
 * list activity's ON_START to its ON_STOP.
 */
var isEmailMessageListLivingV1 = false
    private set

fun initV1(context: Context) {
    // If instance is null, the run block is skipped and nothing here is configured.
    IW6sEmailApi.instance?.run {
        this.setEmailConfig(
            ExposeK9EmailConfig(
                isShowDefaultFolderNames = true,
                isShowUnifiedInbox = false,
                isAutosyncPushCapable = false,
                isAutoCycleFolder = true,
                isAutocryptPreferEncryptMutual = false,
                isAutocryptTransferAllowed = false,
                isMessageViewArchiveActionVisible = false,
                isMessageViewDeleteActionVisible = false,
                isHideDatabaseStaticError = true,
                debugSoundIn = 1,
                isDebugHtmlViewerFakeIcsAttachment = false,
                isAppendCSS = true,
                isHideHelpV1 = false,
                isHideSettingFeedback = false,
                isUseCustomPasswordRuledV1 = false
            )
        )

        this.setSQLiteDatabaseStaticProvider(object : SQLiteDatabaseStatic() {

            override fun openOrCreateDatabase(
                context: Context,
                name: String,
                mode: Int,
                factory: SQLiteDatabase.CursorFactory?,
                map: Map<String, Any?>?
            ): SQLiteDatabaseStrategy {
                var targetMap = map
                // Only the database named "preferences_storage" gets an extra "target_pwd" entry.
                // A null map becomes {target_pwd=null}, and {a=1} becomes {a=1, target_pwd=null}.
                // Every other name passes map through unchanged.
                if (name == "preferences_storage") {
                    targetMap = targetMap?.toMutableMap() ?: HashMap()
                    // Map plus a pair builds a new map, so the map passed in by the caller is not
                    // modified.
                    targetMap = targetMap + ("target_pwd" to null)
                }

                return super.openOrCreateDatabase(context, name, mode, factory, targetMap)
            }

            // The key from EncryptHelper is what this provider returns as pwd() for the databases
            // it opens.
            override fun pwd(): String = EncryptHelper.getWorkplusEncryptedKey()
        })

        this.setMigrationTo12UriDecoderProvider(EmailMigrationTo12UriDecoder())
        this.setMigrationTo20AccountProvider(EmailMigrationTo20Account())
        this.setMigrationTo50FlagsProvider(EwsEmailMigrationTo50FlagsProcessor())

        this.setNotificationResourceProvider(context, object : ExposeNotificationResourceProvider {
            override val iconNewMail: Int? = R.mipmap.icon_notice_small
        })

        this.init(context)

        this.setAccountProvider(EmailAccountProvider(context))
        // Message notifications go to the app's default channel, while miscellaneous and push
        // notifications share the "workplus_other" channel id.
        this.setNotificationChannelProvider(object : ExposeNotificationChannelProvider {
            override fun suppressedGroupId(): Boolean {
                return true
            }

            override fun selfCreateChannel(): Boolean {
                return true
            }

            override fun getMessagesChannelId(): String {
                return BasicNotificationManager.DEFAULT_CHANNEL_ID
            }

            override fun getMiscellaneousChannelId(): String {
                return "workplus_other"
            }

            override fun getPushChannelId(): String {
                return "workplus_other"
            }

        })

        this.setAttachmentViewProvider(object : ExposeAttachmentViewProvider {

            override val attachmentCanSaveManually: Boolean = false

            // Opening is handed to openAttachment, and the method reports true whatever that call
            // does.
            override fun open(context: Context, fileName: String, uri: Uri): Boolean {
                openAttachment(context, fileName, uri)
                return true
            }

            override fun selectFiles(
                context: Context,
                resultBlock: (List<Pair<Uri, Boolean>>) -> Unit
            ): Boolean {
                // The picker launches only when context is an ActivityResultCaller. Otherwise no
                // picker opens and resultBlock is not called, though true is still returned.
                val resultLauncher = context as? ActivityResultCaller
                if (resultLauncher != null) {
                    val intent = FileSelectActivity.getIntent(context, FileSelectActivity.SelectMode.GET, true, true)
                    intent.putExtra("need_check_local_exist", true)
                    // Each selected Uri is paired with true before it is passed to resultBlock.
                    startFileSelectActivityAndGetFileUri(resultLauncher, intent) { result ->
                        resultBlock(result.map { it to true })
                    }
                }

                return true
            }

        })

        this.setWebViewProvider(EmailWebViewProvider(context))

        registerEmailEventListener(context, object : ExposeEmailEventListener {

            override fun sendMessageSuccess(account: ExposeAccount) {
                // A zero delay still posts the toast onto uiHandler's queue instead of showing it
                // on the thread that delivered the callback.
                uiHandler.postDelayed({
                    AtworkToast.showResToast(R.string.send_email_success)
                }, 0)
            }

            override fun sendMessageFailed(account: ExposeAccount, e: Exception?) {
                uiHandler.postDelayed({
                    AtworkToast.showResToast(R.string.send_email_failed)
                }, 0)
            }

            override fun synchronizeMailboxNewMessage(message: ExposeEmailMessage) {
                LogUtil.v("[w6s][email] synchronizeMailboxNewMessage message: $message")
                // While the message list is between ON_START and ON_STOP, new messages skip
                // handleNewEmailMessage.
                if (isEmailMessageListLivingV1) {
                    return
                }

                handleNewEmailMessage(context, message)
            }

        })

        w6sEmailRegisterMessageListActivityLifecycleEventObserver(this, context)

        // On every ON_RESUME from a source that is an Activity, a watermark is added. Other
        // sources are ignored, and setWatermark's tag check stops a second overlay from being
        // added to the same content view.
        this.registerActivityLifecycleEventObserver { source, event ->
            if (Lifecycle.Event.ON_RESUME == event) {
                val activity = source as? Activity ?: return@registerActivityLifecycleEventObserver
                setWatermark(activity)
            }
        }

        this.setIcsActionProvider(EmailIcsActionProvider())
    }
}

/**
 * Hooks the message list's lifecycle. Start and stop toggle isEmailMessageListLivingV1, pause
 * passes the newest email to updateSessionAndEmpty, and resume and every other event only log or
 * do nothing.
 */
private fun w6sEmailRegisterMessageListActivityLifecycleEventObserver(instance: IW6sEmailApi, context: Context) {
    instance.registerMessageListActivityLifecycleEventObserver { source, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                LogUtil.v("[w6s][email] registerMessageListActivityLifecycleEventObserver trigger#onActivityStarted")

                isEmailMessageListLivingV1 = true
            }

            Lifecycle.Event.ON_RESUME -> {
                LogUtil.v("[w6s][email] registerMessageListActivityLifecycleEventObserver trigger#onActivityResumed")

                // do nothing
            }

            Lifecycle.Event.ON_PAUSE -> {
                LogUtil.v("[w6s][email] registerMessageListActivityLifecycleEventObserver trigger#onActivityPaused")

                // getNewestEmail runs inside a coroutine from the context's scope, so the
                // lifecycle callback returns without waiting for it.
                context.getCoroutineScope().launch {
                    val emailMessage = instance.getNewestEmail()
                    updateSessionAndEmpty(context, emailMessage)

                }

            }

            Lifecycle.Event.ON_STOP -> {
                LogUtil.v("[w6s][email] registerMessageListActivityLifecycleEventObserver trigger#onActivityStopped")

                // Once this is cleared, synchronizeMailboxNewMessage goes back to calling
                // handleNewEmailMessage for each new message.
                isEmailMessageListLivingV1 = false
            }

            else -> {}
        }
    }
}
