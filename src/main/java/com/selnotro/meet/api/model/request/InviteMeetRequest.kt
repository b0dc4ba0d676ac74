/*
 * Holds a meeting number and the participants to invite to it, under Gson keys for the request
 * body, and can be stored in a Parcel. After the meeting number, the participant list is stored as
 * a presence flag, a count and each entry written inline by MeetParticipantsData. The Parcel
 * constructor reads these back in the same order.
 */
package com.selnotro.meet.api.model.request

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.meet.api.model.MeetParticipantsData
import com.google.gson.annotations.SerializedName

class InviteMeetRequest(
    @SerializedName("meetingNo")
    var meetingNo: String? = null,

    //Participant Information for Joining the Conference
    @SerializedName("participants")
    var participants: ArrayList<MeetParticipantsData>? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            val length = parcel.readInt()
            val arrayList = ArrayList<MeetParticipantsData>(length)
            repeat(length) {
                arrayList.add(MeetParticipantsData.CREATOR.createFromParcel(parcel))
            }
            arrayList
        },
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(meetingNo)
        // This mirrors the reader: a flag of 1, the size, and then the inline entries, or a single
        // 0 when the list is null.
        participants?.also {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { part ->
                part.writeToParcel(out, flags)
            }
        } ?: run {
            out.writeInt(0)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InviteMeetRequest> {
        override fun createFromParcel(parcel: Parcel): InviteMeetRequest {
            return InviteMeetRequest(parcel)
        }

        override fun newArray(size: Int): Array<InviteMeetRequest?> {
            return arrayOfNulls(size)
        }
    }

}
