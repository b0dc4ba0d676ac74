/*
 * Makes a WpMeetResponse carrying a String Parcelable.
 */
package com.selnotro.meet.api.model.response

import android.os.Parcel
import android.os.Parcelable

class MeetStringResponse() : WpMeetResponse<String>(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeetStringResponse> =
            object : Parcelable.Creator<MeetStringResponse> {
                override fun createFromParcel(source: Parcel) = MeetStringResponse(source)
                override fun newArray(size: Int) = arrayOfNulls<MeetStringResponse>(size)
            }
    }

    private constructor(`in`: Parcel) : this() {
        `in`.readInt()
    }
    override fun describeContents() = 0
    /**
     * Writes the constant 1 and nothing more, so the private constructor must read exactly one int
     * back, or a later read from the same parcel would start at the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
