package com.melletix.k9.controller

import android.content.Context
import com.melletix.k9.Account
import com.melletix.k9.Preferences
import com.melletix.k9.backend.api.Backend
import com.melletix.k9.backend.api.BackendPusher
import com.melletix.k9.backend.api.BackendPusherCallback
import com.melletix.k9.backend.api.SyncConfig
import com.melletix.k9.backend.api.SyncListener
import com.melletix.k9.backend.ews.EwsBackend
import com.melletix.k9.backend.imap.ImapBackend
import com.melletix.k9.backend.ews.api.toEwsConfig
import com.melletix.k9.mail.Flag
import com.melletix.k9.mail.FolderType
import com.melletix.k9.mail.MessageDownloadState
import com.melletix.k9.mail.calendar.IcsAction
import com.melletix.k9.mail.Message
import com.melletix.k9.mail.Part
import com.melletix.k9.mailstore.K9BackendFolder
import com.melletix.k9.mailstore.K9BackendStorage
import com.melletix.k9.mailstore.LocalMessage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import timber.log.Timber

/**
 * Runs the mail commands of all accounts against their back ends (EWS for accounts of type "ews",
 * IMAP and SMTP for "imap") and keeps each account's local copy in a [K9BackendStorage]. Registered
 * listeners hear of new messages and of sent or failed messages. Once mail was checked, the inbox
 * of an account whose back end can push is synced whenever the server tells of a change.
 */
class MessagingController private constructor(private val context: Context) {
    private val listeners = CopyOnWriteArraySet<MessagingListener>()
    private val storages = ConcurrentHashMap<String, K9BackendStorage>()
    private val backends = ConcurrentHashMap<String, Backend>()
    private val pushers = ConcurrentHashMap<String, BackendPusher>()

    fun addListener(listener: MessagingListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: MessagingListener) {
        listeners.remove(listener)
    }

    fun getBackendStorage(account: Account): K9BackendStorage =
        storages.getOrPut(account.uuid) { K9BackendStorage() }

    fun getBackend(account: Account): Backend = backends.getOrPut(account.uuid) {
        val settings = account.incomingServerSettings
        when (settings.type) {
            "ews" -> EwsBackend(settings.toEwsConfig(), getBackendStorage(account))
            "imap" -> ImapBackend(context, settings, account.outgoingServerSettings, getBackendStorage(account))
            else -> throw IllegalArgumentException("Unsupported account type: ${settings.type}")
        }
    }

    /** Forgets the back end of [account], e.g. after its settings changed. */
    fun clearBackend(account: Account) {
        pushers.remove(account.uuid)?.stop()
        backends.remove(account.uuid)
    }

    /**
     * Refreshes the folder list and syncs the inbox of [account], or of every account when it is
     * null. Runs on the calling thread.
     */
    fun checkMail(
        account: Account?,
        ignoreLastCheckedTime: Boolean,
        useManualWakeLock: Boolean,
        notify: Boolean,
        listener: MessagingListener?
    ) {
        val accounts = account?.let { listOf(it) } ?: Preferences.getPreferences(context).accounts
        accounts.filter { it.hasServerSettings() }.forEach { target ->
            try {
                val backend = getBackend(target)
                backend.refreshFolderList()
                updateSpecialFolders(target)
                inboxFolder(target)?.let { inbox ->
                    synchronizeMailbox(target, inbox.serverId, notify, listener)
                    if (backend.isPushCapable) startPush(target, backend, inbox.serverId)
                }
            } catch (e: Exception) {
                Timber.e(e, "[email] checkMail failed for %s", target)
                listener?.synchronizeMailboxFailed(target, "", e.message ?: e.toString())
            }
        }
    }

    /** Starts pushing [folderServerId] of [account] unless it is pushed already: each change syncs the folder. */
    private fun startPush(account: Account, backend: Backend, folderServerId: String) {
        pushers.computeIfAbsent(account.uuid) {
            backend.createPusher(object : BackendPusherCallback {
                override fun onPushEvent(folderServerId: String) {
                    runCatching { synchronizeMailbox(account, folderServerId, true, null) }
                        .onFailure { Timber.e(it, "[email] push sync failed for %s", account) }
                }

                override fun onPushError(exception: Exception) {
                    Timber.w(exception, "[email] push error for %s", account)
                }

                override fun onPushNotSupported() {
                    Timber.i("[email] the server of %s cannot push", account)
                }
            }).apply {
                start()
                updateFolders(listOf(folderServerId))
            }
        }
    }

