/*
 * Participant record embedded in RouterMeetingInfo, using snake_case Gson names where
 * ParticipantsData uses camelCase for the same three fields. It writes exactly three strings with
 * no header, which lets RouterMeetingInfo place it directly inside its own Parcel.
 */
package com.selnotro.zoom.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RouterParticipantsData() : Parcelable {

    @SerializedName("participant_id")
    var participantId: String? = null

    @SerializedName("participant_name")
    var participantName: String? = null

    @SerializedName("participant_account")
    var participantAccount: String? = null

    constructor(parcel: Parcel) : this() {
        participantId = parcel.readString()
        participantName = parcel.readString()
        participantAccount = parcel.readString()
    }

    /**
     * Stores the three values unchanged; nulls are allowed and survive parcelling as null strings.
     */
    constructor(
        _participantId: String?, _participantName: String?,
        _participantAccount: String?
    ) : this() {
        participantId = _participantId
        participantName = _participantName
        participantAccount = _participantAccount
    }

    /**
     * This order must match the Parcel constructor (id, name, account), or RouterMeetingInfo's
     * inline reads will shift.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(participantId)
        parcel.writeString(participantName)
        parcel.writeString(participantAccount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RouterParticipantsData> {
        override fun createFromParcel(parcel: Parcel): RouterParticipantsData {
            return RouterParticipantsData(parcel)
        }

        override fun newArray(size: Int): Array<RouterParticipantsData?> {
            return arrayOfNulls(size)
        }
    }

}
