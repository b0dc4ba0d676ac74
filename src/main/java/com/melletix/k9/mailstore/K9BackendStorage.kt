/*
 * Keeps an account's folders and messages in memory, keyed by server id, for a sync back end.
 * K9BackendStorage holds the folders in insertion order, together with two maps of named extra
 * values. Folders are created, removed, renamed and moved only through the updater it hands out.
 * Each K9BackendFolder keeps its messages, their download states and their local ids in three
 * maps, all keyed by the message's uid. Local ids for folders and messages come from one
 * process-wide counter, so no two of them share a number, and a folder keeps its id when its
 * server id changes.
 */
package com.melletix.k9.mailstore

import com.melletix.k9.backend.api.BackendFolder
import com.melletix.k9.backend.api.BackendFolderUpdater
import com.melletix.k9.backend.api.BackendStorage
import com.melletix.k9.backend.api.FolderInfo
import com.melletix.k9.backend.api.FolderMoreInfo
import com.melletix.k9.mail.Flag
import com.melletix.k9.mail.FolderType
import com.melletix.k9.mail.Message
import com.melletix.k9.mail.MessageDownloadState
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** Local ids of folders and messages, unique in the process. */
private val nextId = AtomicLong()

/**
 * The local copy of one account's folders and messages, which the back end fills while syncing.
 * It is kept in memory for the life of the process.
 */
class K9BackendStorage : BackendStorage {
    // Guarded by this object's monitor: every reader is @Synchronized, and the updater locks the
    // same object.
    private val folders = LinkedHashMap<String, K9BackendFolder>()
    // Concurrent maps, so the extra values are read and written without taking the storage lock.
    private val extraStrings = ConcurrentHashMap<String, String>()
    private val extraNumbers = ConcurrentHashMap<String, Long>()

    @Synchronized
    override fun getFolder(folderServerId: String): K9BackendFolder =
        folders[folderServerId] ?: throw IllegalStateException("Folder not found: $folderServerId")

    @Synchronized
    fun getFolderOrNull(folderServerId: String): K9BackendFolder? = folders[folderServerId]

    /** The folder with this local (numeric) id, or null. */
    @Synchronized
    fun getFolderById(folderId: Long): K9BackendFolder? = folders.values.firstOrNull { it.databaseId == folderId }

    @Synchronized
    fun getFolders(): List<K9BackendFolder> = folders.values.toList()

    @Synchronized
    override fun getFolderServerIds(): List<String> = folders.keys.toList()

    @Synchronized
    override fun getMoreFolderInfos(): List<FolderMoreInfo> =
        folders.values.map { FolderMoreInfo(it.serverId, it.getName(), it.type, it.getVisibleLimit()) }

    // Inside the updater, a bare "folders" means the method's parameter, so the storage's map is
    // reached through this@K9BackendStorage.
    override fun createFolderUpdater(): BackendFolderUpdater = object : BackendFolderUpdater {
        override fun createFolders(folders: List<FolderInfo>) {
            synchronized(this@K9BackendStorage) {
                folders.forEach { info ->
                    this@K9BackendStorage.folders.getOrPut(info.serverId) { K9BackendFolder(info.serverId, nextId.incrementAndGet(), info.name, info.type) }
                }
            }
        }

        override fun deleteFolders(folderServerIds: List<String>) {
            synchronized(this@K9BackendStorage) {
                folderServerIds.forEach { this@K9BackendStorage.folders.remove(it) }
            }
        }

        override fun changeFolder(folderServerId: String, name: String, type: FolderType) {
            synchronized(this@K9BackendStorage) {
                // An unknown server id is ignored.
                this@K9BackendStorage.folders[folderServerId]?.let {
                    it.rename(name)
                    it.type = type
                }
            }
        }

        override fun changeFolder(oldServerId: String, newServerId: String, name: String, type: FolderType) {
            synchronized(this@K9BackendStorage) {
                // An unknown old id is ignored. Otherwise the folder moves to the new key as a
                // copy with the same local id and messages, replacing any folder already stored
                // under that key.
                val folder = this@K9BackendStorage.folders.remove(oldServerId) ?: return
                this@K9BackendStorage.folders[newServerId] = folder.renamed(newServerId, name, type)
            }
        }

        // Nothing to release, because each change is applied at once.
        override fun close() {}
    }

    override fun getExtraString(name: String): String? = extraStrings[name]

    override fun setExtraString(name: String, value: String) {
        extraStrings[name] = value
    }

    override fun getExtraNumber(name: String): Long? = extraNumbers[name]

