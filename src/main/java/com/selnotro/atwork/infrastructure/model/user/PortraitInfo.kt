/*
 * Carries one avatar record, keyed by domain, owner and badge id, that Gson fills from JSON and
 * that can be sent through a Parcel. Its four strings are written and read back in the same order.
 */
package com.selnotro.atwork.infrastructure.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PortraitInfo(@SerializedName("domain_id") private var domainId: String = "",
                   @SerializedName("owner_id") private var ownerId: String = "",
                   @SerializedName("badge_id") private var emblemId: String = "",
                   @SerializedName("avatar") private var portrait: String = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(domainId);
        out.writeString(ownerId);
        out.writeString(emblemId);
        out.writeString(portrait);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PortraitInfo> = object : Parcelable.Creator<PortraitInfo> {
            override fun createFromParcel(parcel: Parcel): PortraitInfo {
                // Reads the strings in write order; each !! throws if that string was written as
                // null.
                return PortraitInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PortraitInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
