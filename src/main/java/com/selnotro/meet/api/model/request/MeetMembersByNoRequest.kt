/*
 * Holds a meeting number for a request body under the JSON key "meetingNo" and moves it through an
 * Android Parcel, written by writeToParcel and read back by the private Parcel constructor.
 */
package com.selnotro.meet.api.model.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MeetMembersByNoRequest(
    @SerializedName("meetingNo")
    var meetingNo: String? = null,

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeetMembersByNoRequest> =
            object : Parcelable.Creator<MeetMembersByNoRequest> {
                override fun createFromParcel(source: Parcel) = MeetMembersByNoRequest(source)
                override fun newArray(size: Int) = arrayOfNulls<MeetMembersByNoRequest>(size)
            }
    }

    /**
     * Reads the single string that writeToParcel wrote, so a null written there comes back as
     * null.
     */
    private constructor(`in`: Parcel) : this(
        meetingNo = `in`.readString(),

    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(meetingNo)

    }
}
