/*
 * Describes a task attachment by name, size, media id and media type, mapped from JSON by Gson and
 * passable through an Android Parcel. The nullable size goes through the parcel with a presence
 * marker, so writeToParcel and createFromParcel must keep the same field order and marker
 * handling.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.task

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TaskAttachment(@SerializedName("name") var name: String? = null,
                     @SerializedName("size") var size: Long? = null,
                     @SerializedName("media_id") var mediaId: String? = null,
                     @SerializedName("media_type") var mediaType: String? = null): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(name)
            // Parcel has no nullable long, so an int 0 marks a missing size, and 1 is followed by
            // the value; size 2048 writes 1 then 2048.
            if(null == size) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(size!!)
            }
            writeString(mediaId)
            writeString(mediaType)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskAttachment> = object : Parcelable.Creator<TaskAttachment> {
            override fun createFromParcel(parcel: Parcel) = TaskAttachment(
                    parcel.readString(),
                    if(0 == parcel.readInt()) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()
            )
            override fun newArray(size: Int): Array<TaskAttachment?> = arrayOfNulls(size)
        }
    }
}
