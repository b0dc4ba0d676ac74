/*
 * Gson body carrying a list of bing ids, parcelled as one string list.
 */
package com.selnotro.atwork.api.sdk.bing.requestJson

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class OpsBingReq(
        @SerializedName("bing_ids")
        val bingIds: ArrayList<String> = arrayListOf()): Parcelable {
    override fun writeToParcel(out: Parcel, i: Int) {
        // Writes the whole list in one call, count included, which createStringArrayList reverses.
        out.writeStringList(bingIds)
    }
    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OpsBingReq> = Creator()
    }

    class Creator: Parcelable.Creator<OpsBingReq> {
        override fun createFromParcel(source: Parcel): OpsBingReq =
            OpsBingReq(
                    source.createStringArrayList()!!
            )

        override fun newArray(size: Int): Array<OpsBingReq?> = arrayOfNulls(size)
    }
}
