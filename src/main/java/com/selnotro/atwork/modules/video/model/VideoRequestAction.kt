/*
 * Holds the options for a video request, which are a disabled flag plus duration and quality, with
 * Gson names for JSON and a three-int Parcel layout.
 */
package com.selnotro.atwork.modules.video.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class VideoRequestAction(
    @SerializedName("disabled")
    val disabled: Boolean = false,
    @SerializedName("duration")
    val duration: Int = 10,
    @SerializedName("quality")
    val quality: Int = 1,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // disabled is stored as 1 or 0 ahead of the two plain ints.
        // VideoRecordOrTakePictureRequestAction embeds this layout inline, so changing it changes
        // that parcel too.
        out.writeInt(if (disabled) 1 else 0)
        out.writeInt(duration)
        out.writeInt(quality)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VideoRequestAction> {
        override fun createFromParcel(parcel: Parcel): VideoRequestAction {
            return VideoRequestAction(parcel.readInt() != 0, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<VideoRequestAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoRequestAction> = Creator()
    }
}
