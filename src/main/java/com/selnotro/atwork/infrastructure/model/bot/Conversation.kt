package com.selnotro.atwork.infrastructure.model.bot

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The chat a bot is added to: a user ("USER") or a discussion ("DISCUSSION") by id.
 */
data class Conversation(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("domain_id")
    val domainId: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order id, type, domain must match the read order in createFromParcel.
        out.writeString(id)
        out.writeString(type)
        out.writeString(domainId)
    }

    companion object CREATOR : Parcelable.Creator<Conversation> {
        override fun createFromParcel(parcel: Parcel): Conversation {
            return Conversation(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString())
        }

        override fun newArray(size: Int): Array<Conversation?> = arrayOfNulls(size)
    }
}
