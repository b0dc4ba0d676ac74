/*
 * Wraps one meeting number for looking up a meeting. It is keyed "meetingNo" in JSON and is stored
 * in a Parcel as a single string, which may be null.
 */
package com.selnotro.meet.api.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MeetInfoByNoRequest(
    @SerializedName("meetingNo")
    var meetingNo: String? = null
) : Parcelable {

    /**
     * Reads back the one string that writeToParcel stores, so the two must stay paired.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(meetingNo)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MeetInfoByNoRequest> {
        override fun createFromParcel(parcel: Parcel): MeetInfoByNoRequest {
            return MeetInfoByNoRequest(parcel)
        }

        override fun newArray(size: Int): Array<MeetInfoByNoRequest?> {
            return arrayOfNulls(size)
        }
    }

}
