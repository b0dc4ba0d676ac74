/*
 * Serves one IMAP account. Each folder operation opens its own server folder session through
 * withFolder, which closes it afterwards. Sync compares the server's uids and flags with the local
 * BackendFolder, downloads the newest missing messages within the visible limit, and copies
 * differing flags into the local copy. Sending and settings checks go to SMTP, and createPusher
 * hands the same store to an IDLE pusher.
 */
package com.melletix.k9.backend.imap

import android.content.Context
import com.melletix.k9.backend.api.Backend
import com.melletix.k9.backend.api.BackendPusher
import com.melletix.k9.backend.api.BackendPusherCallback
import com.melletix.k9.backend.api.BackendStorage
import com.melletix.k9.backend.api.FolderInfo
import com.melletix.k9.backend.api.SyncConfig
import com.melletix.k9.backend.api.SyncListener
import com.melletix.k9.mail.BodyFactory
import com.melletix.k9.mail.Flag
import com.melletix.k9.mail.Message
import com.melletix.k9.mail.MessageDownloadState
import com.melletix.k9.mail.Part
import com.melletix.k9.mail.ServerSettings
import com.melletix.k9.mail.calendar.IcsAction
import com.melletix.k9.mail.store.imap.ImapStore
import com.melletix.k9.mail.store.imap.RealImapFolder
import com.melletix.k9.mail.transport.smtp.SmtpTransport

/**
 * Back end of IMAP accounts: folders, sync, flags, copy and move on the IMAP server, sending by
 * SMTP, and push through IMAP IDLE.
 */
