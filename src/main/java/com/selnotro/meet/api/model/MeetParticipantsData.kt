/*
 * Holds one participant's identity and avatar, which Gson reads and parcels carry, including
 * inside the participant list of a MeetInfoData. Its properties have public setters, so values can
 * change after construction.
 */
package com.selnotro.meet.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MeetParticipantsData(
    participantId: String? = null,
    participantName: String? = null,
    participantAccount: String? = null,
    avatar: String? = null
) : Parcelable {

    @SerializedName("participantId")
    var participantId: String? = participantId

    @SerializedName("participantName")
    var participantName: String? = participantName

    @SerializedName("participantAccount")
    var participantAccount: String? = participantAccount

    @SerializedName("avatar")
    var avatar: String? = avatar

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the four strings in constructor order. MeetInfoData writes its list by calling this
     * once per element, so what is written here must match what createFromParcel reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(participantId)
        out.writeString(participantName)
        out.writeString(participantAccount)
        out.writeString(avatar)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeetParticipantsData> =
            object : Parcelable.Creator<MeetParticipantsData> {
                override fun createFromParcel(parcel: Parcel): MeetParticipantsData =
                    with(parcel) {
                        // Reads the four strings positionally, in the same order as writeToParcel.
                        MeetParticipantsData(
                            readString(), readString(), readString(), readString()
                        )
                    }

                override fun newArray(size: Int): Array<MeetParticipantsData?> =
                    arrayOfNulls(size)
            }
    }
}
