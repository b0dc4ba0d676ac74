/*
 * Exposes a document item through accessor methods and adds default methods that copy those values
 * into other types. These are a Doc, a DocIntentParams, a DocChatMessage that shares the item
 * itself, and a FileTransferChatMessage that sends it as a plain file. Each converter builds a
 * fresh object and fills it only from the accessors. Both chat messages start with status Sending
 * and send type SENDER. The file message also uses docLegalLocalPath to attach a local copy when
 * one exists on disk.
 */
package com.prirator.model

import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.DocChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.prirator.api.request.DocIntentParams

interface DocShower {

    fun createTime(): Long
    fun expireTime(): Long
    fun modifyTime(): Long
    fun docItemOwnerId(): String
    fun ownerName(): String?
    fun fileSize(): Long
    fun fileType(): String
    fun docDisplayName(): String
    fun volumeId(): String
    fun volumeType(): String
    fun ownerCode(): String
    /**
     * Setter overload of ownerCode; every converter below reads the getter, so a value set here
     * flows into all of them.
     */
    fun ownerCode(ownerCode: String)
    fun collectionType(): String
    fun collectionId(): String?
    fun acl(): Int
    fun visits(): Int
    fun downloads(): Int
    fun docType(): String
    fun docRemotePath(): String
    fun fileExtension(): String?
    fun docPin(): Boolean
    fun reachable(): Boolean
    fun isFavorite(): Boolean
    fun md5(): String
    fun owner(): DocOwner?
    val itemId: String
    fun parentId(): String
    fun displayOwnerName(): String?


    fun convertDoc(): Doc {
        // Copies identity, volume, name, type, size, pin and md5 into a new Doc. A null
        // ownerName() becomes an empty string. Times, counters, acl and favourite state are not
        // carried over.
        return Doc().also {
            it.id = itemId
            it.volumeId = volumeId()
            it.volumeType = volumeType()
            it.ownerCode = ownerCode()
            it.docDisplayName = docDisplayName()
            it.fileType = fileType()
            it.docType = docType()
            it.size = fileSize()
            it.owner.userId = docItemOwnerId()
            it.owner.name = ownerName() ?: ""
            it.pin = docPin()
            it.md5 = md5()

        }
    }

    /**
     * Carries only what is needed to locate and open the item: ids, volume, display name, parent,
     * owner code and the pin flag.
     */
    fun convertDocParams(): DocIntentParams {
        return DocIntentParams().also {
            it.itemId = itemId
            it.volumeId = volumeId()
            it.volumeType = volumeType()
            it.displayName = docDisplayName()
            it.parentId = parentId()
            it.ownerCode = ownerCode()
            it.pin = docPin()
        }
    }

    /**
     * sendType is stored as shareType and mediaId is passed through unchanged; the rest is taken
     * from the accessors, including the remote path as namePath.
     */
    fun newSendDocMessage(sendType: String, mediaId: String): DocChatMessage {
        return DocChatMessage().also {
            it.mBodyType = BodyType.Doc
            it.chatSendType = ChatSendType.SENDER
            it.chatStatus = ChatStatus.Sending
            it.volumeId = volumeId()
            it.volumeType = volumeType()
            it.ownerCode = ownerCode()
            it.id = itemId
            it.parentId = parentId()
            it.name = docDisplayName()
            it.namePath = docRemotePath()
            it.size = fileSize()
            it.shareType = sendType
            it.itemType = fileType()
            // Only a docType() of exactly "directory" marks the message as a folder; any other
            // value, including "Directory", counts as a file.
            it.isDir = docType() == "directory"
            it.mediaId = mediaId
        }
    }

    /**
     * Unlike newSendDocMessage, this sets no volume or item ids. The file type is worked out from
     * the display name, not from fileType().
     */
    fun convertDocToFileMessage(sendType: String, mediaId: String): FileTransferChatMessage {
        return FileTransferChatMessage().also {
            it.mBodyType = BodyType.File
            it.chatSendType = ChatSendType.SENDER
            it.chatStatus = ChatStatus.Sending
            it.name = docDisplayName()
            it.size = fileSize()
            it.mediaId = mediaId
            it.fileType = FileData.getFileType(docDisplayName())
            it.fileStatus = FileStatus.SENDING
            // filePath is set only when the cached copy at docLegalLocalPath exists. Otherwise it
            // keeps whatever default FileTransferChatMessage gives it.
            if (FileUtil.isExist(docLegalLocalPath)) {
                it.filePath = docLegalLocalPath
            }
        }
    }



}
