/*
 * Holds two optional strings that Gson fills from the JSON keys creator and myvote. It is
 * Parcelable so the object can be passed in Bundles or Intents.
 */
package com.selnotro.atwork.infrastructure.beeworks

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BeeWorksVote(
        @SerializedName("creator")
        val creatorUrl: String? = null,

        @SerializedName("myvote")
        val myvoteUrl: String? = null): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(creatorUrl)
        out.writeString(myvoteUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeeWorksVote> = object : Parcelable.Creator<BeeWorksVote> {
            // Reads the two strings in the order writeToParcel wrote them. Swapping the reads
            // would put each value into the other field.
            override fun createFromParcel(parcel: Parcel): BeeWorksVote {
                return BeeWorksVote(
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<BeeWorksVote?> {
                return arrayOfNulls(size)
            }
        }
    }
}
