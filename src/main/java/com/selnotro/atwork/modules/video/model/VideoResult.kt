/*
 * Carries a recorded video result, made of four strings plus an optional VideoResultInfo, with
 * Gson names for JSON. Its Parcel layout is the four strings, a presence int, then the info's own
 * fields.
 */
package com.selnotro.atwork.modules.video.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class VideoResult(
    @SerializedName("path")
    val path: String = "",
    @SerializedName("duration")
    val duration: String = "",
    @SerializedName("size")
    val size: String = "",
    @SerializedName("thumbnail")
    var thumbnail: String = "",
    @SerializedName("info")
    var info: VideoResultInfo? = null,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeString(duration)
        out.writeString(size)
        out.writeString(thumbnail)

        // Info is written inline rather than with writeParcelable: 0 means none, and 1 is followed
        // by VideoResultInfo's fields, which createFromParcel reads through
        // VideoResultInfo.CREATOR.
        if(info == null) out.writeInt(0) else{
            out.writeInt(1)
            info!!.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VideoResult> {
        override fun createFromParcel(parcel: Parcel): VideoResult {
            return VideoResult(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                info = if(parcel.readInt() == 0) null else VideoResultInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VideoResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoResult> = Creator()
    }
}
