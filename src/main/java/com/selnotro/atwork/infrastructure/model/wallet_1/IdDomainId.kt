/*
 * Pairs an id with a domain id, read from the JSON keys id and domain_id. It can be passed between
 * components as a Parcelable or through Java serialization as a Serializable.
 */
package com.selnotro.atwork.infrastructure.model.wallet_1

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class IdDomainId(
    @Expose @SerializedName("domain_id")
    var domain_id : String? = null,
    @Expose @SerializedName("id")
    var id : String? = null

): Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // domain_id is written before id, and createFromParcel reads its two strings in that same
        // order, so reordering either side swaps the fields.
        dest.writeString(domain_id)
        dest.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<IdDomainId> {
        override fun createFromParcel(parcel: Parcel): IdDomainId {
            return parcel.run {
                IdDomainId (
                    readString(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<IdDomainId?> {
            return arrayOfNulls(size)
        }
    }

}
