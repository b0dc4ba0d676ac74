/*
 * Holds two Boolean flags, both true unless Gson or the caller sets them. It is Parcelable, with
 * each flag written to the parcel as an int.
 */
package com.selnotro.atwork.infrastructure.beeworks

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BeeworksServiceAppHistoricalMessage(
        @SerializedName("searchable")
        val searchable: Boolean = true,

        @SerializedName("tags")
        val tags: Boolean = true) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each flag is stored as 1 for true and 0 for false, and createFromParcel turns any
        // nonzero int back into true.
        out.writeInt(if (searchable) 1 else 0)
        out.writeInt(if (tags) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeeworksServiceAppHistoricalMessage> = object : Parcelable.Creator<BeeworksServiceAppHistoricalMessage> {
            override fun createFromParcel(parcel: Parcel): BeeworksServiceAppHistoricalMessage {
                // The first int read is searchable and the second is tags, matching the write
                // order; reading them in another order would swap the flags.
                return BeeworksServiceAppHistoricalMessage(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<BeeworksServiceAppHistoricalMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
