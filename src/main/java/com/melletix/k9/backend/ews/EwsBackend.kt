/*
 * Adapts the generic Backend interface to Exchange Web Services by handing each operation to a
 * command object built once from the same EwsConfig. The sync, folder-list and download commands
 * also receive the BackendStorage. Some operations are built from other commands. Deleting sets
 * the DELETED flag through the flag command. Move-and-mark-read runs a move and then sets SEEN on
 * the ids the move returns. Both server-settings checks run the same authentication check.
 */
package com.melletix.k9.backend.ews

import com.melletix.k9.backend.api.Backend
import com.melletix.k9.backend.api.BackendPusher
import com.melletix.k9.backend.api.BackendPusherCallback
import com.melletix.k9.backend.api.BackendStorage
import com.melletix.k9.backend.api.SyncConfig
import com.melletix.k9.backend.api.SyncListener
import com.melletix.k9.mail.BodyFactory
import com.melletix.k9.mail.Flag
import com.melletix.k9.mail.Message
import com.melletix.k9.mail.MessagingException
import com.melletix.k9.mail.Part
import com.melletix.k9.mail.calendar.IcsAction
import com.melletix.k9.mail.store.ews.EwsConfig
import microsoft.exchange.webservices.data.core.exception.service.local.ServiceLocalException
import timber.log.Timber

/**
 * Every command is created eagerly in the constructor and holds the same config, so each call
 * below reuses one instance per operation.
 */
public class EwsBackend(config: EwsConfig, backendStorage: BackendStorage) : Backend {
    private val commandCheckAuth = CommandCheckAuth(config)
    private val commandSync = CommandSync(config, backendStorage)
    private val commandRefreshFolderList = CommandRefreshFolderList(config, backendStorage)
    private val commandDownloadMessage = CommandDownloadMessage(config, backendStorage)
    private val commandSetFlag = CommandSetFlag(config)
    private val commandMarkAllAsRead = CommandMarkAllAsRead(config)
    private val commandCopyMessages = CommandCopyMessages(config)
    private val commandMoveMessages = CommandMoveMessages(config)
    private val commandSendMessage = CommandSendMessage(config)
    private val commandUploadMessage = CommandUploadMessage(config)
    private val commandFindByMessageId = CommandFindByMessageId(config)
    private val commandIcsAction = CommandIcsAction(config)

    /**
     * These capability values are what this backend reports through the Backend interface.
     * Expunge, upload, date search and push are reported as unsupported; flags, move, copy, trash
     * and ICS actions as supported.
     */
    override val supportsFlags = true
    override val supportsExpunge = false
    override val supportsMove = true
    override val supportsCopy = true
    override val supportsUpload = false
    override val supportsTrashFolder = true
    override val supportsSearchByDate = false
    override val isPushCapable = false
    override val supportIcsAction = true

    @Throws(MessagingException::class, ServiceLocalException::class)
    override fun refreshFolderList() {
        commandRefreshFolderList.refreshFolderList()
    }

    override fun sync(folder: String, syncConfig: SyncConfig, listener: SyncListener) {
        commandSync.sync(folder, syncConfig, listener)
    }

    @Throws(MessagingException::class)
    override fun downloadMessage(syncConfig: SyncConfig, folderServerId: String, messageServerId: String) {
        // Only the folder and message ids reach the command; syncConfig is accepted for the
        // interface but not passed on.
        commandDownloadMessage.downloadMessage(folderServerId, messageServerId)
    }

    @Throws(MessagingException::class)
    override fun downloadMessageStructure(folderServerId: String, messageServerId: String) {
        // Fetches the structure through the same command call that downloadCompleteMessage uses,
        // so both results come from one code path.
        commandDownloadMessage.downloadCompleteMessage(folderServerId, messageServerId)
    }

    @Throws(MessagingException::class)
    override fun downloadCompleteMessage(folderServerId: String, messageServerId: String) {
        commandDownloadMessage.downloadCompleteMessage(folderServerId, messageServerId)
    }

    override fun setFlag(folderServerId: String, messageServerIds: List<String>, flag: Flag, newState: Boolean) {
        commandSetFlag.setFlag(folderServerId, messageServerIds, flag, newState)
    }

