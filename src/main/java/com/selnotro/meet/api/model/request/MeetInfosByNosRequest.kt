/*
 * Wraps a list of meeting numbers for a batch lookup, and stores it in a Parcel using the
 * platform's built-in support for string lists.
 */
package com.selnotro.meet.api.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MeetInfosByNosRequest(
    @SerializedName("meetingNos")
    var meetingNos: ArrayList<String>? = null
): Parcelable {
    /**
     * createStringArrayList returns null when writeStringList was given null, so after a round
     * trip a null list stays null and an empty list stays empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(meetingNos)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MeetInfosByNosRequest> {
        override fun createFromParcel(parcel: Parcel): MeetInfosByNosRequest {
            return MeetInfosByNosRequest(parcel)
        }

        override fun newArray(size: Int): Array<MeetInfosByNosRequest?> {
            return arrayOfNulls(size)
        }
    }

}
