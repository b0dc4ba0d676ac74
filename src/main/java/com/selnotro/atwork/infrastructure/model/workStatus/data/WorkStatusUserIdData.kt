/*
 * Holds a user id and domain id pair that Gson maps from the "user_id" and "domain_id" JSON keys,
 * and that can be passed between Android components as a Parcelable.
 */
package com.selnotro.atwork.infrastructure.model.workStatus.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WorkStatusUserIdData(
        @SerializedName("user_id")
        val id: String,

        @SerializedName("domain_id")
        val domainId: String

): Parcelable {

    /**
     * Writes id first, then domainId; createFromParcel reads in that same order, so the two must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(domainId)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkStatusUserIdData> {
        override fun createFromParcel(parcel: Parcel): WorkStatusUserIdData {
            // The first readString fills id and the second fills domainId, matching the write
            // order.
            return parcel.let { WorkStatusUserIdData(it.readString(), it.readString()) }
        }

        override fun newArray(size: Int): Array<WorkStatusUserIdData?> {
            return arrayOfNulls(size)
        }
    }
}
