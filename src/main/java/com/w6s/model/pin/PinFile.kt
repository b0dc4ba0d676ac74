/*
 * A file entry with media id, name, size, optional download status, optional local path and
 * download progress. Gson fills only the @Expose fields, reading the JSON keys media_id, name and
 * size for the first three. The class exposes these fields through FileStatusInfo, turning a null
 * path into an empty string and a null status into NOT_DOWNLOAD. It travels between Android
 * components as a Parcelable: writeToParcel and CREATOR must keep the same field order, with an
 * int flag placed before the optional status name.
 */
package com.w6s.model.pin

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 便签中的文件类型
 */
class PinFile(
        @SerializedName("media_id")
        @Expose
        private var fileMediaId: String,

        @SerializedName("name")
        @Expose
        private var fileName: String,

        @SerializedName("size")
        @Expose
        private var fileSize: Long,

        @Expose
        private var status: FileStatus?,

        @Expose
        private var filePath: String?,

        @Expose
        private var downloadProgress: Int,
) : FileStatusInfo {
    /**
     * keyId and mediaId both return the same fileMediaId.
     */
    override val keyId: String
        get() = fileMediaId
    override val name: String
        get() = fileName

    /**
     * A null stored path reads as "", so callers cannot tell "no path" from an empty path through
     * this property.
     */
    override var path: String
        get() = filePath ?: ""
        set(path) {
        filePath = path
    }

    override var size: Long
        get() = fileSize
        set(size) {
        fileSize = size
    }


    /**
     * The stored status stays null until set; only the getter substitutes NOT_DOWNLOAD.
     */
    override var fileStatus: FileStatus
        get() = status ?: FileStatus.NOT_DOWNLOAD
        set(fileStatus) {
        status = fileStatus
    }


    override val mediaId: String?
        get() = fileMediaId

    override var progress: Int
        get() = downloadProgress
        set(progress) {
       downloadProgress = progress
    }

    override fun needActionMore(): Boolean {
        return true
    }

    /**
     * Derived from the file name on every read, so the type follows the name's extension handling
     * in FileData.getFileType.
     */
    override val fileType: FileData.FileType
        get() = FileData.getFileType(fileName)


    override fun commandWatermark(): Boolean? {
        return null
    }

    override fun header(): HashMap<String, String>? {
        return null
    }

    override fun needAutoDownload(): Boolean {
        return false
    }

    override fun needW6sChatFileBehavior(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PinFile> {
            // Reads in exactly the order writeToParcel writes. The first two strings are asserted
            // non-null, which holds because the constructor makes them non-null Strings.
            override fun createFromParcel(parcel: Parcel) = PinFile(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    // a leading 0 marks a missing status
                    if (parcel.readInt() == 0) null else FileStatus.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<PinFile>(size)
        }
    }

    /**
     * Order here is the wire format for CREATOR; reordering or adding a field on one side only
     * misaligns every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fileMediaId)
        out.writeString(fileName)
        out.writeLong(fileSize)

        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(status!!.name)
        }

        // filePath may be null; writeString accepts null, and CREATOR's readString gives it back
        // as null.
        out.writeString(filePath)
        out.writeInt(downloadProgress)
    }
}