    override fun setExtraNumber(name: String, value: Long) {
        extraNumbers[name] = value
    }
}

/**
 * One stored folder, with its local id ([databaseId]): its messages by server id, each with its
 * flags, download state and local id.
 */
class K9BackendFolder(val serverId: String, val databaseId: Long, private var folderName: String, var type: FolderType) : BackendFolder {
    /**
     * Keeps messages in the order of their first save; saving again under the same uid replaces
     * the message but keeps its place.
     */
    private val messages = LinkedHashMap<String, Message>()
    /**
     * Kept apart from the messages, so a message that is saved again keeps the id it got the first
     * time.
     */
    private val messageIds = HashMap<String, Long>()
    private val downloadStates = HashMap<String, MessageDownloadState>()
    private var lastChecked: Long? = null
    private var status: String? = null
    private var moreMessages = BackendFolder.MoreMessages.UNKNOWN

    fun rename(name: String) {
        folderName = name
    }

    override fun getName(): String = folderName

    override fun getVisibleLimit(): Int = DEFAULT_VISIBLE_LIMIT

    override fun getLastChecked(): Long? = lastChecked

    override fun setLastChecked(timestamp: Long?) {
        lastChecked = timestamp
    }

    override fun getStatus(): String? = status

    override fun setStatus(status: String?) {
        this.status = status
    }

    override fun getMoreMessages(): BackendFolder.MoreMessages = moreMessages

    override fun setMoreMessages(moreMessages: BackendFolder.MoreMessages) {
        this.moreMessages = moreMessages
    }

    /** The date of each message: its sent date, or its internal date when it has none. */
    @Synchronized
    override fun getAllMessagesAndEffectiveDates(): Map<String, Long> =
        messages.mapValues { (_, message) -> (message.sentDate ?: message.internalDate)?.time ?: 0L }

    @Synchronized
    override fun destroyMessages(messageServerIds: List<String>) {
        // Unknown ids are skipped, and each of the three maps drops its entry for the id.
        messageServerIds.forEach {
            messages.remove(it)
            downloadStates.remove(it)
            messageIds.remove(it)
        }
    }

    @Synchronized
    override fun isMessagePresent(messageServerId: String): Boolean = messages.containsKey(messageServerId)

    @Synchronized
    override fun getMessageFlags(messageServerId: String): Set<Flag> =
        messages[messageServerId]?.flags?.toSet() ?: emptySet()

    @Synchronized
    override fun setMessageFlag(messageServerId: String, flag: Flag, value: Boolean) {
        // Does nothing for a message that isn't stored.
        messages[messageServerId]?.setFlag(flag, value)
    }

    @Synchronized
    override fun saveMessage(message: Message, downloadState: MessageDownloadState) {
        // The uid is the key in all three maps, so a message without one can't be stored.
        val uid = message.uid ?: throw IllegalArgumentException("A message to save needs its server id as uid")
        messages[uid] = message
        downloadStates[uid] = downloadState
        // Only the first save of a uid takes a new id from the shared counter; saving uid "42"
        // twice keeps the id from the first save.
        messageIds.getOrPut(uid) { nextId.incrementAndGet() }
    }

    @Synchronized
    override fun saveMessages(messages: List<kotlin.Pair<Message, MessageDownloadState>>) {
        // Each message goes through saveMessage, so the same uid rules apply. Java monitors are
        // re-entrant, so the nested synchronized call doesn't block.
        messages.forEach { (message, state) -> saveMessage(message, state) }
    }

    @Synchronized
    fun getMessage(messageServerId: String): Message? = messages[messageServerId]

    @Synchronized
    fun getMessages(): List<Message> = messages.values.toList()

    /** The local id of a stored message, or null. */
    @Synchronized
    fun getMessageDatabaseId(messageServerId: String): Long? = messageIds[messageServerId]

    @Synchronized
    fun getDownloadState(messageServerId: String): MessageDownloadState? = downloadStates[messageServerId]

    /**
     * Copies the three maps into the new folder under this folder's lock. The Message objects are
     * shared between the two folders, not copied.
     */
    internal fun renamed(newServerId: String, name: String, type: FolderType): K9BackendFolder {
        val folder = K9BackendFolder(newServerId, databaseId, name, type)
        synchronized(this) {
            folder.messages.putAll(messages)
            folder.downloadStates.putAll(downloadStates)
            folder.messageIds.putAll(messageIds)
        }
        return folder
    }

    companion object {
        /**
         * Every folder reports this limit from getVisibleLimit.
         */
        const val DEFAULT_VISIBLE_LIMIT = 25
    }
}
