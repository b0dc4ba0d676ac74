/*
 * Names a participant by id, domain and type string, read from JSON by Gson name and parcelled as
 * three strings in that order.
 */
package com.selnotro.atwork.infrastructure.model.bot

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Source(
    @SerializedName("participant_id")
    val participantId: String = "",
    @SerializedName("participant_domain")
    val participantDomain: String = "",
    @SerializedName("participant_type")
    val participantType: String = ""
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(participantId)
        out.writeString(participantDomain)
        out.writeString(participantType)
    }

    companion object CREATOR : Parcelable.Creator<Source> {
        override fun createFromParcel(parcel: Parcel): Source {
            // Each field is non-null with an empty-string default, so writeToParcel never writes
            // null and the reader asserts each string in the order written.
            return Source(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Source?> {
            return arrayOfNulls(size)
        }
    }
}
