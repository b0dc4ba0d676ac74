/*
 * Makes a WpMeetResponse carrying one MeetInfoData Parcelable.
 */
package com.selnotro.meet.api.model.response

import android.os.Parcel
import android.os.Parcelable

import com.selnotro.meet.api.model.MeetInfoData

class MeetInfoResponse() : WpMeetResponse<MeetInfoData>(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeetInfoResponse> =
            object : Parcelable.Creator<MeetInfoResponse> {
                override fun createFromParcel(source: Parcel) = MeetInfoResponse(source)
                override fun newArray(size: Int) = arrayOfNulls<MeetInfoResponse>(size)
            }
    }

    /**
     * Takes the one int that writeToParcel puts in the parcel and discards it, and reads nothing
     * else, so the instance keeps only what the no-argument constructor sets up.
     */
    private constructor(`in`: Parcel) : this() {
        `in`.readInt()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