    /** Syncs one folder; each message new to the local copy is reported when [notify] is set. */
    fun synchronizeMailbox(account: Account, folderServerId: String, notify: Boolean, listener: MessagingListener?) {
        val storage = getBackendStorage(account)
        val callbacks = listOfNotNull(listener) + listeners
        val syncListener = object : SyncListener {
            override fun syncStarted(folderServerId: String) {
                callbacks.forEach { it.synchronizeMailboxStarted(account, folderServerId) }
            }

            override fun syncAuthenticationSuccess() {}
            override fun syncHeadersStarted(folderServerId: String) {}
            override fun syncHeadersProgress(folderServerId: String, completed: Int, total: Int) {}
            override fun syncHeadersFinished(folderServerId: String, totalMessagesInMailbox: Int, numNewMessages: Int) {}
            override fun syncProgress(folderServerId: String, completed: Int, total: Int) {}

            override fun syncNewMessage(folderServerId: String, messageServerId: String, isOldMessage: Boolean) {
                if (!notify || isOldMessage) return
                val message = storage.getFolderOrNull(folderServerId)?.getMessage(messageServerId) ?: return
                if (message.isSet(Flag.SEEN)) return
                callbacks.forEach { it.synchronizeMailboxNewMessage(account, folderServerId, message) }
            }

            override fun syncRemovedMessage(folderServerId: String, messageServerId: String) {}
            override fun syncFlagChanged(folderServerId: String, messageServerId: String) {}

            override fun syncFinished(folderServerId: String) {
                callbacks.forEach { it.synchronizeMailboxFinished(account, folderServerId) }
            }

            override fun syncFailed(folderServerId: String, message: String, exception: Exception?) {
                callbacks.forEach { it.synchronizeMailboxFailed(account, folderServerId, message) }
            }

            override fun folderStatusChanged(folderServerId: String) {}
        }
        getBackend(account).sync(folderServerId, defaultSyncConfig(), syncListener)
    }

    /** Sends [message] through the account's back end and stores it in the sent folder. */
    fun sendMessage(account: Account, message: Message, listener: MessagingListener?) {
        val callbacks = listOfNotNull(listener) + listeners
        try {
            getBackend(account).sendMessage(message)
            callbacks.forEach { it.sendMessageSuccess(account) }
        } catch (e: Exception) {
            Timber.e(e, "[email] sendMessage failed")
            message.setFlag(Flag.X_SEND_FAILED, true)
            callbacks.forEach { it.sendMessageFailed(account, e) }
        }
    }

    /** Sends [message] (its subject for the log) as [sendMessage] does. */
    fun sendMessage(account: Account, message: Message, subject: String?, listener: MessagingListener?) {
        Timber.d("[email] sending \"%s\"", subject)
        sendMessage(account, message, listener)
    }

    /** Whether the account's back end answers meeting invitations on the server. */
    fun supportIcsAction(account: Account): Boolean = getBackend(account).supportIcsAction

    /** Answers the meeting invitation [message] with [action] on the server; throws when that fails. */
    fun icsActionBlock(account: Account, message: Message, action: IcsAction) {
        getBackend(account).icsAction(message, action)
    }

    /**
     * Keeps [message] in the account's local copy: in the folder with the local id [folderId], else
     * in the folder that holds it already, else in the inbox. A message without a uid gets one from
     * [existingDatabaseId] (the local id of the copy it replaces).
     */
    fun saveMessageLocally(account: Account, message: Message, folderId: Long?, subject: String?, existingDatabaseId: Long?) {
        val storage = getBackendStorage(account)
        val folder = folderId?.let { storage.getFolderById(it) }
            ?: storage.getFolders().firstOrNull { message.uid != null && it.getMessage(message.uid) != null }
            ?: inboxFolder(account)
            ?: return
        if (message.uid == null) message.uid = "local:${existingDatabaseId ?: System.currentTimeMillis()}"
        folder.saveMessage(message, MessageDownloadState.FULL)
        Timber.d("[email] saved \"%s\" locally in %s", subject, folder.serverId)
    }

    /** The stored message [uid] of the folder with the local id [folderId] (its local id, uid and flags), or null. */
    fun loadMessageMetadata(account: Account, folderId: Long, uid: String): LocalMessage? {
        val folder = getBackendStorage(account).getFolderById(folderId)
            ?: throw IllegalArgumentException("No folder $folderId")
        val message = folder.getMessage(uid) ?: return null
        return LocalMessage(folder.getMessageDatabaseId(uid)!!).apply {
            this.uid = uid
            setFlags(message.flags, true)
        }
    }

