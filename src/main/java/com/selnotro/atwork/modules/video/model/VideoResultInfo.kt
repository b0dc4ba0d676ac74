/*
 * Holds the duration, size and an optional MIME type for a video, named for JSON by Gson and
 * written to a Parcel as three strings.
 */
package com.selnotro.atwork.modules.video.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class VideoResultInfo(
    @SerializedName("duration")
    val duration: String = "",
    @SerializedName("size")
    val size: String = "",
    @SerializedName("mime_type")
    val mimeType: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(duration)
        out.writeString(size)
        // mimeType may be written as null and is read back without a null check, while
        // createFromParcel throws if either of the first two strings reads back as null.
        out.writeString(mimeType)

    }

    class Creator : Parcelable.Creator<VideoResultInfo> {
        override fun createFromParcel(parcel: Parcel): VideoResultInfo {
            return VideoResultInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VideoResultInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoResultInfo> = Creator()
    }
}
