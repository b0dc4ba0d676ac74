/*
 * Holds one participant's id, name and account, using camelCase Gson names, and moves through a
 * Parcel as three strings. The Parcel constructor reads them in the same order that writeToParcel
 * writes them, so the two must change together.
 */
package com.selnotro.zoom.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ParticipantsData() : Parcelable {

    @SerializedName("participantId")
    var participantId: String? = null

    @SerializedName("participantName")
    var participantName: String? = null

    @SerializedName("participantAccount")
    var participantAccount: String? = null

    constructor(parcel: Parcel) : this() {
        participantId = parcel.readString()
        participantName = parcel.readString()
        participantAccount = parcel.readString()
    }

    /**
     * Stores the three nullable values as given; passing only nulls leaves the same state as the
     * no-argument constructor.
     */
    constructor(
        _participantId: String?,
        _participantName: String?,
        _participantAccount: String?

    ) : this() {
        participantId = _participantId
        participantName = _participantName
        participantAccount = _participantAccount

    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(participantId)
        parcel.writeString(participantName)
        parcel.writeString(participantAccount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator entry point: createFromParcel delegates to the Parcel constructor, and newArray
     * returns a null-filled array.
     */
    companion object CREATOR : Parcelable.Creator<ParticipantsData> {
        override fun createFromParcel(parcel: Parcel): ParticipantsData {
            return ParticipantsData(parcel)
        }

        override fun newArray(size: Int): Array<ParticipantsData?> {
            return arrayOfNulls(size)
        }
    }


}
