/*
 * Holds a meeting number and a user id for a request body, under the JSON keys "meetingNo" and
 * "userId", and passes both through an Android Parcel.
 */
package com.selnotro.meet.api.model.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MeetTokenRequest(
    @SerializedName("meetingNo")
    var meetingNo: String? = null,

    @SerializedName("userId")
    var userId: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeetTokenRequest> =
            object : Parcelable.Creator<MeetTokenRequest> {
                override fun createFromParcel(source: Parcel) = MeetTokenRequest(source)
                override fun newArray(size: Int) = arrayOfNulls<MeetTokenRequest>(size)
            }
    }

    /**
     * Reads meetingNo and then userId, the order writeToParcel uses, so changing the order on only
     * one side would swap the two values on the way back.
     */
    private constructor(`in`: Parcel) : this(
        meetingNo = `in`.readString(),
        userId = `in`.readString(),

    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(meetingNo)
        writeString(userId)

    }
}
