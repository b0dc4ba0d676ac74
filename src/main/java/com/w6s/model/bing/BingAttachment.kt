/*
 * Models a file or image attached to a message, along with the local path, transfer status and
 * progress that the chat file handling needs. Gson maps the annotated media fields. The local
 * path, status, progress and image size have no @Expose, so they are left out whenever Gson is
 * configured to require that annotation. FileStatusInfo, BingMediaFollow and the class's own
 * properties read and write the same backing fields, so a status or path set through one is seen
 * by the others. The companion builds outgoing attachments with their status set to SENDING.
 */
package com.w6s.model.bing

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * The id defaults to a fresh random UUID for each instance, so attachments built with defaults
 * have distinct keyIds; width and height default to 100 and are only carried through parcels.
 */
class BingAttachment (
        @Expose
        val attachmentId: String = UUID.randomUUID().toString(),

        @SerializedName("media_domain")
        @Expose
        private val mediaDomain: String = "",

        @SerializedName("media_id")
        @Expose
        var attachmentMediaId: String = "",

        @SerializedName("media_type")
        @Expose
        var mediaType: String = "",

        @SerializedName("name")
        @Expose
        var attachmentName: String = "",

        @SerializedName("size")
        @Expose
        var attachmentSize: Long = 0,

        var attachmentLocalPath: String = "",

        var attachmentFileStatus: FileStatus = FileStatus.NOT_DOWNLOAD,

        var uploadProgress: Int = 0,

        private val attachmentWidth: Int = 100,
        private val attachmentHeight: Int = 100
): Parcelable, FileStatusInfo, BingMediaFollow{

    override val title: String
        get() = attachmentName
    /**
     * The size as a decimal string; for example, 2048 bytes gives "2048".
     */
    override val content: String
        get() = attachmentSize.toString() + ""

    override val id: String
        get() = attachmentId

    override val status: FileStatus
        get() = attachmentFileStatus

    /**
     * A gif counts as an image here, so a gif name makes isImgType true and isCommonFileType
     * false.
     */
    fun isImgType(): Boolean {
        return FileData.FileType.File_Image == fileType || FileData.FileType.File_Gif == fileType
    }

    fun isCommonFileType(): Boolean {
        return !isImgType()
    }


    fun isGifType(): Boolean {
        return FileData.FileType.File_Gif == fileType
    }

    /**
     * Each of these properties wraps the function of the same name; the JvmName stops its getter
     * from clashing on the JVM with that function's signature.
     */
    @get:JvmName("isImgTypeValue")
    val isImgType: Boolean get() = isImgType()

    @get:JvmName("isGifTypeValue")
    val isGifType: Boolean get() = isGifType()

    @get:JvmName("isCommonFileTypeValue")
    val isCommonFileType: Boolean get() = isCommonFileType()

    // Falls back to the media id when no local id is set
    override val keyId: String
        get() = if (!StringUtils.isEmpty(attachmentId)) attachmentId else attachmentMediaId

    override val name: String
        get() = attachmentName

    override var path: String
        get() = attachmentLocalPath
        set(path) {
            attachmentLocalPath = path
        }

    override var size: Long
        get() = attachmentSize
        set(size) {
            attachmentSize = size
        }

    override var fileStatus: FileStatus
        get() = attachmentFileStatus
        set(fileStatus) {
            this.attachmentFileStatus = fileStatus
        }

    override val mediaId: String
        get() = attachmentMediaId

    override fun header(): HashMap<String, String>? {
        return null
    }

    override var progress: Int
        get() = uploadProgress
        set(progress) {
            uploadProgress = progress
        }

    override fun needActionMore(): Boolean {
        return false
    }

    override fun needAutoDownload(): Boolean {
        return true
    }

    /**
     * Derived from the name each time it is read, so renaming the attachment changes the type and
     * every image or gif check.
     */
    override val fileType: FileData.FileType
        get() = FileData.getFileType(attachmentName)

    override fun needW6sChatFileBehavior(): Boolean {
        return true
    }

    override fun commandWatermark(): Boolean? {
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the constructor parameter order that createFromParcel reads
     * back, and the status is written as its enum name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(attachmentId)
        dest.writeString(mediaDomain)
        dest.writeString(attachmentMediaId)
        dest.writeString(mediaType)
        dest.writeString(attachmentName)
        dest.writeLong(attachmentSize)
        dest.writeString(attachmentLocalPath)
        dest.writeString(attachmentFileStatus.name)
        dest.writeInt(uploadProgress)
        dest.writeInt(attachmentWidth)
        dest.writeInt(attachmentHeight)
    }

    class Creator : Parcelable.Creator<BingAttachment> {
        override fun createFromParcel(parcel: Parcel): BingAttachment {
            // Reads in the same order writeToParcel wrote. The non-null asserts hold for parcels
            // from writeToParcel because every string there comes from a non-null property, and
            // valueOf turns the stored name back into a FileStatus.
            return BingAttachment(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readLong(), parcel.readString()!!,
                    FileStatus.valueOf(parcel.readString()!!), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<BingAttachment?> {
            return arrayOfNulls(size)
        }

    }


    public companion object {

        @JvmField
        val CREATOR = Creator()


        /**
         * Builds an outgoing attachment from a file on disk. Name and size come from the path,
         * mediaType is the text form of the type derived from the name, and the media id stays
         * empty.
         */
        fun createBingUploadAttachment(path: String): BingAttachment {
            val bingAttachment = BingAttachment()
            bingAttachment.attachmentName = FileUtil.getName(path)
            bingAttachment.attachmentSize = FileUtil.getSize(path)
            bingAttachment.mediaType = FileData.getFileType(bingAttachment.attachmentName).toString()
            bingAttachment.attachmentLocalPath =  path
            bingAttachment.fileStatus = FileStatus.SENDING
            return bingAttachment
        }

        fun createBingUploadAttachment(fileData: FileData): BingAttachment {
            val bingAttachment = BingAttachment()
            bingAttachment.attachmentName = fileData.title
            bingAttachment.attachmentSize = fileData.size
            bingAttachment.mediaType = FileData.getFileType(bingAttachment.attachmentName).toString()
            // A null filePath leaves the local path at its empty default.
            fileData.filePath?.let {
                bingAttachment.attachmentLocalPath =  it
            }
            bingAttachment.fileStatus = FileStatus.SENDING
            return bingAttachment
        }
    }
}
