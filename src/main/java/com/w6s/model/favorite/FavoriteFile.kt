/*
 * Presents a favorited file through the FileStatusInfo interface. It is backed by the wrapped
 * Favorite plus media id, name, size, status, local path and download progress. Interface getters
 * map these private fields and substitute defaults where a value is null. The setters let callers
 * update path, size, status and progress in place. Parceling writes the nested Favorite first and
 * then this class's own fields, and Creator reads them back in the same order.
 */
package com.w6s.model.favorite

import android.os.Parcel
import android.os.Parcelable

import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.HashMap

class FavoriteFile(
        @SerializedName("favorite")
        private val favorite: Favorite,
        @Expose
        @SerializedName("media_id")
        private var fileMediaId: String,
        @Expose
        @SerializedName("name")
        private var fileName: String,
        @Expose
        @SerializedName("size")
        private var fileSize: Long,
        @Expose
        private var status: FileStatus?,
        @Expose
        private var filePath: String?,
        @Expose
        private var downloadProgress: Int
) : FileStatusInfo {
    override fun header(): HashMap<String, String>? {
        return null
    }

    override fun needAutoDownload(): Boolean {
        return false
    }

    override fun needW6sChatFileBehavior(): Boolean {
        return true
    }

    /**
     * The key is the wrapped favorite's id, not fileMediaId.
     */
    override val keyId: String
        get() = favorite.favoriteId

    override val name: String
        get() = fileName

    /**
     * Reads as an empty string while no local path is stored. Assigning stores the new value
     * as-is.
     */
    override var path: String
        get() = filePath ?: ""
        set(filePath) {
        this.filePath = filePath;
    }



    override var size: Long
        get() = fileSize;
        set(fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * A null status reads as FileStatus.NOT_DOWNLOAD.
     */
    override var fileStatus: FileStatus
        get() = status ?: FileStatus.NOT_DOWNLOAD
        set(status) {
        this.status = status
    }


    override val mediaId: String?
        get() = fileMediaId

    override fun commandWatermark(): Boolean? {
        return null;
    }

    override var progress: Int
        get() = downloadProgress
        set(downloadProgress) {
        this.downloadProgress = downloadProgress
    }

    /**
     * Recomputed on every read from fileName's extension via FileData.getFileType.
     */
    override val fileType: FileData.FileType
        get() = FileData.getFileType(fileName)

    override fun needActionMore(): Boolean {
        return true
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The nested Favorite is written inline with no length or marker. createFromParcel must
        // consume it first through Favorite.CREATOR before reading this class's fields.
        favorite.writeToParcel(out, flags);
        out.writeString(fileMediaId);
        out.writeString(fileName);
        out.writeLong(fileSize);
        // Copied to a local so the null check smart-casts the mutable property.
        val status = this.status
        // The status is preceded by a presence flag: 0 means null with nothing following, and 1 is
        // followed by the enum constant's name. On read, FileStatus.valueOf throws if that name is
        // not a current constant.
        if (status == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(status.name);
        }
        out.writeString(filePath);
        out.writeInt(downloadProgress);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteFile> = Creator()
    }

    class Creator : Parcelable.Creator<FavoriteFile> {
        override fun createFromParcel(parcel: Parcel): FavoriteFile {
            // Argument order mirrors writeToParcel. The media id and name are asserted non-null.
            return FavoriteFile(
                    Favorite.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else FileStatus.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FavoriteFile?> {
            return arrayOfNulls(size)
        }

    }


}
