/*
 * Makes a WpMeetResponse carrying an ArrayList of MeetInfoData Parcelable, using the same
 * single-int scheme as the other response types here.
 */
package com.selnotro.meet.api.model.response

import android.os.Parcel
import android.os.Parcelable

import com.selnotro.meet.api.model.MeetInfoData

class MeetInfosResponse() : WpMeetResponse<ArrayList<MeetInfoData>>(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeetInfosResponse> =
            object : Parcelable.Creator<MeetInfosResponse> {
                override fun createFromParcel(source: Parcel) = MeetInfosResponse(source)
                override fun newArray(size: Int) = arrayOfNulls<MeetInfosResponse>(size)
            }
    }

    private constructor(`in`: Parcel) : this() {
        `in`.readInt()
    }
    override fun describeContents() = 0
    /**
     * The parcel holds just the marker 1, and no list element is written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
