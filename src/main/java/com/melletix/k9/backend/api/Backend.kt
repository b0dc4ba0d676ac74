/*
 * Declares the remote operations of one mail back end, addressed by folder and message server ids.
 * In the setup screens, checkIncomingServerSettings is run on the IO dispatcher, and any exception
 * it throws counts as the server refusing the settings.
 */
package com.melletix.k9.backend.api

import com.melletix.k9.mail.BodyFactory
import com.melletix.k9.mail.Flag
import com.melletix.k9.mail.Message
import com.melletix.k9.mail.Part
import com.melletix.k9.mail.calendar.IcsAction

/** One mail back end (EWS, IMAP, ...): the remote operations that the controller runs. */
interface Backend {
    /**
     * Capability flags that a caller can read before choosing one of the operations below.
     */
    val supportsFlags: Boolean
    val supportsExpunge: Boolean
    val supportsMove: Boolean
    val supportsCopy: Boolean
    val supportsUpload: Boolean
    val supportsTrashFolder: Boolean
    val supportsSearchByDate: Boolean
    val isPushCapable: Boolean
    val supportIcsAction: Boolean

    fun refreshFolderList()

    fun sync(folder: String, syncConfig: SyncConfig, listener: SyncListener)

    fun downloadMessage(syncConfig: SyncConfig, folderServerId: String, messageServerId: String)

    fun downloadMessageStructure(folderServerId: String, messageServerId: String)

    fun downloadCompleteMessage(folderServerId: String, messageServerId: String)

    /**
     * MessageList's star action goes through the controller's setFlag of the same shape. It passes
     * Flag.FLAGGED with true to star a message and false to take the star off.
     */
    fun setFlag(folderServerId: String, messageServerIds: List<String>, flag: Flag, newState: Boolean)

    fun markAllAsRead(folderServerId: String, messageServerIds: List<String>)

    fun expunge(folderServerId: String)

    fun expungeMessages(folderServerId: String, messageServerIds: List<String>)

    fun deleteMessages(folderServerId: String, messageServerIds: List<String>)

    fun deleteAllMessages(folderServerId: String)

    /**
     * Move and copy return a map from String to String, or null, so callers must handle a null
     * result.
     */
    fun moveMessages(
        sourceFolderServerId: String,
        targetFolderServerId: String,
        messageServerIds: List<String>
    ): Map<String, String>?

    fun moveMessagesAndMarkAsRead(
        sourceFolderServerId: String,
        targetFolderServerId: String,
        messageServerIds: List<String>
    ): Map<String, String>?

    fun copyMessages(
        sourceFolderServerId: String,
        targetFolderServerId: String,
        messageServerIds: List<String>
    ): Map<String, String>?

    fun search(
        folderServerId: String,
        query: String?,
        requiredFlags: Set<Flag>?,
        forbiddenFlags: Set<Flag>?,
        performFullTextSearch: Boolean
    ): List<String>

    fun fetchPart(folderServerId: String, messageServerId: String, part: Part, bodyFactory: BodyFactory)

    fun findByMessageId(folderServerId: String, messageId: String): String?

    fun uploadMessage(folderServerId: String, message: Message): String?

    fun checkIncomingServerSettings()

    fun sendMessage(message: Message)

    fun checkOutgoingServerSettings()

    fun createPusher(callback: BackendPusherCallback): BackendPusher

    fun icsAction(message: Message, action: IcsAction)
}
