/*
 * Makes a WpMeetResponse carrying an ArrayList of MeetParticipantsData Parcelable.
 */
package com.selnotro.meet.api.model.response

import android.os.Parcel
import android.os.Parcelable

import com.selnotro.meet.api.model.MeetParticipantsData

class MeetMembersResponse() : WpMeetResponse<ArrayList<MeetParticipantsData>>(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeetMembersResponse> =
            object : Parcelable.Creator<MeetMembersResponse> {
                override fun createFromParcel(source: Parcel) = MeetMembersResponse(source)
                override fun newArray(size: Int) = arrayOfNulls<MeetMembersResponse>(size)
            }
    }

    /**
     * Reads back the single marker int that writeToParcel writes and drops it, and reads nothing
     * else, so a restored instance holds only what the no-argument constructor gives.
     */
    private constructor(`in`: Parcel) : this() {
        `in`.readInt()
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
