/*
 * Holds a meeting number and a participant id for a request body, keyed "meetingNo" and
 * "participantId" in JSON, and passes both through an Android Parcel.
 */
package com.selnotro.meet.api.model.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class StartMeetRequest(
    @SerializedName("meetingNo")
    var meetingNo: String? = null,

    @SerializedName("participantId")
    var participantId: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartMeetRequest> =
            object : Parcelable.Creator<StartMeetRequest> {
                override fun createFromParcel(source: Parcel) = StartMeetRequest(source)
                override fun newArray(size: Int) = arrayOfNulls<StartMeetRequest>(size)
            }
    }

    private constructor(`in`: Parcel) : this(
        meetingNo = `in`.readString(),
        participantId = `in`.readString(),

    )

    override fun describeContents() = 0

    /**
     * Writes meetingNo before participantId, the order the private constructor reads, so a request
     * of "12" and "p1" comes back with the same pairing only while both sides keep that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(meetingNo)
        writeString(participantId)

    }
}
