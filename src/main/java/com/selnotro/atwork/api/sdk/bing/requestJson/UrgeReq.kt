/*
 * Gson body for an urge request, holding a channel string and the reminder list. Both values can
 * be parcelled.
 */
package com.selnotro.atwork.api.sdk.bing.requestJson

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UrgeReq(
        @SerializedName("channel")
        var channel: String = "",

        @SerializedName("reminders")
        val reminders: ArrayList<String> = arrayListOf()) : Parcelable {

    override fun writeToParcel(out: Parcel, i: Int) {
        // The channel is written before the list, and createFromParcel reads them back in that
        // same order.
        out.writeString(channel)
        out.writeStringList(reminders)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UrgeReq> = Creator()
    }

    class Creator: Parcelable.Creator<UrgeReq> {
        override fun createFromParcel(source: Parcel): UrgeReq =
            UrgeReq(
                    source.readString()!!,
                    source.createStringArrayList()!!
            )

        override fun newArray(size: Int): Array<UrgeReq?> = arrayOfNulls(size)
    }
}
