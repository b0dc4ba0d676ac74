/*
 * Adapts a FileTransferChatMessage to the FileStatusInfo interface so file-handling code can read
 * and update it. Every property reads from the wrapped message. The mutable ones (path, size,
 * fileStatus, progress) write straight back into it, so updates land on the message itself.
 * Parcelling writes the message as a Serializable, and the CREATOR reads it back into a new
 * wrapper.
 */
package com.selnotro.atwork.modules.chat.model

import android.os.Parcel
import android.os.Parcelable

import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage

class FileTransferChatMessageFileStatusInfo(private val fileTransferChatMessage: FileTransferChatMessage) : FileStatusInfo {

    override val keyId: String
        get() = fileTransferChatMessage.deliveryId

    override val name: String
        get() = fileTransferChatMessage.name

    /**
     * Fixed policy answers: auto download and the W6s chat-file behaviour are on, no watermark
     * command is given (null), there are no extra request headers and there is no more-actions
     * entry.
     */
    override fun needAutoDownload(): Boolean {
        return true
    }

    override fun needW6sChatFileBehavior(): Boolean {
        return true
    }

    override fun commandWatermark(): Boolean? {
        return null
    }

    override var path: String
        get() = fileTransferChatMessage.filePath
        set(path) {
            fileTransferChatMessage.filePath = path
        }

    override var size: Long
        get() = fileTransferChatMessage.size
        set(size) {
            fileTransferChatMessage.size = size
        }

    override var fileStatus: FileStatus
        get() = fileTransferChatMessage.fileStatus
        set(fileStatus) {
            fileTransferChatMessage.fileStatus = fileStatus
        }

    override val mediaId: String?
        get() = fileTransferChatMessage.mediaId

    override var progress: Int
        get() = fileTransferChatMessage.progress
        set(progress) {
            fileTransferChatMessage.progress = progress
        }

    override val fileType: FileData.FileType
        get() = fileTransferChatMessage.fileType

    override fun header(): HashMap<String, String>? {
        return null
    }

    override fun needActionMore(): Boolean {
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the wrapped message is written, so the flag is ignored, and createFromParcel must read
     * back exactly this one Serializable.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeSerializable(fileTransferChatMessage)
    }

    class Creator : Parcelable.Creator<FileTransferChatMessageFileStatusInfo> {
        override fun createFromParcel(parcel: Parcel): FileTransferChatMessageFileStatusInfo {
            return FileTransferChatMessageFileStatusInfo(parcel.readSerializable() as FileTransferChatMessage)
        }

        override fun newArray(size: Int): Array<FileTransferChatMessageFileStatusInfo?> {
            return arrayOfNulls(size)
        }
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FileTransferChatMessageFileStatusInfo> = Creator()
    }
}
