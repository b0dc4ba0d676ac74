/*
 * Pairs a status id with the domain it belongs to, as parsed from JSON, and carries the pair
 * through parcels as two strings written and read in the same order. It compares and hashes by
 * both fields, so the same id in two domains counts as two different values.
 */
package com.selnotro.atwork.infrastructure.model.workStatus.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class WorkStatusIdData(
    @SerializedName("id") val id: String,
    @SerializedName("domain_id") val domainId: String,
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is WorkStatusIdData) return false

        if (id != other.id) return false
        if (domainId != other.domainId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + domainId.hashCode()
        return result
    }

    override fun toString(): String {
        return "WorkStatusIdData(id=$id, domainId=$domainId)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(domainId)
    }

    companion object CREATOR : Parcelable.Creator<WorkStatusIdData> {
        override fun createFromParcel(parcel: Parcel): WorkStatusIdData {
            // Both reads are forced non-null, so a parcel with a null string in either slot throws
            // NullPointerException.
            return WorkStatusIdData(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WorkStatusIdData?> {
            return arrayOfNulls(size)
        }
    }

}
