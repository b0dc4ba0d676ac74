/*
 * Describes a storage volume as parsed from JSON and passes it between components as a Parcelable.
 * writeToParcel emits twelve values in constructor order, and Creator.createFromParcel reads them
 * back by position. Adding or reordering a field therefore means editing the constructor, the
 * writer and the reader together. Unlike the other flag defaults in this package, readonly and
 * shareable default to true here when the constructor is called without them.
 */
package com.prirator.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Volume(
    volumeId: String = "",
    volumeType: String = "",
    ownerId: String = "",
    ownerCode: String = "",
    name: String = "",
    totalSize: Long = 0,
    watermark: String = "",
    readonly: Boolean = true,
    shareable: Boolean = true,
    maxSize: Long = 0,
    createTime: Long = 0,
    pinyin: String = ""
) : Parcelable {
    @SerializedName("volume_id")
    var volumeId: String = volumeId
    @SerializedName("volume_type")
    var volumeType: String = volumeType
    @SerializedName("owner_id")
    var ownerId: String = ownerId
    @SerializedName("owner_code")
    var ownerCode: String = ownerCode
    @SerializedName("name")
    var name: String = name
    @SerializedName("total_size")
    var totalSize: Long = totalSize
    @SerializedName("watermark")
    var watermark: String = watermark
    @SerializedName("readonly")
    var readonly: Boolean = readonly
    @SerializedName("shareable")
    var shareable: Boolean = shareable
    @SerializedName("max_size")
    var maxSize: Long = maxSize
    @SerializedName("create_time")
    var createTime: Long = createTime
    @SerializedName("pinyin")
    var pinyin: String = pinyin
    /**
     * This field has no serialized name annotation and is not written to the parcel. An instance
     * rebuilt by Creator therefore always starts with associate at 0, whatever value the sender
     * held.
     */
    var associate: Int = 0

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
        out.writeString(ownerId)
        out.writeString(ownerCode)
        out.writeString(name)
        out.writeLong(totalSize)
        out.writeString(watermark)
        // Booleans travel as ints, with true written as 1 and false as 0; the reader turns any
        // non-zero int back into true.
        out.writeInt(if (readonly) 1 else 0)
        out.writeInt(if (shareable) 1 else 0)
        out.writeLong(maxSize)
        out.writeLong(createTime)
        out.writeString(pinyin)
    }

    class Creator : Parcelable.Creator<Volume> {
        override fun createFromParcel(`in`: Parcel): Volume {
            // Arguments follow the write order exactly. For example, the two readInt calls after
            // the watermark string map to readonly and then shareable, and the last readString
            // lands in pinyin.
            return Volume(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readLong(),
                `in`.readString()!!,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readLong(),
                `in`.readLong(),
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Volume?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Volume> = Creator()
    }
}