    override fun markAllAsRead(folderServerId: String, messageServerIds: List<String>) {
        commandMarkAllAsRead.markAllAsRead(folderServerId, messageServerIds)
    }

    override fun expunge(folderServerId: String) {
        TODO("Not yet implemented")
    }

    override fun expungeMessages(folderServerId: String, messageServerIds: List<String>) {
        TODO("Not yet implemented")
    }

    override fun deleteMessages(folderServerId: String, messageServerIds: List<String>) {
        // Deletion is expressed as setting Flag.DELETED to true on the listed ids, through the
        // same command that handles setFlag.
        commandSetFlag.setFlag(folderServerId, messageServerIds, Flag.DELETED, true)
    }

    override fun deleteAllMessages(folderServerId: String) {
        Timber.e("Method not implemented; breaks 'empty trash'")
    }

    override fun moveMessages(
        sourceFolderServerId: String,
        targetFolderServerId: String,
        messageServerIds: List<String>
    ): Map<String, String>? {
        // The source folder is not passed on; the command works from the target folder and the
        // message ids, and its map, possibly null, is returned unchanged.
        return commandMoveMessages.moveMessages(targetFolderServerId, messageServerIds)
    }

    override fun moveMessagesAndMarkAsRead(
        sourceFolderServerId: String,
        targetFolderServerId: String,
        messageServerIds: List<String>
    ): Map<String, String>? {
        // The move runs first because the SEEN flag has to be applied to the ids the messages have
        // after the move. For example, moving two messages yields a map with two entries, and its
        // two values are flagged SEEN in the target folder. If the move returns null, no flag is
        // set and null is returned.
        val moveMessages = commandMoveMessages.moveMessages(targetFolderServerId, messageServerIds)
        moveMessages?.let {
            setFlag(targetFolderServerId, moveMessages.values.toList(), Flag.SEEN, true)
        }
        return moveMessages
    }

    override fun copyMessages(
        sourceFolderServerId: String,
        targetFolderServerId: String,
        messageServerIds: List<String>
    ): Map<String, String>? {
        return commandCopyMessages.copyMessages(targetFolderServerId, messageServerIds)
    }

    override fun search(
        folderServerId: String,
        query: String?,
        requiredFlags: Set<Flag>?,
        forbiddenFlags: Set<Flag>?,
        performFullTextSearch: Boolean
    ): List<String> {
        TODO("Not yet implemented")
    }

    override fun fetchPart(folderServerId: String, messageServerId: String, part: Part, bodyFactory: BodyFactory) {
        Timber.i("[email][ews] fetchPart folderServerId-> $folderServerId  messageServerId-> $messageServerId  part-> ${part}   bodyFactory-> ${bodyFactory} ")
    }

    override fun findByMessageId(folderServerId: String, messageId: String): String? {
        return commandFindByMessageId.findByMessageId(folderServerId, messageId)
    }

    override fun uploadMessage(folderServerId: String, message: Message): String {
        Timber.i("[email][ews] uploadMessage folderServerId -> $folderServerId  messageUid-> ${message.uid}  message messageId -> ${message.messageId}")
        // Returns the string produced by the upload command for the stored message.
        return commandUploadMessage.upload(folderServerId, message)
    }

    override fun checkIncomingServerSettings() {
        // Incoming and outgoing checks both run this same authentication check.
        commandCheckAuth.checkAuth()
    }

    override fun sendMessage(message: Message) {
        Timber.i("[email][ews] sendMessage message message uid -> ${message.uid}  message messageId -> ${message.messageId}")
        return commandSendMessage.send(message)
    }

    override fun checkOutgoingServerSettings() {
        commandCheckAuth.checkAuth()
    }

    override fun createPusher(callback: BackendPusherCallback): BackendPusher {
        throw UnsupportedOperationException("not implemented");
    }

    override fun icsAction(message: Message, action: IcsAction) {
        // The server action runs before the local cleanup, so if the command throws, the message
        // is neither destroyed nor marked X_DESTROYED. It is keyed by message.uid.
        commandIcsAction.action(message.uid, action)
        message.destroy()
        message.setFlag(Flag.X_DESTROYED,true)
    }
}