    /** Sets [flag] on the messages both on the server and in the local copy. */
    fun setFlag(account: Account, folderServerId: String, messageServerIds: List<String>, flag: Flag, newState: Boolean) {
        getBackend(account).setFlag(folderServerId, messageServerIds, flag, newState)
        val folder = getBackendStorage(account).getFolderOrNull(folderServerId) ?: return
        messageServerIds.forEach { folder.setMessageFlag(it, flag, newState) }
    }

    /** Moves messages on the server; the local copies leave the source folder. Returns old to new ids. */
    fun moveMessages(account: Account, sourceFolderServerId: String, targetFolderServerId: String, messageServerIds: List<String>): Map<String, String>? {
        val result = getBackend(account).moveMessages(sourceFolderServerId, targetFolderServerId, messageServerIds)
        getBackendStorage(account).getFolderOrNull(sourceFolderServerId)?.destroyMessages(messageServerIds)
        return result
    }

    /** Copies messages on the server. Returns old to new ids. */
    fun copyMessages(account: Account, sourceFolderServerId: String, targetFolderServerId: String, messageServerIds: List<String>): Map<String, String>? =
        getBackend(account).copyMessages(sourceFolderServerId, targetFolderServerId, messageServerIds)

    /**
     * Makes the content of [part] of [message] available by downloading the complete message, then
     * reports the result to [listener].
     */
    fun loadAttachment(account: Account?, message: Message, part: Part, listener: MessagingListener?) {
        val callbacks = listOfNotNull(listener) + listeners
        account ?: throw IllegalArgumentException("no such account")
        try {
            val folder = getBackendStorage(account).getFolders().firstOrNull { it.getMessage(message.uid) != null }
                ?: throw IllegalStateException("Message ${message.uid} is not stored")
            getBackend(account).downloadCompleteMessage(folder.serverId, message.uid)
            callbacks.forEach { it.loadAttachmentFinished(account, message, part) }
        } catch (e: Exception) {
            Timber.e(e, "[email] loadAttachment failed")
            callbacks.forEach { it.loadAttachmentFailed(account, message, part, e.message ?: e.toString()) }
        }
    }

    /** Points the account's inbox, drafts, sent, trash and outbox ids at its stored folders of those types. */
    private fun updateSpecialFolders(account: Account) {
        val folders = getBackendStorage(account).getFolders()
        fun idOf(type: FolderType) = folders.firstOrNull { it.type == type }?.databaseId
        account.inboxFolderId = idOf(FolderType.INBOX)
        account.draftsFolderId = idOf(FolderType.DRAFTS)
        account.sentFolderId = idOf(FolderType.SENT)
        account.trashFolderId = idOf(FolderType.TRASH)
        account.outboxFolderId = idOf(FolderType.OUTBOX)
    }

    /** The inbox of [account] in the local copy, or null before the folder list was loaded. */
    fun inboxFolder(account: Account): K9BackendFolder? =
        getBackendStorage(account).getFolders().firstOrNull { it.type == FolderType.INBOX }

    /** The newest message of all inboxes, by sent date. */
    fun getNewestMessage(): Message? =
        Preferences.getPreferences(context).accounts
            .mapNotNull { inboxFolder(it) }
            .flatMap { it.getMessages() }
            .filterNot { it.isSet(Flag.X_DESTROYED) }
            .maxByOrNull { (it.sentDate ?: it.internalDate)?.time ?: 0L }

    /** Unread messages in all inboxes. */
    fun getUnreadMessageCount(): Int =
        Preferences.getPreferences(context).accounts
            .mapNotNull { inboxFolder(it) }
            .sumOf { folder -> folder.getMessages().count { !it.isSet(Flag.SEEN) && !it.isSet(Flag.X_DESTROYED) } }

    private fun defaultSyncConfig() = SyncConfig(
        expungePolicy = SyncConfig.ExpungePolicy.IMMEDIATELY,
        earliestPollDate = null,
        syncRemoteDeletions = true,
        maximumAutoDownloadMessageSize = MAXIMUM_AUTO_DOWNLOAD_MESSAGE_SIZE,
        defaultVisibleLimit = K9BackendFolder.DEFAULT_VISIBLE_LIMIT,
        syncFlags = setOf(Flag.SEEN, Flag.FLAGGED, Flag.ANSWERED, Flag.FORWARDED),
    )

    companion object {
        private const val MAXIMUM_AUTO_DOWNLOAD_MESSAGE_SIZE = 32 * 1024

        @Volatile
        private var instance: MessagingController? = null

        @JvmStatic
        fun getInstance(context: Context): MessagingController =
            instance ?: synchronized(this) {
                instance ?: MessagingController(context.applicationContext).also { instance = it }
            }
    }
}