class ImapBackend(
    private val context: Context,
    incoming: ServerSettings,
    outgoing: ServerSettings,
    private val backendStorage: BackendStorage
) : Backend {
    private val imapStore = ImapStore(incoming)
    private val smtpTransport = SmtpTransport(outgoing)

    /**
     * isPushCapable lets MessagingController.checkMail start a pusher for the inbox;
     * supportIcsAction false goes with icsAction throwing.
     */
    override val supportsFlags = true
    override val supportsExpunge = true
    override val supportsMove = true
    override val supportsCopy = true
    override val supportsUpload = false
    override val supportsTrashFolder = true
    override val supportsSearchByDate = false
    override val isPushCapable = true
    override val supportIcsAction = false

    /**
     * Folders are matched by server id only. Remote ids missing locally are created and local ids
     * missing remotely are deleted, while folders on both sides keep their stored name and type.
     * Example: local [A, B] and remote [B, C] create C and delete A.
     */
    override fun refreshFolderList() {
        val remote = imapStore.getFolders()
        val local = backendStorage.getFolderServerIds()
        // use closes the updater even when creating or deleting throws.
        backendStorage.createFolderUpdater().use { updater ->
            updater.createFolders(remote.filter { it.serverId !in local }.map { FolderInfo(it.serverId, it.name, it.type) })
            updater.deleteFolders(local - remote.map { it.serverId }.toSet())
        }
    }

    /** Brings the local copy of [folder] to the server's state: new messages, flags, removals. */
    override fun sync(folder: String, syncConfig: SyncConfig, listener: SyncListener) {
        // syncStarted runs before the try, so an exception from it reaches the caller without
        // syncFailed.
        listener.syncStarted(folder)
        try {
            val backendFolder = backendStorage.getFolder(folder)
            withFolder(folder) { imapFolder ->
                listener.syncAuthenticationSuccess()
                val remote = imapFolder.getUidsAndFlags()
                val local = backendFolder.getAllMessagesAndEffectiveDates().keys
                // These are local ids absent on the server. They are destroyed only when
                // syncRemoteDeletions is set; otherwise they stay and the flag pass below skips
                // them.
                val removed = local - remote.keys
                if (syncConfig.syncRemoteDeletions && removed.isNotEmpty()) {
                    backendFolder.destroyMessages(removed.toList())
                    removed.forEach { listener.syncRemovedMessage(folder, it) }
                }
                // only the newest messages up to the folder's visible limit are downloaded (a limit of 0: all)
                val visibleLimit = backendFolder.visibleLimit.takeIf { it >= 0 } ?: syncConfig.defaultVisibleLimit
                // Uids sort numerically, because text order would put "10" before "7"; a
                // non-numeric uid throws and the sync fails. Example: server uids 3, 7, 10, 25
                // with limit 2 and local 25 give the window 10, 25, so only 10 is new. Downloads
                // run oldest first.
                val newUids = remote.keys.sortedBy { it.toLong() }.let { if (visibleLimit > 0) it.takeLast(visibleLimit) else it } - local
                listener.syncHeadersFinished(folder, remote.size, newUids.size)
                newUids.forEachIndexed { index, uid ->
                    backendFolder.saveMessage(imapFolder.fetchMessage(uid), MessageDownloadState.FULL)
                    listener.syncNewMessage(folder, uid, false)
                    listener.syncProgress(folder, index + 1, newUids.size)
                }
                (remote.keys intersect local).forEach { uid ->
                    val flags = backendFolder.getMessageFlags(uid)
                    // A flag counts only if it is in syncFlags and its presence differs. Example:
                    // with syncFlags SEEN and FLAGGED, server SEEN and local FLAGGED, SEEN is set,
                    // FLAGGED is cleared, and one syncFlagChanged follows.
                    val changed = syncConfig.syncFlags.filter { (it in remote.getValue(uid)) != (it in flags) }
                    changed.forEach { backendFolder.setMessageFlag(uid, it, it in remote.getValue(uid)) }
                    if (changed.isNotEmpty()) listener.syncFlagChanged(folder, uid)
                }
            }
            // This is reached only when the whole folder session succeeded, so a failed sync keeps
            // the previous check time.
            backendFolder.setLastChecked(System.currentTimeMillis())
            listener.syncFinished(folder)
        } catch (e: Exception) {
            // Any exception, including one from getFolder or a listener, becomes syncFailed; the
            // text is toString when there is no message.
            listener.syncFailed(folder, e.message ?: e.toString(), e)
        }
    }

    /**
     * syncConfig is ignored, so no size limit applies; like downloadMessageStructure, this fetches
     * the complete message.
     */
    override fun downloadMessage(syncConfig: SyncConfig, folderServerId: String, messageServerId: String) {
        downloadCompleteMessage(folderServerId, messageServerId)
    }

    override fun downloadMessageStructure(folderServerId: String, messageServerId: String) {
        downloadCompleteMessage(folderServerId, messageServerId)
    }

    override fun downloadCompleteMessage(folderServerId: String, messageServerId: String) {
        val message = withFolder(folderServerId) { it.fetchMessage(messageServerId) }
        backendStorage.getFolder(folderServerId).saveMessage(message, MessageDownloadState.FULL)
    }

    override fun setFlag(folderServerId: String, messageServerIds: List<String>, flag: Flag, newState: Boolean) {
        // One call sets or clears the flag on all ids, on the server only;
        // MessagingController.setFlag updates the local copy.
        withFolder(folderServerId) { it.setFlags(messageServerIds, setOf(flag), newState) }
    }

    override fun markAllAsRead(folderServerId: String, messageServerIds: List<String>) {
        setFlag(folderServerId, messageServerIds, Flag.SEEN, true)
    }

    override fun expunge(folderServerId: String) {
        withFolder(folderServerId) { it.connection.executeSimpleCommand("EXPUNGE") }
    }

    /**
     * Expunges the whole folder; the given ids do not narrow it.
     */
    override fun expungeMessages(folderServerId: String, messageServerIds: List<String>) {
        expunge(folderServerId)
    }

    override fun deleteMessages(folderServerId: String, messageServerIds: List<String>) {
        withFolder(folderServerId) { it.deleteMessages(messageServerIds) }
    }

    override fun deleteAllMessages(folderServerId: String) {
        withFolder(folderServerId) { it.deleteMessages(it.getUidsAndFlags().keys.toList()) }
    }

    /**
     * The copy runs before the delete, so a failing copy deletes nothing; the result maps old uids
     * to new ones.
     */
    override fun moveMessages(sourceFolderServerId: String, targetFolderServerId: String, messageServerIds: List<String>): Map<String, String> =
        withFolder(sourceFolderServerId) { folder ->
            folder.copyMessages(messageServerIds, targetFolderServerId).also { folder.deleteMessages(messageServerIds) }
        }

    override fun moveMessagesAndMarkAsRead(sourceFolderServerId: String, targetFolderServerId: String, messageServerIds: List<String>): Map<String, String> {
        setFlag(sourceFolderServerId, messageServerIds, Flag.SEEN, true)
        return moveMessages(sourceFolderServerId, targetFolderServerId, messageServerIds)
    }

    override fun copyMessages(sourceFolderServerId: String, targetFolderServerId: String, messageServerIds: List<String>): Map<String, String> =
        withFolder(sourceFolderServerId) { it.copyMessages(messageServerIds, targetFolderServerId) }

    override fun search(folderServerId: String, query: String?, requiredFlags: Set<Flag>?, forbiddenFlags: Set<Flag>?, performFullTextSearch: Boolean): List<String> {
        throw UnsupportedOperationException("not implemented")
    }

    override fun fetchPart(folderServerId: String, messageServerId: String, part: Part, bodyFactory: BodyFactory) {
        throw UnsupportedOperationException("not implemented")
    }

    override fun findByMessageId(folderServerId: String, messageId: String): String? {
        throw UnsupportedOperationException("not implemented")
    }

    override fun uploadMessage(folderServerId: String, message: Message): String? {
        throw UnsupportedOperationException("not implemented")
    }

    override fun checkIncomingServerSettings() {
        imapStore.checkSettings()
    }

    override fun sendMessage(message: Message) {
        smtpTransport.sendMessage(message)
    }

    override fun checkOutgoingServerSettings() {
        smtpTransport.checkSettings()
    }

    /**
     * Each call builds a new pusher on this backend's store; MessagingController keeps at most one
     * per account.
     */
    override fun createPusher(callback: BackendPusherCallback): BackendPusher = ImapBackendPusher(context, imapStore, callback)

    override fun icsAction(message: Message, action: IcsAction) {
        throw UnsupportedOperationException("IMAP answers invitations by mail")
    }

    /**
     * The cast throws if the store returns another folder type. close runs in finally, whether
     * block returns or throws.
     */
    private fun <T> withFolder(folderServerId: String, block: (RealImapFolder) -> T): T {
        val folder = imapStore.getFolder(folderServerId) as RealImapFolder
        folder.open()
        try {
            return block(folder)
        } finally {
            folder.close()
        }
    }
}
