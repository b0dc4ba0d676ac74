/*
 * Holds a meeting number and the single participant who is joining, and can be stored in a Parcel.
 * The participant is stored after a flag that is 1 when it is present and 0 when it is null. Its
 * fields are written inline by MeetParticipantsData, so the constructor reads them back through
 * that type's CREATOR right after the flag.
 */
package com.selnotro.meet.api.model.request

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.meet.api.model.MeetParticipantsData
import com.google.gson.annotations.SerializedName

class JoinMeetRequest(
    @SerializedName("meetingNo")
    var meetingNo: String? = null,

    //Participant Information for Joining the Conference
    @SerializedName("participant")
    var participant: MeetParticipantsData? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else MeetParticipantsData.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(meetingNo)
        participant?.also {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<JoinMeetRequest> {
        override fun createFromParcel(parcel: Parcel): JoinMeetRequest {
            return JoinMeetRequest(parcel)
        }

        override fun newArray(size: Int): Array<JoinMeetRequest?> {
            return arrayOfNulls(size)
        }
    }

}
