/*
 * Carries the detailed settings of one volume, including size limits and share item timing in
 * milliseconds, decoded from JSON keys and moved between components as a Parcelable. writeToParcel
 * writes fifteen values, and Creator.createFromParcel reads them in the same sequence into the
 * constructor; that shared order is the only contract between them. Most properties can be read
 * outside but set only inside the class. ownerId, files, maxFileSize and createTime are private
 * and are only copied through the parcel.
 */
package com.prirator.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class VolumeInfo(
    volumeId: String = "",
    volumeType: String = "",
    ownerCode: String = "",
    ownerId: String = "",
    name: String = "",
    watermark: String = "",
    readonly: Boolean = false,
    shareable: Boolean = false,
    files: Int = 0,
    totalSize: Long = 0,
    maxSize: Long = 0,
    maxFileSize: Long = 0,
    expireAfterMills: Long = 0,
    createTime: Long = 0,
    shareItemDefaultMills: Long = 0
) : Parcelable {
    @SerializedName("volume_id")
    var volumeId: String = volumeId
        private set
    @SerializedName("volume_type")
    var volumeType: String = volumeType
        private set
    @SerializedName("owner_code")
    var ownerCode: String = ownerCode
        private set
    @SerializedName("owner_id")
    private var ownerId: String = ownerId
    @SerializedName("name")
    var name: String = name
        private set
    @SerializedName("watermark")
    var watermark: String = watermark
        private set
    @SerializedName("readonly")
    var readonly: Boolean = readonly
        private set
    @SerializedName("shareable")
    var shareable: Boolean = shareable
        private set
    @SerializedName("files")
    private var files: Int = files
    @SerializedName("total_size")
    var totalSize: Long = totalSize
        private set
    @SerializedName("max_size")
    var maxSize: Long = maxSize
        private set
    @SerializedName("max_file_size")
    private var maxFileSize: Long = maxFileSize
    /**
     * The Kotlin name differs from its JSON key: the value arrives under
     * share_item_expire_after_mills.
     */
    @SerializedName("share_item_expire_after_mills")
    var expireAfterMills: Long = expireAfterMills
        private set
    @SerializedName("create_time")
    private var createTime: Long = createTime
    @SerializedName("share_item_default_mills")
    var shareItemDefaultMills: Long = shareItemDefaultMills
        private set

    /**
     * 此类无其他特殊的可编目封送对象的描述。
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 将对象转换为给定Parcel中的数据流。
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(volumeId)
        out.writeString(volumeType)
        out.writeString(ownerCode)
        out.writeString(ownerId)
        out.writeString(name)
        out.writeString(watermark)
        out.writeInt(if (readonly) 1 else 0)
        out.writeInt(if (shareable) 1 else 0)
        // files is the only plain int here, so it is written with writeInt and must be read with
        // readInt. Swapping it for a long call would shift every field after it.
        out.writeInt(files)
        out.writeLong(totalSize)
        out.writeLong(maxSize)
        out.writeLong(maxFileSize)
        out.writeLong(expireAfterMills)
        out.writeLong(createTime)
        out.writeLong(shareItemDefaultMills)
    }

    class Creator : Parcelable.Creator<VolumeInfo> {
        override fun createFromParcel(`in`: Parcel): VolumeInfo {
            // The reader takes six strings first, then the two flags, the files int and six longs.
            // The final readLong lands in shareItemDefaultMills, matching the last writeLong.
            return VolumeInfo(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt(),
                `in`.readLong(),
                `in`.readLong(),
                `in`.readLong(),
                `in`.readLong(),
                `in`.readLong(),
                `in`.readLong()
            )
        }

        override fun newArray(size: Int): Array<VolumeInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VolumeInfo> = Creator()
    }
}
