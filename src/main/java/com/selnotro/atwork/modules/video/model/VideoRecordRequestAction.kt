/*
 * Describes a video recording request with duration, quality, album-sync and front flags, named
 * for JSON by Gson and sent through a Parcel as four ints in constructor order.
 */
package com.selnotro.atwork.modules.video.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class VideoRecordRequestAction(
    @SerializedName("duration")
    val duration: Int = 10,
    @SerializedName("quality")
    val quality: Int = 1,
    @SerializedName("sync_system_album")
    val syncSystemAlbum: Boolean = false,
    @SerializedName("front")
    val front: Boolean = false,

) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(duration)
        out.writeInt(quality)
        // Booleans travel as 1 or 0, and createFromParcel maps any nonzero value back to true, so
        // the four reads must stay in the same order as these four writes.
        out.writeInt(if (syncSystemAlbum) 1 else 0)
        out.writeInt(if (front) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VideoRecordRequestAction> {
        override fun createFromParcel(parcel: Parcel): VideoRecordRequestAction {
            return VideoRecordRequestAction(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<VideoRecordRequestAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoRecordRequestAction> = Creator()
    }
}
