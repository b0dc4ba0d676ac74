/*
 * Holds a message's text or media content with a duration and media reference; Gson maps it from
 * JSON, and as a Parcelable it can be passed between Android components.
 */
package com.w6s.model.bing

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BingContent (@Expose @SerializedName("content") val content: String = "",
                   @Expose @SerializedName("duration") val duration: Int = 0,
                   @Expose @SerializedName("media_id") var mediaId: String = "",
                   @Expose @SerializedName("media_domain") private val mediaDomain: String = ""): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order, which createFromParcel reads back one for one; the
     * non-null asserts there rely on these strings never being null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeInt(duration)
        dest.writeString(mediaId)
        dest.writeString(mediaDomain)
    }

    class Creator : Parcelable.Creator<BingContent> {
        override fun createFromParcel(parcel: Parcel): BingContent {
            return BingContent(parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!)

        }

        override fun newArray(size: Int): Array<BingContent?> {
            return arrayOfNulls(size)
        }

    }


    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
